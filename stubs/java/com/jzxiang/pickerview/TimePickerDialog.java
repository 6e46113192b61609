/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview), which no registry serves.
 * Written from this app's callers only: a DialogFragment with a day wheel (month and day texts)
 * between the min and max time, an hour and a minute wheel, starting at the current time; the
 * sure button hands the picked time, kept within min and max, to the OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private Builder config = new Builder();
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private long firstDay;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "Cancel";
        private String sureString = "Sure";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor = 0xFF31A076;
        private Type type = Type.MONTH_DAY_HOUR_MIN;
        private int wheelItemTextNormalColor = 0xFF999999;
        private int wheelItemTextSelectorColor = 0xFF404040;
        private int wheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) { callBack = listener; return this; }
        public Builder setCancelStringId(String text) { cancelString = text; return this; }
        public Builder setSureStringId(String text) { sureString = text; return this; }
        public Builder setTitleStringId(String text) { titleString = text; return this; }
        public Builder setYearText(String text) { yearText = text; return this; }
        public Builder setMonthText(String text) { monthText = text; return this; }
        public Builder setDayText(String text) { dayText = text; return this; }
        public Builder setHourText(String text) { hourText = text; return this; }
        public Builder setMinuteText(String text) { minuteText = text; return this; }
        public Builder setCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long millseconds) { minMillseconds = millseconds; return this; }
        public Builder setMaxMillseconds(long millseconds) { maxMillseconds = millseconds; return this; }
        public Builder setCurrentMillseconds(long millseconds) { currentMillseconds = millseconds; return this; }
        public Builder setThemeColor(int color) { themeColor = color; return this; }
        public Builder setType(Type type) { this.type = type; return this; }
        public Builder setWheelItemTextNormalColor(int color) { wheelItemTextNormalColor = color; return this; }
        public Builder setWheelItemTextSelectorColor(int color) { wheelItemTextSelectorColor = color; return this; }
        public Builder setWheelItemTextSize(int size) { wheelItemTextSize = size; return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Builder c = config;
        Context context = getActivity();
        long min = c.minMillseconds > 0 ? c.minMillseconds : System.currentTimeMillis();
        long max = c.maxMillseconds > min ? c.maxMillseconds : min + 365 * DAY;
        long current = Math.max(min, Math.min(max, c.currentMillseconds > 0 ? c.currentMillseconds : min));
        firstDay = startOfDay(min);
        int days = (int) ((startOfDay(max) - firstDay) / DAY) + 1;
        String[] dayLabels = new String[days];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            calendar.setTimeInMillis(firstDay);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            dayLabels[i] = (calendar.get(Calendar.MONTH) + 1) + c.monthText
                    + calendar.get(Calendar.DAY_OF_MONTH) + c.dayText;
        }
        calendar.setTimeInMillis(current);
        dayPicker = wheel(context, dayLabels, (int) ((startOfDay(current) - firstDay) / DAY));
        hourPicker = wheel(context, labels(24, c.hourText), calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker = wheel(context, labels(60, c.minuteText), calendar.get(Calendar.MINUTE));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(dayPicker);
        wheels.addView(hourPicker);
        wheels.addView(minutePicker);

        TextView title = new TextView(context);
        title.setText(c.titleString);
        title.setTextColor(0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setBackgroundColor(c.themeColor);

        final long finalMin = min;
        final long finalMax = max;
        return new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheels)
                .setNegativeButton(c.cancelString, null)
                .setPositiveButton(c.sureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wheels offer every hour and minute even on the first and last day,
                        // so a time outside min to max is clamped here. For example, with min at
                        // 10:30 on day 0 and the wheels at 09:00, the listener gets 10:30. The
                        // library's wheels narrow their hour and minute ranges on those days
                        // instead.
                        if (c.callBack != null) {
                            c.callBack.onDateSet(TimePickerDialog.this,
                                    Math.max(finalMin, Math.min(finalMax, getCurrentMillSeconds())));
                        }
                    }
                })
                .create();
    }

    /** The time the wheels show now. */
    private long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        calendar.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        return calendar.getTimeInMillis();
    }

    private NumberPicker wheel(Context context, String[] labels, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor and setTextSize exist only from API 29, so below that the
        // wheels keep the platform's text look. Even from API 29, every item gets the selector
        // colour and wheelItemTextNormalColor is never read in this stub, while the library draws
        // unselected items in that colour.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(config.wheelItemTextSelectorColor);
            picker.setTextSize(config.wheelItemTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        return picker;
    }

    private static String[] labels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = (i < 10 ? "0" : "") + i + unit;
        }
        return labels;
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
