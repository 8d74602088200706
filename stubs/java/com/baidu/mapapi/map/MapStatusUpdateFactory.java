// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory, which no registry
// serves.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
