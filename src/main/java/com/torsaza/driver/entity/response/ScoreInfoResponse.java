/*
 * Carries an order count and a summed money value as bindable Strings plus an unbound message
 * count, over the ResponseBase fields.
 */
package com.torsaza.driver.entity.response;

import android.databinding.Bindable;

public class ScoreInfoResponse extends ResponseBase {
    private String order_num;
    private String sum_money;
    private int msgnum;

    @Bindable
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
        // Stores, then notifies with literal id 19 so observers re-read the count.
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getSum_money() {
        return sum_money;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
        // Stores, then notifies with literal id 43; the text is not checked.
        notifyPropertyChanged(43);
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    @Override
    public String toString() {
        // Quotes the two strings but not msgnum, e.g. ScoreInfoResponse{order_num='5',
        // sum_money='12.00', msgnum=3}; a null string prints as 'null'.
        return "ScoreInfoResponse{" +
                "order_num='" + order_num + '\'' +
                ", sum_money='" + sum_money + '\'' +
                ", msgnum=" + msgnum +
                '}';
    }
}
