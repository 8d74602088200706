// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, which no registry serves.
// The device location is the system property marketshop.location = "lat,lng,city,province"
// (for example "39.9087,116.3975,北京市,北京市"); without it there is no fix and nothing is reported.
// start() reports one fix later on the main thread (no scan span: one fix per start, as the SDK
// does); start() while started does nothing; stop() drops a fix not yet reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int generation;

    /**
     * The context is ignored in this stub; the Baidu SDK uses it to reach the device's location
     * services.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int ticket = ++generation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ticket != generation) {
                    return;
                }
                BDLocation location = locate();
                if (location == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        generation++;
    }

    private BDLocation locate() {
        String setting = System.getProperty("marketshop.location");
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",");
        String city = option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null;
        String province = option.isNeedAddress && parts.length > 3 ? parts[3].trim() : null;
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), city, province);
    }
}
