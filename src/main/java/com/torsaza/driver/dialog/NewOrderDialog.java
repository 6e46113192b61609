/*
 * Presents an incoming order that the driver must accept or refuse before a countdown runs out.
 * onCreate binds the views, loads the stored driver, plays a sound, speaks a summary and posts
 * countdownTask, which reposts itself each second on the handler. A tap on accept or a slide on
 * refuse sends a deal request and stops the countdown; if time runs out first, a refusal is sent
 * and the dialog dismisses itself. dismiss stops the sound, the speech and the countdown together.
 */
package com.torsaza.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.base.App;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.LocationHelper;

import java.util.TimerTask;

import ng.max.slideview.SlideView;

public class NewOrderDialog extends Dialog {



	private Activity activity;
	private ImageView acceptIcon;
	private SlideView refuseSlideView;
	private TextView distanceView;
	private TextView timeView;
	private TextView startAddressView;
	private TextView endAddressView;
	private ImageView sourceIcon;
	private AcceptCallback acceptCallback;
	private RefuseCallback refuseCallback;

	/**
	 * Seconds left; countdownTask lowers it, and sendDealRequest reads it to tag a refusal as made
	 * during the count or at its end.
	 */
	private int countdown = 15;
	DriverInfo driverInfo;
	private OrderInfo order;
	/**
	 * Set only after a request has been queued, so a timeout after a tap or slide does not send a
	 * second request.
	 */
	private boolean requestSent;
	private App app;

	private Handler handler = new Handler();

	/**
	 * Runs on the handler's thread even though it is typed as TimerTask. Starting from 15, the
	 * first run shows 15 and leaves 14, and later runs one second apart show 14 down to 1; the
	 * sixteenth run, about 15 seconds in, finds 0 and ends the dialog.
	 */
	private TimerTask countdownTask = new TimerTask() {
		@Override
		public void run() {
			if (countdown > 0) {
				showCountdown(countdown);
				countdown--;
				handler.postDelayed(this, 1000);
			} else {
				handler.removeCallbacks(this);
				if (!requestSent) {
					sendDealRequest(0);
				}
				dismiss();
			}
		}
	};

	public NewOrderDialog(@NonNull Activity activity, @StyleRes int themeResId, OrderInfo orderInfo) {
		super(activity, themeResId);
		this.activity = activity;
		this.order = orderInfo;
	}

	public void setNoOnclickListener(RefuseCallback callback){
		this.refuseCallback = callback;
	}

	public void setYesOnclickListener(AcceptCallback callback){
		this.acceptCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_dialog);
		// Neither the back key nor an outside touch closes the dialog; it ends on timeout or when
		// a callback's code dismisses it.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		bindViews();
		showAddresses();
		setListeners();
		SoundPlayer.play();
		if(order.getIsFixedPrice() == 1){
			// Distance is stored in meters and spoken in kilometers: 2345 becomes 2.345 before
			// FormatUtils.round2.
			LocationHelper.speak("顺途一口价订单，金额" + order.getFixedPrice() +
					"元，距您" + FormatUtils.round2(order.getGddistance() / 1000.0) + "公里," +
					"从" + order.getStart_address() + ",到" + order.getEnd_address());
		}else {
			LocationHelper.speak("顺途实时订单，距您" +
					FormatUtils.round2(order.getGddistance() / 1000.0) + "公里," +
					"从" + order.getStart_address() + ",到" + order.getEnd_address());
		}
		// post runs the first tick at once, so the full count shows without a one-second gap.
		handler.post(countdownTask);
	}

	private void bindViews() {
		app = (App) activity.getApplication();
		// If nothing is stored under this key, driverInfo is null and sendDealRequest sends
		// nothing.
		driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
		sourceIcon = (ImageView) findViewById(R.id.order_source);
		acceptIcon = (ImageView) findViewById(R.id.accept_order);
		refuseSlideView = (SlideView) findViewById(R.id.refuse_order);
		distanceView = (TextView) findViewById(R.id.distance);
		timeView = (TextView) findViewById(R.id.timeshow);
		startAddressView = (TextView) findViewById(R.id.startAdress);
		endAddressView = (TextView) findViewById(R.id.endAdress);
		// "mt" gets its own icon; "AppPreemptive" and any other value use the default icon.
		if(order.getPassengerversion().equals("mt")){
			sourceIcon.setBackgroundResource(R.mipmap.mt_icon);
		}else if(order.getPassengerversion().equals("AppPreemptive")){
			sourceIcon.setBackgroundResource(R.mipmap.torsaza_icon);
		}else{
			sourceIcon.setBackgroundResource(R.mipmap.torsaza_icon);
		}
		distanceView.setText("距您约" + FormatUtils.round2(order.getGddistance() / 1000.0) + "公里");
		showCountdown(countdown);
	}

	private void showAddresses() {
		startAddressView.setText(order.getStart_address());
		endAddressView.setText(order.getEnd_address());
	}

	private void setListeners() {
		acceptIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing until setYesOnclickListener has been called, and the dialog
				// is not dismissed here, so the callback must close it.
				if (acceptCallback != null) {
					sendDealRequest(1);
					handler.removeCallbacks(countdownTask);
					acceptCallback.onAccept();
				}
			}
		});

		refuseSlideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
			@Override
			public void onSlideComplete(SlideView slideView) {
				if (refuseCallback != null) {
					sendDealRequest(0);
					handler.removeCallbacks(countdownTask);
					refuseCallback.onRefuse();
				}
			}
		});

	}

	public void onStatusChanged(String status) {
	}

	public void onHintChanged(String hint) {
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public TimerTask getCountdownTask() {
		return countdownTask;
	}

	public void setCountdownTask(TimerTask countdownTask) {
		this.countdownTask = countdownTask;
	}

	private void showCountdown(int countdown) {
		SpannableString span = new SpannableString(countdown + "s");
		timeView.setText(span);
	}

	private void sendDealRequest(int dealstatus) {
		if ((order != null) && (driverInfo != null)) {
			OrderDealRequest dealRequest = new OrderDealRequest();
			if (dealstatus == 1) {
				dealRequest.setEnews("taxichauffeurpreemptiveorder");
			} else if (dealstatus == 0) {
				dealRequest.setEnews("taxichauffeurpreemptivecancelorder");
				// A timeout refusal arrives with countdown at 0 and is tagged "end"; a refusal by
				// slide during the count is tagged "mid".
				if (countdown <= 0) {
					dealRequest.setCanceltime("end");
				}else {
					dealRequest.setCanceltime("mid");
				}
			}
			dealRequest.setOrderid(order.getOrderid());
			dealRequest.setCarid(driverInfo.getCarid());
			// Queued through the application's shared clientTask and its handler.
			RequestHelper.prepareActivityRequest(activity, dealRequest, app.clientTask, app.clientTask.handler);
			requestSent = true;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		SoundPlayer.stop();
		LocationHelper.getInstance(activity).stop();
		handler.removeCallbacks(countdownTask);
	}
	public interface RefuseCallback {
		void onRefuse();
	}

	public interface AcceptCallback {
		void onAccept();
	}

}
