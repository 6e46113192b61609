/*
 * Stand-in for the platform server (the taxi platform the driver app talks to), which can't be had
 * here. This is its TCP side: requests arrive as {"type":enews,"info":DES(json)} with no separator
 * (so they are split with a streaming JSON reader); replies and pushes go out as one such object
 * per line. A request binds its connection to the driver its rnd belongs to, and pushes go out on
 * the connection that driver used last.
 */
package stub.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.platform.Store.CityLine;
import stub.platform.Store.CityOrder;
import stub.platform.Store.CrossOrder;
import stub.platform.Store.Dispatch;
import stub.platform.Store.Driver;
import stub.platform.Store.Msg;
import stub.platform.Store.Online;
import stub.platform.Store.Pay;
import stub.platform.Store.TaxiOrder;
import stub.platform.Store.WalletEntry;
import stub.platform.Store.Withdrawal;

import static stub.platform.Store.d;
import static stub.platform.Store.i;
import static stub.platform.Store.l;
import static stub.platform.Store.m2;
import static stub.platform.Store.now;
import static stub.platform.Store.o;
import static stub.platform.Store.r2;
import static stub.platform.Store.result;
import static stub.platform.Store.s;

final class SocketSide {

    /** Requests answered without a logged-in rnd. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("chauffeurlogin", "sendMsg", "chauffeurforgetpwd"));
    private static final int PAGE = 10;

    private final Store store;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private ServerSocket server;

    SocketSide(Store store) {
        this.store = store;
    }

    void start(InetSocketAddress at) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(at);
        Thread t = new Thread(this::accept, "platform-socket-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c, "platform-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    final class Conn implements Store.Link, Runnable {
        private final Socket socket;
        private final OutputStream out;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public synchronized void send(String type, JsonObject body) {
            JsonObject env = o("type", type, "info", Des.seal(Store.GSON.toJson(body)));
            try {
                out.write((Store.GSON.toJson(env) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public boolean open() {
            return !socket.isClosed();
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                JsonReader reader = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                reader.setLenient(true);
                while (reader.peek() != JsonToken.END_DOCUMENT) {
                    JsonElement e = JsonParser.parseReader(reader);
                    if (e.isJsonObject()) {
                        handle(this, e.getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                // the peer went away or sent something that is not JSON: drop the connection
            }
            close();
        }
    }

    private void handle(Conn c, JsonObject env) {
        String info = s(env, "info");
        if (info == null) {
            return;
        }
        JsonObject r;
        try {
            r = JsonParser.parseString(Des.open(info)).getAsJsonObject();
        } catch (Exception e) {
            c.send(s(env, "type"), result(0, "请求无法解析"));
            return;
        }
        String enews = s(env, "type") != null ? s(env, "type") : s(r, "enews");
        JsonObject reply;
        synchronized (store) {
            reply = answer(c, enews, r);
        }
        if (reply != null) {
            c.send(enews, reply);
        }
    }

    private JsonObject answer(Conn c, String enews, JsonObject r) {
        Driver d = store.byRnd(s(r, "rnd"));
        if (!PUBLIC.contains(enews)) {
            if (d == null) {
                return result(-2, "登录已失效，请重新登录");
            }
            d.conn = c;
        }
        switch (enews == null ? "" : enews) {
            case "chauffeurlogin": return login(c, r);
            case "sendMsg": return sendSms(r);
            case "chauffeurforgetpwd": return resetPassword(r);
            case "chauffeurinfo": return store.driverJson(d, 1, "获取成功");
            case "citychauffeursocketlive": return result(1, "在线");
            case "chauffeuroutcar": return outCar(c, d, r, "chauffeuroutcar");
            case "chauffeurforceoutcar": return outCar(c, d, r, "chauffeurforceoutcar");
            case "chauffeurclosecar": return closeCar(d);
            case "chauffeurqueryorder": return queryOrder(d);
            case "chauffeurlocation": return location(d, r);
            case "calculation": return calculation(d, r);
            case "chauffeurscorequery": return score(d, r);
            case "appointmentorderlist": return reservationPool(r);
            case "chauffeurappointmentorderlist": return myReservations(d, r);
            case "chauffeurappointmentorder": return reservation(d, r);
            case "chauffeurappointmentstart": return startReservation(d, r);
            case "passengerpaycomplate": return payments(d);
            case "taxichauffeurpreemptiveorder": return preempt(c, d, r, "taxichauffeurpreemptiveorder");
            case "chauffeurordertaking": return preempt(c, d, r, "chauffeurordertaking");
            case "taxichauffeurpreemptivecancelorder": return refuse(d, r);
            case "chauffeurcanceldispatch": return refuse(d, r);
            case "chauffeurcancel": return driverCancel(d, r);
            case "chauffeurnearby": return nearby(d, r);
            case "passengeraboard": return aboard(d, r);
            case "chauffeurcomplete": return complete(d, r);
            case "chauffeurpay": return cashPaid(c, d, r);
            case "orderlinelist": return track(d, r);
            case "chauffeurorderlist": return orderList(d, r);
            case "chauffeurMsg": return messages(d, r);
            case "chauffeurwalletlist": return walletList(d, r);
            case "chauffeurwithdrawals": return withdraw(d, r);
            case "citychauffeurstatus": return cityStatus(d);
            case "citychauffeuronline": return cityClock(d, r);
            case "citychauffeuroperorder": return board(d, r);
            case "citychauffeurpay": return cityCash(d, r);
            case "citygetchauffeurorderlist": return cityHistory(d, r);
            case "citychauffeurdepart": return depart(d, r);
            case "getCityLineOrderList": return cityLineOrders(r);
            default: return result(0, "未知的请求类型");
        }
    }

    // ---- account ----

    private JsonObject login(Conn c, JsonObject r) {
        Driver d = store.byPhone(s(r, "phone"));
        if (d == null || !d.password.equals(s(r, "password"))) {
            return result(0, "手机号或密码错误");
        }
        if (s(r, "rnd") == null || s(r, "rnd").isEmpty()) {
            return result(0, "缺少登录密钥");
        }
        // one session per driver: a new login makes the old key unknown (-2)
        d.rnd = s(r, "rnd");
        d.conn = c;
        return store.driverJson(d, 1, "登录成功");
    }

    private JsonObject sendSms(JsonObject r) {
        Driver d = store.byPhone(s(r, "phone"));
        if (d == null) {
            return result(0, "该手机号未注册");
        }
        d.smsCode = String.format("%06d", random.nextInt(1000000));
        return result(1, "验证码已发送");
    }

    private JsonObject resetPassword(JsonObject r) {
        Driver d = store.byPhone(s(r, "phone"));
        String password = s(r, "password");
        if (d == null) {
            return result(0, "该手机号未注册");
        }
        if (d.smsCode == null || !d.smsCode.equals(s(r, "phonecode"))) {
            return result(0, "验证码错误");
        }
        // the platform's password rule, as the app states it (ForgetPasswordPresenter.PASSWORD_PATTERN)
        if (password == null || !password.matches("^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,}$")) {
            return result(0, "密码至少8位，须含大小写字母、数字和符号");
        }
        d.password = password;
        d.smsCode = null;
        d.rnd = null;
        return result(1, "密码修改成功，请重新登录");
    }

    // ---- duty ----

    private JsonObject outCar(Conn c, Driver d, JsonObject r, String enews) {
        boolean force = "chauffeurforceoutcar".equals(enews);
        String carid = s(r, "carid");
        if (carid != null && !carid.equals(d.car.id)) {
            return result(-4, "车辆信息与司机不符");
        }
        if (!force && i(r, "versionCode", Integer.MAX_VALUE) < store.minVersion) {
            return result(0, store.updateMessage.isEmpty() ? "当前版本过低，请更新" : store.updateMessage);
        }
        for (Driver other : store.drivers) {
            if (other != d && other.onDuty && other.car == d.car) {
                return result(-4, "该车辆已由" + other.fullname + "出车");
            }
        }
        String udid = s(r, "udid") == null ? "" : s(r, "udid");
        if (d.onDuty && d.dutyConn != c && !udid.equals(d.dutyUdid)) {
            if (!force) {
                return result(-3, "您已在其他设备出车，是否强制出车？");
            }
            Store.Link old = d.dutyConn;
            if (old != null) {
                old.send("forceclosecar", result(1, "您已在其他设备出车"));
            }
        }
        d.onDuty = true;
        d.dutyUdid = udid;
        d.dutyConn = c;
        // answer first, then offer the driver an order that is waiting for one
        c.send(enews, result(1, "出车成功"));
        store.redispatch();
        return null;
    }

    private JsonObject closeCar(Driver d) {
        if (store.active(d) != null) {
            return result(0, "您有未完成的订单，不能收车");
        }
        d.onDuty = false;
        d.dutyConn = null;
        for (Store.Site s : store.sites) {
            s.queue.remove(d);
        }
        return result(1, "收车成功");
    }

    private JsonObject queryOrder(Driver d) {
        TaxiOrder t = store.active(d);
        if (t != null) {
            return store.orderJson(t, 1, "您有进行中的订单");
        }
        return o("status", 0, "msg", "当前没有订单", "carstatus", d.onDuty ? 1 : 0, "autogetorder", d.autoGet ? 1 : 0);
    }

    private JsonObject location(Driver d, JsonObject r) {
        double lat = d(r, "latitude", Double.NaN), lng = d(r, "longitude", Double.NaN);
        boolean fixed = !"0".equals(s(r, "loctime")) && !Double.isNaN(lat) && !Double.isNaN(lng);
        if (fixed) {
            store.locate(d, lat, lng);
            d.speed = d(r, "speed", 0);
            d.angle = d(r, "angle", 0);
        }
        TaxiOrder t = store.active(d);
        if (t == null || t.status != 2) {
            return result(1, "位置已更新");
        }
        // the fixes of the trip: lastlocationarray is a JSON string of [{orderid,lat,lng,...}]
        boolean added = false;
        try {
            String array = s(r, "lastlocationarray");
            if (array != null) {
                for (JsonElement e : JsonParser.parseString(array).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    if (t.id.equals(s(p, "orderid")) && !Double.isNaN(d(p, "lat", Double.NaN))) {
                        Store.addFix(t, d(p, "lat", 0), d(p, "lng", 0), l(p, "loctime", now()));
                        added = true;
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // a malformed array adds no fixes
        }
        if (!added && fixed && t.id.equals(s(r, "orderid"))) {
            Store.addFix(t, lat, lng, l(r, "loctime", now()));
        }
        return o("status", 1, "msg", "位置已更新", "realmoney", m2(store.realMoney(t)));
    }

    private JsonObject calculation(Driver d, JsonObject r) {
        TaxiOrder t = store.active(d);
        if (t == null || t.status != 2) {
            return result(0, "没有进行中的行程");
        }
        t.clientKm = Math.max(t.clientKm, d(r, "distance", 0));
        return o("status", 1, "msg", "计费成功", "realmoney", m2(store.realMoney(t)));
    }

    private JsonObject score(Driver d, JsonObject r) {
        long from = l(r, "starttime", 0), to = l(r, "endtime", Long.MAX_VALUE);
        int n = 0;
        double sum = 0;
        for (TaxiOrder t : store.taxiOrders) {
            if (t.driver == d && t.status >= 3 && t.end >= from && t.end <= to) {
                n++;
                sum += t.due();
            }
        }
        return o("status", 1, "msg", "查询成功", "order_num", String.valueOf(n), "sum_money", m2(sum), "msgnum", store.unread(d));
    }

    // ---- reservations ----

    private JsonObject orderList(List<TaxiOrder> list, int page, String msg) {
        JsonArray a = new JsonArray();
        for (TaxiOrder t : Store.page(list, page, PAGE)) {
            a.add(store.orderJson(t, 1, null));
        }
        return o("status", 1, "msg", msg, "orderlist", a);
    }

    private JsonObject reservationPool(JsonObject r) {
        List<TaxiOrder> list = new ArrayList<>();
        for (TaxiOrder t : store.taxiOrders) {
            if ("1".equals(t.ordertype) && t.status == 0 && t.driver == null) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(a.departtime, b.departtime));
        return orderList(list, i(r, "page", 0), "获取成功");
    }

    private JsonObject myReservations(Driver d, JsonObject r) {
        List<TaxiOrder> list = new ArrayList<>();
        for (TaxiOrder t : store.taxiOrders) {
            if ("1".equals(t.ordertype) && t.driver == d && t.status >= 1 && t.status < 4) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(a.departtime, b.departtime));
        return orderList(list, i(r, "page", 0), "获取成功");
    }

    private JsonObject reservation(Driver d, JsonObject r) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        if (t == null) {
            return result(0, "订单不存在");
        }
        if (t.status == -1) {
            return result(0, "订单已取消");
        }
        if (t.driver != null && t.driver != d) {
            return result(0, "订单已被抢");
        }
        return store.orderJson(t, 1, "获取成功");
    }

    private JsonObject startReservation(Driver d, JsonObject r) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        if (t == null || t.driver != d || t.status == -1) {
            return result(0, "订单不存在或已取消");
        }
        if (t.started) {
            return result(1, "订单已出发");
        }
        if (store.active(d) != null) {
            return result(0, "您有未完成的订单");
        }
        t.started = true;
        return result(1, "已出发，请前往接乘客");
    }

    // ---- taking, refusing, cancelling ----

    private JsonObject preempt(Conn c, Driver d, JsonObject r, String enews) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        if (t == null) {
            return result(0, "订单不存在");
        }
        if (t.status == -1) {
            return result(-3, "订单已取消");
        }
        if (t.driver == d) {
            return store.orderJson(t, 1, "您已接此单");
        }
        if (t.driver != null) {
            return result(-3, "订单已被抢");
        }
        boolean realtime = "0".equals(t.ordertype);
        if (realtime && t.offeredTo != d) {
            return result(-3, "订单已被抢");
        }
        if (realtime && store.active(d) != null) {
            return result(-5, "您有未完成的订单");
        }
        if (!realtime) {
            for (TaxiOrder mine : store.taxiOrders) {
                if (mine.driver == d && "1".equals(mine.ordertype) && mine.status >= 1 && mine.status < 4
                        && Math.abs(mine.departtime - t.departtime) < 3600) {
                    return result(-4, "与您已接的预约单时间冲突");
                }
            }
        }
        store.take(t, d);
        if (!realtime) {
            return store.orderJson(t, 1, "抢单成功");
        }
        // a real-time order: answer first, then the platform confirms the assignment by push
        c.send(enews, store.orderJson(t, 1, "抢单成功"));
        if (!"chauffeurordertaking".equals(enews)) {
            store.push(d, "chauffeurordertaking", store.orderJson(t, 1, "接单成功"));
        }
        return null;
    }

    private JsonObject refuse(Driver d, JsonObject r) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        if (t == null) {
            return result(0, "订单不存在");
        }
        if (t.offeredTo == d && t.driver == null) {
            t.refused.add(d);
            store.dispatch(t);
            return result(1, "end".equals(s(r, "canceltime")) ? "订单已超时" : "已拒绝该订单");
        }
        return result(0, t.driver == d ? "您已接此单" : "订单已失效");
    }

    private JsonObject driverCancel(Driver d, JsonObject r) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        if (t == null || t.driver != d || t.status == -1) {
            return result(0, "订单不存在或已取消");
        }
        if (t.status >= 2) {
            return result(0, "行程已开始，不能取消");
        }
        t.driver = null;
        t.status = 0;
        t.started = false;
        t.receiving = 0;
        t.refused.add(d);
        if ("0".equals(t.ordertype)) {
            store.dispatch(t);
        }
        return result(1, "订单已取消");
    }

    // ---- the trip ----

    private TaxiOrder mine(Driver d, JsonObject r) {
        TaxiOrder t = store.taxi(s(r, "orderid"));
        return t != null && t.driver == d ? t : null;
    }

    private JsonObject nearby(Driver d, JsonObject r) {
        TaxiOrder t = mine(d, r);
        if (t == null || t.status == -1) {
            return result(0, "乘客已取消行程");
        }
        if (t.status != 1) {
            return result(0, "订单状态不允许此操作");
        }
        t.status = -2;
        return result(1, "已到达乘客上车点");
    }

    private JsonObject aboard(Driver d, JsonObject r) {
        TaxiOrder t = mine(d, r);
        if (t == null || t.status == -1) {
            return result(0, "乘客已取消行程");
        }
        if (t.status != -2) {
            return result(0, "请先到达乘客上车点");
        }
        t.status = 2;
        t.start = now();
        t.track.clear();
        if (d.located()) {
            t.track.add(new double[]{d.lat, d.lng, t.start});
        }
        return result(2, "乘客已上车，行程开始");
    }

    private JsonObject complete(Driver d, JsonObject r) {
        TaxiOrder t = mine(d, r);
        if (t == null || t.status != 2) {
            return result(0, t != null && t.status == 3 ? "订单已结束" : "订单状态不允许结束行程");
        }
        t.end = now();
        t.clientKm = Math.max(t.clientKm, d(r, "distance", 0));
        t.passloadmoney = r2(d(r, "passloadmoney", 0));
        t.parkmoney = r2(d(r, "parkmoney", 0));
        t.othermoney = r2(d(r, "othermoney", 0));
        double fare = store.price(t, Math.max(Store.trackKm(t), t.clientKm), (t.end - t.start) / 60.0);
        t.money = r2(fare);
        t.status = 3;
        return store.orderJson(t, 1, "行程已结束，请收取车费" + m2(t.due()) + "元");
    }

    private JsonObject cashPaid(Conn c, Driver d, JsonObject r) {
        TaxiOrder t = mine(d, r);
        if (t == null) {
            return result(0, "订单不存在");
        }
        if (t.status >= 4) {
            return result(0, "订单已支付");
        }
        if (t.status != 3) {
            return result(0, "行程未结束");
        }
        store.paid(t, "0");
        // answer first, then the now free driver may be offered a waiting order
        c.send("chauffeurpay", result(1, "已确认收取现金"));
        store.redispatch();
        return null;
    }

    private JsonObject track(Driver d, JsonObject r) {
        TaxiOrder t = mine(d, r);
        if (t == null) {
            return result(0, "订单不存在");
        }
        JsonArray line = new JsonArray();
        for (double[] p : t.track) {
            line.add(o("location", p[0] + "," + p[1]));
        }
        return o("status", 1, "msg", "获取成功", "line", line);
    }

    private JsonObject payments(Driver d) {
        JsonArray a = new JsonArray();
        for (Pay p : d.pays) {
            a.add(o("phone", p.phone, "paytime", p.paytime, "money", m2(p.money), "start_address", p.saddr,
                    "end_address", p.eaddr, "start_time", p.startTime, "orderid", p.orderid));
        }
        return o("status", 1, "msg", "获取成功", "flag", "get", "paylist", a);
    }

    private JsonObject orderList(Driver d, JsonObject r) {
        long from = l(r, "starttime", 0), to = l(r, "endtime", 0);
        List<TaxiOrder> list = new ArrayList<>();
        for (TaxiOrder t : store.taxiOrders) {
            if (t.driver == d && (to <= 0 || t.addtime >= from && t.addtime <= to)) {
                list.add(0, t);
            }
        }
        return orderList(list, i(r, "page", 0), "获取成功");
    }

    // ---- messages and wallet ----

    private JsonObject messages(Driver d, JsonObject r) {
        JsonArray a = new JsonArray();
        for (Msg m : Store.page(d.msgs, i(r, "page", 0), PAGE)) {
            a.add(o("id", String.valueOf(m.id), "title", m.title, "content", m.content, "addtime", m.addtime, "isread", m.read ? 1 : 0));
        }
        return o("status", 1, "msg", "获取成功", "msglist", a);
    }

    private JsonObject walletList(Driver d, JsonObject r) {
        int num = i(r, "num", PAGE) > 0 ? i(r, "num", PAGE) : PAGE;
        JsonArray a = new JsonArray();
        for (WalletEntry w : Store.page(d.wallet, i(r, "page", 0), num)) {
            a.add(o("rid", w.rid, "chauffeurid", Integer.parseInt(d.id), "orderid", Store.parseId(w.orderid), "ordersn", w.ordersn,
                    "money", (w.money >= 0 ? "+" : "") + m2(w.money), "memo", w.memo, "actype", w.actype, "addtime", w.addtime));
        }
        return o("status", 1, "msg", "获取成功", "walletlist", a);
    }

    private JsonObject withdraw(Driver d, JsonObject r) {
        double w = r2(d(r, "withdrawals", 0));
        if (d.bankaccount == null || d.bankaccount.isEmpty()) {
            return result(0, "请先绑定银行卡");
        }
        if (w < Platform.WITHDRAW_MIN) {
            return result(0, "提现金额不能少于" + m2(Platform.WITHDRAW_MIN) + "元");
        }
        if (w > Platform.WITHDRAW_LIMIT) {
            return result(0, "单次提现不能超过" + m2(Platform.WITHDRAW_LIMIT) + "元");
        }
        if (w > r2(d.money - d.freeze)) {
            return result(0, "可提现余额不足");
        }
        Withdrawal x = new Withdrawal();
        x.id = store.nextId();
        x.amount = w;
        x.addtime = now();
        d.withdrawals.add(0, x);
        d.freeze = r2(d.freeze + w);
        return result(1, "提现申请已提交，" + m2(w) + "元将转入尾号" + tail(d.bankaccount) + "的银行卡");
    }

    static String tail(String account) {
        return account.length() <= 4 ? account : account.substring(account.length() - 4);
    }

    // ---- intercity (城际) ----

    private JsonObject cityStatus(Driver d) {
        Dispatch s = store.shift(d);
        JsonArray orders = new JsonArray();
        JsonObject info = null;
        if (s != null) {
            for (CityOrder c : s.orders) {
                if (c.status != -1) {
                    orders.add(store.cityOrderJson(c));
                }
            }
            info = o("dispatchno", String.valueOf(s.no), "start_address", s.line.saddr, "start_adcode", s.line.sadcode,
                    "end_address", s.line.eaddr, "end_adcode", s.line.eadcode, "departtime", s.departtime,
                    "provideSeats", s.seats, "usedSeats", store.usedSeats(s), "line_phone", s.line.phone, "status", s.status);
        }
        return o("status", 1, "msg", "获取成功", "cartype", d.car.cartype, "citystatus", s != null ? 1 : 0,
                "orderslist", orders, "dispatchinfo", info);
    }

    private JsonObject cityClock(Driver d, JsonObject r) {
        Dispatch s = store.shift(d);
        if (i(r, "type", 0) == 1) {
            if (s != null) {
                return result(0, "您已打卡");
            }
            CityLine line = store.cityLine(s(r, "start_adcode"), s(r, "end_adcode"));
            if (line == null) {
                return result(0, "没有该线路");
            }
            int seats = i(r, "provideseats", 0);
            if (seats < 1 || seats > d.car.seats - 1) {
                return result(0, "座位数不正确");
            }
            s = new Dispatch();
            s.no = store.nextId();
            s.driver = d;
            s.line = line;
            s.seats = seats;
            s.departtime = l(r, "departtime", now());
            store.dispatches.add(s);
            for (CityOrder c : store.cityOrders) {
                if (c.status == 0 && c.dispatch == null && c.line == line) {
                    store.assign(c);
                }
            }
            return o("status", 1, "type", "1", "msg", "打卡成功");
        }
        if (s != null) {
            if (s.status >= 2) {
                return result(0, "行程未结束，不能下班");
            }
            for (CityOrder c : s.orders) {
                if (c.status >= 1) {
                    return result(0, "有未完成的订单，不能下班");
                }
            }
            store.dispatches.remove(s);
        }
        return o("status", 1, "type", "0", "msg", "已下班");
    }

    private JsonObject board(Driver d, JsonObject r) {
        int id = i(r, "orderid", -1);
        CityOrder c = store.cityOrder(id);
        if (c != null) {
            if (c.dispatch == null || c.dispatch.driver != d || c.status == -1) {
                return result(0, "订单不存在或已取消");
            }
            if (c.status >= 3) {
                return result(0, "乘客已上车");
            }
            c.status = 3;
            c.boardtime = now();
            return result(1, "乘客已上车");
        }
        CrossOrder x = store.crossOrder(id);
        if (x == null || x.online == null || x.online.driver != d || x.status == -1) {
            return result(0, "订单不存在或已取消");
        }
        if (x.status >= 2) {
            return result(0, "乘客已上车");
        }
        x.status = 2;
        return result(1, "乘客已上车");
    }

    private JsonObject cityCash(Driver d, JsonObject r) {
        int id = i(r, "orderid", -1);
        CityOrder c = store.cityOrder(id);
        if (c != null && c.dispatch != null && c.dispatch.driver == d && c.status != -1) {
            if (c.paytype != 0) {
                return result(0, "订单已支付");
            }
            c.paytype = 2;
            return result(1, "已确认收取现金");
        }
        CrossOrder x = store.crossOrder(id);
        if (x != null && x.online != null && x.online.driver == d && x.status != -1) {
            if (x.paytype != 0) {
                return result(0, "订单已支付");
            }
            x.paytype = 2;
            return result(1, "已确认收取现金");
        }
        return result(0, "订单不存在");
    }

    /** The open orders (waiting or on a shift, not cancelled or done) of the line start_adcode-end_adcode, newest first; no adcode means any. */
    private JsonObject cityLineOrders(JsonObject r) {
        List<CityOrder> open = new ArrayList<>();
        for (CityOrder c : store.cityOrders) {
            if (c.status >= 0 && c.status < 4 && (s(r, "start_adcode") == null || c.line.sadcode.equals(s(r, "start_adcode")))
                    && (s(r, "end_adcode") == null || c.line.eadcode.equals(s(r, "end_adcode")))) {
                open.add(0, c);
            }
        }
        JsonArray a = new JsonArray();
        for (CityOrder c : Store.page(open, i(r, "page", 0), PAGE)) {
            a.add(store.cityOrderJson(c));
        }
        return o("status", 1, "msg", "获取成功", "gettime", now(), "ordernum", open.size(), "cityorderlist", a);
    }

