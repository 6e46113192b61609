/*
 * Stand-in for the platform server (the taxi platform the driver app talks to), which can't be had
 * here. This is its state: drivers, cars, taxi orders and reservations, rank queues, wallets,
 * messages, intercity (城际) shifts and orders, across-city (跨城) lines, onlines and orders, with
 * the JSON forms the app reads and the actions shared by the socket, HTTP and operator sides.
 * Every method is called with the Store's monitor held.
 */
package stub.platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A connection a push can go out on. */
    interface Link {
        void send(String type, JsonObject body);

        boolean open();
    }

    static final class Fare {
        int cartypeid = 1;
        String cartypename = "经济型";
        double initiate = 10, startKm = 3, perKm = 2.0, perMin = 0.5, upStartKm = 15, upPerKm = 1.0;
        double nightStart = 12, nightPerKm = 2.6, nightPerMin = 0.6;
        int nightOn = 23, nightOff = 5;
        String paymentday = "每周一";
    }

    static final class Car {
        String id, plate, brand, model, colour, certifyDate, cartype;
        int seats;
        boolean fixedPrice;
        Fare fare = new Fare();
        final List<String> mainlines = new ArrayList<>();
    }

    static final class WalletEntry {
        int rid;
        String orderid = "0", ordersn = "", memo, actype;
        double money;
        long addtime;
    }

    static final class Withdrawal {
        int id;
        double amount;
        long addtime, donetime;
        boolean done;
    }

    static final class Msg {
        int id;
        String title, content;
        long addtime;
        boolean read;
    }

    static final class Pay {
        String orderid, phone, saddr, eaddr;
        double money;
        long paytime, startTime;
    }

    static final class Driver {
        String id, phone, password, fullname, certificateNo, evaluate = "5.0", headimgurl, bank, bankaccount;
        String rescuetel = "400-800-0000";
        Car car;
        String rnd, smsCode;
        Link conn, dutyConn;
        boolean onDuty, autoGet;
        String dutyUdid;
        double lat = Double.NaN, lng = Double.NaN, speed, angle;
        long loctime;
        double money, freeze;
        byte[] avatar;
        int avatarVersion;
        final List<WalletEntry> wallet = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Pay> pays = new ArrayList<>();

        boolean located() {
            return !Double.isNaN(lat);
        }
    }

    static final class TaxiOrder {
        String id, ordertype = "0", passengerid, nickname, phone, saddr, eaddr;
        String passengerversion = "tour", usedtype = "";
        double slat, slng, elat, elng;
        int status;
        Driver driver, offeredTo;
        boolean started;
        final Set<Driver> refused = new HashSet<>();
        int sendnum;
        long addtime, departtime, receiving, start, end, paytime;
        final List<double[]> track = new ArrayList<>();
        double clientKm, km;
        double distancemoney, timemoney, farUp, nightUp, money;
        double thankmoney, parkmoney, othermoney, passloadmoney;
        int isFixedPrice;
        double fixedPrice;

        /** What the passenger pays: the fare (money, as the app reads it) plus the extra fees. */
        double due() {
            return r2(money + thankmoney + passloadmoney + parkmoney + othermoney);
        }
    }

    static final class Site {
        String address;
        double lat, lng, radiusKm = 3;
        final LinkedHashMap<Driver, Long> queue = new LinkedHashMap<>();
    }

    static final class CityLine {
        String saddr, sadcode, eaddr, eadcode, phone;
    }

    static final class Dispatch {
        int no;
        Driver driver;
        CityLine line;
        long departtime, endtime;
        int seats, status;
        final List<CityOrder> orders = new ArrayList<>();
    }

    static final class CityOrder {
        int id, status, paytype, people;
        CityLine line;
        Dispatch dispatch;
        String phone, saddr, eaddr;
        double slat, slng, elat, elng, money;
        long departtime, boardtime;
    }

    static final class Mainline {
        String id, start, end, startLnglat, custphone;
        int isdispatch, predispatch;
    }

    static final class Online {
        String id;
        Driver driver;
        Mainline line;
        long atime, etime;
        int status;
        boolean closed;
        final List<CrossOrder> orders = new ArrayList<>();
    }

    static final class CrossOrder {
        int id, status, paytype, people;
        Mainline line;
        Online online, predispatchTo;
        String predispatchid, phone, secondphone, saddr, eaddr, sLnglat, eLnglat, endAlias, source = "company", ordertype = "0";
        double money, discount;
        long departtime, addtime;
        /** The passenger pays the driver in cash (iscash 1: the app offers 代收, else 线上收款). */
        boolean cash;
    }

    static final class Ad {
        int id, color;
        String name, gourl;
    }

    final List<Driver> drivers = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<TaxiOrder> taxiOrders = new ArrayList<>();
    final List<Site> sites = new ArrayList<>();
    final List<CityLine> cityLines = new ArrayList<>();
    final List<Dispatch> dispatches = new ArrayList<>();
    final List<CityOrder> cityOrders = new ArrayList<>();
    final List<Mainline> mainlines = new ArrayList<>();
    final List<Online> onlines = new ArrayList<>();
    final List<CrossOrder> crossOrders = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final Map<String, byte[]> images = new LinkedHashMap<>();
    int latestVersion, minVersion;
    String updateMessage = "";
    private int seq = 100, orderSeq = 50000, cityOrderSeq = 70000;

    // ---- seed ----

    Store() {
        Car c1 = car("2001", "浙AT1001", "大众", "朗逸", "白色", "city", true, "1", "2", "3");
        Car c2 = car("2002", "浙AT1002", "丰田", "卡罗拉", "蓝色", "taxi", false);
        Driver d1 = driver("1001", Platform.DRIVER_PHONE, Platform.DRIVER_PASSWORD, "张师傅", "330100198001011234", c1);
        driver("1002", Platform.DRIVER2_PHONE, Platform.DRIVER2_PASSWORD, "李师傅", "330100198202022345", c2);
        credit(d1, 100, "signinprice", "新司机奖励", null);

        site("杭州东站出租车蓄车场", 30.2906, 120.2131);
        site("萧山机场出租车蓄车场", 30.2354, 120.4328);

        cityLine("杭州市", "330100", "上海市", "310000", "0571-88880001");
        cityLine("杭州市", "330100", "宁波市", "330200", "0571-88880002");
        cityLine("宁波市", "330200", "杭州市", "330100", "0574-88880003");

        mainline("1", "杭州", "上海", "120.155,30.274", "400-800-0001", 0, 1);
        mainline("2", "杭州", "苏州", "120.155,30.274", "400-800-0002", 0, 0);
        mainline("3", "上海", "杭州", "121.473,31.230", "400-800-0003", 1, 0);

        ad("新司机注册奖励", 0x2e86de);
        ad("安全驾驶月", 0x10ac84);
    }

    private Car car(String id, String plate, String brand, String model, String colour, String cartype, boolean fixedPrice, String... lines) {
        Car c = new Car();
        c.id = id;
        c.plate = plate;
        c.brand = brand;
        c.model = model;
        c.colour = colour;
        c.certifyDate = "2020-06-01";
        c.cartype = cartype;
        c.seats = 5;
        c.fixedPrice = fixedPrice;
        Collections.addAll(c.mainlines, lines);
        cars.add(c);
        return c;
    }

    Driver driver(String id, String phone, String password, String name, String certificateNo, Car car) {
        Driver d = new Driver();
        d.id = id;
        d.phone = phone;
        d.password = password;
        d.fullname = name;
        d.certificateNo = certificateNo;
        d.car = car;
        drivers.add(d);
        message(d, "欢迎加入", d.fullname + "，欢迎加入平台。出车后即可接收派单。");
        return d;
    }

    private void site(String address, double lat, double lng) {
        Site s = new Site();
        s.address = address;
        s.lat = lat;
        s.lng = lng;
        sites.add(s);
    }

    private void cityLine(String saddr, String sadcode, String eaddr, String eadcode, String phone) {
        CityLine l = new CityLine();
        l.saddr = saddr;
        l.sadcode = sadcode;
        l.eaddr = eaddr;
        l.eadcode = eadcode;
        l.phone = phone;
        cityLines.add(l);
    }

    private void mainline(String id, String start, String end, String lnglat, String phone, int isdispatch, int predispatch) {
        Mainline m = new Mainline();
        m.id = id;
        m.start = start;
        m.end = end;
        m.startLnglat = lnglat;
        m.custphone = phone;
        m.isdispatch = isdispatch;
        m.predispatch = predispatch;
        mainlines.add(m);
    }

    void ad(String name, int color) {
        Ad a = new Ad();
        a.id = ads.size() + 1;
        a.name = name;
        a.color = color;
        a.gourl = "http://www.ridesvc.example/web/find.php?ad=" + a.id;
        ads.add(a);
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int nextId() {
        return ++seq;
    }

    String nextOrderId() {
        return String.valueOf(++orderSeq);
    }

    int nextCityOrderId() {
        return ++cityOrderSeq;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(j, (String) kv[i], kv[i + 1]);
        }
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        if (v == null) {
            return;
        }
        if (v instanceof JsonElement) {
            j.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            j.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            j.addProperty(k, (Boolean) v);
        } else {
            j.addProperty(k, v.toString());
        }
    }

    static JsonObject result(int status, String msg) {
        return o("status", status, "msg", msg);
    }

    /** Reads a field as text: the app sends numbers and strings alike. */
    static String s(JsonObject r, String k) {
        JsonElement e = r == null ? null : r.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject r, String k, double def) {
        try {
            String v = s(r, k);
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject r, String k, int def) {
        return (int) d(r, k, def);
    }

    static long l(JsonObject r, String k, long def) {
        return (long) d(r, k, def);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String m2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- lookups ----

    Driver byPhone(String phone) {
        for (Driver d : drivers) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    Driver byRnd(String rnd) {
        if (rnd == null || rnd.isEmpty()) {
            return null;
        }
        for (Driver d : drivers) {
            if (rnd.equals(d.rnd)) {
                return d;
            }
        }
        return null;
    }

    Driver byId(String id) {
        for (Driver d : drivers) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The driver of a car: the one on duty with it, else the first one registered with it. */
    Driver byCar(String carid) {
        Driver first = null;
        for (Driver d : drivers) {
            if (d.car != null && d.car.id.equals(carid)) {
                if (d.onDuty) {
                    return d;
                }
                if (first == null) {
                    first = d;
                }
            }
        }
        return first;
    }

    TaxiOrder taxi(String id) {
        for (TaxiOrder t : taxiOrders) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    CityOrder cityOrder(int id) {
        for (CityOrder c : cityOrders) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    CrossOrder crossOrder(int id) {
        for (CrossOrder c : crossOrders) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static int parseId(String id) {
        try {
            return id == null ? -1 : (int) Double.parseDouble(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    Mainline mainline(String id) {
        for (Mainline m : mainlines) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    CityLine cityLine(String sadcode, String eadcode) {
        for (CityLine l : cityLines) {
            if (l.sadcode.equals(sadcode) && l.eadcode.equals(eadcode)) {
                return l;
            }
        }
        return null;
    }

    /** The driver's current intercity shift (clocked in and not yet ended). */
    Dispatch shift(Driver d) {
        for (Dispatch s : dispatches) {
            if (s.driver == d && s.status < 4) {
                return s;
            }
        }
        return null;
    }

    /** The driver's current across-city online (clocked in, not yet clocked out). */
    Online online(Driver d) {
        for (Online on : onlines) {
            if (on.driver == d && !on.closed) {
                return on;
            }
        }
        return null;
    }

    Online onlineById(String id) {
        for (Online on : onlines) {
            if (on.id.equals(id)) {
                return on;
            }
        }
        return null;
    }

    void push(Driver d, String type, JsonObject body) {
        Link link = d == null ? null : d.conn;
        if (link != null) {
            link.send(type, body);
        }
    }

    // ---- driver ----

    void credit(Driver d, double money, String actype, String memo, String orderid) {
        WalletEntry w = new WalletEntry();
        w.rid = nextId();
        w.money = r2(money);
        w.actype = actype;
        w.memo = memo;
        w.addtime = now();
        if (orderid != null) {
            w.orderid = orderid;
            w.ordersn = "SN" + orderid;
        }
        d.wallet.add(0, w);
        d.money = r2(d.money + money);
    }

    void message(Driver d, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.title = title;
        m.content = content;
        m.addtime = now();
        d.msgs.add(0, m);
    }

    int unread(Driver d) {
        int n = 0;
        for (Msg m : d.msgs) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    int finishedCount(Driver d) {
        int n = 0;
        for (TaxiOrder t : taxiOrders) {
            if (t.driver == d && t.status >= 3) {
                n++;
            }
        }
        return n;
    }

    String headimgurl(Driver d) {
        return d.avatar == null ? null : "http://www.example-taxi.example/files/headimg/" + d.id + ".jpg?v=" + d.avatarVersion;
    }

    JsonObject driverJson(Driver d, int status, String msg) {
        Car c = d.car;
        Fare f = c.fare;
        JsonObject cartype = o("Brand", c.brand, "Model", c.model, "VehicleColour", c.colour, "CertifyDateB", c.certifyDate,
                "cartypeid", f.cartypeid, "cartypename", f.cartypename, "price", m2(f.perKm), "start_distance", f.startKm,
                "initiate_rate", m2(f.initiate), "time_price", m2(f.perMin), "UpPrice", m2(f.upPerKm),
                "UpPriceStartMile", m2(f.upStartKm), "paymentday", f.paymentday,
                "NightPeakTimeOff", String.format(Locale.ROOT, "%02d:00", f.nightOff),
                "NightPeakTimeOn", String.format(Locale.ROOT, "%02d:00", f.nightOn),
                "NightPricePerMile", m2(f.nightPerKm), "NightPricePerMinute", m2(f.nightPerMin), "NightStartFare", m2(f.nightStart));
        return o("status", status, "msg", msg, "chauffeurid", d.id, "carid", c.id, "fullname", d.fullname, "phone", d.phone,
                "plate_number", c.plate, "evaluate", d.evaluate, "headimgurl", headimgurl(d), "CertificateNo", d.certificateNo,
                "rescuetel", d.rescuetel, "order_num", finishedCount(d), "msgnum", unread(d), "bank", d.bank,
                "bankaccount", d.bankaccount, "money", m2(d.money), "freezemoney", r2(d.freeze),
                "withdrawals", m2(Platform.WITHDRAW_LIMIT), "ifwithdrawals", d.money - d.freeze >= Platform.WITHDRAW_MIN ? 1 : 0,
                "withdrawalstips", "单次提现" + m2(Platform.WITHDRAW_MIN) + "至" + m2(Platform.WITHDRAW_LIMIT) + "元，到账需1至3个工作日",
                "cartype", cartype);
    }

    // ---- taxi orders ----

    /** The active order a driver is serving: taken and not paid; a reservation counts once started. */
    TaxiOrder active(Driver d) {
        for (TaxiOrder t : taxiOrders) {
            if (t.driver == d && t.status != 0 && t.status != -1 && t.status < 4 && ("0".equals(t.ordertype) || t.started)) {
                return t;
            }
        }
        return null;
    }

    Fare fareOf(TaxiOrder t) {
        Driver d = t.driver != null ? t.driver : t.offeredTo;
        return d != null ? d.car.fare : new Fare();
    }

    /** Adds a fix (lat, lng, its own time in s) to the trip's track once, in time order: a fix already there by its time is kept. */
    static void addFix(TaxiOrder t, double lat, double lng, long time) {
        int k = t.track.size();
        while (k > 0 && t.track.get(k - 1)[2] > time) {
            k--;
        }
        if (k == 0 || t.track.get(k - 1)[2] != time) {
            t.track.add(k, new double[]{lat, lng, time});
        }
    }

    static double trackKm(TaxiOrder t) {
        double sum = 0;
        for (int k = 1; k < t.track.size(); k++) {
            double[] a = t.track.get(k - 1), b = t.track.get(k);
            sum += km(a[0], a[1], b[0], b[1]);
        }
        return sum;
    }

    boolean night(Fare f, long sec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sec * 1000);
        int h = c.get(Calendar.HOUR_OF_DAY);
        return f.nightOn > f.nightOff ? h >= f.nightOn || h < f.nightOff : h >= f.nightOn && h < f.nightOff;
    }

    /** Prices a trip of km kilometres and minutes minutes into the order's fare fields; returns the fare. */
    double price(TaxiOrder t, double km, double minutes) {
        Fare f = fareOf(t);
        double extraKm = Math.max(0, km - f.startKm);
        t.km = r2(km);
        t.distancemoney = r2(f.initiate + extraKm * f.perKm);
        t.timemoney = r2(minutes * f.perMin);
        t.farUp = r2(Math.max(0, km - f.upStartKm) * f.upPerKm);
        t.nightUp = night(f, t.start > 0 ? t.start : now())
                ? r2(f.nightStart - f.initiate + extraKm * (f.nightPerKm - f.perKm) + minutes * (f.nightPerMin - f.perMin)) : 0;
        return t.isFixedPrice != 0 ? t.fixedPrice : r2(t.distancemoney + t.timemoney + t.farUp + t.nightUp);
    }

    double realMoney(TaxiOrder t) {
        double minutes = t.start > 0 ? Math.max(0, now() - t.start) / 60.0 : 0;
        return price(t, Math.max(trackKm(t), t.clientKm), minutes);
    }

    double gdMeters(TaxiOrder t) {
        return Math.round(km(t.slat, t.slng, t.elat, t.elng) * 1000);
    }

    String predict(TaxiOrder t) {
        if (t.isFixedPrice != 0) {
            return m2(t.fixedPrice);
        }
        Fare f = fareOf(t);
        double k = gdMeters(t) / 1000.0;
        return m2(f.initiate + Math.max(0, k - f.startKm) * f.perKm + k * 2 * f.perMin + Math.max(0, k - f.upStartKm) * f.upPerKm);
    }

    JsonObject orderJson(TaxiOrder t, int status, String msg) {
        Fare f = fareOf(t);
        Driver d = t.driver != null ? t.driver : t.offeredTo;
        JsonArray line = new JsonArray();
        for (double[] p : t.track) {
            line.add(o("location", p[0] + "," + p[1]));
        }
        long startMinutes = "1".equals(t.ordertype) ? Math.max(0, (t.departtime - now()) / 60) : 0;
        return o("status", status, "msg", msg, "orderid", t.id, "carid", d == null ? null : d.car.id,
                "chauffeurid", t.driver == null ? "0" : t.driver.id, "passengerid", t.passengerid, "nickname", t.nickname,
                "phone", t.phone, "start_location", t.slat + "," + t.slng, "start_address", t.saddr,
                "end_location", t.elat + "," + t.elng, "end_address", t.eaddr, "line", line, "ordertype", t.ordertype,
                "orderstatus", t.status, "callStatus", t.driver == null ? 0 : 1, "carstatus", d != null && d.onDuty ? 1 : 0,
                "autogetorder", d != null && d.autoGet ? 1 : 0, "departtime", t.departtime, "addtime", t.addtime,
                "receiving_time", t.receiving, "start_time", t.start, "end_time", t.end, "start_minutes", startMinutes,
                "predictmoney", predict(t), "money", t.money, "start_distance", f.startKm, "initiate_rate", f.initiate,
                "time_price", f.perMin, "price", f.perKm, "UpPriceStartMile", f.upStartKm, "UpPrice", f.upPerKm,
                "NightUpPrice", t.nightUp, "FarUpPrice", t.farUp, "PeakUpPrice", 0, "BenfitPrice", 0, "FixedPrice", t.fixedPrice,
                "distance", t.km, "gddistance", d != null && d.located() ? Math.round(km(d.lat, d.lng, t.slat, t.slng) * 1000) : gdMeters(t), "distancemoney", t.distancemoney, "timemoney", t.timemoney,
                "thankmoney", t.thankmoney, "parkmoney", t.parkmoney, "othermoney", t.othermoney, "passloadmoney", t.passloadmoney,
                "qrcode", t.status == 3 ? (int) Math.ceil(t.money) : 0, "isShowAddThankFee", t.status == 2,
                "isFixedPrice", t.isFixedPrice, "usedtype", t.usedtype, "passengerversion", t.passengerversion,
                "tag", "1".equals(t.ordertype) ? "预约" : "实时", "sendnum", t.sendnum);
    }

    TaxiOrder newTaxi(String ordertype, String phone, double slat, double slng, String saddr, double elat, double elng, String eaddr) {
        TaxiOrder t = new TaxiOrder();
        t.id = nextOrderId();
        t.ordertype = ordertype;
        t.passengerid = "P" + phone;
        t.nickname = "乘客" + phone.substring(Math.max(0, phone.length() - 4));
        t.phone = phone;
        t.slat = slat;
        t.slng = slng;
        t.saddr = saddr;
        t.elat = elat;
        t.elng = elng;
        t.eaddr = eaddr;
        t.addtime = now();
        t.departtime = t.addtime;
        taxiOrders.add(t);
        return t;
    }

    /** Offers a real-time order to the nearest on-duty, connected, free driver that has not refused it. */
    Driver dispatch(TaxiOrder t) {
        List<Driver> free = new ArrayList<>();
        for (Driver d : drivers) {
            if (d.onDuty && d.conn != null && d.conn.open() && !t.refused.contains(d) && active(d) == null && !offered(d)) {
                free.add(d);
            }
        }
        free.sort(Comparator.comparingDouble(d -> d.located() ? km(d.lat, d.lng, t.slat, t.slng) : Double.MAX_VALUE));
        t.offeredTo = free.isEmpty() ? null : free.get(0);
        if (t.offeredTo != null) {
            t.sendnum++;
            push(t.offeredTo, "dispatch", orderJson(t, 1, "您有新的订单"));
        }
        return t.offeredTo;
    }

    /** Offers the real-time orders no driver has yet (a driver came on duty or became free). */
    void redispatch() {
        for (TaxiOrder t : new ArrayList<>(taxiOrders)) {
            if ("0".equals(t.ordertype) && t.status == 0 && t.driver == null && t.offeredTo == null) {
                dispatch(t);
            }
        }
    }

    private boolean offered(Driver d) {
        for (TaxiOrder t : taxiOrders) {
            if (t.offeredTo == d && t.driver == null && t.status == 0) {
                return true;
            }
        }
        return false;
    }

    void take(TaxiOrder t, Driver d) {
        t.driver = d;
        t.offeredTo = null;
        t.status = 1;
        t.receiving = now();
        for (Site s : sites) {
            s.queue.remove(d);
        }
    }

    void paid(TaxiOrder t, String usedtype) {
        t.status = 4;
        t.usedtype = usedtype;
        t.paytime = now();
        if (!"0".equals(usedtype)) {
            credit(t.driver, t.due(), "order", "订单收入", t.id);
            Pay p = new Pay();
            p.orderid = t.id;
            p.phone = t.phone;
            p.saddr = t.saddr;
            p.eaddr = t.eaddr;
            p.money = t.due();
            p.paytime = t.paytime;
            p.startTime = t.start;
            t.driver.pays.add(0, p);
        }
    }

    /** Moves the driver and keeps the rank queues: leaving a site's area leaves its queue. */
    void locate(Driver d, double lat, double lng) {
        d.lat = lat;
        d.lng = lng;
        d.loctime = now();
        for (Site s : sites) {
            if (s.queue.containsKey(d) && km(lat, lng, s.lat, s.lng) > s.radiusKm) {
                s.queue.remove(d);
            }
        }
    }

    // ---- intercity ----

    JsonObject cityOrderJson(CityOrder c) {
        return o("orderid", c.id, "status", c.status, "paytype", c.paytype, "start_address", c.saddr, "end_address", c.eaddr,
                "realstart_address", c.saddr, "realstart_latitude", String.valueOf(c.slat), "realstart_longitude", String.valueOf(c.slng),
                "realend_address", c.eaddr, "realend_latitude", String.valueOf(c.elat), "realend_longitude", String.valueOf(c.elng),
                "departtime", c.departtime, "money", c.money, "p_phone", c.phone, "peoplenum", c.people,
                "tag", c.paytype == 0 ? "未支付" : c.paytype == 1 ? "线上支付" : "现金支付");
    }

    int usedSeats(Dispatch s) {
        int n = 0;
        for (CityOrder c : s.orders) {
            if (c.status != -1) {
                n += c.people;
            }
        }
        return n;
    }

    /** Gives a waiting intercity order to the earliest shift on its line that has not left and has the seats. */
    Dispatch assign(CityOrder c) {
        Dispatch best = null;
        for (Dispatch s : dispatches) {
            if (s.status < 2 && s.line == c.line && s.seats - usedSeats(s) >= c.people
                    && (best == null || s.departtime < best.departtime)) {
                best = s;
            }
        }
        if (best != null) {
            c.dispatch = best;
            c.status = 1;
            best.orders.add(c);
            push(best.driver, "citydispatchnoticechauffeur", o("status", 1, "msg", "您有新的城际订单", "noticetype", "notice", "orderid", c.id));
        }
        return best;
    }

    // ---- across-city ----

    JsonObject crossJson(CrossOrder c) {
        Online on = c.online;
        double chauffeurMoney = "chauffeur".equals(c.source) ? c.money - c.discount : c.money;
        return o("orderid", String.valueOf(c.id), "status", c.status, "paytype", c.paytype, "iscash", c.cash ? 1 : 0,
                "ordertype", c.ordertype, "start_address", c.saddr, "end_address", c.eaddr, "realstart_address", c.saddr,
                "realend_address", c.eaddr, "start_lnglat", c.sLnglat, "end_lnglat", c.eLnglat, "slstart_alias", c.line.start,
                "slend_alias", c.endAlias, "money", m2(c.money), "discountmoney", c.discount, "chauffeurmoney", r2(chauffeurMoney),
                "source", c.source, "p_phone", c.phone, "secondphone", c.secondphone, "peoplenum", c.people,
                "departtime", c.departtime, "predispatchid", c.predispatchid, "mainlineid", c.line.id,
                "chauffeurid", on == null ? null : on.driver.id, "carid", on == null ? null : on.driver.car.id,
                "tag", c.paytype == 0 ? "未支付" : c.paytype == 1 ? "线上支付" : "现金支付");
    }

    int usedSeats(Online on) {
        int n = 0;
        for (CrossOrder c : on.orders) {
            if (c.status != -1) {
                n += c.people;
            }
        }
        return n;
    }

    /** The driver's seat is one of the car's seats. */
    boolean fits(Online on, int people) {
        return usedSeats(on) + people <= on.driver.car.seats - 1;
    }

    void attach(CrossOrder c, Online on) {
        c.online = on;
        c.predispatchTo = null;
        c.status = 1;
        on.orders.add(c);
    }

    List<Driver> onlineDrivers(Mainline m) {
        List<Driver> list = new ArrayList<>();
        for (Online on : onlines) {
            if (!on.closed && on.line == m && on.status < 2) {
                list.add(on.driver);
            }
        }
        return list;
    }
}
