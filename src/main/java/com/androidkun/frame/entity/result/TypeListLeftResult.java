/*
 * Reply holding a flat list of DataBean rows, each with an int cid, an int pid and a display name.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class TypeListLeftResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cid and pid are ints, so a missing value reads as 0 and looks the same as a real 0.
         */
        private int cid;
        private int pid;
        private String name;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
