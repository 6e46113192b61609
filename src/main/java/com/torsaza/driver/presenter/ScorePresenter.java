/*
 * Shows the driver's score (total money and order count) for a Sunday-to-Saturday week chosen by
 * weekOffset, relative to the current week. loadScores works out the week's bounds, writes the
 * date-range and week-number labels, and sends "chauffeurscorequery" with the bounds in epoch
 * seconds. It also stores those bounds for openRouterList. onReceive binds the decoded reply, and
 * nextWeek or previousWeek change the offset, reload, and toggle ivLeft.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.ScoreInfoRequest;
import com.torsaza.driver.entity.response.ScoreInfoResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.RouterActivity;
import com.torsaza.driver.ui.ScoreActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScorePresenter extends BasePresenter<ScoreActivity> {

    /**
     * 0 is the current week and negative values are earlier weeks; loadScores reads it on each
     * call.
     */
    int weekOffset = 0;
    /**
     * Epoch-second bounds of the last week that was requested, passed on by openRouterList.
     */
    long startTime, endTime;
    ScoreInfoResponse scoreInfo;

    private LoadingDialog loadingDialog;

    public ScorePresenter(ScoreActivity a) {
        super(a);
        a.binding.setPresenter(this);
        a.binding.setWallet(new TitleBarViewModel(a, "成绩查询", null, true, new StateCallback() {
            @Override
            public void onAccept() {
                a.finish();
            }

            @Override
            public void onReject() {
                a.finish();
            }

            @Override
            public void onReset() {

            }

        }));
        // An empty response is bound first, so the layout has an object before the first reply
        // arrives.
        scoreInfo = new ScoreInfoResponse();
        a.binding.setResponse(scoreInfo);
        loadingDialog = new LoadingDialog(a);
        loadScores();
    }

    @Override
    public void onReceive(Base base) {
        try {
            if ("chauffeurscorequery".equals(base.getType())) {
                loadingDialog.dismiss();
                scoreInfo = DesJsonCodec.fromEncryptedJson(base.getInfo(), ScoreInfoResponse.class);
                if (scoreInfo != null) {
                    // Empty strings from the server are replaced with zero text before binding.
                    if ("".equals(scoreInfo.getSum_money())) {
                        scoreInfo.setSum_money("0.0");
                    }
                    if ("".equals(scoreInfo.getOrder_num())) {
                        scoreInfo.setOrder_num("0");
                    }
                    activity.binding.setResponse(scoreInfo);
                }
            }
        } catch (Exception ex) {
            // When decoding fails, an empty response is bound and a toast is shown.
            scoreInfo = new ScoreInfoResponse();
            activity.binding.setResponse(scoreInfo);
            Toast.makeText(activity, "成绩加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String formatDate(Date date) {
        // Formats in the device's default time zone, with a new formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Loads the following week, then compares a date (weekOffset + 1) * 7 days from now against
     * now. ivLeft is hidden once weekOffset reaches 0 or above; for example, going from -1 to 0
     * tests a date 7 days ahead, which is later than now.
     */
    public void nextWeek() {
        weekOffset++;
        loadScores();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, (weekOffset + 1) * 7);
        Date currentTime = new Date();
        long currentTimeMills = currentTime.getTime();
        long nextWeekMills = calendar.getTime().getTime();
        if (nextWeekMills > currentTimeMills) {
            activity.binding.ivLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the week before, and shows ivLeft again if nextWeek had hidden it.
     */
    public void previousWeek() {
        weekOffset--;
        loadScores();
        if (activity.binding.ivLeft.getVisibility() == View.INVISIBLE) {
            activity.binding.ivLeft.setVisibility(View.VISIBLE);
        }
    }

    private void loadScores() {
        ScoreInfoRequest request = new ScoreInfoRequest();
        Calendar calendar = Calendar.getInstance();
        // With Sunday as the first day, shifting by 7 * weekOffset days and then setting
        // DAY_OF_WEEK stays inside the shifted week. For example, on a Wednesday with offset -1,
        // the calendar moves back seven days, then to that week's Sunday at 00:00:00 and later to
        // its Saturday at 23:59:59.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 7 * weekOffset);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date firstDayOfWeek = calendar.getTime();
        String startTime = formatDate(firstDayOfWeek);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date endDayOfWeek = calendar.getTime();
        String endTime = formatDate(endDayOfWeek);
        String prefix = startTime + "至" + endTime;
        activity.binding.tvTime.setText(prefix);
        // The week number is read after the calendar is moved to Saturday, so it belongs to the
        // end of the range.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        activity.binding.tvWeek.setText("第" + week + "周");
        request.setEnews("chauffeurscorequery");
        // Milliseconds are divided by 1000 to give the epoch seconds that the request and
        // openRouterList use.
        request.setStarttime(firstDayOfWeek.getTime() / 1000);
        request.setEndtime(endDayOfWeek.getTime() / 1000);
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        loadingDialog.show();
        this.startTime = firstDayOfWeek.getTime() / 1000;
        this.endTime = endDayOfWeek.getTime() / 1000;
    }

    /**
     * Passes the stored week bounds and a non-null title, so RouterPresenter requests only that
     * week and shows the score title.
     */
    public void openRouterList() {
        Intent intent = new Intent(activity, RouterActivity.class);
        intent.putExtra("starttime", startTime);
        intent.putExtra("endtime", endTime);
        intent.putExtra("title", "成绩查询");
        activity.startActivity(intent);
    }
}
