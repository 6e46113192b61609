/*
 * Carries a driver's profile and account figures as one response object: identity, car and bank
 * details, balances, a message count and withdrawal settings, plus a nested CartypeBean holding
 * the car type's fare settings. Three properties (freeze money, head image URL and money) have
 * @Bindable getters, and their setters call notifyPropertyChanged so bound views refresh when they
 * change. Every other setter only stores its value, so a view bound to one of those fields changes
 * only when the whole binding is evaluated again.
 */
package com.torsaza.driver.entity.response;

import android.databinding.Bindable;

import java.io.Serializable;

/**
 * Extends ResponseBase, which supplies the notifyPropertyChanged that the bindable setters below
 * call; unlike CartypeBean it does not declare Serializable itself.
 */
public class DriverInfo extends ResponseBase {

    private String chauffeurid;
    private String evaluate;
    private String fullname;
    private String plate_number;
    private String bank;
    private String carid;
    private String bankaccount;
    /**
     * An int here, while ScoreInfoResponse carries its own order_num as a String, so moving a
     * value between the two needs conversion.
     */
    private int order_num;
    private String rescuetel;
    private String headimgurl;//司机头像地址
    private String phone;//电话号码
    private String CertificateNo;//执驾证号
    /**
     * Kept as text, unlike freezemoney, so arithmetic needs parsing first, e.g.
     * Double.parseDouble("12.50") gives 12.5 and throws on null or non-numeric text.
     */
    private String money;//金额
    /**
     * A primitive, so it reads 0.0 until set, never null.
     */
    private double freezemoney;//冻结金额
    private String withdrawals;//提现限额
    /**
     * Plain field with no notification, so a bound badge does not update on its own when this
     * changes.
     */
    private int msgnum;//消息数
    private CartypeBean cartype;//车辆信息
    /**
     * An unset int reads 0, which by the comment is the greyed-out state, so a response without
     * this value leaves withdrawal disabled.
     */
    private int ifwithdrawals;//判断是否置灰0为置灰，1为开启
    /**
     * Free text paired with ifwithdrawals; null until set.
     */
    private String withdrawalstips;


    @Bindable
    public double getFreezemoney() {
        return freezemoney;
    }

    /**
     * Stores first, then notifies, because observers call getFreezemoney when told; notifying
     * before the assignment would show them the old amount.
     */
    public void setFreezemoney(double freezemoney) {
        this.freezemoney = freezemoney;
        // Observers registered for property id 10 re-read the value; the id is a literal here.
        notifyPropertyChanged(10);
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }


    public String getRescuetel() {
        return rescuetel;
    }

    public void setRescuetel(String rescuetel) {
        this.rescuetel = rescuetel;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getChauffeurid() {
        return chauffeurid;
    }

    public void setChauffeurid(String chauffeurid) {
        this.chauffeurid = chauffeurid;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String CertificateNo) {
        this.CertificateNo = CertificateNo;
    }

    @Bindable
    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        // Same store-then-notify order as setFreezemoney, with literal id 11.
        notifyPropertyChanged(11);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        // Notifies with literal id 18 after the new text is stored; the text is not checked to be
        // numeric.
        notifyPropertyChanged(18);
    }

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    /**
     * Returns the stored bean itself, so changes made through it alter this DriverInfo's car data;
     * null until setCartype is called.
     */
    public CartypeBean getCartype() {
        return cartype;
    }

    public void setCartype(CartypeBean cartype) {
        this.cartype = cartype;
    }

    public int getIfwithdrawals() {
        return ifwithdrawals;
    }

    public void setIfwithdrawals(int ifwithdrawals) {
        this.ifwithdrawals = ifwithdrawals;
    }

    public String getWithdrawalstips() {
        return withdrawalstips;
    }

    public void setWithdrawalstips(String withdrawalstips) {
        this.withdrawalstips = withdrawalstips;
    }

