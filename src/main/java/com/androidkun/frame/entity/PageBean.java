/*
 * Carries paging state for list requests. page, pageSize and lastPage start at 1, 10 and 1, and
 * Param holds the optional filters. RequestPageBean is a separate page and size pair with its own
 * Param; nothing in this class copies values between the outer fields and it, so callers must keep
 * them in step themselves.
 */
package com.androidkun.frame.entity;

/**
 * 分页请求
 * lastPage == 1 表示刷新
 */
public class PageBean {

    /**
     * These fields are public and mutable, so callers change page directly between requests, for
     * example from 1 to 2 to load the next ten items.
     */
    public int page = 1;
    public int pageSize = 10;
    public int lastPage = 1;
    /**
     * Null until a caller assigns one, since no constructor here creates it.
     */
    public Param param;
    /**
     * Also null until assigned; PageBean has only the default constructor.
     */
    public RequestPageBean requestBean;

    /**
     * 刷新时请求的页
     */
    public static class RequestPageBean {

        public int page;
        public int pageSize;
        public Param param;

        /**
         * This constructor leaves param null, so a caller that needs filters must set it
         * separately.
         */
        public RequestPageBean(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    /**
     * 请求参数
     */
    public static class Param {
        /**
         * Every string filter defaults to null and every boolean to false, so an unset filter
         * shows up as null rather than as an empty string.
         */
        private String uid;
        private String buid;
        private String type;
        private String tid;
        private String fid;
        private String scid;
        private String goodId;
        private String storeID;
        private String roomId;
        private String goodName;
        private String storeName;
        private String price;
        /**
         * The field is named isNew, but its accessors are isNew and setNew, so tools that derive
         * property names from accessors see the property as new.
         */
        private boolean isNew;
        private boolean buzz;
        private boolean distance;
        /**
         * Coordinates default to 0 when unset, which is a valid point rather than an empty value.
         */
        private double latitude;
        private double longitude;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getBuid() {
            return buid;
        }

        public void setBuid(String buid) {
            this.buid = buid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getScid() {
            return scid;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getStoreID() {
            return storeID;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public boolean isBuzz() {
            return buzz;
        }

        public void setBuzz(boolean buzz) {
            this.buzz = buzz;
        }

        public boolean isDistance() {
            return distance;
        }

        public void setDistance(boolean distance) {
            this.distance = distance;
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
