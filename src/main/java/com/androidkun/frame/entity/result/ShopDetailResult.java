/*
 * Holds one data object for a store: name, address, telephone, a link string, double latitude and
 * longitude, an int isCollected and a nested list of image entries. The detail carries double
 * coordinates, while ShopListResult.DataBean carries only a distance string. Neither class
 * computes one from the other.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class ShopDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String storeName;
        private String storeAddress;
        private String telephone;
        private String linkUrl;
        /**
         * Both coordinates read 0.0 until set, so an unset position cannot be told apart from a
         * real point at 0.0, 0.0.
         */
        private double latitude;
        private double longitude;
        /**
         * An int with no named values defined here, so callers compare the raw number.
         */
        private int isCollected;
        /**
         * Null until setImgList is called, so check for null before looping.
         */
        private List<ImgListBean> imgList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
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

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One image entry that wraps an imgUrl string; it is a separate class from
         * PresentDetailResult's ImgListBean of the same shape.
         */
        public static class ImgListBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
