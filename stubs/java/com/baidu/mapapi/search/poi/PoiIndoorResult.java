// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiIndoorResult, which no registry
// serves (no indoor search is made here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
