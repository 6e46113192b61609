package com.torsaza.driver.api;

import c.d_2;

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

    @GET("/web/getad?type=1")
    d_2<BannerResponse> getBanner();

    @FormUrlEncoded
    @POST("/api/location.php")
    d_2<String> postLocation(@Field("info")String info);

    @FormUrlEncoded
    @POST("files/upload_userpic.php")
    d_2<ResponseBase> uploadUserPic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/weixin/jssdk/qrcode.php")
    d_2<String> postQrCode(@Field("info")String info);

    @FormUrlEncoded
    @POST("/intercity/api/")
    d_2<CityLinesResponse> getCityLines(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=payapi&type=chauffeurcity2app")
    d_2<PayInfoResponse> getPayInfoCity(@Field("info")String info);


    @FormUrlEncoded
    @POST("/intercity/api/")
    d_2<CityLinesEndResponse> getCityLinesEnd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=payapi&type=taxichauffeurapp")
    d_2<PayInfoResponse> getPayInfoTaxi(@Field("info")String info);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<Object> queryCityData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<ResponseBase> submitCityOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<ResponseBase> submitCityRequest(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<AcrossCityOrderDataResponse> getAcrossCityOrderData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<AcrossCityStateResponse> getAcrossCityState(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<AcrossCityHistoryOrderResponse> getAcrossCityHistory(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<AcrossCityPreDispatchOrderListResponse> getAcrossCityPreDispatch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<ResponseBase> updateOrderMoney(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<AcrossCityQrCodeResponse> getAcrossCityQrCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=common")
    d_2<ResponseBase> postCommonRequest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=wxxcxapi")
    d_2<ResponseBase> postWxxcxRequest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<DriverQueueInfoResponse> getDriverQueueInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("?xtarget=cityapi")
    d_2<SiteCarInfoResponse> getSiteCarInfo(@FieldMap Map<String, String> map);

}
