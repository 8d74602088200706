// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiSortType, which no registry
// serves.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
