/*
 * Holds a uid, city and province names, and a latitude/longitude pair for a request, each behind a
 * getter and setter with no range check.
 */
package com.androidkun.frame.entity.req;

public class ChatRoomReq {

    private String uid;
    private String cityName;
    private String provinceName;
    /**
     * Primitive doubles default to 0.0, so a coordinate that was never set reads the same as a
     * real 0.0. Nothing here keeps latitude within -90..90 or longitude within -180..180.
     */
    private double latitude;
    private double longitude;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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
