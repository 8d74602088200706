/*
 * Holds a list of fid and name string pairs inside a BaseResult subclass whose accessors only read
 * or write a field.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class PresentTabResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so comparisons must use equals rather than ==.
         */
        private String fid;
        private String name;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
