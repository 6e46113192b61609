/*
 * Lists trip orders. On each bind, the order's usedtype code is decoded into the adapter's
 * usedType, subType, sequence and serial fields before the row is filled. The decoded usedType
 * chooses how the shown total is computed, and a cash-payment start address overrides that choice.
 * Orderstatus sets the payment label and passengerversion sets the source label. The decoded
 * fields are shared by all rows and hold only the last parsed code, so each bind must read them
 * right after its own parseCode. Tapping a row opens RouterDetailActivity with the whole OrderInfo
 * unless its orderstatus is -1.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemRouterBinding;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.ui.RouterDetailActivity;
import com.torsaza.driver.utils.FormatUtils;

public class RouterAdapter extends BaseAdapter<OrderInfo, ItemRouterBinding> {
    public RouterAdapter(Context context) {
        super(context);
    }

    /**
     * 用来存储usedtype的解析结果
     */
    private int usedType;
    private int subType;
    private int sequence;
    private int serial;

    /**
     * Left-pads the code with zeros to six characters before splitting, and null becomes "000000".
     * Example: "1023" becomes "001023", giving usedType 0, subType 0, sequence 102 and serial 3. A
     * code longer than six characters keeps its length, and its extra digits all go to serial.
     */
    public void parseCode(String value) {
        int length = value != null ? value.length() : 0;
        if (length != 6) {
            StringBuilder stringBuilder = new StringBuilder(value != null ? value : "");
            for (int i = 0; i < 6 - length; i++) {
                stringBuilder.insert(0, "0");
            }
            value = stringBuilder.toString();
        }
        splitCode(value);
    }

    /**
     * Expects at least six characters: character 1 is usedType, character 2 is subType, characters
     * 3 to 5 are sequence and the rest is serial. A non-digit makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void splitCode(String value) {
        usedType = Integer.parseInt(value.substring(0, 1));
        subType = Integer.parseInt(value.substring(1, 2));
        sequence = Integer.parseInt(value.substring(2, 5));
        serial = Integer.parseInt(value.substring(5));
    }

    @Override
    public BindingViewHolder<ItemRouterBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRouterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_router, parent, false);
        return new BindingViewHolder<ItemRouterBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemRouterBinding> holder, final int position) {
        ItemRouterBinding binding = holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            // parseCode runs before the money logic below reads usedType. A skipped entry never
            // reaches that logic, because the early return below stops the bind first.
            parseCode(items.get(position).getUsedtype());
            binding.setOrderInfo(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An orderstatus of -1 makes the tap do nothing; every other status opens the
                // detail screen.
                if (items != null && items.get(position) != null && items.get(position).getOrderstatus() != -1) {
                    Intent intent = new Intent(context, RouterDetailActivity.class);
                    intent.putExtra("data", items.get(position));
                    context.startActivity(intent);
                }
            }
        });
        // A row without a valid entry gets only the click listener, and none of its money, status
        // or source fields are touched.
        if (items == null || items.size() <= position || items.get(position) == null) {
            return;
        }

        // usedType 1 adds fare, thank, park, pass-load and other money, subtracts the benefit
        // price, and shows the benefit view. usedType 0 skips the subtraction and hides the view.
        // Example: 30+5+0+0+2 with benefit 4 gives 33 for type 1 and 37 for type 0 before
        // FormatUtils.round2. Any other usedType leaves both views as they were.
        if (usedType == 1) {
            OrderInfo orderInfo = items.get(position);
            binding.showMoneyView.setText("¥" + FormatUtils.round2(orderInfo.getMoney() + orderInfo.getThankmoney() + orderInfo.getParkmoney() + orderInfo.getPassloadmoney() + orderInfo.getOthermoney() - orderInfo.getBenfitPrice()));
            binding.benefitPriceView.setVisibility(View.VISIBLE);
        } else if (usedType == 0) {
            OrderInfo orderInfo = items.get(position);
            binding.showMoneyView.setText("¥" + FormatUtils.round2(orderInfo.getMoney() + orderInfo.getThankmoney() + orderInfo.getParkmoney() + orderInfo.getPassloadmoney() + orderInfo.getOthermoney()));
            binding.benefitPriceView.setVisibility(View.GONE);
        }
        // A start address containing "现金支付" overrides the branch above and shows the total with no
        // benefit deduction. A null start address leaves the branch above as it is.
        if (items.get(position).getStart_address() != null && items.get(position).getStart_address().contains("现金支付")){
            OrderInfo orderInfo = items.get(position);
            binding.showMoneyView.setText("¥" + FormatUtils.round2(orderInfo.getMoney() + orderInfo.getThankmoney() + orderInfo.getParkmoney() + orderInfo.getPassloadmoney() + orderInfo.getOthermoney()));
            binding.benefitPriceView.setVisibility(View.GONE);
        }
        // Orderstatus 3 shows unpaid (未支付) in green and 4 shows paid (已支付) in gray; any other
        // status leaves the label untouched.
        if (items.get(position).getOrderstatus() == 3) {
            binding.payStatusView.setText("未支付");
            binding.payStatusView.setTextColor(this.context.getResources().getColor(R.color.green));
        } else if (items.get(position).getOrderstatus() == 4) {
            binding.payStatusView.setText("已支付");
            binding.payStatusView.setTextColor(this.context.getResources().getColor(R.color.gray1));
        }

        /**
         * 字段1 订单来源
         */
        String version = items.get(position).getPassengerversion();
        // A passengerversion of "mt" gets its own source label, "chauffeurquick" or "xcxqr" gets
        // the offline label (线下), and anything else, null included, gets the default label.
        if (version != null && version.equals("mt")) {
            binding.orderSourceView.setText("美团");
        } else if (version != null && (version.equals("chauffeurquick") || version.equals("xcxqr"))) {
            binding.orderSourceView.setText("线下");
        } else {
            binding.orderSourceView.setText("星途");
        }

        /**
         * 字段4 一口价
         */
        switch (items.get(position).getIsFixedPrice()) {
            // Only isFixedPrice 1 shows the fixed-price tag (一口价); 0, 2, 3 and every other value
            // clear it, so a reused row never keeps an old tag.
            case 0:
                binding.fixedPriceView.setText("");
                break;
            //1：一口价订单
            case 1:
                binding.fixedPriceView.setText("一口价");
                break;
            case 2:
                binding.fixedPriceView.setText("");
                break;
            case 3:
                binding.fixedPriceView.setText("");
                break;
            default:
                binding.fixedPriceView.setText("");
                break;
        }
    }
}
