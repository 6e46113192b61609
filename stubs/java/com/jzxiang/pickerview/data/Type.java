/*
 * Stand-in for Type (com.jzxiang.pickerview.data, TimePickerDialog), which no registry serves.
 * Written from this app's callers only: the one picker layout they ask for.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Month and day, hour, minute wheels (the year follows from the chosen day). */
    MONTH_DAY_HOUR_MIN
}
