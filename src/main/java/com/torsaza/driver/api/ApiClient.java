/*
 * Wraps a Retrofit ApiService behind static helpers, one for each server action. Each helper first
 * rebuilds the Retrofit client and ApiService for one of two base URLs. It then builds the request
 * in one of two ways: it copies fields from a request bean into a form-field map, or it encrypts
 * the whole bean into one "info" string through DesJsonCodec. It calls the matching ApiService
 * method, runs the call on the IO scheduler and delivers the result to the caller's Subscriber on
 * the Android main thread. The static fields retrofit, apiService and context are shared by every
 * helper, and apiService points at whichever base URL the most recent initRetrofit used. Only
 * getInstance sets context, and createCityOrder and callCar read it to add device identifiers.
 */
package com.torsaza.driver.api;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.torsaza.driver.entity.request.AcrossCityQrRequest;
import com.torsaza.driver.entity.request.AcrossCityRequest;
import com.torsaza.driver.entity.request.CityLinesRequest;
import com.torsaza.driver.entity.request.DriverBankRequest;
import com.torsaza.driver.entity.request.DriverCallCarRequest;
import com.torsaza.driver.entity.request.DriverQueueRequest;
import com.torsaza.driver.entity.request.PayRequest;
import com.torsaza.driver.entity.request.PostLocationRequest;
import com.torsaza.driver.entity.request.QrRequest;
import com.torsaza.driver.entity.request.SetImageRequest;
import com.torsaza.driver.utils.ObjectMapUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit utility class
 */
public class ApiClient {

    /**
     * Overwritten on every getInstance call, even after the singleton exists, so it holds the most
     * recently passed Context; read only by createCityOrder and callCar.
     */
    private static Context context;
    /**
     * Replaced by each initRetrofit call; nothing else in the class reads it after ApiService is
     * created from it.
     */
    private static Retrofit retrofit;
    /**
     * Each helper reads this right after its own initRetrofit call, so the base URL it resolves
     * against is the one that helper just chose.
     */
    private static ApiService apiService;
    /**
     * Host-only base, used by fetchCityLines, fetchCityLinesEnd, postQrCode, postLocation and
     * uploadUserPic; relative service paths resolve against the host root.
     */
    private static String baseUrl = "https://www.example-taxi.example";
    /**
     * Ends with a slash, so query-only paths such as "?xtarget=cityapi" keep the /city/ path
     * segment, while paths starting with "/" replace it.
     */
    private static String cityBaseUrl = "https://www.example-taxi.example/city/";

    /**
     * Lazily created without locking; carries no state of its own because every member of the
     * class is static.
     */
    private static ApiClient instance;

