/*
 * Runs the screen for one ride order, taking it from a new offer through the grab, arrival at the
 * passenger, boarding, completion and payment. Slide controls and dialogs send requests through
 * RequestHelper, and replies whose type matches those request names are handled in onReceive.
 * onReceive updates the shared orderInfo status and rebinds the layout. While the passenger is
 * aboard, a self-rescheduling loop uploads stored GPS points from the local database and asks for
 * a fare recalculation from the summed distance. A bound LocationService is handed each orderInfo
 * change, and onDestroy releases the map view, navigation listener, timers and service.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import rx.Subscriber;

import rx.functions.Action1;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.binding.ActivityOrderBinding;
import com.torsaza.driver.dialog.AddCostDialog;
import com.torsaza.driver.dialog.FeeConfirmDialog;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.dialog.OrderPayDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.ArriveDestinationRequest;
import com.torsaza.driver.entity.request.ArrivePassengerRequest;
import com.torsaza.driver.entity.request.OrderCancelRequest;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.PostLocationRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.request.RouterBegin;
import com.torsaza.driver.entity.request.UpdateMoneyRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.entity.response.RealMoneyResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.taxi_response.CancleStatusResponse;
import com.torsaza.driver.greendao.LatlngInfo;
import com.torsaza.driver.greendao.LatlngInfoDao;
import com.torsaza.driver.greendao.LocLocation;
import com.torsaza.driver.hepler.LocationService;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.sound.SoundState;
import com.torsaza.driver.ui.NaviActivity;
import com.torsaza.driver.ui.OrderActivity;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.MapUtils;
import com.torsaza.driver.utils.MessageUtils;
import com.torsaza.driver.utils.OrderFeeUtils;
import com.torsaza.driver.utils.TimeFormatter;
import com.torsaza.driver.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import ng.max.slideview.SlideView;

/**
 * Implements AMapNaviListener only to draw the calculated route; every other navigation callback
 * is left empty.
 */
