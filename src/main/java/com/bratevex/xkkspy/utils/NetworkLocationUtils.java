/*
 * Starts a one-shot device location fix, reverse-geocodes it and broadcasts the result over
 * EventBus. location() fetches the LocationManager and picks the first enabled provider in the
 * order network, GPS, passive. It requests a single update through the shared listener and also
 * feeds any cached last-known fix straight into updateLocationInfo, so one call can produce two
 * results. updateLocationInfo geocodes on a pool thread and posts a LocationEvent on success, or
 * an AltitudeEvent with success false and a message otherwise. location() must run first because
 * it sets the manager field that every later step reads.
 */
package com.bratevex.xkkspy.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.event.AltitudeEvent;
import com.bratevex.xkkspy.event.LocationEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ThreadPoolUtils;
import com.leon.base.widget.MyToast;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 网络定位
 */
public class NetworkLocationUtils {
    /**
     * Lazily created shared instance that is never reset, so the manager field and listener are
     * reused across every location() call.
     */
    private static NetworkLocationUtils utils;
    /**
     * Reassigned on each location() call; startNetworkLocationUpdates reads it directly, so it
     * must be set before that method runs.
     */
    private LocationManager locationManager;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static NetworkLocationUtils getInstance() {
        if (utils == null) {
            synchronized (NetworkLocationUtils.class) {
                utils = new NetworkLocationUtils();
            }
        }
        return utils;
    }

    public void location(Context context) {
        Log.e("network_location_utils", "*** 开始定位 ***");
        // Fetched before the provider checks because startNetworkLocationUpdates works on this
        // field, not on the context.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startNetworkLocationUpdates(context);
    }

    /**
     * When neither fine nor coarse location permission is granted the whole body is skipped: no
     * update is requested, no toast is shown and no event is posted.
     */
    private void startNetworkLocationUpdates(Context context) {
        // 检查定位权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予，启动网络定位
            Location locationCurrent = null;
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Passive is checked for being enabled like the others, so with location switched off
            // all three are false and the failure event below is posted.
            boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            Log.d("network_location", "是否支持网络定位 " + networkEnabled + " , 是否支持GPS定位 " + gpsEnabled + " , 被动定位 " + passiveEnabled);
            // Only the first enabled provider is used. For example, with network off and both GPS
            // and passive on, only GPS is asked for an update.
            if (networkEnabled) {
                    // The null Looper makes the callback arrive on the calling thread's looper, so
                    // this must be called from a thread that has one, such as the main thread.
                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, networkLocationListener, null); // 使用网络定位
                // The cached fix is read right after the request so a result can go out at once.
                // It may be stale, and the fresh fix then arrives later through the listener.
                locationCurrent = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (gpsEnabled) {
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, networkLocationListener, null); // 使用GPS定位
                locationCurrent = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (passiveEnabled) {
                    locationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, networkLocationListener, null); // 使用被动定位
                locationCurrent = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } else {
                Log.e("network_location", "不支持网络定位，也不支持GPS定位和被动定位");
                MyToast.show(context, "该手机不支持定位功能，无法获取位置信息");
                // Success events are LocationEvent instances assigned to this same AltitudeEvent
                // type, so subscribers receive this failure, with its prompt to turn on location,
                // through the same event type.
                AltitudeEvent altitudeEvent = new AltitudeEvent();
                altitudeEvent.setSucces(false);
                altitudeEvent.setMsg("请打开[位置信息]开关");
                EventBus.getDefault().post(altitudeEvent);
            }
            // 检查上次已知位置是否存在
            if (locationCurrent != null) {
                // 存在，更新位置信息
                updateLocationInfo(locationCurrent);
            } else {
                // 不存在，等待位置信息更新
                Log.d("network_location", "正在获取位置信息，请稍候...");
            }
        }
    }

    /**
     * One listener serves all three providers. Each requestSingleUpdate delivers at most one
     * onLocationChanged, which takes the same geocoding path as a cached fix.
     */
    private final LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            Log.d("network_location", "位置信息更新时调用");
            // 更新位置信息
            updateLocationInfo(location);
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            Log.d("network_location", "网络定位已启用");
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            Log.d("network_location", "网络定位已禁用");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    // 更新位置信息
    private void updateLocationInfo(@NonNull Location location) {
        // 获取位置信息并在控制台打印
        if (location != null) {
            // This text is only logged; the posted event carries the coordinates separately as
            // strings.
            final String locationInfo = "定位方式: 网络定位\n" +
                    "纬度: " + location.getLatitude() + "\n" +
                    "经度: " + location.getLongitude() + "\n" +
                    "精度: " + location.getAccuracy() + "米\n" +
                    "时间: " + location.getTime();
            Log.d("network_location", locationInfo);
            // Geocoder.getFromLocation blocks on I/O, so it runs on the shared pool. Events are
            // therefore posted from a pool thread, and subscribers get them there unless their
            // subscription picks another thread mode.
            ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Uses the application context App.app, so the background task does not
                        // hold on to the Context passed to location().
                        Geocoder geocoder = new Geocoder(App.app, Locale.getDefault());
                        Log.e("network_location", "Geocoder 是否可用 " + Geocoder.isPresent());
                        // Asks for at most one result. A null or empty list means no address was
                        // found and leads to the failure branch below.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        Log.d("network_location", "addresses " + (addresses == null ? 0 : addresses.size()));
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            StringBuilder addressBuilder = new StringBuilder();
                            // getMaxAddressLineIndex is inclusive, hence the <=; it is -1 when
                            // there are no lines, so the loop is skipped and the address stays
                            // empty. Lines are joined with no separator, e.g. lines "A" and "B"
                            // give "AB".
                            for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                                Log.e("network_location", "address line " + address.getAddressLine(j));
                                addressBuilder.append(address.getAddressLine(j));
                            }
                            Log.e("network_location", "---  city " + address.getLocality());
                            // Called with the locality, which may be null when the geocoder
                            // supplies no city.
                            HttpUtils.getInstance().weatherQuery(address.getLocality());
                            // Success posts a LocationEvent while every failure path posts a plain
                            // AltitudeEvent, so the two differ by runtime type as well as by the
                            // success flag.
                            AltitudeEvent altitudeEvent = new LocationEvent();
                            altitudeEvent.setAddress(addressBuilder.toString());
                            altitudeEvent.setCity(address.getLocality());
                            altitudeEvent.setDistrict(address.getSubLocality());
                            altitudeEvent.setLatitude(String.valueOf(location.getLatitude()));
                            altitudeEvent.setLongitude(String.valueOf(location.getLongitude()));
                            altitudeEvent.setSucces(true);
                            EventBus.getDefault().post(altitudeEvent);
                        } else {
                            AltitudeEvent altitudeEvent = new AltitudeEvent();
                            altitudeEvent.setSucces(false);
                            altitudeEvent.setMsg("该机型无法提供定位数据");
                            EventBus.getDefault().post(altitudeEvent);
                        }
                    } catch (Exception e) {
                        // Any exception from geocoding or from building the event ends up here,
                        // including the IOException getFromLocation throws when the service is
                        // unavailable. It is turned into a failure event rather than escaping the
                        // pool thread.
                        e.printStackTrace();
                        Log.e("network_location", "获取位置失败");
                        AltitudeEvent altitudeEvent = new AltitudeEvent();
                        altitudeEvent.setSucces(false);
                        altitudeEvent.setMsg("获取位置失败");
                        EventBus.getDefault().post(altitudeEvent);
                    }
                }
            });
        } else {
            Log.d("network_location", "无法获取位置信息");
        }
    }
}
