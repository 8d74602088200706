/*
 * Holds a location as latitude and longitude doubles plus city and province names. Every field has
 * a plain getter and setter; unset coordinates read as 0 and unset names as null.
 */
package com.androidkun.frame.entity;

/**
 * 当前定位信息
 */
public class LoactionInfo {

    private double latitude;
    private double longitude;
    private String city;
    private String province;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
