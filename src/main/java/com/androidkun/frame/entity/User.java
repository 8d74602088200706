/*
 * Holds one user's account and location data: ids, phone, password, name, city, type, a collected
 * id, coordinates and a collection flag. All fields have plain getters and setters except
 * validateNum, and no setter validates its input.
 */
package com.androidkun.frame.entity;

public class User {

    private String uid;
    private String buid;
    private String phone;
    /**
     * validateNum has a setter but no getter, so through this class it can only be written.
     */
    private String validateNum;
    private String password;
    private String username;
    private String city;
    private String type;
    private String collectedId;
    /**
     * Coordinates default to 0 when never set.
     */
    private double latitude;
    private double longitude;
    /**
     * The getter follows the boolean form isCollection; an unset flag reads as false.
     */
    private boolean collection;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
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

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setValidateNum(String validateNum) {
        this.validateNum = validateNum;
    }
}
