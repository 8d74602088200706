// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation, which no registry serves.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;

    BDLocation(double latitude, double longitude, String city, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres: the set location is exact. */
    public float getRadius() {
        return 0f;
    }

    /** The city, or null unless the option asked for the address. */
    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
