/*
 * Keeps the picked date in year, month and day, and after any change runs update(), which clamps
 * them and rebuilds the lists of all three wheels. Each wheel reports to onWheelSelected, which
 * reads the current item of every wheel and feeds them back through setDate. Turning the year or
 * month can therefore shrink or widen the day list and pull the day back into range. maxDate
 * starts one hundred years from now; setMaxDate replaces it and clamps the current date again.
 */
package com.ixrotro.smell.ui.picker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixrotro.smell.ui.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month (1-12) and day wheels side by side. No date after the max date can be picked; the
 * month and day wheels hold only the months and days that exist for the picked year and month.
 */
public class DatePicker extends LinearLayout implements WheelPicker.OnWheelChangeListener<Integer> {

    /**
     * Lower end of the year wheel; months and days have no matching lower bound besides 1.
     */
    private static final int MIN_YEAR = 1900;

    private final WheelPicker<Integer> yearPicker;
    private final WheelPicker<Integer> monthPicker;
    private final WheelPicker<Integer> dayPicker;
    /**
     * Upper bound; its year, month and day cap the wheels.
     */
    private final Calendar maxDate = Calendar.getInstance();
    private int year, month, day;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        // Default bound is today one hundred years ahead, set before the first setDate so update()
        // can use it.
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 100);
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker<Integer> addPicker(Context context) {
        WheelPicker<Integer> picker = new WheelPicker<>(context);
        picker.setOnWheelChangeListener(this);
        // Zero width with weight 1 splits the width evenly among the three wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * @param maxDate the latest date that can be picked, in ms
     */
    public void setMaxDate(long maxDate) {
        this.maxDate.setTimeInMillis(maxDate);
        // Applies the stored date again so it is clamped to the new bound and the wheels are
        // refilled.
        setDate(year, month, day);
    }

    /**
     * @param month 1-12
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        update();
    }

    public int getYear() {
        return year;
    }

    /**
     * @return 1-12
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public void onWheelSelected(Integer item, int position) {
        // Ignores its arguments and reads every wheel, so one handler serves all three.
        setDate(yearPicker.getDataList().get(yearPicker.getCurrentPosition()),
                monthPicker.getDataList().get(monthPicker.getCurrentPosition()),
                dayPicker.getDataList().get(dayPicker.getCurrentPosition()));
    }

    /**
     * Clamps the date to the max date and to the month's length, then refills the wheels.
     */
    private void update() {
        int maxYear = maxDate.get(Calendar.YEAR);
        year = Math.max(MIN_YEAR, Math.min(year, maxYear));
        // Example: max date 15 March of maxYear; in that year months stop at 3, and in that March
        // days stop at 15.
        int maxMonth = year == maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(1, Math.min(month, maxMonth));
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, and day 1 keeps the calendar inside the chosen
        // month when its length is asked for.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Example: February 2024 gives 29 and February 2023 gives 28.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            maxDay = Math.min(maxDay, maxDate.get(Calendar.DAY_OF_MONTH));
        }
        day = Math.max(1, Math.min(day, maxDay));
        fill(yearPicker, MIN_YEAR, maxYear, year);
        fill(monthPicker, 1, maxMonth, month);
        fill(dayPicker, 1, maxDay, day);
    }

    private void fill(WheelPicker<Integer> picker, int from, int to, int value) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        picker.setDataList(list);
        // The position is the value minus the list's first value; for example, year 2000 with
        // MIN_YEAR 1900 is position 100.
        picker.setCurrentPosition(value - from);
    }
}
