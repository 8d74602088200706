/*
 * Holds a list of eventID and event pairs inside a BaseResult subclass.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class RemindTypeResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int eventID;
        private String event;

        public int getEventID() {
            return eventID;
        }

        public void setEventID(int eventID) {
            this.eventID = eventID;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}
