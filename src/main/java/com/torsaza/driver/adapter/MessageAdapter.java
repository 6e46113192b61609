/*
 * Lists messages and, when a row is tapped, opens WebViewActivity titled 消息 with a URL whose info
 * parameter carries the tapped message. The message is turned into JSON with Gson, passed through
 * DesJsonCodec.encryptWithPrefix, and then URL-encoded before being appended.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.binding.ItemMessageBinding;
import com.torsaza.driver.entity.response.MessageResponse;
import com.torsaza.driver.ui.WebViewActivity;

import java.net.URLEncoder;

public class MessageAdapter extends BaseAdapter<MessageResponse.MsglistBean, ItemMessageBinding> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<ItemMessageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_message, parent, false);
        return new BindingViewHolder<ItemMessageBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemMessageBinding> holder, final int position) {
        ItemMessageBinding binding = holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setMessage(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The entry is checked again at click time, because the list may have changed
                    // since the row was bound; a null list or a null entry makes the tap do
                    // nothing.
                    if (items == null || items.get(position) == null)
                        return;

                    Intent intent = new Intent(context, WebViewActivity.class);
                    String msgJson = DesJsonCodec.encryptWithPrefix(new Gson().toJson(items.get(position)));
                    // URLEncoder.encode escapes characters that would otherwise break the query
                    // string, so the whole encoded message arrives as the single info value.
                    String url = "http://www.driver.example/web/msg.php?info=" + URLEncoder.encode(msgJson);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "消息");
                    context.startActivity(intent);


                } catch (Exception e) {
                    // Any failure while serializing, encoding or starting the activity, including
                    // an index no longer in the list, is only printed, so the tap does nothing.
                    e.printStackTrace();
                }
            }
        });
    }
}
