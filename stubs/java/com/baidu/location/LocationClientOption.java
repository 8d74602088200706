// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption, which no registry
// serves. Only the address request changes what is reported; the set location is used as given
// whatever the mode, GPS or coordinate type.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }
}
