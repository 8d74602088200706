/*
 * Extends BaseResult with a list of DataBean items, each holding type, goodId and img as strings.
 * The list is returned as stored and is null until set.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class IndexBannerResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type is a String here but an int in MapShopResult.DataBean, so the two cannot be
         * compared without converting one side.
         */
        private String type;
        private String goodId;
        private String img;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
