/*
 * Declares the Retrofit endpoints that ApiClient calls: one GET for banners, and form-encoded
 * POSTs that carry either a map of fields or a single "info" field holding an encrypted string.
 * Many methods share the "?xtarget=cityapi" path and differ only in the response class Gson parses
 * into, since the server picks the action from the posted "type" field. Paths that start with "/"
 * replace the base URL's path, while query-only paths keep it.
 */
package com.torsaza.driver.api;

import rx.Observable;

import com.torsaza.driver.entity.response.AcrossCityHistoryOrderResponse;
import com.torsaza.driver.entity.response.AcrossCityOrderDataResponse;
import com.torsaza.driver.entity.response.AcrossCityPreDispatchOrderListResponse;
import com.torsaza.driver.entity.response.AcrossCityQrCodeResponse;
import com.torsaza.driver.entity.response.AcrossCityStateResponse;
import com.torsaza.driver.entity.response.BannerResponse;
import com.torsaza.driver.entity.response.CityLinesEndResponse;
import com.torsaza.driver.entity.response.CityLinesResponse;
import com.torsaza.driver.entity.response.DriverQueueInfoResponse;
import com.torsaza.driver.entity.response.PayInfoResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.response.SiteCarInfoResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit
 */
public interface ApiService {

    /**
     * The type query parameter is fixed in the path, so every banner call asks for the same kind.
     */
    @GET("/web/getad?type=1")
    Observable<BannerResponse> getBanner();

    /**
     * The reply is declared as String, so it is converted without Gson mapping it to a bean.
     */
    @FormUrlEncoded
    @POST("/api/location.php")
    Observable<String> postLocation(@Field("info")String info);

    /**
     * Relative path with no leading slash, resolved against the base URL's directory.
     */
    @FormUrlEncoded
    @POST("files/upload_userpic.php")
    Observable<ResponseBase> uploadUserPic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/weixin/jssdk/qrcode.php")
    Observable<String> postQrCode(@Field("info")String info);

    /**
     * getCityLines and getCityLinesEnd post to the same path; only the fields sent and the
     * response class differ.
     */
    @FormUrlEncoded
    @POST("/intercity/api/")
    Observable<CityLinesResponse> getCityLines(@FieldMap Map<String, String> map);


    /**
     * The type query parameter picks the payment variant; getPayInfoTaxi differs only in that
     * value.
     */
    @FormUrlEncoded
    @POST("?xtarget=payapi&type=chauffeurcity2app")
    Observable<PayInfoResponse> getPayInfoCity(@Field("info")String info);


    @FormUrlEncoded
    @POST("/intercity/api/")
    Observable<CityLinesEndResponse> getCityLinesEnd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=payapi&type=taxichauffeurapp")
    Observable<PayInfoResponse> getPayInfoTaxi(@Field("info")String info);


    /**
     * Declared as Object, so Gson hands callers generic maps and lists instead of a typed
     * response.
     */
    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<Object> queryCityData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<ResponseBase> submitCityOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<ResponseBase> submitCityRequest(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<AcrossCityOrderDataResponse> getAcrossCityOrderData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<AcrossCityStateResponse> getAcrossCityState(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<AcrossCityHistoryOrderResponse> getAcrossCityHistory(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<AcrossCityPreDispatchOrderListResponse> getAcrossCityPreDispatch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<ResponseBase> updateOrderMoney(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<AcrossCityQrCodeResponse> getAcrossCityQrCode(@FieldMap Map<String, String> map);

    /**
     * The common target is used only for saving the driver's bank account.
     */
    @FormUrlEncoded
    @POST("?xtarget=common")
    Observable<ResponseBase> postCommonRequest(@FieldMap Map<String, String> map);

    /**
     * The wxxcxapi target is used for the quick call-car request.
     */
    @FormUrlEncoded
    @POST("?xtarget=wxxcxapi")
    Observable<ResponseBase> postWxxcxRequest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<DriverQueueInfoResponse> getDriverQueueInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    Observable<SiteCarInfoResponse> getSiteCarInfo(@FieldMap Map<String, String> map);

}
