/*
 * Wraps a list of wallet records on top of ResponseBase. Each WalletInfo holds one balance
 * movement: a record id, driver id, order id, an order number string, a signed money string, memo
 * text, an action type and a time value. The sample above shows the shape: a positive amount for
 * an order or a sign-in reward, a negative one for a withdrawal, and orderid 0 where no order is
 * involved. Nothing here sums or sorts the records.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

public class WalletListResponse extends ResponseBase {
    /**
     * status : 1
     * msg :
     * walletlist : [{"rid":"490","chauffeurid":"14","orderid":"0","money":"100.00","memo":"签到奖励￥100.0","actype":"signinprice","addtime":1519624711},{"rid":"477","chauffeurid":"14","orderid":"0","money":"-0.05","memo":"提现￥0.05","actype":"withdrawal","addtime":1518764683},{"rid":"260","chauffeurid":"14","orderid":"3212","money":"11.16","memo":"订单金额11.16","actype":"order","addtime":1515402183}]
     */
    List<WalletInfo> walletlist;

    public List<WalletInfo> getWalletlist() {
        return walletlist;
    }

    public void setWalletlist(List<WalletInfo> walletlist) {
        this.walletlist = walletlist;
    }

    /**
     * A non-static inner class, so code that builds a record needs an enclosing instance, as in
     * response.new WalletInfo().
     */
    public class WalletInfo {
        private String ordersn;
        private int rid;
        private int chauffeurid;
        private int orderid;
        /**
         * Signed decimal text, so totals need parsing: the three sample rows give 100.00 + 11.16 -
         * 0.05 = 111.11.
         */
        private String money;
        private String memo;
        /**
         * Free text with no fixed set of values in this class; the sample shows signinprice,
         * withdrawal and order.
         */
        private String actype;
        private long addtime;

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getRid() {
            return rid;
        }

        public void setChauffeurid(int chauffeurid) {
            this.chauffeurid = chauffeurid;
        }

        public int getChauffeurid() {
            return chauffeurid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMemo() {
            return memo;
        }

        public void setActype(String actype) {
            this.actype = actype;
        }

        public String getActype() {
            return actype;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public long getAddtime() {
            return addtime;
        }
    }

}
