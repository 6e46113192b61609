/*
 * Stand-in for the platform server (the taxi platform the driver app talks to), which can't be had
 * here. This is its HTTP and HTTPS side: the form-encoded APIs (?xtarget=cityapi|payapi|common|
 * wxxcxapi, /intercity/api/, location, avatar and QR uploads), the banner and update JSON, the
 * images and web pages the app opens. One handler serves every host the app names; the host names
 * reach 127.0.0.1 through the JVM's hosts file, not through the app's code.
 */
package stub.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

import stub.platform.Store.CityOrder;
import stub.platform.Store.CrossOrder;
import stub.platform.Store.Driver;
import stub.platform.Store.Mainline;
import stub.platform.Store.Msg;
import stub.platform.Store.Online;
import stub.platform.Store.Site;
import stub.platform.Store.TaxiOrder;
import stub.platform.Store.Withdrawal;

import static stub.platform.Store.m2;
import static stub.platform.Store.now;
import static stub.platform.Store.o;
import static stub.platform.Store.r2;
import static stub.platform.Store.result;
import static stub.platform.Store.s;

final class HttpSide {

    private final Store store;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    HttpSide(Store store) {
        this.store = store;
    }

    void start(InetSocketAddress httpAt, InetSocketAddress httpsAt, SSLContext ssl) throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(httpAt, 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        https = HttpsServer.create(httpsAt, 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.setExecutor(pool);
        https.start();
    }

    void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /** An answer: bytes and their content type. */
    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(Object body) {
        String text = body instanceof String ? (String) body : Store.GSON.toJson(body);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (store) {
                reply = route(ex.getRequestURI().getPath(), query, form);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject sealed(String info) {
        return JsonParser.parseString(Des.open(info)).getAsJsonObject();
    }

    private Reply route(String path, Map<String, String> q, Map<String, String> f) {
        if (path.startsWith("/city/qrcode/") && path.endsWith(".png")) {
            String carid = path.substring(path.lastIndexOf('_') + 1, path.length() - 4);
            return png(qr("http://www.shuntu.example/weixin/scantaxi/?carid=" + carid));
        }
        if (path.equals("/city/") || path.equals("/city")) {
            switch (String.valueOf(q.get("xtarget"))) {
                case "cityapi": return json(cityApi(f));
                case "payapi": return json(payApi(q.get("type"), f));
                case "common": return json(common(f));
                case "wxxcxapi": return json(wxxcx(f));
                default: return json(result(0, "未知的接口"));
            }
        }
        switch (path) {
            case "/intercity/api/": return json(cityLines(f));
            case "/api/location.php": return text(Des.seal(Store.GSON.toJson(location(f))));
            case "/files/upload_userpic.php": return json(upload(f));
            case "/weixin/jssdk/qrcode.php": return text(Des.seal(Store.GSON.toJson(qrcode(f))));
            case "/web/getad": return json(banners());
            case "/web/chauffeurappupdate.json": return json(update());
            default: break;
        }
        if (path.startsWith("/files/headimg/")) {
            Driver d = store.byId(path.substring("/files/headimg/".length()).replace(".jpg", ""));
            return d == null || d.avatar == null ? notFound() : new Reply(200, "image/jpeg", d.avatar);
        }
        if (path.startsWith("/web/ad/") && path.endsWith(".png")) {
            int id = Store.parseId(path.substring("/web/ad/".length(), path.length() - 4));
            return id < 1 || id > store.ads.size() ? notFound() : png(banner(store.ads.get(id - 1).color));
        }
        if (path.startsWith("/weixin/jssdk/qr/") && path.endsWith(".png")) {
            String carid = path.substring("/weixin/jssdk/qr/".length(), path.length() - 4);
            return png(qr("http://www.shuntu.example/weixin/scantaxi/?carid=" + carid));
        }
        return Pages.page(store, path, q);
    }

    // ---- cityapi ----

    private Driver driver(Map<String, String> f) {
        Driver d = f.get("chauffeurid") != null ? store.byId(f.get("chauffeurid")) : null;
        return d != null ? d : f.get("carid") != null ? store.byCar(f.get("carid")) : null;
    }

    private JsonObject cityApi(Map<String, String> f) {
        String type = String.valueOf(f.get("type"));
        Driver d = driver(f);
        if (d == null && !type.equals("City2PassengerPayChauffeur") && !type.equals("City2ChauffeurChangeMoney")
                && !type.equals("City2PredispatchOrderToStd")) {
            return result(0, "车辆或司机不存在");
        }
        switch (type) {
            case "getCity2MainlineInfoByCarid": return mainlineInfo(d, f);
            case "City2ChauffeurOnline": return clockIn(d, f);
            case "City2ChauffeurOnlineCancel": return clockOut(d);
            case "getCity2OrderStatusOfChauffeur": return crossState(d);
            case "getCity2ChauffeurHistoryOrder": return crossHistory(d, f);
            case "getCity2OrderPoolByCarid": return pool(d);
            case "City2PredispatchOrderList": return predispatchList(d);
            case "City2PredispatchOrderToStd": return predispatchTake(f);
            case "City2ChauffeurCallCar": return callCar(d, f);
            case "City2ChauffeurStartOff": return startOff(d);
            case "City2ChauffeurArrive": return SocketSide.arrive(store.online(d));
            case "City2PassengerPayChauffeur": return crossCash(f);
            case "City2ChauffeurChangeMoney": return changeMoney(f);
            case "getCity2OrderByOrderid": return takeFromPool(d, f);
            case "getQrcode": return o("status", 1, "msg", "获取成功", "qrcode_url", "qrcode/" + f.get("servicetype") + "_" + d.car.id + ".png",
                    "show", d.car.fixedPrice ? "1" : "0");
            case "TaxiAutoGetOrderChange":
                d.autoGet = !d.autoGet;
                return result(1, d.autoGet ? "自动接单已开启" : "自动接单已关闭");
            case "TaxiCarQueue": return queue(d);
            case "TaxiCarQueueAllArea": return allQueues();
            default: return result(0, "未知的请求类型");
        }
    }

    private List<Mainline> linesOf(Driver d) {
        List<Mainline> list = new ArrayList<>();
        for (String id : d.car.mainlines) {
            if (store.mainline(id) != null) {
                list.add(store.mainline(id));
            }
        }
        return list;
    }

    /** Replies read as a Map's toString(): texts carry no spaces or ASCII punctuation, ids are strings. */
    private JsonObject mainlineInfo(Driver d, Map<String, String> f) {
        List<Mainline> lines = linesOf(d);
        String gettype = String.valueOf(f.get("gettype"));
        if (lines.isEmpty()) {
            return gettype.equals("start") ? o("status", 0, "info", "该车辆没有跨城线路") : o("status", 0, "msg", "该车辆没有跨城线路");
        }
        if (gettype.equals("start")) {
            String[] ll = String.valueOf(f.get("lnglat")).split(",");
            Mainline best = null;
            double bestKm = Double.MAX_VALUE;
            try {
                double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
                for (Mainline m : lines) {
                    String[] c = m.startLnglat.split(",");
                    double km = Store.km(lat, lng, Double.parseDouble(c[1]), Double.parseDouble(c[0]));
                    if (km < bestKm) {
                        best = m;
                        bestKm = km;
                    }
                }
            } catch (RuntimeException e) {
                return o("status", 0, "info", "定位信息不正确");
            }
            return o("status", 1, "info", best.start);
        }
        if (gettype.equals("allstart")) {
            Set<String> starts = new LinkedHashSet<>();
            for (Mainline m : lines) {
                starts.add(m.start);
            }
            JsonArray a = new JsonArray();
            starts.forEach(a::add);
            return o("status", 1, "msg", "获取成功", "info", a);
        }
        JsonArray a = new JsonArray();
        for (Mainline m : lines) {
            if (m.start.equals(f.get("start_address"))) {
                a.add(o("end_address", m.end, "mainlineid", m.id));
            }
        }
        return a.size() == 0 ? o("status", 0, "msg", "没有从该起点出发的线路") : o("status", 1, "msg", "获取成功", "info", a);
    }

    private JsonObject clockIn(Driver d, Map<String, String> f) {
        Mainline m = store.mainline(String.valueOf(f.get("mainlineid")));
        if (m == null || !d.car.mainlines.contains(m.id)) {
            return result(0, "该车辆不能运营此线路");
        }
        if (store.online(d) != null) {
            return result(0, "您已打卡");
        }
        if (d.onDuty) {
            return result(0, "出租车出车中不能打卡请先收车");
        }
        Online on = new Online();
        on.id = String.valueOf(store.nextId());
        on.driver = d;
        on.line = m;
        on.atime = now();
        store.onlines.add(on);
        return result(1, "打卡成功");
    }

    private JsonObject clockOut(Driver d) {
        Online on = store.online(d);
        if (on == null) {
            return result(1, "已下线");
        }
        if (on.status == 2) {
            return result(0, "行程未结束不能下线");
        }
        if (on.status < 2) {
            for (CrossOrder c : on.orders) {
                if (c.status == 1 || c.status == 2) {
                    return result(0, "有未完成的订单不能下线");
                }
            }
        }
        on.closed = true;
        for (CrossOrder c : store.crossOrders) {
            if (c.predispatchTo == on) {
                c.predispatchTo = null;
                c.predispatchid = null;
            }
        }
        return result(1, "已下线");
    }

    private JsonObject crossState(Driver d) {
        JsonObject res = o("status", 1, "msg", "获取成功", "car", o("cartype", d.car.cartype, "seats", d.car.seats));
        Online on = store.online(d);
        if (on != null) {
            res.add("online", o("onlineid", on.id, "custphone", on.line.custphone, "mainlineid", on.line.id,
                    "start_address", on.line.start, "end_address", on.line.end, "atime", on.atime, "isdispatch", on.line.isdispatch,
                    "predispatch", on.line.predispatch, "status", on.status));
            JsonArray a = new JsonArray();
            for (CrossOrder c : on.orders) {
                if (c.status != -1) {
                    a.add(store.crossJson(c));
                }
            }
            res.add("order", a);
        }
        return res;
    }

    private JsonObject crossHistory(Driver d, Map<String, String> f) {
        List<Online> done = new ArrayList<>();
        for (Online on : store.onlines) {
            if (on.driver == d && on.status == 4) {
                done.add(0, on);
            }
        }
        JsonArray a = new JsonArray();
        for (Online on : Store.page(done, Store.parseId(f.get("page")), 10)) {
            JsonArray orders = new JsonArray();
            int people = 0;
            double money = 0;
            for (CrossOrder c : on.orders) {
                if (c.status != -1) {
                    orders.add(store.crossJson(c));
                    people += c.people;
                    money += c.money;
                }
            }
            a.add(o("onlineid", on.id, "status", on.status, "start_address", on.line.start, "end_address", on.line.end,
                    "atime", on.atime, "etime", on.etime, "totalpeoplenum", people, "totalmoney", m2(money), "orderlist", orders));
        }
        return o("status", 1, "msg", "获取成功", "onlinelist", a);
    }

    private JsonObject pool(Driver d) {
        Online on = store.online(d);
        Set<String> tags = new LinkedHashSet<>();
        JsonArray a = new JsonArray();
        for (CrossOrder c : store.crossOrders) {
            if (c.status == 0 && c.online == null && c.predispatchTo == null
                    && (on != null ? c.line == on.line : d.car.mainlines.contains(c.line.id))) {
                tags.add(c.endAlias);
                a.add(store.crossJson(c));
            }
        }
        JsonArray t = new JsonArray();
        tags.forEach(t::add);
        return o("status", 1, "msg", "获取成功", "end_tag", t, "orderinfo", a);
    }

    private JsonObject predispatchList(Driver d) {
        Online on = store.online(d);
        JsonArray a = new JsonArray();
        for (CrossOrder c : store.crossOrders) {
            if (on != null && c.predispatchTo == on && c.status == 0) {
                a.add(store.crossJson(c));
            }
        }
        return o("status", 1, "msg", "获取成功", "data", a);
    }

    private JsonObject predispatchTake(Map<String, String> f) {
        Online on = store.onlineById(String.valueOf(f.get("onlineid")));
        for (CrossOrder c : store.crossOrders) {
            if (c.predispatchid != null && c.predispatchid.equals(f.get("predispatchid"))) {
                if (on == null || c.predispatchTo != on || c.status != 0) {
                    return result(0, "预派订单已失效");
                }
                if (!store.fits(on, c.people)) {
                    return result(0, "座位不足");
                }
                store.attach(c, on);
                return result(1, "已确认接单");
            }
        }
        return result(0, "预派订单不存在");
    }

    private JsonObject callCar(Driver d, Map<String, String> f) {
        Online on = store.online(d);
        String phone = f.get("p_phone");
        int people = Store.parseId(f.get("peoplenum"));
        double money = Store.d(o("m", f.get("money")), "m", -1);
        if (on == null || on.status >= 2) {
            return result(0, "请先打卡上线");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return result(0, "乘客手机号不正确");
        }
        if (people < 1 || !store.fits(on, people)) {
            return result(0, "座位不足");
        }
        if (money <= 0) {
            return result(0, "金额不正确");
        }
        CrossOrder c = new CrossOrder();
        c.id = store.nextCityOrderId();
        c.line = on.line;
        c.phone = phone;
        c.people = people;
        c.money = r2(money);
        c.source = "chauffeur";
        c.cash = true;
        c.saddr = on.line.start;
        c.eaddr = on.line.end;
        c.sLnglat = on.line.startLnglat;
        c.eLnglat = on.line.startLnglat;
        c.endAlias = on.line.end;
        c.addtime = now();
        c.departtime = c.addtime;
        store.crossOrders.add(c);
        store.attach(c, on);
        return result(1, "下单成功");
    }

    private JsonObject startOff(Driver d) {
        Online on = store.online(d);
        if (on == null) {
            return result(0, "请先打卡上线");
        }
        if (on.status >= 2) {
            return result(0, "行程已开始");
        }
        on.status = 2;
        return result(1, "行程已开始");
    }

    private JsonObject crossCash(Map<String, String> f) {
        CrossOrder c = store.crossOrder(Store.parseId(f.get("orderid")));
        if (c == null || c.online == null || c.status == -1) {
            return result(0, "订单不存在");
        }
        if (c.paytype != 0) {
            return result(0, "订单已支付");
        }
        c.paytype = 2;
        return result(1, "已确认收取现金");
    }

    private JsonObject changeMoney(Map<String, String> f) {
        CrossOrder c = store.crossOrder(Store.parseId(f.get("orderid")));
        double money = Store.d(o("m", f.get("money")), "m", -1);
        if (c == null || c.status == -1) {
            return result(0, "订单不存在");
        }
        if (c.paytype != 0) {
            return result(0, "订单已支付不能修改金额");
        }
        if (money <= 0) {
            return result(0, "金额不正确");
        }
        c.money = r2(money);
        return result(1, "金额已修改为" + m2(c.money) + "元");
    }

    private JsonObject takeFromPool(Driver d, Map<String, String> f) {
        CrossOrder c = store.crossOrder(Store.parseId(f.get("orderid")));
        Online on = store.online(d);
        if (c == null || c.status == -1) {
            return result(0, "订单已取消");
        }
        if (c.online != null || c.predispatchTo != null) {
            return result(0, "订单已被抢");
        }
        if (on == null || on.line != c.line || on.status >= 2) {
            return result(0, "请先打卡上线此线路");
        }
        if (!store.fits(on, c.people)) {
            return result(0, "座位不足");
        }
        store.attach(c, on);
        return result(1, "接单成功");
    }

    private JsonObject queue(Driver d) {
        if (!d.onDuty) {
            return result(0, "请先出车");
        }
        if (!d.located()) {
            return result(0, "未获取到车辆位置");
        }
        for (Site s : store.sites) {
            if (Store.km(d.lat, d.lng, s.lat, s.lng) <= s.radiusKm) {
                if (!s.queue.containsKey(d)) {
                    s.queue.put(d, now());
                }
                JsonArray ahead = new JsonArray();
                int pos = 0;
                for (Map.Entry<Driver, Long> e : s.queue.entrySet()) {
                    pos++;
                    if (e.getKey() == d) {
                        break;
                    }
                    ahead.add(o("plate_number", e.getKey().car.plate, "currentPositionTime", e.getValue()));
                }
                return o("status", 1, "msg", s.address, "queuenum", pos, "queueallnum", s.queue.size(),
                        "currentPositionTime", s.queue.get(d), "prevChauffuer", ahead);
            }
        }
        return result(0, "您不在排队区域内");
    }

    private JsonObject allQueues() {
        JsonArray a = new JsonArray();
        for (Site s : store.sites) {
            a.add(o("address", s.address, "num", s.queue.size()));
        }
        return o("status", 1, "msg", "获取成功", "queue", a);
    }

    // ---- payapi, common, wxxcxapi, intercity lines ----

    private JsonObject payApi(String type, Map<String, String> f) {
        JsonObject r;
        try {
            r = sealed(URLDecoder.decode(String.valueOf(f.get("info")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return result(0, "请求无法解析");
        }
        String id = s(r, "orderid");
        double money;
        if ("taxichauffeurapp".equals(type)) {
            TaxiOrder t = store.taxi(id);
            if (t == null || t.status == -1) {
                return result(0, "订单不存在");
            }
            if (t.status >= 4) {
                return result(2, "订单已支付");
            }
            if (t.status != 3) {
                return result(0, "没有需要支付的订单");
            }
            money = t.due();
        } else {
            CrossOrder c = store.crossOrder(Store.parseId(id));
            CityOrder city = store.cityOrder(Store.parseId(id));
            if ((c == null || c.status == -1) && (city == null || city.status == -1)) {
                return result(0, "订单不存在");
            }
            if (c != null ? c.paytype != 0 : city.paytype != 0) {
                return result(2, "订单已支付");
            }
            money = c != null ? c.money : city.money;
        }
        String tradeNo = type + "_" + id;
        if ("wxpay".equals(s(r, "enews"))) {
            String nonce = md5(tradeNo + System.nanoTime()).substring(0, 16);
            String stamp = String.valueOf(now());
            // The prepay id is made here from an MD5 of the trade number and amount, so the same
            // order and amount always give the same id, whereas WeChat Pay issues prepayid from
            // its unified order request.
            String prepay = "wx" + md5(tradeNo + m2(money)).substring(0, 24);
            JsonObject pay = o("appid", Platform.WX_APPID, "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp);
            // The sign is the uppercase MD5 of the six fields joined in key order with nothing
            // appended, whereas WeChat Pay's MD5 sign string also ends with the merchant key as
            // &key=.
            pay.addProperty("sign", md5("appid=" + Platform.WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                    + prepay + "&timestamp=" + stamp).toUpperCase());
            return o("status", 1, "msg", "获取成功", "responseData", Store.GSON.toJson(pay));
        }
        if (!"alipay".equals(s(r, "enews"))) {
            return result(0, "不支持的支付方式");
        }
        String biz = Store.GSON.toJson(o("out_trade_no", tradeNo, "total_amount", m2(money), "subject", "车费", "product_code", "QUICK_MSECURITY_PAY"));
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now() * 1000));
        String content = "app_id=2021000000000001&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc("https://www.example-taxi.example/city/?xtarget=paynotify") + "&sign_type=RSA2&timestamp=" + enc(stamp)
                + "&version=1.0";
        // The order string names sign_type RSA2, but its sign is a URL-encoded MD5 hex digest of
        // the content, whereas Alipay's RSA2 sign is a Base64 SHA256withRSA signature made with
        // the merchant's private key.
        return o("status", 1, "msg", "获取成功", "responseData", content + "&sign=" + enc(md5(content)));
    }

    private JsonObject common(Map<String, String> f) {
        if (!"EdtiChauffeu".equals(f.get("type"))) {
            return result(0, "未知的请求类型");
        }
        Driver d = store.byId(String.valueOf(f.get("chauffeurid")));
        String account = f.get("bankaccount") == null ? "" : f.get("bankaccount").replace(" ", "");
        if (d == null) {
            return result(0, "司机不存在");
        }
        if (!account.matches("\\d{12,19}")) {
            return result(0, "银行卡号格式不正确");
        }
        d.bankaccount = account;
        if (d.bank == null) {
            d.bank = "储蓄卡";
        }
        return result(1, "银行卡绑定成功，尾号" + SocketSide.tail(account));
    }

    private JsonObject wxxcx(Map<String, String> f) {
        if (!"XcxTaxiPassengerCallCar".equals(f.get("type"))) {
            return result(0, "未知的请求类型");
        }
        Driver d = store.byCar(String.valueOf(f.get("carid")));
        String phone = f.get("phone");
        if (d == null) {
            return result(0, "车辆不存在");
        }
        if (!d.onDuty) {
            return result(-5, "请先出车");
        }
        if (store.active(d) != null) {
            return result(-5, "您有未完成的订单");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return result(0, "手机号不正确");
        }
        boolean fixed = "1".equals(f.get("isFixedPrice"));
        double price = Store.d(o("m", f.get("FixedPrice")), "m", 0);
        if (fixed && (!d.car.fixedPrice || price <= 0)) {
            return result(0, "一口价不可用");
        }
        double lat = d.located() ? d.lat : 0, lng = d.located() ? d.lng : 0;
        TaxiOrder t = store.newTaxi("0", phone, lat, lng, "扫码上车点", lat, lng, "乘客告知目的地");
        t.passengerversion = String.valueOf(f.get("passengerversion"));
        t.isFixedPrice = fixed ? 1 : 0;
        t.fixedPrice = fixed ? r2(price) : 0;
        store.take(t, d);
        return result(1, "下单成功");
    }

    private JsonObject cityLines(Map<String, String> f) {
        JsonArray a = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        if ("citylinestartinfo".equals(f.get("type"))) {
            for (Store.CityLine l : store.cityLines) {
                if (seen.add(l.sadcode)) {
                    a.add(o("start_address", l.saddr, "start_adcode", l.sadcode));
                }
            }
        } else if ("citylineendinfo".equals(f.get("type"))) {
            for (Store.CityLine l : store.cityLines) {
                if (l.sadcode.equals(f.get("start_adcode"))) {
                    a.add(o("end_address", l.eaddr, "end_adcode", l.eadcode, "line_phone", l.phone));
                }
            }
        } else {
            return result(0, "未知的请求类型");
        }
        return o("status", 1, "msg", "获取成功", "linelist", a);
    }

    // ---- sealed uploads ----

    private JsonObject location(Map<String, String> f) {
        JsonObject r;
        try {
            r = sealed(String.valueOf(f.get("info")));
        } catch (RuntimeException e) {
            return result(0, "请求无法解析");
        }
        Driver d = store.byRnd(s(r, "rnd"));
        if (d == null) {
            return result(-2, "登录已失效，请重新登录");
        }
        TaxiOrder t = store.taxi(s(r, "orderid"));
        int n = 0;
        if (r.get("locationjson") != null && r.get("locationjson").isJsonArray()) {
            for (com.google.gson.JsonElement e : r.getAsJsonArray("locationjson")) {
                JsonObject p = e.getAsJsonObject();
                double lat = Store.d(p, "latitude", Double.NaN), lng = Store.d(p, "longitude", Double.NaN);
                if (Double.isNaN(lat) || Double.isNaN(lng)) {
                    continue;
                }
                store.locate(d, lat, lng);
                if (t != null && t.driver == d && t.status == 2) {
                    Store.addFix(t, lat, lng, Store.l(p, "loctime", now()));
                }
                n++;
            }
        }
        return o("status", 1, "msg", "已接收" + n + "个位置点", "num", n);
    }

    private JsonObject qrcode(Map<String, String> f) {
        JsonObject r;
        try {
            r = sealed(String.valueOf(f.get("info")));
        } catch (RuntimeException e) {
            return result(0, "请求无法解析");
        }
        Driver d = store.byRnd(s(r, "rnd"));
        if (d == null) {
            return result(-2, "登录已失效，请重新登录");
        }
        return o("status", 1, "msg", "获取成功", "qrcodeurl", "http://www.example-taxi.example/weixin/jssdk/qr/" + d.car.id + ".png");
    }

    private JsonObject upload(Map<String, String> f) {
        JsonObject r;
        try {
            r = sealed(URLDecoder.decode(String.valueOf(f.get("info")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return result(0, "请求无法解析");
        }
        Driver d = store.byRnd(s(r, "rnd"));
        if (d == null) {
            return result(-2, "登录已失效，请重新登录");
        }
        if (!d.id.equals(s(r, "memberid"))) {
            return result(0, "只能修改自己的头像");
        }
        String file = f.get("formFile");
        if (file == null || file.isEmpty()) {
            return result(0, "没有收到图片");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            image = file.getBytes(StandardCharsets.ISO_8859_1);
        }
        d.avatar = image;
        d.avatarVersion++;
        return result(1, "头像上传成功");
    }

    // ---- JSON files ----

    private JsonObject banners() {
        JsonArray a = new JsonArray();
        for (Store.Ad ad : store.ads) {
            a.add(o("adimgurl", "https://tsf.example-taxi.example/web/ad/" + ad.id + ".png", "adname", ad.name, "gourl", ad.gourl));
        }
        return o("status", 1, "msg", "获取成功", "adlist", a);
    }

    private JsonArray update() {
        JsonArray a = new JsonArray();
        a.add(o("versionCode", store.latestVersion, "updateUrl", "http://www.driver-updates.example/web/driver-" + store.latestVersion + ".apk",
                "updateMessage", store.updateMessage));
        return a;
    }

    // ---- images ----

    private static BufferedImage qr(String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            return img;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage banner(int color) {
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 750; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, (x + y) % 40 < 20 ? color : color ^ 0x202020);
            }
        }
        return img;
    }

    private static Reply png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web pages the app opens in its WebView, written from the same state. */
    static final class Pages {
        private Pages() {
        }

        static Reply page(Store store, String path, Map<String, String> q) {
            StringBuilder b = new StringBuilder();
            String title;
            switch (path) {
                case "/web/find.php": {
                    int id = Store.parseId(q.get("ad"));
                    if (id >= 1 && id <= store.ads.size()) {
                        title = store.ads.get(id - 1).name;
                        b.append("<img src=\"https://tsf.example-taxi.example/web/ad/").append(id).append(".png\" width=\"100%\">");
                    } else {
                        title = "发现";
                        for (Store.Ad ad : store.ads) {
                            b.append("<p><a href=\"").append(esc(ad.gourl)).append("\">").append(esc(ad.name)).append("</a></p>");
                        }
                    }
                    break;
                }
                case "/web/punish.html":
                    title = "违规处罚";
                    b.append("<ol><li>无故拒载：暂停派单1天</li><li>接单后无故取消：扣除信用分2分</li>")
                            .append("<li>绕路多收费：退还差价并暂停派单3天</li></ol>");
                    break;
                case "/weixin/recruitment.php":
                    title = "司机加盟";
                    b.append("<p>平台现有线路：</p><ul>");
                    for (Store.Mainline m : store.mainlines) {
                        b.append("<li>").append(esc(m.start)).append(" → ").append(esc(m.end)).append("</li>");
                    }
                    b.append("</ul><p>加盟请联系客服 400-800-0000</p>");
                    break;
                case "/web/withdrawalsrule.html":
                    title = "提现规则";
                    b.append("<p>单次提现金额").append(m2(Platform.WITHDRAW_MIN)).append("至").append(m2(Platform.WITHDRAW_LIMIT))
                            .append("元，不能超过可提现余额（余额减冻结金额）。</p><p>提现需先绑定银行卡，申请后金额冻结，1至3个工作日到账。</p>");
                    break;
                case "/web/withdrawalslist.php": {
                    title = "提现记录";
                    Driver d = null;
                    try {
                        d = store.byRnd(s(sealed(String.valueOf(q.get("info"))), "rnd"));
                    } catch (RuntimeException ignored) {
                        // an unreadable info is an unknown driver
                    }
                    if (d == null) {
                        b.append("<p>登录已失效，请重新登录</p>");
                        break;
                    }
                    b.append("<table>");
                    for (Withdrawal w : d.withdrawals) {
                        b.append("<tr><td>").append(date(w.addtime)).append("</td><td>").append(m2(w.amount)).append("元</td><td>")
                                .append(w.done ? "已到账" : "处理中").append("</td></tr>");
                    }
                    b.append("</table>");
                    if (d.withdrawals.isEmpty()) {
                        b.append("<p>暂无提现记录</p>");
                    }
                    break;
                }
                case "/weixin/Supplementary.php": {
                    title = "司机补充资料";
                    Driver d = store.byId(String.valueOf(q.get("chauffeurid")));
                    if (d == null) {
                        b.append("<p>司机不存在</p>");
                        break;
                    }
                    b.append("<p>姓名：").append(esc(d.fullname)).append("</p><p>执驾证号：").append(esc(d.certificateNo))
                            .append("</p><p>车牌号：").append(esc(d.car.plate)).append("</p><p>银行卡：")
                            .append(d.bankaccount == null ? "未绑定" : "尾号" + SocketSide.tail(d.bankaccount)).append("</p>");
                    break;
                }
                case "/web/msg.php": {
                    title = "消息";
                    Msg found = null;
                    try {
                        String id = s(sealed(String.valueOf(q.get("info"))), "id");
                        for (Driver d : store.drivers) {
                            for (Msg m : d.msgs) {
                                if (String.valueOf(m.id).equals(id)) {
                                    found = m;
                                }
                            }
                        }
                    } catch (RuntimeException ignored) {
                        // an unreadable info finds no message
                    }
                    if (found == null) {
                        b.append("<p>消息不存在</p>");
                        break;
                    }
                    found.read = true;
                    b.append("<h3>").append(esc(found.title)).append("</h3><p>").append(date(found.addtime)).append("</p><p>")
                            .append(esc(found.content)).append("</p>");
                    break;
                }
                default:
                    return notFound();
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                    + esc(title) + "</h2>" + b + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        static String date(long sec) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000));
        }
    }
}
