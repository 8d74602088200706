/*
 * Shows a Baidu map centred on a shop and marked with the shop icon. start puts latitude and
 * longitude into the intent, and onCreate reads them back, adds the marker and animates the map to
 * that point. The lifecycle overrides pass onResume, onPause and onDestroy on to the MapView.
 */
package com.androidkun.frame.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 店铺位置：地图以店铺为中心并标出店铺
 */
public class ShopMapActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        // The keys must match those set in start. A missing key gives 0, which puts the marker and
        // centre at latitude 0, longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        mMapView = (MapView) findViewById(R.id.mapView);
        // Turns off the map's built-in zoom buttons.
        mMapView.showZoomControls(false);
        BaiduMap baiduMap = mMapView.getMap();
        LatLng latLng = new LatLng(latitude, longitude);
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_shop)));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the same point as the marker, so the shop starts in the middle of the screen.
        builder.target(latLng).zoom(17.0f);
        // animateMapStatus moves the view to the new status with an animation, where setMapStatus
        // would jump to it.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public static void start(Activity activity, double latitude, double longitude) {
        Intent starter = new Intent(activity, ShopMapActivity.class);
        starter.putExtra("latitude", latitude);
        starter.putExtra("longitude", longitude);
        activity.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView was set in onCreate, so these forwarding calls assume onCreate completed.
        mMapView.onDestroy();
    }
}
