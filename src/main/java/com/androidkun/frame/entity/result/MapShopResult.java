/*
 * Extends BaseResult with a list of DataBean entries, each holding a storeID string, an int type
 * and a latitude/longitude pair of doubles. The list is returned as stored and is null until set.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class MapShopResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String storeID;
        private int type;
        /**
         * Primitive doubles read 0.0 when unset, which is also a real point on the equator or the
         * prime meridian. No range check is made.
         */
        private double latitude;
        private double longitude;

        public String getStoreID() {
            return storeID;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