    /**
     * Always stores the given context first, then returns the same ApiClient once one exists.
     */
    public static ApiClient getInstance(Context context) {
        ApiClient.context = context;
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Public constant for a JSON body type in UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so no connection pool or client is
     * reused between helpers.
     */
    private static void initRetrofit(String url) {
        HttpLoggingInterceptor logInterceptor=new HttpLoggingInterceptor();
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // Interceptor applied to every request made through this client, before it
                        // reaches the network layer.
                        Request originalRequest = chain.request();

                        // FORCE_NETWORK makes OkHttp skip any cached response and always go to the
                        // server.
                        Request.Builder builder = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_NETWORK);
                        // Adds this header to every request, whatever body the ApiService method
                        // actually builds.
                        builder.header("Content-Type", "application/json; charset=utf-8");
                        // Carries the original method and body over so the rebuilt request sends
                        // the same form data.
                        builder.method(originalRequest.method(), originalRequest.body());
                        Request newRequest = builder.build();

                        return chain.proceed(newRequest);
                    }
                })
                .build();

            // Retrofit asks converter factories in the order they were added, so
            // TextConverterFactory is offered each type before Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(new TextConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            // Creates the proxy whose methods are declared in ApiService, bound to the url passed
            // in.
            apiService = retrofit.create(ApiService.class);

    }

    // no-op
    public static void applySignature(Map<String, String> fields) {
    }

    // 开启跨城业务
    public static void fetchAcrossCityStart(AcrossCityRequest request,
                                            Subscriber subscriber) {

        // Cross-city calls go to cityBaseUrl, where ApiService's "?xtarget=cityapi" path resolves
        // under the /city/ segment.
        initRetrofit(cityBaseUrl);

        // Retrofit's @FieldMap rejects null values, so any getter here that returns null makes the
        // call fail when the request is built.
        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("lnglat", request.getLnglat());
        fields.put("carid", request.getCarid());
        fields.put("gettype", request.getGettype());
        // applySignature has an empty body, so the map is sent exactly as built; fetchCityLines,
        // fetchCityLinesEnd, fetchCityState, updateDriverBank and callCar skip the call with the
        // same result.
        applySignature(fields);

        // The Subscription that subscribe returns is not kept, so only the caller's Subscriber can
        // unsubscribe from the call.
        apiService.queryCityData(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取跨城路线
    public static void fetchCityLines(CityLinesRequest request,
                                      Subscriber subscriber) {

        // Uses the host-only baseUrl because getCityLines posts to an absolute "/intercity/api/"
        // path.
        initRetrofit(baseUrl);
        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        apiService.getCityLines(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 可到达的目的地
    public static void fetchCityLinesEnd(CityLinesRequest request,
                                         Subscriber subscriber) {

        initRetrofit(baseUrl);
        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        // Narrows the destinations to those reachable from the given start area code.
        fields.put("start_adcode", request.getStart_adcode());

        apiService.getCityLinesEnd(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 设置起点
    public static void fetchAcrossCityStartAddress(AcrossCityRequest request,
                                                   Subscriber subscriber) {

        // Same request as fetchAcrossCityStart with the extra start_address field.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("lnglat", request.getLnglat());
        fields.put("carid", request.getCarid());
        fields.put("gettype", request.getGettype());
        fields.put("start_address", request.getStart_address());
        applySignature(fields);

        apiService.queryCityData(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 设置路线
    public static void setAcrossCityMainline(AcrossCityRequest request,
                                             Subscriber subscriber) {

        // Reads chauffeurid and carid, and adds mainlineid only when the bean has one.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("chauffeurid", request.getChauffeurid());
        fields.put("carid", request.getCarid());
        // mainlineid is optional; it is added only when set, because a null value in the field map
        // would fail the whole request.
        if (request.getMainlineid() != null) {
            fields.put("mainlineid", request.getMainlineid());
        }
        applySignature(fields);

        // submitCityRequest parses the reply into ResponseBase, not the raw Object that
        // queryCityData gives.
        apiService.submitCityRequest(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取跨城车辆状态
    public static void fetchAcrossCityStateByCar(AcrossCityRequest request,
                                                 Subscriber subscriber) {

        // Sends the same fields and endpoint as fetchCityState; the only difference is the no-op
        // applySignature call.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("chauffeurid", request.getChauffeurid());
        applySignature(fields);

        apiService.getAcrossCityState(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取跨城车辆状态
    public static void fetchCityState(AcrossCityRequest request,
                                      Subscriber subscriber) {

        // Same request as fetchAcrossCityStateByCar, without the applySignature call.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("chauffeurid", request.getChauffeurid());

        apiService.getAcrossCityState(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取跨城历史记录
    public static void fetchAcrossCityHistory(AcrossCityRequest request,
                                              Subscriber subscriber) {

        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        // The page number is turned into text by concatenation, so page 2 is sent as "2".
        fields.put("page", request.getPage() + "");
        applySignature(fields);

        // Every cityapi method in ApiService posts to the same path, so the server action comes
        // from the "type" field; the ApiService method chosen only fixes the Gson response class,
        // here AcrossCityOrderDataResponse.
        apiService.getAcrossCityOrderData(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void fetchAcrossCityOrderData(AcrossCityRequest request,
                                                Subscriber subscriber) {

        // Needs all four ids, including orderid, so a bean without an order id fails when Retrofit
        // builds the map.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("chauffeurid", request.getChauffeurid());
        fields.put("orderid", request.getOrderid());
        applySignature(fields);

        apiService.queryCityData(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取司机提前接单列表
    public static void fetchAcrossCityPreDispatch(AcrossCityRequest request,
                                                  Subscriber subscriber) {

        // Pages through the driver's list by chauffeurid rather than carid.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("chauffeurid", request.getChauffeurid());
        fields.put("page", request.getPage() + "");
        applySignature(fields);

        // Parses the reply as AcrossCityHistoryOrderResponse; the actual action is picked by the
        // bean's type value.
        apiService.getAcrossCityHistory(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取跨城业务当前订单状态
    public static void fetchAcrossCityCarState(AcrossCityRequest request,
                                               Subscriber subscriber) {

        // Same fields as fetchAcrossCityStateByCar, but goes through queryCityData, so the reply
        // arrives as Gson's generic Object.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("chauffeurid", request.getChauffeurid());
        applySignature(fields);

        apiService.queryCityData(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 跨城业务查看订单
    public static void fetchAcrossCityCheckOrder(AcrossCityRequest request,
                                                 Subscriber subscriber) {

        // Looks up a single order by orderid only.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("orderid", request.getOrderid());
        applySignature(fields);

        apiService.queryCityData(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取跨司机支付宝和微信二维码
    public static void fetchPayInfo(PayRequest request,
                                    Subscriber subscriber) {

        // Pay lookups send no field map: the whole bean is encrypted into a single "info" value.
        initRetrofit(cityBaseUrl);

        // encryptRequestUrl percent-encodes the ciphertext here, and @Field, not marked encoded,
        // form-encodes it again when Retrofit builds the body.
        String info = encryptRequestUrl(request, PayRequest.class);
        apiService.getPayInfoCity(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取网络拼车支付宝和微信二维码
    public static void fetchPayInfoTaxi(PayRequest request,
                                        Subscriber subscriber) {

        // Same encoding as fetchPayInfo; only the endpoint's type query parameter differs.
        initRetrofit(cityBaseUrl);

        String info = encryptRequestUrl(request, PayRequest.class);
        apiService.getPayInfoTaxi(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 计费标准二维码
    public static void fetchCityQrCodeRequest(AcrossCityQrRequest request,
                                              Subscriber subscriber) {

        // Parses the reply as AcrossCityQrCodeResponse and sends the service type alongside the
        // car id.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("servicetype", request.getServicetype());
        applySignature(fields);

        apiService.getAcrossCityQrCode(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 修改订单金额
    public static void modifyOrderMoney(AcrossCityRequest request,
                                        Subscriber subscriber) {

        // Sends the bean's getXiugaimoney value under the plain "money" key.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("orderid", request.getOrderid());
        fields.put("money", request.getXiugaimoney());
        applySignature(fields);

        apiService.submitCityOrder(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 创建跨城业务订单
    public static void createCityOrder(AcrossCityRequest request,
                                       Subscriber subscriber) {

        // Depends on context having been set through getInstance, because the device lookups below
        // read it.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("p_phone", request.getP_phone());
        // Numeric bean values become text by concatenation, for example 3 passengers becomes "3".
        fields.put("peoplenum", request.getPeoplenum() + "");
        fields.put("money", request.getMoney() + "");
        // getMacAddress returns null when no WifiManager or connection info is available, and that
        // null value then fails the request in Retrofit.
        fields.put("mac", RequestHelper.getMacAddress(context));
        // getDeviceId returns an empty string when the phone-state permission is missing, so
        // "imei" may be sent empty.
        fields.put("imei", RequestHelper.getDeviceId(context));
        applySignature(fields);

        apiService.submitCityOrder(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 获取预约业务
    public static void fetchChauffeurOnline(AcrossCityRequest request,
                                            Subscriber subscriber) {

        // Posts through getAcrossCityPreDispatch, so the reply is parsed as
        // AcrossCityPreDispatchOrderListResponse.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("chauffeurid", request.getChauffeurid());
        applySignature(fields);

        apiService.getAcrossCityPreDispatch(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 接单
    public static void fetchOnlineDispatch(AcrossCityRequest request,
                                           Subscriber subscriber) {

        // Accepts an order by pairing onlineid with predispatchid; the reply is parsed as
        // ResponseBase through updateOrderMoney.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("onlineid", request.getOnlineid());
        fields.put("predispatchid", request.getPredispatchid());
        applySignature(fields);

        apiService.updateOrderMoney(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 保存司机银行卡账号
    public static void updateDriverBank(DriverBankRequest request,
                                        Subscriber subscriber) {

        // Goes to the "common" target rather than cityapi, still under cityBaseUrl.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("chauffeurid", request.getChauffeurid());
        fields.put("bankaccount", request.getBankaccount());

        apiService.postCommonRequest(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 使用拼车业务
    public static void callCar(DriverCallCarRequest request,
                               Subscriber subscriber) {

        // Also reads the static context for mac and imei, so it has the same getInstance
        // dependency as createCityOrder.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        fields.put("phone", request.getPhone());
        // Fixed value sent on every call, not taken from the request bean.
        fields.put("passengerversion", "chauffeurquick");
        fields.put("isFixedPrice", request.getIsFixedPrice());
        fields.put("FixedPrice", request.getFixedPrice());
        fields.put("mac", RequestHelper.getMacAddress(context));
        fields.put("imei", RequestHelper.getDeviceId(context));

        // Goes to the wxxcxapi target, parsed as ResponseBase.
        apiService.postWxxcxRequest(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 设置跨城业务在线
    public static void setCarOnline(AcrossCityRequest request,
                                    Subscriber subscriber) {

        // Marks the car online through the submitCityOrder endpoint, sending only type and carid.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        applySignature(fields);

        apiService.submitCityOrder(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // 加入排班表、排队列表
    public static void joinDriverQueue(DriverQueueRequest request,
                                       Subscriber subscriber) {

        // Posts through getDriverQueueInfo, so the reply is parsed as DriverQueueInfoResponse.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        applySignature(fields);

        apiService.getDriverQueueInfo(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取排班表的排队信息
    public static void fetchDriverQueueInfo(DriverQueueRequest request,
                                            Subscriber subscriber) {

        // Posts through getSiteCarInfo, so the reply is parsed as SiteCarInfoResponse.
        initRetrofit(cityBaseUrl);

        Map<String, String> fields = new HashMap<>();
        fields.put("type", request.getType());
        fields.put("carid", request.getCarid());
        applySignature(fields);

        apiService.getSiteCarInfo(fields).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void fetchBanner(Subscriber subscriber) {
        // This build is replaced at once by the next line, so the banner request goes to the host
        // passed in the second call.
        initRetrofit(baseUrl);
        initRetrofit("https://tsf.example-taxi.example");

        apiService.getBanner().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void postQrCode(QrRequest request,
                                  Subscriber subscriber) {

        initRetrofit(baseUrl);

        // Unlike the pay lookups, the ciphertext is not percent-encoded before being handed to the
        // "info" field.
        String info = encryptRequest(request, QrRequest.class);
        apiService.postQrCode(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void postLocation(PostLocationRequest request, Subscriber subscriber) {

        initRetrofit(baseUrl);

        // The reply is read as a raw String, so no Gson mapping is applied.
        String info = encryptRequest(request, PostLocationRequest.class);
        apiService.postLocation(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends filePath as an ordinary form field named formFile, so the server receives the path
     * text rather than the file's bytes.
     */
    public static void uploadUserPic(SetImageRequest request, String filePath, Subscriber subscriber) {
        initRetrofit(baseUrl);

        // The encrypted bean is URL-encoded before going into the map, which Retrofit form-encodes
        // again.
        String info = encryptRequestUrl(request, SetImageRequest.class);
        Map<String, String> params = new HashMap<>();
        params.put("info", info);
        params.put("formFile", filePath);

        apiService.uploadUserPic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * On any encryption failure the stack trace is printed and an empty string is returned, so
     * callers then send an empty "info" field.
     */
    public static String encryptRequest(Object request, Class<?> clazz) {
        String json = "";
        try {
            json = DesJsonCodec.toEncryptedJson(request, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The one-argument URLEncoder.encode uses the platform default charset; Base64 characters such
     * as "+" and "/" become "%2B" and "%2F".
     */
    public static String encryptRequestUrl(Object request, Class<?> clazz) {
        String json = "";
        try {
            json = DesJsonCodec.toEncryptedJson(request, clazz);
            json = URLEncoder.encode(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The signature is computed before the sign_ keys are added, so it covers only the bean's own
     * fields.
     */
    public static Map<String, Object> buildSignedParams(Object bean) {
        Map<String, Object> params = ObjectMapUtils.objectToMap(bean);
        params.put("sign_sign", SignUtils.signObjectParams(params));
        params.put("sign_origin", "0");
        // Seconds since the epoch by integer division, for example 1234567 milliseconds becomes
        // "1234".
        params.put("sign_time", "" + System.currentTimeMillis()/1000);
        return params;
    }
}