    /**
     * Static nested and Serializable, so it can be created and serialized without a DriverInfo
     * instance. Every field except cartypeid and start_distance is a String, so fare figures need
     * parsing before any calculation, and none of its setters notify observers.
     */
    public static class CartypeBean implements Serializable{

        private String Brand;//车辆品牌
        private String Model;//车型
        private String VehicleColour;//车辆颜色
        private String CertifyDateB;//车辆初次登记日期
        private int cartypeid;
        private String cartypename;
        private String price;// 起步价
        /**
         * The only double in the bean, reading 0.0 when unset, while the related amounts beside it
         * are text.
         */
        private double start_distance;// 起步距离
        private String initiate_rate;// 起步金额
        private String time_price;// 每分钟价格
        /**
         * OrderInfo has a field of the same name typed as double; here it is a String, so copying
         * between the two needs parsing.
         */
        private String UpPrice;//超过起步价之后每公里加价金额
        private String UpPriceStartMile;//超过起步公里后每公里加价
        private String paymentday;// 回款日期
        /**
         * Both night times are plain strings; nothing here parses them or checks that the start
         * time comes before the end time.
         */
        private String NightPeakTimeOff;//夜晚加价结束时间
        private String NightPeakTimeOn;//夜晚加价开始时间
        private String NightPricePerMile;//夜晚每公里加价金额
        private String NightPricePerMinute;//夜晚每分钟加价金额
        private String NightStartFare;//夜晚起步价

        public String getUpPrice() {
            return UpPrice;
        }

        public void setUpPrice(String UpPrice) {
            this.UpPrice = UpPrice;
        }

        public String getUpPriceStartMile() {
            return UpPriceStartMile;
        }

        public void setUpPriceStartMile(String UpPriceStartMile) {
            this.UpPriceStartMile = UpPriceStartMile;
        }

        public int getCartypeid() {
            return cartypeid;
        }

        public void setCartypeid(int cartypeid) {
            this.cartypeid = cartypeid;
        }

        public String getCartypename() {
            return cartypename;
        }

        public void setCartypename(String cartypename) {
            this.cartypename = cartypename;
        }

        public double getStart_distance() {
            return start_distance;
        }

        public void setStart_distance(double start_distance) {
            this.start_distance = start_distance;
        }

        public String getInitiate_rate() {
            return initiate_rate;
        }

        public void setInitiate_rate(String initiate_rate) {
            this.initiate_rate = initiate_rate;
        }

        public String getTime_price() {
            return time_price;
        }

        public void setTime_price(String time_price) {
            this.time_price = time_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNightStartFare() {
            return NightStartFare;
        }

        public void setNightStartFare(String NightStartFare) {
            this.NightStartFare = NightStartFare;
        }

        public String getNightPeakTimeOn() {
            return NightPeakTimeOn;
        }

        public void setNightPeakTimeOn(String NightPeakTimeOn) {
            this.NightPeakTimeOn = NightPeakTimeOn;
        }

        public String getNightPeakTimeOff() {
            return NightPeakTimeOff;
        }

        public void setNightPeakTimeOff(String NightPeakTimeOff) {
            this.NightPeakTimeOff = NightPeakTimeOff;
        }

        public String getNightPricePerMile() {
            return NightPricePerMile;
        }

        public void setNightPricePerMile(String NightPricePerMile) {
            this.NightPricePerMile = NightPricePerMile;
        }

        public String getNightPricePerMinute() {
            return NightPricePerMinute;
        }

        public void setNightPricePerMinute(String NightPricePerMinute) {
            this.NightPricePerMinute = NightPricePerMinute;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getVehicleColour() {
            return VehicleColour;
        }

        public void setVehicleColour(String VehicleColour) {
            this.VehicleColour = VehicleColour;
        }

        public String getCertifyDateB() {
            return CertifyDateB;
        }

        public void setCertifyDateB(String CertifyDateB) {
            this.CertifyDateB = CertifyDateB;
        }

        public String getPaymentday() {
            return paymentday;
        }

        public void setPaymentday(String paymentday) {
            this.paymentday = paymentday;
        }
    }
}
