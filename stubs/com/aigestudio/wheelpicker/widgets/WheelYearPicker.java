// Stand-in for the WheelPicker library (not served): a wheel of Integer years, starting on the current year.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {

    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setYearFrame(1900, 2100);
    }

    /** Limits the wheel to start..end (inclusive); the previously selected year is kept, clamped into the frame. */
    public void setYearFrame(int start, int end) {
        List<Integer> years = new ArrayList<>();
        for (int y = start; y <= end; y++) {
            years.add(y);
        }
        setData(years);
        selectedYear = Math.max(start, Math.min(selectedYear, end));
        setSelectedItemPosition(selectedYear - start);
    }
}
