/** Stand-in for the unserved TimePickerDialog library (com.jzxiang.pickerview): which fields are picked. */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY,
    /** Month, day, hour and minute; the year stays that of the starting time. */
    MONTH_DAY_HOUR_MIN
}
