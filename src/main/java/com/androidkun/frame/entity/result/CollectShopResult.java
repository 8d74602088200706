/*
 * Extends BaseResult with a list of DataBean entries, each holding storeID, storeName, storeImg
 * and distance as strings. getData() returns the stored list itself, which is null until setData
 * runs.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class CollectShopResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String storeID;
        private String storeName;
        private String storeImg;
        /**
         * Stored as a String, like CollectPresentResult's distance, so any numeric use such as
         * sorting must parse it first. For example, Double.parseDouble("1.5") gives 1.5.
         */
        private String distance;

        public String getStoreID() {
            return storeID;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