public class OrderPresenter extends BasePresenter<OrderActivity>
		implements AMapNaviListener {
	/**
	 * Shared AMapNavi instance; this presenter registers as its listener in initOrder and
	 * openNaviToEnd, and unregisters in openNaviToStart and onDestroy.
	 */
	private AMapNavi naviManager;
	/**
	 * Current order, first read from the launching intent and later replaced by decoded replies
	 * for taken and completed orders; its orderstatus chooses the branch in every slide handler.
	 */
	private OrderInfo orderInfo;
	/**
	 * Supplies the car and chauffeur ids for requests; the methods that build requests send
	 * nothing while it is null.
	 */
	private DriverInfo driverInfo;

	/**
	 * Kept in a field so that a passenger payment notice in onReceive can dismiss it before
	 * closing the screen.
	 */
	OrderPayDialog payDialog;
	private AlertDialog confirmDialog;
	private AlertDialog cancelDialog;

	private AMap map;
	private static final int REQUEST_NAVI_TO_PASSENGER = 100;
	private static final int REQUEST_NAVI_TO_DESTINATION = 200;
	/**
	 * When true, leaving the screen or running out of grab time no longer sends a preemptive
	 * cancellation. It is set when the order starts with a status other than 0, and after any
	 * grab, decline, cancel or status reply has been handled.
	 */
	private boolean orderEnded;
	private LoadingDialog loadingDialog;
	Gson gson = new Gson();

	/**
	 * Initial coordinates only; initOrder overwrites both from the order's start and end locations
	 * before any route is requested.
	 */
	private NaviLatLng endLatLng = new NaviLatLng(39.955846, 116.352765);
	private NaviLatLng startLatLng = new NaviLatLng(39.925041, 116.437901);
	/**
	 * One-element start and end lists and an empty waypoint list, the shapes calculateDriveRoute
	 * takes; all three are cleared in onDestroy.
	 */
	private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();
	/**
	 * Seconds left to grab a new order; countdownTask counts it down, and sendPreemptDeal reads it
	 * to tell a timeout at 0 from an early decline.
	 */
	private int countdown = 15;


	// Ticks once a second while a new order waits; cancels the grab when time runs out.
	private TimerTask countdownTask = new TimerTask() {

		@Override
		public void run() {
			// initOrder posts this once with no delay. Starting at 15, the first run shows 14 and
			// the fifteenth run shows 0. The sixteenth run, about 15 s after the start, finds 0,
			// declines unless the order already ended, and closes the screen.
			if (countdown > 0) {
				handler.postDelayed(this, 1000);
				countdown--;
				updateCountdownText(countdown);
			} else {
				handler.removeCallbacks(this);
				if (!orderEnded) {
					sendPreemptDeal(0);
				}
				activity.finish();
			}
		}
	};
	/**
	 * Main-thread handler that runs countdownTask, which is used here only as a Runnable and never
	 * scheduled on a Timer.
	 */
	private Handler handler = new Handler();
	// Uploads up to 200 not yet sent locations of this order, then refreshes the fare.
	private Runnable pollTask = new Runnable() {

		@Override
		public void run() {
			// Each round uploads first and then recalculates the fare. The next round is not
			// queued here but by uploadLocations or its reply callbacks, so a round is queued only
			// after the previous upload has finished.
			if (orderInfo != null && driverInfo != null) {
				// Status 0 selects points not yet sent; the 200-row limit caps one request, so a
				// larger backlog drains over several rounds.
				List<LatlngInfo> latlngInfos = activity.app
						.getDaoSession().queryBuilder(LatlngInfo.class)
						.where(LatlngInfoDao.Properties.Orderid
										.eq(orderInfo.getOrderid()),
								LatlngInfoDao.Properties.Status.eq(0))
						.limit(200).list();
				uploadLocations(latlngInfos);

				submitDistance();
			}
		}
	};
	/**
	 * Delay in milliseconds between upload rounds while the order has status 2.
	 */
	private int pollInterval = 15000;
	/**
	 * Turns an order status into the delay before the next pollTask. Status -3 waits 500 ms, so a
	 * -3 order flushes its backlog in half-second steps until a batch comes back empty; status 2
	 * waits pollInterval. Any other code queues nothing, which ends the loop.
	 */
	private Handler pollHandler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case -3:
					postDelayed(pollTask, 500);
					break;
				case 2:
					postDelayed(pollTask, pollInterval);
					break;

			}
		}
	};
	private ServiceConnection locationConnection;
	/**
	 * Null until onServiceConnected runs; every caller that pushes orderInfo to it checks for null
	 * first.
	 */
	LocationService locationService;
	Intent serviceIntent;

	/**
	 * Extra fees entered in the arrival or checkout dialog and sent with the completion request.
	 * They stay null until such a dialog has been answered, and a declined dialog sets each to
	 * "0".
	 */
	private String passLoadMoney;
	private String parkMoney;
	private String otherMoney;
	/**
	 * Counts one-second ticks of loadingTask since the completion request; reset to 0 when the
	 * wait gives up.
	 */
	public int loadingTicks = 0;
	Handler loadingHandler = new Handler();
	// Gives up waiting for the completion answer after a few seconds.
	Runnable loadingTask = new Runnable() {
		@Override
		public void run() {
			// sendArrive(2) posts this after 1 s. Runs one to four repost themselves, and the
			// fifth run, about 5 s after sending, dismisses the loading dialog, shows a toast and
			// sends a socket heartbeat. A chauffeurcomplete reply with status 1 removes the task
			// before that happens.
			loadingTicks = loadingTicks + 1;
			if (loadingTicks > 4) {
				loadingHandler.removeCallbacks(this);
				loadingTicks = 0;
				loadingDialog.dismiss();
				ToastUtils.showToast(activity, "");
				sendSocketHeartbeat();
			} else {
				loadingHandler.postDelayed(this, 1000);
			}
		}
	};

	public OrderPresenter(OrderActivity activity) {
		super(activity);
		// initOrder runs before the layout receives the presenter, so binding expressions calling
		// back into it already find orderInfo, the dialogs and the map set up.
		initOrder();
		activity.binding.setPresenter(this);
	}
	/**
	 * What 100 starts the order sound and 101 stops it; other codes are ignored.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					SoundPlayer.play();
					break;
				case 101:
					SoundPlayer.stop();
					break;
			}
		}
	};
	/**
	 * Route overlays keyed by route id; addRouteOverlay fills it, chooseShortestRoute reads it by
	 * position, and onDestroy clears it.
	 */
	private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

	/**
	 * Sums the straight-line distances in metres between consecutive stored points of this order,
	 * in time order and whatever their upload status, and sends the total in kilometres for a fare
	 * calculation. With fewer than two points nothing is sent. Example: legs of 300 m and 450 m
	 * give 750 m, which is sent as the string 0.75.
	 */
	private void submitDistance() {

		// Reads orderInfo without a null check, relying on pollTask having checked it just before.
		List<LatlngInfo> latlngInfos = activity.app.getDaoSession()
				.queryBuilder(LatlngInfo.class)
				.where(LatlngInfoDao.Properties.Orderid.eq(orderInfo
						.getOrderid())).orderAsc(LatlngInfoDao.Properties.Loctime)
				.list();
		if (latlngInfos != null && latlngInfos.size() > 1) {
			double distance = 0;
			for (int i = 0; i < latlngInfos.size() - 1; i++) {
				distance += AMapUtils.calculateLineDistance(
						MapUtils.parseLocationJson(latlngInfos.get(i).getLocation()),
						MapUtils.parseLocationJson(latlngInfos.get(i + 1).getLocation()));

			}

			UpdateMoneyRequest updateMoneyRequest = new UpdateMoneyRequest();
			updateMoneyRequest.setDistance(distance/ 1000 + "");
			updateMoneyRequest
					.setDrivetime("0");
			if (orderInfo != null) {
				updateMoneyRequest
						.setStarttime(orderInfo.getStart_time() + "");
				updateMoneyRequest.setPassengerid(orderInfo
						.getPassengerid());
			}

			updateMoneyRequest.setEnews("calculation");
			// Reloads the driver from the app's object store rather than using the field; the car
			// type id is added only when that stored driver has a car type.
			DriverInfo driverInfo = (DriverInfo) activity.app
					.loadObject("shenche1driver_info1");
			if (null != driverInfo && null != driverInfo.getCartype()) {
				updateMoneyRequest.setTypeid(driverInfo.getCartype()
						.getCartypeid()
						+ "");
			}
			RequestHelper.prepareActivityRequest(
					activity,
					updateMoneyRequest,
					activity.app.clientTask,
					activity.app.clientTask.handler);


		}
	}

	/**
	 * Sends one batch of points and decides the next step of the poll loop. Status 0 means pending
	 * and 2 means accepted. Status 1 is set only on the in-memory objects while the request runs
	 * and is not written, so in the database the rows stay pending until a reply or error updates
	 * them.
	 */
	private void uploadLocations(final List<LatlngInfo> latlngInfos) {
		// An empty batch means every stored point has been uploaded. A -3 order is then completed,
		// a status 2 order just queues the next round, and any other status stops the loop.
		if (latlngInfos.size() == 0) {
			if (orderInfo.getOrderstatus() == -3) {
				sendArrive(2);
			} else if (orderInfo.getOrderstatus() == 2) {
				pollHandler.obtainMessage(2).sendToTarget();
			}
		} else {
			List<LocLocation> locationJson = new ArrayList<>();
			for (LatlngInfo latlngInfo : latlngInfos) {
				if (latlngInfo != null && latlngInfo.getLocation() != null) {
					latlngInfo.setStatus(1);
					// Each row stores its location as JSON; rows that parse to null are left out
					// of the request but still take part in the status updates below.
					LocLocation json = gson.fromJson(
							latlngInfo.getLocation(), LocLocation.class);
					if (json != null) {
						locationJson.add(json);
					}
				}
			}
			PostLocationRequest request = new PostLocationRequest();
			request.setEnews("chauffeurlocation");
			request.setCarid(driverInfo.getCarid());
			request.setOrderid(orderInfo.getOrderid());
			request.setLocationjson(locationJson);
			request.setPosttype(2);
			request.setChauffeurid(driverInfo.getChauffeurid());
			request.setRnd(SecretKeyStore.getSecretKey(activity));
			request.setUdid(RequestHelper.getDeviceId(activity));

			ApiClient.getInstance(activity).postLocation(request,
					new Subscriber() {

						@Override
						public void onNext(Object t) {
							// Replies arrive as encrypted strings and are decoded in
							// handleResponse.
							handleResponse((String) t);
						}

						@Override
						public void onCompleted() {
							Log.e("", "onCompleted: ");
						}

						@Override
						public void onError(Throwable e) {
							Log.e("", "onError: " + e.getMessage() + "");
							// Reschedules by status before resetting the rows, so after a failure
							// the round is retried after 15 s for a status 2 order or after 500 ms
							// at -3.
							if (orderInfo.getOrderstatus() == 2) {
								pollHandler.obtainMessage(2).sendToTarget();
							}
							if (orderInfo.getOrderstatus() == -3) {
								pollHandler.obtainMessage(-3).sendToTarget();
							}
							// Mark the points as not sent so the next round retries them.
							for (LatlngInfo latlngInfo : latlngInfos) {
								if (latlngInfo != null && latlngInfo.getLocation() != null) {
									latlngInfo.setStatus(0);
									activity.app
											.getDaoSession()
											.getLatlngInfoDao()
											.update(latlngInfo);
								}
							}
						}

						public void handleResponse(String t) {

							try {
								// A reply that cannot be decoded throws and is passed to onError,
								// which resets the batch and reschedules like a network failure.
								ResponseBase responseBase = DesJsonCodec
										.fromEncryptedJson(t,
												ResponseBase.class);

								if (null != responseBase) {
									Log.e("",
											"onNext: " + responseBase.getMsg()
													+ "=="
													+ responseBase.toString());
									// Status 1 marks the batch accepted (2), so the next status-0
									// query skips it. Any other status, or a null body, puts the
									// rows back to 0 so they are retried.
									if (responseBase.getStatus() == 1) {
										for (LatlngInfo latlngInfo : latlngInfos) {
											if (latlngInfo != null && latlngInfo.getLocation() != null) {
												latlngInfo.setStatus(2);
												activity.app
														.getDaoSession()
														.getLatlngInfoDao()
														.update(latlngInfo);
											}
										}
									} else {
										for (LatlngInfo latlngInfo : latlngInfos) {
											if (latlngInfo != null && latlngInfo.getLocation() != null) {
												latlngInfo.setStatus(0);
												activity.app
														.getDaoSession()
														.getLatlngInfoDao()
														.update(latlngInfo);
												latlngInfo.getOrderid();
											}
										}
										Log.e("",
												responseBase.getMsg() + "=="
														+ responseBase.toString());
									}
								} else {
									for (LatlngInfo latlngInfo : latlngInfos) {
										if (latlngInfo != null && latlngInfo.getLocation() != null) {
											latlngInfo.setStatus(0);

											activity.app
													.getDaoSession()
													.getLatlngInfoDao()
													.update(latlngInfo);
										}

									}
								}
								// Scheduling comes after the row updates, so the next round's
								// query already sees this batch's new status.
								if (orderInfo.getOrderstatus() == 2) {
									pollHandler.obtainMessage(2).sendToTarget();
								}
								if (orderInfo.getOrderstatus() == -3) {
									pollHandler.obtainMessage(-3).sendToTarget();
								}
							} catch (Exception e) {
								e.printStackTrace();
								onError(e);
							}

						}
					});



		}
	}

	/**
	 * Order matters here. The slide and navigation listeners are set first, and the location
	 * service is bound and started with the order and driver. Only when an order is present do the
	 * map, the route and the countdown start. The two alert dialogs and the loading dialog are
	 * built last, before the constructor returns, so they exist before any slide or reply can use
	 * them.
	 */
	private void initOrder() {
		bindSlideListeners();

		map = activity.binding.mapView
				.getMap();
		try {
			naviManager = AMapNavi.getInstance(activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		naviManager.addAMapNaviListener(this);
		// Null when the launching intent has no data extra; the map, route and countdown block
		// below is then skipped.
		orderInfo = (OrderInfo) activity.getIntent().getSerializableExtra("data");
		driverInfo = (DriverInfo) activity.app
				.loadObject("shenche1driver_info1");
		// Hands the driver and order to the service once it is bound; the same objects also travel
		// as extras on the intent used for startService.
		locationConnection = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name,
					IBinder service) {
				LocationService.LocationBinder binder = (LocationService.LocationBinder) service;
				locationService = binder.getService();
				if (locationService != null) {
					locationService.setDriverInfo(driverInfo);
					locationService.setOrderInfo(orderInfo);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};

		serviceIntent = new Intent(activity, LocationService.class);
		serviceIntent.putExtra("orderinfo", orderInfo);
		serviceIntent.putExtra("driverinfo", driverInfo);

		// Binding gives this presenter a reference to the service, and starting it keeps it
		// running apart from the binding; onDestroy undoes both.
		activity.bindService(serviceIntent, locationConnection,
				Context.BIND_AUTO_CREATE);
		activity.startService(serviceIntent);
		if (orderInfo != null) {
			// Any status other than 0 means the grab stage is already over, so leaving the screen
			// must not send a grab cancellation.
			if (orderInfo.getOrderstatus() != 0) {
				orderEnded = true;
			}
			ActivityOrderBinding binding = activity.binding;
			binding.setOrderInfo(orderInfo);

			LatLng startMapLatLng = MapUtils.parseLatLng(orderInfo
					.getStart_location());
			LatLng mapEndLatLng = MapUtils.parseLatLng(orderInfo
					.getEnd_location());

			startLatLng = MapUtils.parseNaviLatLng(orderInfo
					.getStart_location());
			endLatLng = MapUtils.parseNaviLatLng(orderInfo
					.getEnd_location());

			startPoints.add(startLatLng);
			endPoints.add(endLatLng);

			// Frames both endpoints before the route result arrives; drawRoute later resets the
			// tilt but leaves the zoom.
			MapUtils.zoomToBounds(map, new LatLng[]{startMapLatLng,
					mapEndLatLng});

			// The result arrives in onCalculateRouteSuccess, which draws the path.
			calculateRoute();
			// Only a fresh offer (status 0) starts the countdown, the ring and a spoken summary.
			// The pickup distance is divided by 1000 before FormatUtils.round2, so 2345 becomes
			// 2.345 at that step.
			if (orderInfo.getOrderstatus() == 0) {
				handler.post(countdownTask);
				SoundPlayer.play();
				LocationHelper.speak("畅行实时订单，距您"
						+ FormatUtils.round2(orderInfo.getGddistance() / 1000.0)
						+ "" + orderInfo.getStart_address() + ""
								+ orderInfo.getEnd_address());
			}
		}

		// Both buttons of this dialog only dismiss it; it sends nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("请先与乘客核实后再选择支付方式！\n并在乘客下车前确认支付成功！");
		builder.setNegativeButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				confirmDialog.dismiss();
			}
		});
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				confirmDialog.dismiss();
			}
		});

		confirmDialog = builder.create();

		AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(activity);
		cancelBuilder.setTitle("");
		// The OK label sits on the negative button, so the negative callback is the one that sends
		// the cancellation; the positive button, labelled cancel, only closes the dialog.
		cancelBuilder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				sendCancelOrder();
				cancelDialog.dismiss();
			}
		});
		cancelBuilder.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				cancelDialog.dismiss();
			}
		});

		cancelDialog = cancelBuilder.create();

		loadingDialog = new LoadingDialog(activity);

		// An order reopened while the passenger is aboard resumes the upload loop; its first round
		// runs after pollInterval.
		if (orderInfo != null && orderInfo.getOrderstatus() == 2) {
			pollHandler.obtainMessage(2).sendToTarget();
		}
	}

	public void close() {
		activity.finish();
	}

	/**
	 * Detaches from the shared AMapNavi before opening navigation to the pickup point, so route
	 * results calculated while that screen runs do not reach onCalculateRouteSuccess here. A
	 * RESULT_OK return is reported as arrival at the passenger. locationService must already be
	 * bound, since its last location is read here.
	 */
	public void openNaviToStart() {
		if (orderInfo != null) {
			naviManager.removeAMapNaviListener(this);
			Intent intent = new Intent(activity, NaviActivity.class);

			intent.putExtra("type", 1);
			intent.putExtra("startlocation", locationService.getLastLocation());
			intent.putExtra("endlocation", orderInfo.getStart_location());
			activity.startActivityForResult(intent, REQUEST_NAVI_TO_PASSENGER);
		}
	}

	private int routeIndex;

	/**
	 * Reattaches the navigation listener and opens navigation to the destination, passing
	 * routeIndex as the index extra; a RESULT_OK return completes the order through sendArrive(2).
	 */
	public void openNaviToEnd() {
		if (orderInfo != null) {
			naviManager.addAMapNaviListener(this);
			Intent intent = new Intent(activity, NaviActivity.class);

			intent.putExtra("type", 2);
			intent.putExtra("index", routeIndex);
			intent.putExtra("startlocation", locationService.getLastLocation());
			intent.putExtra("endlocation", orderInfo.getEnd_location());
			activity.startActivityForResult(intent, REQUEST_NAVI_TO_DESTINATION);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_NAVI_TO_PASSENGER) {
				sendArrive(1);
			}

			if (requestCode == REQUEST_NAVI_TO_DESTINATION) {
				orderInfo.setCallStatus(1);
				if (locationService != null) {
					locationService.setOrderInfo(orderInfo);
				}
				sendArrive(2);
			}
		} else if (resultCode == 1) {
			if (requestCode == REQUEST_NAVI_TO_PASSENGER) {
				// finish only schedules the destruction, so setting orderEnded right after it
				// still takes effect before onDestroy checks it. data must be non-null on this
				// path.
				boolean cancle = data.getBooleanExtra("cancle", false);
				if (cancle) {
					activity.finish();
					orderEnded = true;
				}
			}
		}
	}

	/**
	 * Keeps the first three characters and everything from index 7, so 12345678901 becomes
	 * 123****8901. A non-null phone shorter than seven characters makes substring throw.
	 */
	public String maskPhone(String phone) {
		if (phone == null)
			return "";
		return "" + phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/**
	 * Only orders whose passenger version is tour get a label, chosen by ordertype 0 or 1; other
	 * orders keep the initial result.
	 */
	public String getOrderLabel(OrderInfo orderInfo) {
		String result = "";
		if (orderInfo.getPassengerversion() != null && orderInfo.getPassengerversion().equals("tour")) {
			if (orderInfo.getOrdertype().equals("0")) {
				result = "";
			} else if (orderInfo.getOrdertype().equals("1")) {
				result = "";
			}
		}
		return result;
	}

	/**
	 * CALL_PHONE is requested first because ACTION_CALL needs it. When granted, the call starts
	 * with the phone number parsed as a Uri; when denied, a short toast is shown. A null phone
	 * does nothing.
	 */
	public void callPassenger(final String phone) {
		if (phone != null) {
			com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
			rxPermissions
					.request(Manifest.permission.CALL_PHONE)
					.subscribe(new Action1() {
						@Override
						public void call(Object o) {
							onResult((Boolean) o);
						}

						public void onResult(Boolean aBoolean) {
							if (aBoolean) {
								Intent intent = new Intent(Intent.ACTION_CALL,
										Uri.parse("" + phone));
								activity.startActivity(intent);
							} else {
								Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/**
	 * slideArrive goes to onFirstSlide, slideFinish to onPreemptSlide, quickSlide to the payment
	 * dialog, and slideCancel closes the screen.
	 */
	private void bindSlideListeners() {
		activity.binding.slideArrive
				.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {

					@Override
					public void onSlideComplete(SlideView slideView) {
						onFirstSlide();
					}
				});

		activity.binding.slideFinish
				.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {

					@Override
					public void onSlideComplete(SlideView slideView) {
						onPreemptSlide();
					}
				});

		activity.binding.quickSlide
				.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {

					@Override
					public void onSlideComplete(SlideView slideView) {
						showPayDialog();
					}
				});

		activity.binding.slideCancel
				.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {

					@Override
					public void onSlideComplete(SlideView slideView) {
						finishOrder();
					}
				});
	}

	/**
	 * Sets the main slide text and enabled state from the order progress and returns the text for
	 * the binding. Progress -3 disables both controls, -2 and 2 enable them, and 2 also restyles
	 * stateText. Any other value changes only the text.
	 */
	public String applyMainButton(int progress) {
		String text = "";
		if (progress == 0) {
			text = "";
		} else if (progress == 1) {
			text = "";
		} else if (progress == -2) {
			text = "";
			activity.binding.stateText
					.setEnabled(true);
			activity.binding.slideArrive
					.setEnabled(true);
		} else if (progress == 2) {
			text = "";
			activity.binding.stateText
					.setBackgroundResource(R.drawable.btn_gray_strok);
			activity.binding.stateText
					.setTextColor(activity.getResources().getColor(R.color.text1));
			activity.binding.stateText
					.setTextSize(14);
			activity.binding.stateText
					.setEnabled(true);
			activity.binding.slideArrive
					.setEnabled(true);
		} else if (progress == -3) {
			text = "";
			activity.binding.stateText
					.setEnabled(false);
			activity.binding.slideArrive
					.setEnabled(false);
		}
		activity.binding.slideArrive
				.setText(text);
		return text;
	}

	/**
	 * Styles the second slide and the action button for the order progress and returns its text.
	 * Progress -3 disables both controls, and 0, -2 and 2 set the slide background colour.
	 */
	public String applyCancelButton(int progress) {
		String result = "";
		if (progress == 0) {
			result = "";
			activity.binding.slideFinish
					.setSlideBackgroundColor(activity.getResources()
							.getColorStateList(R.color.gray));
			activity.binding.slideFinish
					.setTextColor(activity.getResources().getColor(R.color.black));
		} else if (progress == 1) {
			result = "";
			activity.binding.actionButton
					.setBackgroundResource(R.drawable.btn_confirm);
		} else if (progress == -2) {
			result = "";
			activity.binding.actionButton
					.setBackgroundResource(R.drawable.btn_confirm);
			activity.binding.slideFinish
					.setSlideBackgroundColor(activity.getResources()
							.getColorStateList(R.color.btn_green_normal));
			activity.binding.slideFinish
					.setTextColor(activity.getResources().getColor(R.color.white));
		} else if (progress == 2) {
			activity.binding.actionButton
					.setBackgroundResource(R.drawable.btn_confirm);
			activity.binding.actionButton
					.setTextSize(14);
			result = "";
			activity.binding.slideFinish
					.setSlideBackgroundColor(activity.getResources()
							.getColorStateList(R.color.btn_green_normal));
		} else if (progress == -3) {
			result = "";
			activity.binding.actionButton
					.setEnabled(false);
			activity.binding.slideFinish
					.setEnabled(false);
		}
		activity.binding.slideFinish
				.setText(result);
		return result;
	}

	/**
	 * Acts on the current status: a new offer (0) is grabbed and the countdown stopped; a taken
	 * order (1) reports arrival at the passenger; an order with the passenger aboard (2) opens
	 * navigation to the destination. Status -2 does nothing on this slide.
	 */
	public void onFirstSlide() {
		if (orderInfo.getOrderstatus() == 0) {
			sendPreemptDeal(1);
			handler.removeCallbacks(countdownTask);
		} else if (orderInfo.getOrderstatus() == 1) {
			if (orderInfo != null && orderInfo.getOrderstatus() == 1) {
				sendArrive(1);
			} else if (orderInfo != null && orderInfo.getOrderstatus() == 2) {
				orderInfo.setCallStatus(1);
				if (locationService != null) {
					locationService.setOrderInfo(orderInfo);
				}
				sendArrive(2);
			}
		} else if (orderInfo.getOrderstatus() == 2) {
			openNaviToEnd();
		} else if (orderInfo.getOrderstatus() == -2) {
		}
	}

	/**
	 * Sends completion only when the fees are confirmed; declining stores "0" for all three fees
	 * and sends nothing.
	 */
	public void showCheckoutDialog() {
		FeeConfirmDialog dialog = new FeeConfirmDialog(activity, R.style.dialog,
				new FeeConfirmDialog.FeeCallback() {

					@Override
					public void onConfirm(Dialog dialog, boolean confirm) {
					}

					@Override
					public void onConfirmWithFees(Dialog dialog,
							boolean confirm, String passloadFee, String parkFee,
							String otherFee) {
						if (confirm) {
							passLoadMoney = passloadFee;
							parkMoney = parkFee;
							otherMoney = otherFee;
							sendArrive(2);
						} else {
							passLoadMoney = "0";
							parkMoney = "0";
							otherMoney = "0";
						}
					}
				});
		dialog.show();
	}

	/**
	 * Declines a new offer and stops the countdown at status 0, asks to cancel at 1, reports the
	 * passenger aboard at -2, and at 2 sets the call status and asks for extra fees before
	 * completing.
	 */
	public void onPreemptSlide() {
		if (orderInfo.getOrderstatus() == 0) {
			sendPreemptDeal(0);
			handler.removeCallbacks(countdownTask);
		} else if (orderInfo.getOrderstatus() == 1) {
			cancelDialog.show();
		} else if (orderInfo.getOrderstatus() == -2) {
			if (orderInfo != null) {
				RouterBegin routerBegin = new RouterBegin();
				routerBegin.setEnews("passengeraboard");
				routerBegin.setOrderid(orderInfo.getOrderid());
				Log.e("orderid", "== " + orderInfo.getOrderid());
				routerBegin.setPassengerid(orderInfo.getPassengerid());
				routerBegin.setCarid(driverInfo.getCarid());
				RequestHelper.prepareActivityRequest(activity, routerBegin,
						activity.app.clientTask,
						activity.app.clientTask.handler);
			}
		} else if (orderInfo.getOrderstatus() == 2) {
			orderInfo.setCallStatus(1);
			if (locationService != null) {
				locationService.setOrderInfo(orderInfo);
			}
			showArrivalDialog();
		}
	}

	/**
	 * Same fee handling as showCheckoutDialog: confirming stores the three fees and sends
	 * completion, and declining stores "0" for each without sending.
	 */
	private void showArrivalDialog() {
		AddCostDialog dialog = new AddCostDialog(activity, R.style.dialog,
				new AddCostDialog.OnCostConfirmListener() {
					@Override
					public void onConfirm(Dialog dialog, boolean confirm, String passloadFee, String parkFee, String otherFee) {
						if (confirm) {
							passLoadMoney = passloadFee;
							parkMoney = parkFee;
							otherMoney = otherFee;
							sendArrive(2);
						} else {
							passLoadMoney = "0";
							parkMoney = "0";
							otherMoney = "0";
						}
					}
				});
		dialog.show();
	}

	/**
	 * Closes only the screen; onDestroy then sends a grab cancellation if the order was never
	 * taken.
	 */
	public void finishOrder() {
		activity.finish();
	}

	/**
	 * The OK label sits on the negative button, so the negative callback sends the payment
	 * confirmation and the positive button only closes the dialog.
	 */
	public void confirmPayment() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请确认已经收到车费，\n本次车费将不会进入您的钱包。");
		builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sendPayConfirm();
			}
		});
		builder.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * The chauffeurpay reply closes the screen in onReceive.
	 */
	private void sendPayConfirm() {
		if (orderInfo != null && driverInfo != null) {
			OrderDealRequest request = new OrderDealRequest();
			request.setEnews("chauffeurpay");
			request.setOrderid(orderInfo.getOrderid());
			RequestHelper.prepareActivityRequest(activity, request,
					activity.app.clientTask,
					activity.app.clientTask.handler);
		}
	}

	/**
	 * A new dialog is built on each call and given the current order; a successful payment closes
	 * the screen.
	 */
	private void showPayDialog() {
		payDialog = new OrderPayDialog(activity);
		payDialog.setOrderInfo(orderInfo);
		payDialog.setListener(new OrderPayDialog.OnPaySuccessListener() {
			@Override
			public void onPaySuccess() {
				activity.finish();
			}
		});
		payDialog.show();
	}

	public void openPayDialog() {
		showPayDialog();
	}

	/**
	 * deal 1 takes the order and deal 0 cancels the dispatch; any other value leaves the request
	 * type unset. The sound and LocationHelper are stopped even when no request can be built.
	 */
	private void sendOrderDeal(int deal) {
		SoundPlayer.stop();
		LocationHelper.getInstance(activity).stop();
		if (orderInfo != null && driverInfo != null) {
			OrderDealRequest request = new OrderDealRequest();
			if (deal == 1) {
				request.setEnews("chauffeurordertaking");
			} else if (deal == 0) {
				request.setEnews("chauffeurcanceldispatch");
			}
			request.setOrderid(orderInfo.getOrderid());
			request.setCarid(driverInfo.getCarid());
			RequestHelper.prepareActivityRequest(activity, request,
					activity.app.clientTask,
					activity.app.clientTask.handler);
			orderEnded = true;
		}
	}

	/**
	 * Marks the order ended right after sending, so onDestroy no longer sends a grab cancellation;
	 * the chauffeurcancel reply with status 1 closes the screen.
	 */
	private void sendCancelOrder() {
		if (orderInfo != null && driverInfo != null) {
			OrderCancelRequest cancelRequest = new OrderCancelRequest();
			cancelRequest.setEnews("chauffeurcancel");
			cancelRequest.setPassengerid(orderInfo.getPassengerid());
			cancelRequest.setOrderid(orderInfo.getOrderid());
			cancelRequest.setCarid(driverInfo.getCarid());

			RequestHelper.prepareActivityRequest(activity, cancelRequest,
					activity.app.clientTask,
					activity.app.clientTask.handler);
			orderEnded = true;
		}
	}

	/**
	 * deal 1 grabs the offer and deal 0 declines it. A decline sends cancel time end once
	 * countdown has reached 0 and mid otherwise. For example, sliding away with 9 seconds left
	 * sends mid, while the countdownTask timeout sends end.
	 */
	private void sendPreemptDeal(int deal) {
		SoundPlayer.stop();
		LocationHelper.getInstance(activity).stop();
		if (orderInfo != null && driverInfo != null) {
			OrderDealRequest request = new OrderDealRequest();
			if (deal == 1) {
				request.setEnews("taxichauffeurpreemptiveorder");
			} else if (deal == 0) {
				request.setEnews("taxichauffeurpreemptivecancelorder");
				if (countdown <= 0) {
					request.setCanceltime("end");
				} else {
					request.setCanceltime("mid");
				}
			}
			request.setOrderid(orderInfo.getOrderid());
			request.setCarid(driverInfo.getCarid());
			RequestHelper.prepareActivityRequest(activity, request,
					activity.app.clientTask,
					activity.app.clientTask.handler);
			orderEnded = true;
		}
	}

	/**
	 * Step 1 reports arrival at the passenger. Any other step sends completion with the stored
	 * extra fees and distance 0, then shows the loading dialog and starts loadingTask as a
	 * timeout. Nothing is sent without an order and passenger id.
	 */
	private void sendArrive(int step) {
		if (orderInfo != null && orderInfo.getPassengerid() != null) {
			if (step == 1) {
				ArrivePassengerRequest request = new ArrivePassengerRequest();
				request.setEnews("chauffeurnearby");
				request.setPassengerid(orderInfo.getPassengerid());
				request.setOrderid(orderInfo.getOrderid());

				RequestHelper
						.prepareActivityRequest(
								activity,
								request,
								activity.app.clientTask,
								activity.app.clientTask.handler);

			} else {
				ArriveDestinationRequest request = new ArriveDestinationRequest();
				request.setEnews("chauffeurcomplete");
				request.setCarid(driverInfo.getCarid());
				request.setPassengerid(orderInfo.getPassengerid());
				request.setDistance("0");
				request.setPassloadmoney(passLoadMoney);
				request.setParkmoney(parkMoney);
				request.setOthermoney(otherMoney);
				request.setOrderid(orderInfo.getOrderid());
				Log.d("", "arrive: " + orderInfo.getOrderid());
				request.setLocationversion("socket");
				RequestHelper
						.prepareActivityRequest(
								activity,
								request,
								activity.app.clientTask,
								activity.app.clientTask.handler);
				// The loading dialog is shown only if it is not already visible, so repeated
				// completion attempts do not stack dialogs.
				if (!loadingDialog.isShowing()) {
					loadingDialog.showWithMessage("");
				}
				loadingHandler.postDelayed(loadingTask, 1000);
			}
		}
	}

	/**
	 * Sent after the completion wait times out; nothing is sent without a driver.
	 */
	private void sendSocketHeartbeat() {
		RequestBase request = new RequestBase();
		request.setEnews("citychauffeursocketlive");
		if (driverInfo != null) {
			request.setChauffeurid(driverInfo.getChauffeurid());
		} else {
			return;
		}

		RequestHelper.prepareActivityRequest(activity, request,
				activity.app.clientTask,
				activity.app.clientTask.handler);
	}

	private void updateCountdownText(int count) {
		SpannableString ss = new SpannableString("接单剩余时间：" + count + "");
		activity.binding.leftTime
				.setText(ss);
	}

	/**
	 * The text depends only on orderInfo, not on the argument: the order distance followed by the
	 * extra distance charge.
	 */
	public String getDistanceText(int distance) {
		if (orderInfo == null)
			return "";
		return "" + orderInfo.getDistance() + "" + getDistanceFeeText();
	}

	/**
	 * The trip span comes from the end and start times in seconds, multiplied by 1000 to give
	 * milliseconds. Index 1 is shown while below 60, otherwise index 2. The "#.0" format gives
	 * 12.3 for 12.345 and .5 for 0.5, with no leading zero.
	 */
	public String getDurationText(int duration) {
		String result = "";
		if (orderInfo != null) {
			double[] time = TimeFormatter.diffDoubles(
					orderInfo.getEnd_time() * 1000L,
					orderInfo.getStart_time() * 1000L);
			if (time[1] < 60) {
				result = "" + new DecimalFormat("#.0").format(time[1]) + "";
			} else {
				result = "" + new DecimalFormat("#.0").format(time[2]) + "";
			}
			result += getTimeFeeText();
		}
		return result;
	}

	public String getMoneyText(int money) {
		if (orderInfo == null)
			return "";
		return "" + orderInfo.getMoney() + "";
	}

	public String getDistanceFeeText() {
		if (orderInfo == null)
			return "";
		return OrderFeeUtils.calculateExtraCharge(orderInfo).doubleValue() + "";
	}

	public String getTimeFeeText() {
		// Returns null, not an empty string, when there is no order.
		if (orderInfo == null)
			return null;
		return OrderFeeUtils.calculateTimeFee(orderInfo).doubleValue() + "";
	}

	/**
	 * Appends each positive amount in the order thank, passload, park, other, and puts parentheses
	 * around the result only when at least one amount was added.
	 */
	public String getExtraFeeText(OrderInfo orderInfo) {
		String usedText = "";
		if (orderInfo.getThankmoney() > 0) {
			usedText += orderInfo.getThankmoney();
		}
		if (orderInfo.getPassloadmoney() > 0) {
			usedText += "" + orderInfo.getPassloadmoney();
		}
		if (orderInfo.getParkmoney() > 0) {
			usedText += "" + orderInfo.getParkmoney();
		}
		if (orderInfo.getOthermoney() > 0) {
			usedText += "" + orderInfo.getOthermoney();
		}

		if (!usedText.equals("")) {
			usedText = "(" + usedText + ")";
		}
		return usedText;
	}

	/**
	 * The result depends only on orderInfo: true when the extra distance charge plus the time fee
	 * exceed the initiate rate, false with no order.
	 */
	public boolean isOverInitiateRate(int rate) {
		return orderInfo != null
				&& (OrderFeeUtils.calculateExtraCharge(orderInfo).doubleValue()
				+ OrderFeeUtils.calculateTimeFee(orderInfo).doubleValue() > orderInfo
				.getInitiate_rate());
	}
	/**
	 * The billed time is index 1 of the time difference minus the order's start minutes; for
	 * example, 25.0 with 10 start minutes gives 15.0.
	 */
	public String getTimeDescription(int rate) {
		String result = "";
		if (orderInfo != null) {
			double[] time = TimeFormatter.diffDoubles(
					orderInfo.getEnd_time() * 1000L,
					orderInfo.getStart_time() * 1000L);
			DecimalFormat formatter = new DecimalFormat("#.0");
			result = "" + formatter.format(time[1]) + "分钟 （计费时长"
					+ formatter.format(time[1] - orderInfo.getStart_minutes()) + "" + orderInfo.getTimemoney()
					+ "";
		}
		return result;
	}


	/**
	 * "#.00" always shows two decimals but drops a leading zero, so 3.456 becomes 3.46 and 0.5
	 * becomes .50.
	 */
	public String formatMoney(double money) {
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		return decimalFormat.format(money);
	}
	
	@Override
	public void onReceive(Base base) {
		try {
			if (base.getInfo() != null) {
				// Decoded as a plain ResponseBase for every type first, so most branches read the
				// status and message from it; some types also decode the same body into a richer
				// class.
				ResponseBase tmp = DesJsonCodec.fromEncryptedJson(
						base.getInfo(), ResponseBase.class);
				if ("chauffeurordertaking".equals(base.getType())) {
					try {
						// The taken order in the reply replaces the field; if decoding throws, the
						// previous order stays.
						orderInfo = DesJsonCodec.fromEncryptedJson(base.getInfo(), OrderInfo.class);
					} catch (Exception e) {
						Log.e("99999", "onRecive: " +e.toString());
					}
					Log.e("", "orderid:"+orderInfo.getOrderid());
					if (orderInfo != null && orderInfo.getStatus() == 1) {
						Log.d("", ""
								+ orderInfo.getOrderid());
						SoundState.getInstance().setSoundName(
								orderInfo.getOrderid());
						// Status 1 moves the screen to the taken stage and sets orderEnded, so
						// leaving no longer cancels the grab.
						orderInfo.setOrderstatus(1);
						orderInfo.setCallStatus(1);

						ActivityOrderBinding binding = activity.binding;
						binding.setOrderInfo(orderInfo);
						orderEnded = true;
					}
					if (locationService != null) {
						locationService.setOrderInfo(orderInfo);
					}
				}
				else if ("chauffeurlocation".equals(base.getType())) {
					// Binds the fare figure from this reply to the layout.
					RealMoneyResponse realMoneyResponse = DesJsonCodec.fromEncryptedJson(
							base.getInfo(), RealMoneyResponse.class);
					Log.d("", "onRecive: " + realMoneyResponse.getRealmoney());
					if(realMoneyResponse.getRealmoney() == null){

					}
					activity.binding
							.setRealMoneyResponse(realMoneyResponse);
				} else if ("chauffeurcanceldispatch".equals(base.getType())) {
					// A confirmed dispatch cancellation or driver cancellation closes the screen
					// and marks the order ended.
					if (tmp.getStatus() == 1) {
						activity.finish();
						orderEnded = true;
						Log.d("", ""
								+ orderInfo.getOrderid());
						SoundState.getInstance().setSoundName(
								"0");
					}
				} else if ("chauffeurcancel"
						.equals(base.getType())) {
					if (tmp.getStatus() == 1) {
						activity.finish();
						orderEnded = true;
					}
				} else if ("passengertakingcancel"
						.equals(base.getType())) {
					// The passenger withdrew the order: the countdown, the location helper and the
					// ring stop, and a cancel sound plays. orderEnded is set only when that sound
					// finishes playing.
					if (tmp.getStatus() == 1) {
						handler.removeCallbacks(countdownTask);
						LocationHelper.getInstance(activity).stop();
						SoundPlayer.stop();
						SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle,
								new SoundPlayer.OnPlayCompletedListener() {
									@Override
									public void onPlayCompleted() {
										SoundPlayer.stop();
										orderEnded = true;
									}
								});
						MessageUtils.showMessage(activity, "");
						Log.d("", ""
								+ orderInfo.getOrderid());
						SoundState.getInstance().setSoundName(
								"0");

					}
				}else if ("taxipassengercancelorder".equals(base.getType())) {
						CancleStatusResponse cancleStatusResponse =
								DesJsonCodec.fromEncryptedJson(base.getInfo(), CancleStatusResponse.class);
				// For ordertype 0 the screen closes after 1 s and a cancel sound plays; for
				// ordertype 1 the screen stays open with a sound and a message. A status other
				// than 1 shows the reply's message.
				if (cancleStatusResponse.getStatus() == 1) {
					switch (cancleStatusResponse.getOrdertype()) {
						case 0:
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (!activity.binding.quickSlide.isShown() &&
											!activity.binding.quickSlide.isShown()){
										Log.e("", "onRecive: 121212" );
										activity.finish();
									}
									SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle,
											new SoundPlayer.OnPlayCompletedListener() {
												@Override
												public void onPlayCompleted() {
													SoundPlayer.stop();
												}
											});
									SoundState.getInstance().setSoundName(
											"0");
									activity.finish();
								}
							},1000);
							break;
						case 1:
							SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle,
									new SoundPlayer.OnPlayCompletedListener() {
										@Override
										public void onPlayCompleted() {
											SoundPlayer.stop();
										}
									});
							MessageUtils.showMessage(activity, "");
							break;
					}

				} else {
					ToastUtils.showToast(activity,cancleStatusResponse.getMsg() );
				}
					}
				else if ("taxichauffeurpreemptiveorder"
						.equals(base.getType())) {
					// Status -3 closes the screen; the reply's message is shown for every status.
					if (tmp.getStatus() == -3) {
						activity.finish();
					} else if (tmp.getStatus() == 0) {
					}
					ToastUtils.showToast(activity, tmp.getMsg());

				}
				else if ("dispatchpreemptive".equals(base.getType())) {
				} else if ("chauffeurnearby".equals(base.getType())) {
					// A message containing the cancellation word checked here means the passenger
					// cancelled, so the screen closes. Otherwise status 1 moves the order to -2,
					// at the passenger.
					if (tmp.getMsg().contains("取消")) {
						ToastUtils.showToast(activity, "乘客已取消行程");
						SoundState.getInstance().setSoundName("0");
						activity.finish();
					} else {
						if (tmp.getStatus() == 1) {
							orderInfo.setOrderstatus(-2);
							orderInfo.setCallStatus(1);
							orderEnded = true;
							Log.d("", "到达乘客位置： " + orderInfo.getOrderid());
							SoundState.getInstance().setSoundName(orderInfo.getOrderid());
						}
						if (locationService != null) {
							locationService.setOrderInfo(orderInfo);
						}
						Toast.makeText(activity,"到达乘客位置", Toast.LENGTH_SHORT).show();
					}
				} else if ("passengeraboard".equals(base.getType())) {
					if (orderInfo != null) {
						// Reply status 2 moves the order to 2 and starts the upload loop, whose
						// first round runs after pollInterval. Any other status closes the screen
						// when the message contains the cancellation word, and otherwise shows the
						// message.
						if(tmp.getStatus()==2){
							orderInfo.setOrderstatus(2);
							pollHandler.obtainMessage(2).sendToTarget();
							orderEnded = true;
							Log.d("", ""
									+ orderInfo.getOrderid());
							SoundState.getInstance().setSoundName(
									orderInfo.getOrderid());
						} else {
							if (tmp.getMsg().contains("取消")) {
								ToastUtils.showToast(activity, "乘客已取消行程");
								SoundState.getInstance().setSoundName("0");
								activity.finish();
								return;
							}
							Toast.makeText(activity,tmp.getMsg(), Toast.LENGTH_LONG).show();
						}

						if (locationService != null) {
							locationService.setOrderInfo(orderInfo);
						}
					}
				} else if ("chauffeurcomplete".equals(base.getType())) {
					// Status 0 ends the wait and shows the server's message. Otherwise the
					// completed order replaces the field, and when it reports status 1 the layout
					// is rebound and the loading timeout is cancelled.
					if (tmp.getStatus() == 0) {
						loadingDialog.dismiss();
						ToastUtils.showToast(activity, tmp.getMsg());
					} else {
						orderInfo = DesJsonCodec.fromEncryptedJson(base.getInfo(), OrderInfo.class);
						Log.e("", "onRecive: " + orderInfo.getPassengerversion());
						if (locationService != null) {
							locationService.setOrderInfo(orderInfo);
						}
						if (orderInfo != null
								&& orderInfo.getStatus() == 1) {
							ActivityOrderBinding binding = activity.binding;
							binding.setOrderInfo(orderInfo);

							Log.d("", ""
									+ orderInfo.getOrderid());

							SoundState.getInstance().setSoundName(
									"0");

							if (loadingHandler != null && loadingTask != null) {
								loadingHandler.removeCallbacks(loadingTask);

							}
							loadingDialog.dismiss();
							orderEnded = true;
						}
					}
				} else if ("chauffeurpay".equals(base.getType())) {
					activity.finish();
				} else if ("passengerpaycomplate".equals(base.getType())) {
					// The screen closes only on a payment notice with status 1 and flag notify;
					// the pay dialog is dismissed first if it is open.
					final PersonPayInfoResponse response = DesJsonCodec.fromEncryptedJson(base.getInfo(), PersonPayInfoResponse.class);
					if (response.getStatus() == 1 && "notify".equals(response.getFlag())){
						if (payDialog != null && payDialog.isShowing()) {
							payDialog.dismiss();
						}
						activity.finish();
					}
				}else if ("taxiorderchangebymanager".equals(base.getType())) {
				// A manager change or platform cancellation with status 1 closes the screen.
				if (tmp.getStatus() == 1) {
					activity.finish();
				}
			} else if ("taxiplatformcancelorder".equals(base.getType())) {
				if (tmp.getStatus() == 1) {
					activity.finish();
				}
			}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
	}

	/**
	 * Asks for a route between the single start and end point with no waypoints; the result comes
	 * back through onCalculateRouteSuccess.
	 */
	private void calculateRoute() {
		naviManager.calculateDriveRoute(startPoints, endPoints,
				wayPoints, 2);

	}

	/**
	 * map.clear removes every overlay, including an earlier route, before the new route is drawn
	 * flat with custom start, end and waypoint markers and no traffic colouring.
	 */
	private void drawRoute(AMapNaviPath path) {
		map.clear();
		map.moveCamera(CameraUpdateFactory.changeTilt(0));
		RouteOverLay mRouterOverLay = new RouteOverLay(map, path, activity);
		mRouterOverLay.setStartPointBitmap(BitmapFactory.decodeResource(activity.getResources(),
				R.mipmap.start_1));
		mRouterOverLay.setEndPointBitmap(BitmapFactory.decodeResource(activity.getResources(),
				R.mipmap.end_1));
		mRouterOverLay.setWayPointBitmap(BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.custtexture));
		mRouterOverLay.setTrafficLine(false);
		mRouterOverLay.addToMap();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The MapView needs these lifecycle calls passed on to it from the screen.
		super.onCreate(savedInstanceState);
		ActivityOrderBinding binding = activity.binding;
		binding.mapView.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.binding.mapView
				.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		activity.binding.mapView
				.onPause();
	}

	@Override
	public void onDestroy() {
		activity.binding.mapView
				.onDestroy();
		startPoints.clear();
		wayPoints.clear();
		endPoints.clear();
		routeOverlays.clear();
		if (!orderEnded) {
			sendPreemptDeal(0);
			handler.removeCallbacks(countdownTask);
		}
		pollHandler.removeCallbacks(pollTask);
		loadingHandler.removeCallbacks(loadingTask);
		SoundPlayer.stop();
		LocationHelper.getInstance(activity).stop();
		naviManager.removeAMapNaviListener(this);
		naviManager.stopNavi();
		if (locationService != null) {
			locationService.stopTracking();
		}
		activity.unbindService(locationConnection);
		activity.stopService(serviceIntent);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		activity.binding.mapView
				.onSaveInstanceState(outState);
	}

	/**
	 * The navigation callbacks from here on are required by AMapNaviListener and do nothing in
	 * this presenter.
	 */
	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onStartNavi(int i) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

	}

	@Override
	public void onGetNavigationText(int i, String s) {

	}

	@Override
	public void onGetNavigationText(String s) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onCalculateRouteFailure(int i) {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onArrivedWayPoint(int i) {

	}

	@Override
	public void onGpsOpenStatus(boolean b) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}

	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

	}

	@Override
	public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo2, int i) {

	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showModeCross(AMapModelCross aMapModelCross) {

	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes2) {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

	}

	@Override
	public void hideLaneInfo() {

	}

	/**
	 * Draws the navigator's current path whenever a route calculation succeeds.
	 */
	@Override
	public void onCalculateRouteSuccess(int[] ints) {
		drawRoute(naviManager.getNaviPath());
	}

	/**
	 * Picks the position of the smallest length and looks up the path of the route id at that
	 * position, so allLength, ints and routeOverlays must be aligned by position. Collections.min
	 * throws on an empty list.
	 */
	private void chooseShortestRoute(int[] ints, HashMap<Integer, AMapNaviPath> pathMap, List<Integer> allLength) {
		Log.d("index", "getShortPath: " + allLength.size());
		int min = Collections.min(allLength);
		int index = allLength.indexOf(min);
		AMapNaviPath naviPath = pathMap.get(ints[index]);

		Log.d("index", index + "getShortPath: " + routeOverlays.keyAt(index));

	}

	/**
	 * Unlike drawRoute, this adds an overlay without clearing the map, and records it under its
	 * route id.
	 */
	private void addRouteOverlay(int routeId, AMapNaviPath path) {

		map.moveCamera(CameraUpdateFactory.changeTilt(0));
		RouteOverLay routeOverLay = new RouteOverLay(map, path, activity);

		routeOverLay.setTrafficLine(false);
		routeOverLay.addToMap();
		routeOverlays.put(routeId, routeOverLay);
	}


	@Override
	public void notifyParallelRoad(int i) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}

	@Override
	public void onPlayRing(int i) {

	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

	}

	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

	}

	@Override
	public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

	}

	@Override
	public void onGpsSignalWeak(boolean b) {

	}
}
