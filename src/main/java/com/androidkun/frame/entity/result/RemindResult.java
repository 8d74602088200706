/*
 * Holds a flat list of reminder entries with the same eight string fields that
 * RemindRecentlyResult nests inside named groups. Each DataBean only stores and returns its
 * fields, with no parsing of the time, the day count or the image flag.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class RemindResult extends BaseResult {

    /**
     * Null until setData is called; setData keeps the caller's list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String remindID;
        private String giverName;
        private String giver;
        private String event;
        /**
         * Held as text, so any date arithmetic or comparison needs the caller to parse it first.
         */
        private String givingTime;
        private String remarks;
        private String imgFlag;
        /**
         * A count stored as a string; the caller must parse it before arithmetic, and
         * Integer.parseInt throws NumberFormatException for "" or a non-number.
         */
        private String days;

        public String getRemindID() {
            return remindID;
        }

        public void setRemindID(String remindID) {
            this.remindID = remindID;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
        }

        public String getGiver() {
            return giver;
        }

        public void setGiver(String giver) {
            this.giver = giver;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getGivingTime() {
            return givingTime;
        }

        public void setGivingTime(String givingTime) {
            this.givingTime = givingTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getImgFlag() {
            return imgFlag;
        }

        public void setImgFlag(String imgFlag) {
            this.imgFlag = imgFlag;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }
}
