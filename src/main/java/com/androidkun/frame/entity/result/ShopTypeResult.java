/*
 * Holds a list of entries, each with scid, scname and img strings, inside a BaseResult subclass
 * whose plain accessors neither check nor copy values.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class ShopTypeResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string id, so compare it with equals rather than ==, because two equal ids may be
         * different String objects.
         */
        private String scid;
        private String scname;
        private String img;

        public String getScid() {
            return scid;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public String getScname() {
            return scname;
        }

        public void setScname(String scname) {
            this.scname = scname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
