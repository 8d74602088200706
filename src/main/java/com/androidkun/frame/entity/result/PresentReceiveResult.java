/*
 * Holds a list of entries, each with goodId, goodName, img and createTime strings, inside a
 * BaseResult subclass; nothing is parsed or checked.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class PresentReceiveResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the passed list itself, so edits made through the returned list also change this
     * result.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodId;
        private String goodName;
        private String img;
        /**
         * Stored as plain text with no date parsing, so sorting by this field follows string
         * order.
         */
        private String createTime;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
