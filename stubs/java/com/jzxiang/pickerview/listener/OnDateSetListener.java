/*
 * Stand-in for OnDateSetListener (com.jzxiang.pickerview.listener, TimePickerDialog), which no
 * registry serves. Written from this app's callers only.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** The sure button was pressed; millseconds is the picked time (epoch milliseconds). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
