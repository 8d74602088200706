// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate, which no registry serves.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
