/*
 * Builds an AcrossCityQrRequest for the car of the driver object stored under the
 * shenche1driver_info1 key and sends it through ApiClient. A success loads the returned image path
 * with Glide, and any other status shows the server message as a toast. The request is made in
 * initViews, so it runs again each time the screen is created, and nothing else triggers a retry.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.binding.ActivityCityQrCodeBinding;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.AcrossCityQrRequest;
import com.torsaza.driver.entity.response.AcrossCityQrCodeResponse;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;
import com.torsaza.driver.utils.ToastUtils;

import rx.Subscriber;

/**
 * 计费标准二维码: asks cityapi getQrcode for the cached driver's car and loads the image into qrCode.
 * The screen has no presenter of its own, so the one it creates handles no pushes.
 */
public class CityQrCodeActivity extends BaseActivity<ActivityCityQrCodeBinding, BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_qr_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Accept and reject on the title bar both close the screen.
        binding.setViewModel(new TitleBarViewModel(this, "二维码", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                finish();
            }

            @Override
            public void onReject() {
                finish();
            }

            @Override
            public void onReset() {
            }
        }));
        // Precondition: a driver object must already be saved under this key, since its car id is
        // read straight away.
        DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
        AcrossCityQrRequest request = new AcrossCityQrRequest();
        request.setType("getQrcode");
        request.setCarid(driverInfo.getCarid());
        request.setServicetype("XCX");
        ApiClient.getInstance(this).fetchCityQrCodeRequest(request, new Subscriber<AcrossCityQrCodeResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network or decoding errors leave the image empty and show a generic failure
                // toast.
                e.printStackTrace();
                ToastUtils.showToast(CityQrCodeActivity.this, "二维码获取失败，请检查网络");
            }

            @Override
            public void onNext(AcrossCityQrCodeResponse response) {
                // Status 1 carries the image path under the city host; otherwise msg is shown.
                if (response.getStatus() == 1) {
                    // The server value is appended unchanged after the fixed host prefix.
                    Glide.with(CityQrCodeActivity.this)
                            .load("https://www.driver-app.example/city/" + response.getQrcode_url())
                            .into(binding.qrCode);
                } else {
                    ToastUtils.showToast(CityQrCodeActivity.this, response.getMsg());
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Needed only to satisfy the base activity; it ignores pushed packets and has nothing to
        // stop.
        return new BasePresenter<CityQrCodeActivity>(this) {
            @Override
            public void onReceive(Base packet) {
            }

            @Override
            public void onStop() {
            }
        };
    }
}
