/*
 * Fills a list in which each row holds a CitiesLayout of tappable city labels, one label per
 * AcrossCityEndLocation in that row's getInfo() list. getView inflates each row and fills it
 * through createCityView. Each label carries its main line id as a tag. Taps on a label go to the
 * CityClickListener given through setListener, and that listener must be set before any label is
 * tapped, since the click handler calls it directly.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.AcrossCityEndLocation;
import com.torsaza.driver.entity.response.AcrossCityEndLocationResponse;
import com.torsaza.driver.weigdet.CitiesLayout;

import java.util.List;

/**
 * The fully qualified android.widget.BaseAdapter is needed because this package has its own
 * BaseAdapter class, which the other adapters here extend without an import.
 */
public class AcrossCityListAdapter extends android.widget.BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<AcrossCityEndLocationResponse> items;
    private CityClickListener listener;

    public AcrossCityListAdapter(Context context, List<AcrossCityEndLocationResponse> items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so nothing is drawn and getItem and getView are not asked
        // for rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot and not to a particular
        // response.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is replaced, so city
        // labels from a previously shown row never pile up in the container.
        convertView = inflater.inflate(R.layout.list_item_city, parent, false);

        TextView title = (TextView) convertView.findViewById(R.id.title1);

        List<AcrossCityEndLocation> info = items.get(position).getInfo();

        CitiesLayout citiesLayout = (CitiesLayout) convertView.findViewById(R.id.city_container);
        // One label is added per end location, in list order; an empty info list leaves the
        // container empty.
        int size = info.size();
        for (int i = 0; i < size; i++) {
            TextView textView = createCityView(info.get(i));
            citiesLayout.addView(textView);
        }

        return convertView;
    }

    /**
     * Builds a wrap-content, black, 12sp, centered label showing the end address, with the
     * bg_city_selector background and the main line id stored as its tag.
     */
    private TextView createCityView(final AcrossCityEndLocation endLocation) {
        TextView cityLayout = new TextView(context);
        cityLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cityLayout.setTextColor(Color.BLACK);
        cityLayout.setBackgroundResource(R.drawable.bg_city_selector);
        cityLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cityLayout.setGravity(Gravity.CENTER);
        cityLayout.setText(endLocation.getEnd_address());
        cityLayout.setTag(endLocation.getMainlineid());
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // endLocation is a final parameter captured by this listener, so each label
                // reports its own location and not the last one built.
                listener.onCityClick(endLocation);
            }
        });
        return cityLayout;
    }

    public CityClickListener getListener() {
        return listener;
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    public static interface CityClickListener {
        void onCityClick(AcrossCityEndLocation endLocation);
    }

}
