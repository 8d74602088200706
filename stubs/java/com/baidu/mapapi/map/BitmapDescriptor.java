// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor, which no registry serves:
// it names the drawable a marker shows.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable shown, or 0 after recycle(). */
    public int getResourceId() {
        return resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
