/*
 * Shows a year, month and day wheel for picking a reminder date from today on and reports it as a
 * year-month-day string. The constructor runs initView, initEvent and then initData, which needs
 * the wheels from initView and replaces their month and day lists with ones that start at the
 * current month and today. curMonths and curDays hold what the month and day wheels show, and the
 * year and month listeners rebuild them. The confirm button reads labels from these lists by wheel
 * position, strips the suffixes and zero-pads the month and day.
 */
package com.androidkun.frame.view.popupwindow;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.frame.R;
import com.androidkun.frame.utils.DateUtils;
import com.androidkun.wheelviewlibrary.adapter.ArrayWheelAdapter;
import com.androidkun.wheelviewlibrary.lib.WheelView;
import com.androidkun.wheelviewlibrary.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class ChooseRemindDayPopWindow extends BasePopupWindow {
    private WheelView wheelView_year;
    private WheelView wheelView_month;
    private WheelView wheelView_day;
    private int curYearPosition = 0;
    private int curMonthPosition = 0;
    private ArrayList<String> yearData;
    private ArrayList<String> monthData;
    private ArrayList<String> dayData;
    private OnSelectResultCallBack callBack;

    private ArrayList<String> curMonths;
    private ArrayList<String> curDays;
    /**
     * Never assigned, so it stays 0 and the year wheel opens on the first entry.
     */
    private int curPosition;

    public ChooseRemindDayPopWindow(View view, ArrayList<String> yearData, ArrayList<String> monthData, ArrayList<String> dayData, OnSelectResultCallBack callBack) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.yearData = yearData;
        this.monthData = monthData;
        this.dayData = dayData;
        this.callBack = callBack;
        initView(view);
        initEvent(view);
        initData();
    }

    private void initData() {
        curMonths = new ArrayList<>();
        curDays = new ArrayList<>();
        int month = DateUtils.getCurMONTH();
        int day = DateUtils.getCurDAY();
        int year = DateUtils.getCurYear();
        // Months from the current month through 12, e.g. 9月 to 12月 when the current month is 9.
        for (int i = month; i <=12; i++) {
            curMonths.add(i + "月");
        }
        // Days from today through the last day of the current month, as reported by
        // getDaysByYearMonth.
        for (int i = day; i < DateUtils.getDaysByYearMonth(year, month) + 1; i++) {
            curDays.add(i + "日");
        }
        wheelView_month.setAdapter(new ArrayWheelAdapter(curMonths));
        wheelView_month.setCurrentItem(0);
        wheelView_day.setAdapter(new ArrayWheelAdapter(curDays));
        wheelView_day.setCurrentItem(0);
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
                if (selectYear.equals(curYear)) {
                    // The current year restores the lists that start at the current month and
                    // today.
                    initData();
                } else {
                    // curMonths now refers to the caller's monthData list itself, so its size
                    // becomes that list's size, and the month offset below drops to 0 when it
                    // holds twelve entries.
                    curMonths = monthData;
                    wheelView_month.setAdapter(new ArrayWheelAdapter(curMonths));
                    wheelView_month.setCurrentItem(0);
                    curDays.clear();
                    for (int i = 1; i < DateUtils.getDaysByYearMonth(Integer.parseInt(selectYear.substring(0, selectYear.length() - 1)), 0) + 1; i++) {
                        curDays.add(i + "日");
                    }
                    wheelView_day.setAdapter(new ArrayWheelAdapter(curDays));
                    wheelView_day.setCurrentItem(0);
                }
            }
        });

        wheelView_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Maps the shown position back to monthData: with curMonths running from 9月 to 12月
                // (4 entries), position 0 gives 12 - 4 + 0 = 8, the ninth entry of monthData.
                curMonthPosition = 12 - curMonths.size() + index;
                String selectYear = yearData.get(curYearPosition);
                String curYear = DateUtils.getCurYear() + "年";
                String selectMonth = monthData.get(curMonthPosition);
                String curMonth = DateUtils.getCurMONTH() + "月";
                // Only the current month of the current year starts at today; any other month
                // lists every day from 1日.
                if (selectYear.equals(curYear) && selectMonth.equals(curMonth)) {
                    Log.w("AAA", DateUtils.getCurDAY() + "");
                    // curDays is cleared and refilled in place, so it stays the list that the
                    // confirm button reads.
                    curDays.clear();
                    for (int i = DateUtils.getCurDAY(); i < DateUtils.getDaysByYearMonth(DateUtils.getCurYear(), DateUtils.getCurMONTH()) + 1; i++) {
                        curDays.add(i + "日");
                    }
                    wheelView_day.setAdapter(new ArrayWheelAdapter(curDays));
                    wheelView_day.setCurrentItem(0);
                } else {
                    curDays.clear();
                    // Year and month labels lose their last suffix character before parsing, e.g.
                    // 11月 becomes 11.
                    for (int i = 1; i < DateUtils.getDaysByYearMonth(Integer.parseInt(selectYear.substring(0, selectYear.length() - 1)), Integer.parseInt(selectMonth.substring(0, selectMonth.length() - 1))) + 1; i++) {
                        curDays.add(i + "日");
                    }
                    wheelView_day.setAdapter(new ArrayWheelAdapter(curDays));
                    wheelView_day.setCurrentItem(0);
                }
            }
        });

        view.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    int year = wheelView_year.getCurrentItem();
                    String sYear = yearData.get(year).replace("年", "");
                    int month = wheelView_month.getCurrentItem();
                    // Labels come from curMonths and curDays, the lists the month and day wheels
                    // show, so positions and labels line up.
                    String sMonth = curMonths.get(month).replace("月", "");
                    int day = wheelView_day.getCurrentItem();
                    String sDay = curDays.get(day).replace("日", "");
                    // Day and month are padded to two digits: a day of 5 becomes 05, and any month
                    // other than 10, 11 or 12 gets a leading 0, so 3 becomes 03.
                    if (Integer.parseInt(sDay) < 10) {
                        sDay = "0" + sDay;
                    }
                    if (sMonth.equals("10") || sMonth.equals("11") || sMonth.equals("12")) {
                        callBack.selectResult(sYear + "-" + sMonth + "-" + sDay);
                    } else {
                        callBack.selectResult(sYear + "-0" + sMonth + "-" + sDay);
                    }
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
        void selectResult(String date);
    }
}
