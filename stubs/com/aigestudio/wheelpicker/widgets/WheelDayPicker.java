// Stand-in for the WheelPicker library (not served): a wheel of Integer days 1..(days in the current month), starting on today.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= today.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(d);
        }
        setData(days);
        setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }
}
