// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiSearch, which no registry
// serves. searchNearby looks through the POI data below: the keyword must occur in a POI's name,
// address or category, the POI must lie within the radius of the centre; the first pageCapacity
// matches are reported (nearest first when sorted by distance) later on the main thread, or
// RESULT_NOT_FOUND when none matches. destroy() drops a result not yet reported.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** name, address, category, latitude, longitude */
    private static final String[][] POIS = {
            {"前门大厦写字楼", "北京市东城区前门东大街8号", "写字楼", "39.9010", "116.3995"},
            {"南池子商务楼", "北京市东城区南池子大街12号", "写字楼", "39.9120", "116.4030"},
            {"长安中心写字楼", "北京市西城区西长安街88号", "写字楼", "39.9075", "116.3890"},
            {"东单国际大厦", "北京市东城区东单北大街1号", "写字楼", "39.9140", "116.4180"},
            {"西单商务写字楼", "北京市西城区西单北大街120号", "写字楼", "39.9120", "116.3740"},
            {"天安门广场", "北京市东城区东长安街", "旅游景点", "39.9055", "116.3976"},
            {"前门烤鸭店", "北京市东城区前门大街32号", "美食", "39.8990", "116.3980"},
            {"王府井百货大楼", "北京市东城区王府井大街255号", "购物", "39.9145", "116.4110"},
            {"陆家嘴金融写字楼", "上海市浦东新区陆家嘴环路1000号", "写字楼", "31.2397", "121.4998"},
            {"人民广场商务楼", "上海市黄浦区西藏中路18号", "写字楼", "31.2325", "121.4760"},
    };

    private OnGetPoiSearchResultListener listener;
    private int generation;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true in this stub; the Baidu SDK returns false when the search request could
     * not be sent.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult(search(option));
        final int ticket = generation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ticket == generation && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        generation++;
        listener = null;
    }

    private static List<PoiInfo> search(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (String[] poi : POIS) {
            boolean named = poi[0].contains(option.keyword) || poi[1].contains(option.keyword) || poi[2].contains(option.keyword);
            LatLng location = new LatLng(Double.parseDouble(poi[3]), Double.parseDouble(poi[4]));
            if (named && DistanceUtil.getDistance(centre, location) <= option.radius) {
                PoiInfo info = new PoiInfo();
                info.name = poi[0];
                info.address = poi[1];
                info.location = location;
                found.add(info);
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(DistanceUtil.getDistance(centre, a.location), DistanceUtil.getDistance(centre, b.location));
                }
            });
        }
        return new ArrayList<>(found.subList(0, Math.min(option.pageCapacity, found.size())));
    }
}
