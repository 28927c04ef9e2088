/** Stand-in for the unserved TimePickerDialog library (com.jzxiang.pickerview): the "sure" callback. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /** The user confirmed; millseconds is the picked time. */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
