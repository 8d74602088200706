/*
 * Holds a list of goods, each with goodId, goodName, price, img and collectCount, all kept as
 * strings inside a BaseResult subclass with plain accessors.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class SearchPresentResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodId;
        private String goodName;
        /**
         * Price stays text, so a caller must parse it: Float.parseFloat("12.5") gives 12.5f, while
         * null or "" throws.
         */
        private String price;
        private String img;
        /**
         * A count held as a string, so sorting by it compares characters: "100" comes before "20"
         * unless it is parsed first.
         */
        private String collectCount;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }
    }
}
