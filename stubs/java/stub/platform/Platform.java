/*
 * Stand-in for the platform server (the taxi platform the driver app talks to), which can't be had
 * here. A small working replacement, started in-process by tests and by the start command: it
 * listens on the app's socket port (2120) and on HTTP 80 / HTTPS 443, keeps its own state, answers
 * every request the app sends from that state and pushes what the platform pushes. The methods
 * below the start/stop pair are the passenger's and dispatcher's side (the operator).
 *
 * The app's host names reach it through JVM settings, never through the app's code:
 *   -Djdk.net.hosts.file=stubs/hosts                       (every name the app uses -> 127.0.0.1)
 *   -Djavax.net.ssl.trustStore=stubs/platform.jks -Djavax.net.ssl.trustStorePassword=platform
 *   -Dhttp.nonProxyHosts=...                                (the app's hosts bypass the SDK-blocking proxy)
 * The HTTPS side serves the key pair in the same keystore (javax.net.ssl.trustStore, else stubs/platform.jks).
 */
package stub.platform;

import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.platform.Store.CityLine;
import stub.platform.Store.CityOrder;
import stub.platform.Store.CrossOrder;
import stub.platform.Store.Driver;
import stub.platform.Store.Mainline;
import stub.platform.Store.Online;
import stub.platform.Store.TaxiOrder;
import stub.platform.Store.Withdrawal;

import static stub.platform.Store.now;
import static stub.platform.Store.o;
import static stub.platform.Store.result;

public final class Platform {

    /** Seed driver 1 (chauffeurid 1001, car 2001 浙AT1001, a "city" car on across-city lines 1-3, balance 100.00). */
    public static final String DRIVER_PHONE = "13800000001";
    public static final String DRIVER_PASSWORD = "123456";
    /** Seed driver 2 (chauffeurid 1002, car 2002 浙AT1002, a taxi). */
    public static final String DRIVER2_PHONE = "13800000002";
    public static final String DRIVER2_PASSWORD = "123456";

    public static final int SOCKET_PORT = 2120;
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;

    static final double WITHDRAW_MIN = 10;
    static final double WITHDRAW_LIMIT = 5000;
    /** The WeChat app id the app registers (PayHelper). */
    static final String WX_APPID = "YOUR_WECHAT_APP_ID";

    private final Store store = new Store();
    private final String bindAddress;
    private final int socketPort, httpPort, httpsPort;
    private SocketSide socket;
    private HttpSide http;

    /** Listens where the app's URLs point once their hosts are 127.0.0.1: ports 2120, 80 and 443. */
    public Platform() {
        this("127.0.0.1", SOCKET_PORT, HTTP_PORT, HTTPS_PORT);
    }

    public Platform(String bindAddress, int socketPort, int httpPort, int httpsPort) {
        this.bindAddress = bindAddress;
        this.socketPort = socketPort;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }

    public synchronized Platform start() throws IOException {
        InetAddress at = InetAddress.getByName(bindAddress);
        socket = new SocketSide(store);
        socket.start(new InetSocketAddress(at, socketPort));
        http = new HttpSide(store);
        try {
            http.start(new InetSocketAddress(at, httpPort), new InetSocketAddress(at, httpsPort), ssl());
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        return this;
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.stop();
        }
        if (http != null) {
            http.stop();
        }
        socket = null;
        http = null;
    }

