/*
 * Holds one passenger order as sent to the driver app: ids, start and end points with addresses,
 * times, distances, a breakdown of fare parts, payment type, passenger contact details, and a
 * route as a list of Point locations. It extends ResponseBase, and several getters are @Bindable.
 * Some of their setters call notifyPropertyChanged with a literal id so bound views refresh.
 * setFixedPrice, setBenfitPrice and the thank, park, pass-load and other money setters only store
 * their value. Four of the times have both int and long setter overloads, and of the start-time
 * pair only the int one notifies.
 */
package com.torsaza.driver.entity.response;

import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class OrderInfo extends ResponseBase {

    private String orderid;// order表id
    private String carid;// 车辆id
    private String chauffeurid;
    private String passengerid;// 乘客id
    private String start_location;// 起点经纬度
    private String start_address;// 起点地址
    private String end_location;// 终点经纬度
    private String end_address;
    private String ordertype;// "标签"
    /**
     * The estimate is a String while the actual money below is a double, so comparing the two
     * needs parsing the estimate first.
     */
    private String predictmoney;// 预估金额
    private double money;// 实际金额
    /**
     * Unlike the other four times, it has only a long setter, so no overload choice arises here.
     */
    private long departtime;// 预计出发时间
    private long addtime;// 下单时间
    private long receiving_time;// 接单时间
    private long start_time;// 开始行程时间
    private long end_time;// 结束行程时间
    private double start_distance;// 起步距离
    private double initiate_rate;// 起步金额
    private double time_price;// 时间加价
    private double price;// 公里加价
    private double UpPriceStartMile;//超过多少公里起价
    private double UpPrice;//超过起步公里后加价
    private double NightUpPrice;//远途夜间加价
    private double gddistance;//高德距离
    private double FixedPrice;
    /**
     * Null until setLine is called; getLine returns this same list, so callers that change it
     * change the order's route.
     */
    private List<Point> line;
    private int orderstatus;
    private String nickname;
    private String headimgurl;
    private String phone;
    private int qrcode;//0为不展示付款二维码 >0 展示二维码金额为qrcode字段值
    private boolean isShowAddThankFee;//是否显示增加乘客的小费按钮和添加停车费
    private double thankmoney;//小费
    private double parkmoney;//停车费
    private double othermoney;//其他费用
    private double passloadmoney;//高速费
    private String passengerversion;//乘客版本
    private int start_minutes;
    private String tag;
    private int callStatus;
    //距离费用、时长费用、等待费用、溢价费用、其他费用
    private double distancemoney;       //距离费用
    private double timemoney;           //时长费用
    private double BenfitPrice;         //优惠金额
    private double PeakUpPrice;//PeakUpPrice   //溢价费用
    /**
     * Stored as text, so a check compares with "2", not the number 2.
     */
    private String usedtype;    //支持  微信2、现金0、刷卡1 、系统付款3
    private int sendnum;//转单司机个数
    private int autogetorder;//是否通过接口自动接单：0为不接，1为接单
    private int carstatus;//企业安排车（1是安排车，0是否）
    /**
     * An int code despite the is-prefix; binding reads it through getIsFixedPrice.
     */
    private int isFixedPrice;//一口价 0预估价，1起步里程价，2高速二环价，3远途夜间价


    @Bindable
    public double getFixedPrice() {
        return FixedPrice;
    }

    /**
     * Stores without notifying, so a view bound to getFixedPrice keeps the old amount until it
     * rebinds, unlike setIsFixedPrice.
     */
    public void setFixedPrice(double fixedPrice) {
        FixedPrice = fixedPrice;
    }

    @Bindable
    public int getIsFixedPrice() {
        return isFixedPrice;
    }

    public void setIsFixedPrice(int isFixedPrice) {
        this.isFixedPrice = isFixedPrice;
        // Store, then notify with literal id 12, so observers re-read the new mode.
        notifyPropertyChanged(12);
    }

    public int getSendnum() {
        return sendnum;
    }

    public void setSendnum(int sendnum) {
        this.sendnum = sendnum;
    }

    public int getAutogetorder() {
        return autogetorder;
    }

    public void setAutogetorder(int autogetorder) {
        this.autogetorder = autogetorder;
    }

    public int getCarstatus() {
        return carstatus;
    }

    public void setCarstatus(int carstatus) {
        this.carstatus = carstatus;
    }

    @Bindable
    public double getPeakUpPrice() {
        return PeakUpPrice;
    }

    public void setPeakUpPrice(double peakUpPrice) {
        this.PeakUpPrice = peakUpPrice;
        // Notifies with literal id 27 after the new premium is stored.
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getPassengerversion() {
        return passengerversion;
    }

    public void setPassengerversion(String passengerversion) {
        this.passengerversion = passengerversion;
        notifyPropertyChanged(24);
    }

    public double getGddistance() {
        return gddistance;
    }

    public void setGddistance(double gddistance) {
        this.gddistance = gddistance;
    }

    @Bindable
    public String getUsedtype() {
        return usedtype;
    }

    public void setUsedtype(String usedtype) {
        this.usedtype = usedtype;
        notifyPropertyChanged(49);
    }

    @Bindable
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(44);
    }

    @Bindable
    public double getBenfitPrice() {
        return BenfitPrice;
    }

    public void setBenfitPrice(double benfitPrice) {
        // Like setFixedPrice, it only stores; the @Bindable getter is refreshed only on rebinding.
        BenfitPrice = benfitPrice;
    }

    @Bindable
    public double getThankmoney() {
        return thankmoney;
    }

    public void setThankmoney(double thankmoney) {
        this.thankmoney = thankmoney;
    }

    @Bindable
    public double getPassloadmoney() {
        return passloadmoney;
    }

    public void setPassloadmoney(double passloadmoney) {
        this.passloadmoney = passloadmoney;
    }

    @Bindable
    public double getParkmoney() {
        return parkmoney;
    }

    public void setParkmoney(double parkmoney) {
        this.parkmoney = parkmoney;
    }

    @Bindable
    public double getOthermoney() {
        return othermoney;
    }

    public void setOthermoney(double othermoney) {
        this.othermoney = othermoney;
    }

    @Bindable
    public boolean isShowAddThankFee() {
        return isShowAddThankFee;
    }

    /**
     * The getter is named isShowAddThankFee and the setter setShowAddThankFee, the usual boolean
     * pairing; the setter notifies with literal id 37.
     */
    public void setShowAddThankFee(boolean showAddThankFee) {
        isShowAddThankFee = showAddThankFee;
        notifyPropertyChanged(37);
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    @Bindable
    public int getQrcode() {
        return qrcode;
    }

    /**
     * A value of 0 and one above 0 are the two cases the field comment names. The setter stores
     * any int, including negatives, then notifies with id 33.
     */
    public void setQrcode(int qrcode) {
        this.qrcode = qrcode;
        notifyPropertyChanged(33);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(28);
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getChauffeurid() {
        return chauffeurid;
    }

    public void setChauffeurid(String chauffeurid) {
        this.chauffeurid = chauffeurid;
    }

    public String getPassengerid() {
        return passengerid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }

    public String getStart_location() {
        return start_location;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_location() {
        return end_location;
    }

    public void setEnd_location(String end_location) {
        this.end_location = end_location;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getPredictmoney() {
        return predictmoney;
    }

    public void setPredictmoney(String predictmoney) {
        this.predictmoney = predictmoney;
    }

    public long getDeparttime() {
        return departtime;
    }

    public void setDeparttime(long departtime) {
        this.departtime = departtime;
    }

    public long getAddtime() {
        return addtime;
    }

    /**
     * For an int argument, Java picks this overload over setAddtime(long), and the value is
     * widened before it is stored, e.g. 1519624711 becomes 1519624711L.
     */
    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public long getReceiving_time() {
        return receiving_time;
    }

    public void setReceiving_time(int receiving_time) {
        this.receiving_time = receiving_time;
    }

    @Bindable
    public long getStart_time() {
        return start_time;
    }

    /**
     * This int overload also notifies bound views with id 42. A caller passing a long reaches
     * setStart_time(long) below, which stores without notifying.
     */
    public void setStart_time(int start_time) {
        this.start_time = start_time;
        notifyPropertyChanged(42);
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * The int overload for end_time; it behaves like the long one, since neither notifies.
     */
    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public double getStart_distance() {
        return start_distance;
    }

    public void setStart_distance(double start_distance) {
        this.start_distance = start_distance;
    }

    public double getInitiate_rate() {
        return initiate_rate;
    }

    public void setInitiate_rate(double initiate_rate) {
        this.initiate_rate = initiate_rate;
    }

    public double getTime_price() {
        return time_price;
    }

    public void setTime_price(double time_price) {
        this.time_price = time_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getUpPriceStartMile() {
        return UpPriceStartMile;
    }

    public void setUpPriceStartMile(double upPriceStartMile) {
        UpPriceStartMile = upPriceStartMile;
    }

    public double getUpPrice() {
        return UpPrice;
    }

    public void setUpPrice(double upPrice) {
        UpPrice = upPrice;
    }

    /**
     * Reads distance, which is declared at the end of the class; field order does not matter to
     * Java.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Bindable
    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
        notifyPropertyChanged(21);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Object getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public List<Point> getLine() {
        return line;
    }

    public void setLine(List<Point> line) {
        this.line = line;
    }

    /**
     * Backed by FarUpPrice, declared after the Point class; it reads 0.0 until set.
     */
    public double getFarUpPrice() {
        return FarUpPrice;
    }

    public void setFarUpPrice(double farUpPrice) {
        FarUpPrice = farUpPrice;
    }

    public double getNightUpPrice() {
        return NightUpPrice;
    }

    public void setNightUpPrice(double nightUpPrice) {
        NightUpPrice = nightUpPrice;
    }

    public double getDistancemoney() {
        return distancemoney;
    }

    public void setDistancemoney(double distancemoney) {
        this.distancemoney = distancemoney;
    }

    public int getStart_minutes() {
        return start_minutes;
    }

    public void setStart_minutes(int start_minutes) {
        this.start_minutes = start_minutes;
    }

    /**
     * Chosen for long arguments; int arguments go to the int overload above, and both store the
     * same long field.
     */
    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setReceiving_time(long receiving_time) {
        this.receiving_time = receiving_time;
    }

    /**
     * Stores the start time without notifying, so only the int overload refreshes a view bound to
     * getStart_time.
     */
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public double getTimemoney() {
        return timemoney;
    }

    public void setTimemoney(double timemoney) {
        this.timemoney = timemoney;
    }

    /**
     * Private to OrderInfo, so code outside this class cannot name the type; each element of line
     * holds one location string.
     */
    private class Point implements Serializable {
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
    /**
     * Declared after the nested class, yet usable by the getters above; both are primitives
     * reading 0.0 until set.
     */
    private double distance;//距离
    private double FarUpPrice;//远途加价
}