    private JsonObject cityHistory(Driver d, JsonObject r) {
        List<Dispatch> ended = new ArrayList<>();
        for (Dispatch s : store.dispatches) {
            if (s.driver == d && s.status == 4) {
                ended.add(0, s);
            }
        }
        JsonArray a = new JsonArray();
        for (Dispatch s : Store.page(ended, i(r, "page", 0), PAGE)) {
            JsonArray orders = new JsonArray();
            for (CityOrder c : s.orders) {
                if (c.status != -1) {
                    orders.add(store.cityOrderJson(c));
                }
            }
            a.add(o("dispatchno", String.valueOf(s.no), "start_address", s.line.saddr, "end_address", s.line.eaddr,
                    "endtime", s.endtime, "usedSeats", store.usedSeats(s), "status", s.status, "orderlist", orders));
        }
        return o("status", 1, "msg", "获取成功", "dispatchlist", a);
    }

    private JsonObject depart(Driver d, JsonObject r) {
        String type = s(r, "type");
        Dispatch s = store.shift(d);
        Online on = store.online(d);
        if (s == null && on == null) {
            return result(0, "您还没有打卡");
        }
        if ("start".equals(type)) {
            if (s != null) {
                s.status = 2;
            } else {
                on.status = 2;
            }
            return o("status", 1, "type", "start", "msg", "行程已开始");
        }
        if (s != null) {
            for (CityOrder c : s.orders) {
                if (c.status == 3 && c.paytype == 0) {
                    return result(0, "有未支付的订单");
                }
            }
            s.status = 4;
            s.endtime = now();
            for (CityOrder c : s.orders) {
                if (c.status == 3) {
                    c.status = 4;
                }
            }
        } else {
            JsonObject arrived = arrive(on);
            if (i(arrived, "status", 0) != 1) {
                return arrived;
            }
        }
        return o("status", 1, "type", "end", "msg", "行程已结束");
    }

    /** Ends an across-city trip, every order on it done; refused before its start and while an order on it is unpaid. */
    static JsonObject arrive(Online on) {
        if (on == null || on.status != 2) {
            return result(0, "行程未开始");
        }
        for (CrossOrder c : on.orders) {
            if (c.status != -1 && c.paytype == 0) {
                return result(0, "行程中有未支付的订单");
            }
        }
        on.status = 4;
        on.etime = now();
        for (CrossOrder c : on.orders) {
            if (c.status != -1) {
                c.status = 4;
            }
        }
        return result(1, "行程已结束");
    }
}
