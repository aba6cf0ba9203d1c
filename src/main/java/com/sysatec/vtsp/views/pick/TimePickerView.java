/*
 * Adds year, month and day wheels and keeps their items tied to a calendar: the year item is the
 * year minus startYear, the month item is the Calendar month (0 for January), and the day item is
 * the day minus one. Any change of year or month rebuilds the day wheel, and onSubmit turns the
 * three items back into a Date.
 */
package com.sysatec.vtsp.views.pick;

import android.content.Context;

import com.sysatec.vtsp.views.wheel.ArrayWheelAdapter;
import com.sysatec.vtsp.views.wheel.BasePickerView;
import com.sysatec.vtsp.views.wheel.OnItemSelectedListener;
import com.sysatec.vtsp.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker. "确定" reports the chosen day, at 00:00.
 */
public class TimePickerView extends BasePickerView {

    /**
     * Which wheels show: YEAR_MONTH_DAY has a year, a month and a day wheel.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private int startYear;
    private int endYear;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        yearWheel.setLabel("年");
        monthWheel = addWheel();
        monthWheel.setLabel("月");
        monthWheel.setAdapter(new ArrayWheelAdapter<Integer>(numbers(1, 12)));
        dayWheel = addWheel();
        dayWheel.setLabel("日");
        // Shared by the year and month wheels, since either one can change the length of the
        // month.
        OnItemSelectedListener monthChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        yearWheel.setOnItemSelectedListener(monthChanged);
        monthWheel.setOnItemSelectedListener(monthChanged);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range must be set before setTime, which clamps the year to it and offsets by it.
        setRange(year - 100, year + 100);
        setTime(new Date());
    }

    private static ArrayList<Integer> numbers(int from, int to) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // Both ends are included; a from above to gives an empty list.
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Keeps the day wheel to the days of the chosen month, e.g. 29 for February 2024.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 stops an out-of-range day from rolling into the next month before the
        // month's length is read.
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new ArrayWheelAdapter<Integer>(numbers(1, days)));
        // The chosen day stays where it can: day 31 (item 30) moved to a 28-day month becomes item
        // 27, the 28th.
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    /**
     * Years offered, both ends included.
     */
    public void setRange(int startYear, int endYear) {
        // Read with the old startYear, so the same year stays chosen once the wheel is rebuilt for
        // the new range.
        int year = this.startYear + yearWheel.getCurrentItem();
        this.startYear = startYear;
        this.endYear = endYear;
        yearWheel.setAdapter(new ArrayWheelAdapter<Integer>(numbers(startYear, endYear)));
        yearWheel.setCurrentItem(year - startYear);
        updateDays();
    }

    /**
     * Day shown when the picker opens; a year outside the range goes to the nearest end.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: with startYear 10 and endYear 20, year 25 gives item 10, which is year 20.
        yearWheel.setCurrentItem(Math.max(Math.min(calendar.get(Calendar.YEAR), endYear), startYear) - startYear);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day wheel is rebuilt for the new month first, so a late day such as the 31st exists
        // before it is chosen.
        updateDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * Whether each wheel runs round from its last item to its first.
     */
    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the time fields, which is why the result falls at 00:00.
            calendar.clear();
            calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                    dayWheel.getCurrentItem() + 1);
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }
}
