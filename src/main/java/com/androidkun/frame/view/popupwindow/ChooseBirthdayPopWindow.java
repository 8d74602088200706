/*
 * Shows a year, month and day wheel picker for a birthday and reports the chosen wheel positions
 * through OnSelectResultCallBack. The constructor stores the lists, then runs initData, which
 * finds the default year position and builds the current-year lists, then initView, which reads
 * curPosition, then initEvent. Picking a year swaps the month list and runs the shared month
 * logic, which rebuilds the day wheel from the selected year and month. Confirm sends positions,
 * not labels, so the caller maps them back through its own lists.
 */
package com.androidkun.frame.view.popupwindow;

import android.view.View;
import android.view.ViewGroup;

import com.androidkun.frame.R;
import com.androidkun.frame.utils.DateUtils;
import com.androidkun.wheelviewlibrary.adapter.ArrayWheelAdapter;
import com.androidkun.wheelviewlibrary.lib.WheelView;
import com.androidkun.wheelviewlibrary.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class ChooseBirthdayPopWindow extends BasePopupWindow {
    private WheelView wheelView_year;
    private WheelView wheelView_month;
    private WheelView wheelView_day;
    /**
     * The selected year index, read by the month listener; it starts where the year wheel opens.
     */
    private int curYearPosition;
    private int curMonthPosition = 0;
    private ArrayList<String> yearData;
    private ArrayList<String> monthData;
    private ArrayList<String> dayData;
    private OnSelectResultCallBack callBack;

    private ArrayList<String> curMonths;
    private ArrayList<String> curDays;
    private int curPosition;
    /**
     * Kept in a field so the year listener can run the month logic directly after resetting the
     * month wheel; it is assigned when the month listener is registered further down in initEvent.
     */
    private OnItemSelectedListener onMonthSelected;

    public ChooseBirthdayPopWindow(View view, ArrayList<String> yearData, ArrayList<String> monthData, ArrayList<String> dayData, OnSelectResultCallBack callBack) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.yearData = yearData;
        this.monthData = monthData;
        this.dayData = dayData;
        this.callBack = callBack;
        initData();
        initView(view);
        initEvent(view);
    }

    private void initData() {
        curMonths = new ArrayList<>();
        curDays = new ArrayList<>();
        int month = DateUtils.getCurMONTH();
        // Months from 1月 up to the current month, e.g. 3 entries when the current month is 3;
        // offered when the current year is picked.
        for (int i = 1; i < month + 1; i++) {
            curMonths.add(i + "月");
        }
        int day = DateUtils.getCurDAY();
        // Days from 1日 up to today, used for the current month of the current year.
        for (int i = 1; i < day + 1; i++) {
            curDays.add(i + "日");
        }
        // The loop keeps the last match of the literal year label; when none matches, curPosition
        // stays 0 and the wheel opens on the first year.
        for (int i = 0; i < yearData.size(); i++) {
            if (yearData.get(i).equals("2000年")) {
                curPosition = i;
            }
        }
        curYearPosition = curPosition;
    }


    private void initView(View view) {
        wheelView_year = (WheelView) view.findViewById(R.id.wheelView_city);
        wheelView_year.setAdapter(new ArrayWheelAdapter(yearData));
        wheelView_year.setCyclic(false);
        wheelView_year.setTextSize(20);
        wheelView_year.setCurrentItem(curPosition);

        wheelView_month = (WheelView) view.findViewById(R.id.wheelView_month);
        wheelView_month.setAdapter(new ArrayWheelAdapter(monthData));
        wheelView_month.setCyclic(false);
        wheelView_month.setTextSize(20);
        wheelView_month.setCurrentItem(0);

        wheelView_day = (WheelView) view.findViewById(R.id.wheelView_area);
        wheelView_day.setAdapter(new ArrayWheelAdapter(dayData));
        wheelView_day.setCyclic(false);
        wheelView_day.setTextSize(20);
        wheelView_day.setCurrentItem(0);
    }

    /**
     * 注册监听器
     *
     * @param view
     */
    private void initEvent(View view) {
        wheelView_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                curYearPosition = index;
                String selectYear = yearData.get(index);
                String curYear = DateUtils.getCurYear() + "年";
                // For the current year, only months up to now are offered; the month goes back to
                // 1月 and the day wheel offers that month's days of the chosen year.
                if (selectYear.equals(curYear)) {
                    wheelView_month.setAdapter(new ArrayWheelAdapter(curMonths));
                    wheelView_month.setCurrentItem(0);
                    // Calls the month logic for position 0 directly so the day wheel matches the
                    // reset month.
                    onMonthSelected.onItemSelected(0);
                } else {
                    wheelView_month.setAdapter(new ArrayWheelAdapter(monthData));
                    wheelView_month.setCurrentItem(0);
                    onMonthSelected.onItemSelected(0);
                }
            }
        });

        wheelView_month.setOnItemSelectedListener(onMonthSelected = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                curMonthPosition = index;
                String selectYear = yearData.get(curYearPosition);
                String curYear = DateUtils.getCurYear() + "年";
                String selectMonth = monthData.get(curMonthPosition);
                String curMonth = DateUtils.getCurMONTH() + "月";
                // Only the current month of the current year is capped at today; every other year
                // and month pair gets its full month length.
                if (selectYear.equals(curYear) && selectMonth.equals(curMonth)) {
                    wheelView_day.setAdapter(new ArrayWheelAdapter(curDays));
                    wheelView_day.setCurrentItem(0);
                } else {
                    // A new list replaces dayData, so the list passed in by the caller is no
                    // longer used here after the first month change.
                    dayData = new ArrayList<>();
                    // Labels end in one suffix character, so dropping the last character leaves
                    // the number; e.g. 2月 parses to 2, and the loop adds one label for each day
                    // that getDaysByYearMonth reports.
                    for (int i = 1; i < DateUtils.getDaysByYearMonth(Integer.parseInt(selectYear.substring(0, selectYear.length() - 1)), Integer.parseInt(selectMonth.substring(0, selectMonth.length() - 1))) + 1; i++) {
                        dayData.add(i + "日");
                    }
                    wheelView_day.setAdapter(new ArrayWheelAdapter(dayData));
                    wheelView_day.setCurrentItem(0);
                }
            }
        });

        view.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    // Reports raw wheel positions; the month and day positions index whichever
                    // list those wheels show at that moment.
                    callBack.selectResult(wheelView_year.getCurrentItem(), wheelView_month.getCurrentItem(), wheelView_day.getCurrentItem());
                }
                dismiss();
            }
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnSelectResultCallBack {
        void selectResult(int year, int month, int day);
    }
}
