/*
 * Passenger payment reply or push, where flag tells which kind it is and paylist gives the
 * payments. The nested PersonPay is Serializable, so a single payment can be passed on by itself.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

import java.io.Serializable;

/**
 * 乘客支付 (passengerpaycomplate)
 */
public class PersonPayInfoResponse extends ResponseBase {
    private String flag;//"get" 查询 / "notify" 推送
    private List<PersonPay> paylist;

    public String getFlag() {
        return flag;
    }

    public List<PersonPay> getPaylist() {
        return paylist;
    }

    /**
     * Static nested, so serializing it does not drag in the outer reply.
     */
    public static class PersonPay implements Serializable {
        private String phone;
        private long paytime;
        /**
         * The amount is text and is returned as received.
         */
        private String money;
        private String start_address;
        private String end_address;
        private long start_time;

        public String getPhone() {
            return phone;
        }

        public long getPaytime() {
            return paytime;
        }

        public String getMoney() {
            return money;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public long getStart_time() {
            return start_time;
        }
    }
}
