/*
 * Prepares request beans for the socket channel and supplies device identifiers to ApiClient. The
 * prepare methods stamp a bean with the stored secret key and a device id, plus the driver id in
 * the Activity variant. They then wrap the DES-encrypted bean inside a Base envelope serialised to
 * JSON and post that JSON to a Handler as a SocketClient.SEND_MESSAGE message. The device id and
 * MAC lookups read Android system services through the passed Context.
 */
package com.torsaza.driver.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.torsaza.driver.base.App;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.DriverInfo;

public class RequestHelper {

	/**
	 * volatile is what makes the double-checked locking in getInstance publish a fully built
	 * instance to other threads.
	 */
	private static volatile RequestHelper instance = null;

	private RequestHelper() {

	}

	/**
	 * The context argument is ignored; the singleton has no state and every other method is
	 * static.
	 */
	public static RequestHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (RequestHelper.class) {
				if (instance == null) {
					instance = new RequestHelper();
				}
			}
		}
		return instance;
	}


	/** conversion request body, and encrypted */
	public static String encryptRequestBody(Object body, Class<?> clazz) {
		// Classes that are not RequestBase subtypes get null rather than an envelope.
		if (!RequestBase.class.isAssignableFrom(clazz)) {
			return null;
		}

		RequestBase requestBase = (RequestBase) body;
		if (requestBase == null) {
			return null;
		}

		String json = "";

		try {
			// The info field holds the "0"-prefixed DES ciphertext, and the envelope type comes
			// from the bean's enews value.
			json = DesJsonCodec.toEncryptedJson(body, clazz);
			Base eb = new Base();
			eb.setInfo(json);
			eb.setType(requestBase.getEnews());

			return new com.google.gson.Gson().toJson(eb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when encryption or serialisation threw, so callers must handle a null
		// result.
		return null;
	}


	/** set the rnd and udid parameters for the http request mode */
	public static void prepareRequest(Context context, Object body, Runnable task, Handler h) {
		// body must be a RequestBase, or this cast throws; the rnd value may be a fresh timestamp
		// if no key has been saved yet.
		RequestBase requestBase = (RequestBase) body;
		requestBase.setRnd(SecretKeyStore.getSecretKey(context));
		requestBase.setUdid(getDeviceId(context));

		// The fields above are set even when nothing is sent; task itself is only tested for null,
		// and both must be non-null for a message to go out.
		if (task == null || h == null) {
			return;
		}

		String json = "";


		// Uses the runtime class so that fields declared in RequestBase subclasses are serialised.
		json = encryptRequestBody(body, body.getClass());


		Message message = Message.obtain();
		message.what = SocketClient.SEND_MESSAGE;
		// json can be null if encryption failed, and the message is still sent with that null
		// payload.
		message.obj = json;
		h.sendMessage(message);
	}

	/** setting the rnd and udid parameters for the Activity Fragment request mode */
	public static void prepareActivityRequest(Activity activity, Object body, Runnable task, Handler h) {
		if (activity == null) {
			return;
		}

		App app = (App) activity.getApplication();

		// Bodies that are not RequestBase pass through unchanged, and encryptRequestBody then
		// yields null.
		if (body instanceof RequestBase) {
			RequestBase requestBase = (RequestBase) body;
			requestBase.setRnd(SecretKeyStore.getSecretKey(activity));
			if(app != null) {
				// chauffeurid is filled only when a DriverInfo was stored under this key;
				// otherwise the bean keeps whatever value it had.
				DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1" + "driver_info" + "1");
				if (driverInfo != null) {
					requestBase.setChauffeurid(driverInfo.getChauffeurid());
				}
			}
			requestBase.setUdid(getDeviceId(activity));
		}

		if (task == null || h == null) {
			return;
		}

		String json = "";
		json = encryptRequestBody(body, body.getClass());


		Message message = Message.obtain();
		message.what = SocketClient.SEND_MESSAGE;
		message.obj = json;
		h.sendMessage(message);
	}

	@SuppressWarnings("deprecation")
	public static String getDeviceId(Context context) {
		String deviceId = "";
		// Without READ_PHONE_STATE none of the lookups run and the result is an empty string.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			// A missing or all-zero device id falls back to the secure android_id setting.
			if (deviceId == null || "000000000000000".equals(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						"android_id");
				if (deviceId == null) {
					// Last resort: "35" followed by the last digit of each of 13 Build field
					// lengths, for example a MODEL of 12 characters contributes "2", giving a
					// 15-character id.
					deviceId = "35"
							+ (Build.BOARD.length() % 10)
							+ (Build.BRAND.length() % 10)
							+ (Build.CPU_ABI.length() % 10)
							+ (Build.DEVICE.length() % 10)
							+ (Build.DISPLAY.length() % 10)
							+ (Build.HOST.length() % 10)
							+ (Build.ID.length() % 10)
							+ (Build.MANUFACTURER.length() % 10)
							+ (Build.MODEL.length() % 10)
							+ (Build.PRODUCT.length() % 10)
							+ (Build.TAGS.length() % 10)
							+ (Build.TYPE.length() % 10)
							+ (Build.USER.length() % 10); // 13 digits
				}
			}
		}

		return deviceId;
	}

	/**
	 * @param context context
	 * @return mac address .
	 */
	public static String getMacAddress(Context context) {
		String macAddress;
		WifiInfo wifiInfo = getWifiInfo(context);
		// Returns null when no Wi-Fi connection info can be obtained.
		macAddress = wifiInfo == null ? null : wifiInfo.getMacAddress();
		return macAddress;
	}


	public static WifiInfo getWifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// getSystemService may return null, which is passed on as a null WifiInfo.
		return wifiManager == null ? null : wifiManager.getConnectionInfo();
	}
}