    private static SSLContext ssl() throws IOException {
        String path = System.getProperty("javax.net.ssl.trustStore", "stubs/platform.jks");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "platform").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load the platform key store " + path, e);
        }
    }

    private Driver driver(String phone) {
        Driver d = store.byPhone(phone);
        if (d == null) {
            throw new IllegalArgumentException("no driver with phone " + phone);
        }
        return d;
    }

    // ---- drivers ----

    /** Registers a taxi driver with a new car; returns the chauffeurid. */
    public String addDriver(String phone, String password, String fullname, String plate) {
        synchronized (store) {
            Store.Car c = new Store.Car();
            c.id = String.valueOf(store.nextId());
            c.plate = plate;
            c.brand = "大众";
            c.model = "桑塔纳";
            c.colour = "黄色";
            c.certifyDate = "2021-01-01";
            c.cartype = "taxi";
            c.seats = 5;
            store.cars.add(c);
            return store.driver(String.valueOf(store.nextId()), phone, password, fullname, "", c).id;
        }
    }

    /** Where the driver's car is, as the platform last heard (the app reports it with chauffeurlocation). */
    public void setLocation(String phone, double lat, double lng) {
        synchronized (store) {
            store.locate(driver(phone), lat, lng);
        }
    }

    /** The SMS code sent for the last sendMsg request of this phone (what the driver reads on the phone). */
    public String smsCode(String phone) {
        synchronized (store) {
            return driver(phone).smsCode;
        }
    }

    public void sendMessage(String phone, String title, String content) {
        synchronized (store) {
            store.message(driver(phone), title, content);
        }
    }

    /** Pays out the driver's pending withdrawals: the frozen money leaves the balance. */
    public void settleWithdrawals(String phone) {
        synchronized (store) {
            Driver d = driver(phone);
            for (Withdrawal w : d.withdrawals) {
                if (!w.done) {
                    w.done = true;
                    w.donetime = now();
                    d.freeze = Store.r2(d.freeze - w.amount);
                    store.credit(d, -w.amount, "withdrawal", "提现到账", null);
                }
            }
        }
    }

    /** Publishes a new app version (served as chauffeurappupdate.json); forced versions refuse older apps' chauffeuroutcar. */
    public void publishUpdate(int versionCode, String message, boolean force) {
        synchronized (store) {
            store.latestVersion = versionCode;
            store.updateMessage = message;
            if (force) {
                store.minVersion = versionCode;
            }
        }
    }

    /** The driver as the app receives it (DriverInfo). */
    public JsonObject driverInfo(String phone) {
        synchronized (store) {
            return store.driverJson(driver(phone), 1, "");
        }
    }

    public boolean isOnDuty(String phone) {
        synchronized (store) {
            return driver(phone).onDuty;
        }
    }

    // ---- taxi orders ----

    /** A passenger's real-time order; it is offered at once to the nearest on-duty free driver. Returns the orderid. */
    public String placeOrder(String passengerPhone, double slat, double slng, String saddr, double elat, double elng, String eaddr) {
        synchronized (store) {
            TaxiOrder t = store.newTaxi("0", passengerPhone, slat, slng, saddr, elat, elng, eaddr);
            store.dispatch(t);
            return t.id;
        }
    }

    /** The driver the order is offered to now (its dispatch push went there), or null. */
    public String offeredTo(String orderid) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            return t == null || t.offeredTo == null ? null : t.offeredTo.phone;
        }
    }

    /** A passenger's reservation for departtime (epoch seconds): it goes to the pool and is announced to on-duty drivers. */
    public String placeReservation(String passengerPhone, double slat, double slng, String saddr, double elat, double elng, String eaddr,
                                   long departtime) {
        synchronized (store) {
            TaxiOrder t = store.newTaxi("1", passengerPhone, slat, slng, saddr, elat, elng, eaddr);
            t.departtime = departtime;
            for (Driver d : store.drivers) {
                if (d.onDuty) {
                    store.push(d, "dispatch", store.orderJson(t, 1, "您有新的预约订单"));
                }
            }
            return t.id;
        }
    }

    /** The passenger cancels before the trip starts; the driver serving or offered the order is told. */
    public boolean cancelOrder(String orderid) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            if (t == null || t.status == -1 || t.status >= 2) {
                return false;
            }
            Driver d = t.driver != null ? t.driver : t.offeredTo;
            t.status = -1;
            t.offeredTo = null;
            store.push(d, "taxipassengercancelorder", o("status", 1, "msg", "乘客已取消订单", "ordertype",
                    Integer.parseInt(t.ordertype), "orderid", t.id));
            return true;
        }
    }

    /** The platform cancels an order that is not finished. */
    public boolean platformCancelOrder(String orderid) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            if (t == null || t.status == -1 || t.status >= 3) {
                return false;
            }
            Driver d = t.driver != null ? t.driver : t.offeredTo;
            t.status = -1;
            t.offeredTo = null;
            store.push(d, "taxiplatformcancelorder", o("status", 1, "msg", "订单已被平台取消", "orderid", t.id));
            return true;
        }
    }

    /** The dispatcher moves an order (not yet in trip) to another on-duty free driver; both drivers are told. */
    public boolean reassignOrder(String orderid, String toPhone) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            Driver to = driver(toPhone);
            if (t == null || t.status == -1 || t.status >= 2 || t.driver == to || !to.onDuty || store.active(to) != null) {
                return false;
            }
            Driver prev = t.driver;
            if (prev == null && t.offeredTo != null) {
                store.push(t.offeredTo, "taxipassengercancelorder", o("status", 1, "msg", "订单已改派", "ordertype", 0, "orderid", t.id));
            }
            store.take(t, to);
            JsonObject body = o("status", 1, "msg", "订单已改派", "prechauffeurid", prev == null ? "0" : prev.id, "chauffeurid", to.id,
                    "passengerid", t.passengerid, "orderid", t.id);
            store.push(prev, "taxiorderchangebymanager", body);
            store.push(to, "taxiorderchangebymanager", body);
            return true;
        }
    }

    /** The passenger pays a finished trip online (WeChat); the fare goes to the driver's wallet. */
    public boolean payOrder(String orderid) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            if (t == null || t.status != 3) {
                return false;
            }
            store.paid(t, "2");
            store.push(t.driver, "passengerpaycomplate", o("status", 1, "msg", "乘客已支付" + Store.m2(t.due()) + "元", "flag", "notify",
                    "orderid", t.id));
            store.redispatch();
            return true;
        }
    }

    /** A passenger scans the driver's QR code and calls the car: the order goes straight to that driver. Returns the orderid or null. */
    public String scanCallCar(String driverPhone, String passengerPhone, String endAddress, String calltype) {
        synchronized (store) {
            Driver d = driver(driverPhone);
            if (!d.onDuty || store.active(d) != null) {
                return null;
            }
            double lat = d.located() ? d.lat : 0, lng = d.located() ? d.lng : 0;
            TaxiOrder t = store.newTaxi("0", passengerPhone, lat, lng, "扫码上车点", lat, lng, endAddress);
            t.passengerversion = "xcxqr";
            store.take(t, d);
            store.push(d, "xcxtaxipassengercallcar", o("status", 1, "msg", "乘客扫码叫车", "calltype", calltype, "starttime", t.addtime,
                    "start_address", t.saddr, "end_address", t.eaddr, "orderid", t.id));
            return t.id;
        }
    }

    /** The order as the app receives it (OrderInfo), or null. */
    public JsonObject order(String orderid) {
        synchronized (store) {
            TaxiOrder t = store.taxi(orderid);
            return t == null ? null : store.orderJson(t, 1, "");
        }
    }

    // ---- intercity (城际) ----

    /** A passenger's intercity order on a line (by adcodes); it goes to the earliest clocked-in shift with seats. Returns the orderid. */
    public int placeCityOrder(String startAdcode, String endAdcode, String passengerPhone, int people, double money,
                              String saddr, double slat, double slng, String eaddr, double elat, double elng) {
        synchronized (store) {
            CityLine line = store.cityLine(startAdcode, endAdcode);
            if (line == null) {
                throw new IllegalArgumentException("no intercity line " + startAdcode + "-" + endAdcode);
            }
            CityOrder c = new CityOrder();
            c.id = store.nextCityOrderId();
            c.line = line;
            c.phone = passengerPhone;
            c.people = people;
            c.money = Store.r2(money);
            c.saddr = saddr;
            c.slat = slat;
            c.slng = slng;
            c.eaddr = eaddr;
            c.elat = elat;
            c.elng = elng;
            c.departtime = now();
            store.cityOrders.add(c);
            store.assign(c);
            return c.id;
        }
    }

    public boolean cancelCityOrder(int orderid) {
        synchronized (store) {
            CityOrder c = store.cityOrder(orderid);
            if (c == null || c.status == -1 || c.status >= 3) {
                return false;
            }
            c.status = -1;
            if (c.dispatch != null) {
                store.push(c.dispatch.driver, "citydispatchnoticechauffeur", o("status", 1, "msg", "乘客已取消城际订单", "noticetype", "cancel",
                        "orderid", c.id));
            }
            return true;
        }
    }

    public boolean payCityOrder(int orderid) {
        synchronized (store) {
            CityOrder c = store.cityOrder(orderid);
            if (c == null || c.dispatch == null || c.status == -1 || c.paytype != 0) {
                return false;
            }
            c.paytype = 1;
            store.credit(c.dispatch.driver, c.money, "order", "城际订单收入", String.valueOf(c.id));
            store.push(c.dispatch.driver, "citypassengernoticechauffeurpay", o("status", 1, "msg", "乘客已支付", "orderid", c.id));
            return true;
        }
    }

    // ---- across-city (跨城) ----

    /**
     * A passenger's across-city order on a main line; lnglat texts are "lng,lat". It goes to the line's pool and the
     * drivers online on the line are told; on a line the platform dispatches (isdispatch 1) it goes to the first
     * online driver with the seats. Returns the orderid.
     */
    public int placeAcrossCityOrder(String mainlineid, String passengerPhone, int people, double money, String saddr, String sLnglat,
                                    String eaddr, String eLnglat, String endAlias) {
        synchronized (store) {
            Mainline m = store.mainline(mainlineid);
            if (m == null) {
                throw new IllegalArgumentException("no main line " + mainlineid);
            }
            CrossOrder c = new CrossOrder();
            c.id = store.nextCityOrderId();
            c.line = m;
            c.phone = passengerPhone;
            c.people = people;
            c.money = Store.r2(money);
            c.saddr = saddr;
            c.sLnglat = sLnglat;
            c.eaddr = eaddr;
            c.eLnglat = eLnglat;
            c.endAlias = endAlias == null ? m.end : endAlias;
            c.addtime = now();
            c.departtime = c.addtime;
            store.crossOrders.add(c);
            if (m.isdispatch == 1) {
                for (Online on : store.onlines) {
                    if (!on.closed && on.line == m && on.status < 2 && store.fits(on, people)) {
                        store.attach(c, on);
                        store.push(on.driver, "city2dispatchorder", result(1, "平台为您派了新订单"));
                        return c.id;
                    }
                }
            }
            for (Driver d : store.onlineDrivers(m)) {
                store.push(d, "city2passengercallcaraction", result(1, "有乘客下单"));
            }
            return c.id;
        }
    }

    /**
     * The passenger scans the driver's across-city QR code (mini program): an "xcxqr" order on the driver's trip, whose
     * price the driver sets (push xcxcity2passengercallcar). Returns the orderid, or -1 when the driver can't take it.
     */
    public int scanAcrossCityQr(String driverPhone, String passengerPhone, int people, double money) {
        synchronized (store) {
            Online on = store.online(driver(driverPhone));
            if (on == null || on.status >= 2 || !store.fits(on, people)) {
                return -1;
            }
            CrossOrder c = new CrossOrder();
            c.id = store.nextCityOrderId();
            c.line = on.line;
            c.phone = passengerPhone;
            c.people = people;
            c.money = Store.r2(money);
            c.ordertype = "xcxqr";
            c.saddr = on.line.start;
            c.eaddr = on.line.end;
            c.sLnglat = on.line.startLnglat;
            c.endAlias = on.line.end;
            c.addtime = now();
            c.departtime = c.addtime;
            store.crossOrders.add(c);
            store.attach(c, on);
            store.push(on.driver, "xcxcity2passengercallcar", result(1, "乘客扫码下单"));
            return c.id;
        }
    }

    /** The dispatcher gives a pool order to a driver online on its line. */
    public boolean dispatchAcrossCityOrder(int orderid, String phone) {
        synchronized (store) {
            CrossOrder c = store.crossOrder(orderid);
            Online on = store.online(driver(phone));
            if (c == null || c.status != 0 || c.online != null || on == null || on.line != c.line || on.status >= 2 || !store.fits(on, c.people)) {
                return false;
            }
            store.attach(c, on);
            store.push(on.driver, "city2dispatchorder", result(1, "平台为您派了新订单"));
            return true;
        }
    }

    /** The dispatcher offers a pool order to a driver ahead of time; the driver confirms it in the app. */
    public boolean predispatchAcrossCityOrder(int orderid, String phone) {
        synchronized (store) {
            CrossOrder c = store.crossOrder(orderid);
            Online on = store.online(driver(phone));
            if (c == null || c.status != 0 || c.online != null || on == null || on.line != c.line) {
                return false;
            }
            c.predispatchTo = on;
            c.predispatchid = String.valueOf(store.nextId());
            store.push(on.driver, "city2predispatchorder", result(1, "您有新的预派订单"));
            return true;
        }
    }

    /** The passenger cancels an across-city order before pickup. */
    public boolean cancelAcrossCityOrder(int orderid) {
        synchronized (store) {
            CrossOrder c = store.crossOrder(orderid);
            if (c == null || c.status == -1 || c.status >= 2) {
                return false;
            }
            c.status = -1;
            if (c.online != null) {
                store.push(c.online.driver, "city2passengercancelorder", o("status", 1, "msg", "乘客已取消订单",
                        "order", o("orderid", String.valueOf(c.id), "onlineid", Integer.parseInt(c.online.id))));
            } else if (c.predispatchTo != null) {
                store.push(c.predispatchTo.driver, "city2predispatchordercancel", result(1, "预派订单已取消"));
                c.predispatchTo = null;
            } else {
                for (Driver d : store.onlineDrivers(c.line)) {
                    store.push(d, "city2dispatchremove", result(1, "订单已被取消"));
                }
            }
            return true;
        }
    }

    /** The across-city order as the app receives it (AcrossCityOrderData), or null. */
    public JsonObject acrossCityOrder(int orderid) {
        synchronized (store) {
            CrossOrder c = store.crossOrder(orderid);
            return c == null ? null : store.crossJson(c);
        }
    }

    /** The passenger pays an across-city order online; the money goes to the driver's wallet. */
    public boolean payAcrossCityOrder(int orderid) {
        synchronized (store) {
            CrossOrder c = store.crossOrder(orderid);
            if (c == null || c.online == null || c.status == -1 || c.paytype != 0) {
                return false;
            }
            c.paytype = 1;
            store.credit(c.online.driver, c.money - ("chauffeur".equals(c.source) ? c.discount : 0), "order", "跨城订单收入",
                    String.valueOf(c.id));
            store.push(c.online.driver, "city2passengerpayedonline", result(1, "乘客已在线支付"));
            return true;
        }
    }

    // ---- any push ----

    /** Sends a push of any type on the driver's latest connection; false when the driver has none. */
    public boolean push(String phone, String type, JsonObject body) {
        synchronized (store) {
            Driver d = driver(phone);
            if (d.conn == null || !d.conn.open()) {
                return false;
            }
            store.push(d, type, body);
            return true;
        }
    }
}
