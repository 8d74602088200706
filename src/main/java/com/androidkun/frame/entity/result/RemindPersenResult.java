/*
 * Holds a list of giverID and giver string pairs inside a BaseResult subclass with plain
 * accessors.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class RemindPersenResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id and the name are independent fields; nothing checks that they match or that ids
         * are unique across the list.
         */
        private String giverID;
        private String giver;

        public String getGiverID() {
            return giverID;
        }

        public void setGiverID(String giverID) {
            this.giverID = giverID;
        }

        public String getGiver() {
            return giver;
        }

        public void setGiver(String giver) {
            this.giver = giver;
        }
    }
}
