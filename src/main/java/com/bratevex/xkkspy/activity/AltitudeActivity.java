/*
 * Shows an altitude screen. Once the views are bound, it sets up an altitude sensor helper and
 * asks for fine location permission. When permission is granted, either right away or through the
 * EasyPermissions callback, it starts a location lookup through AltitudeUtils and reads the last
 * known GPS fix, which it only logs. The sensor listener is registered in onResume and removed in
 * onPause. AltitudeEvent failures are shown as toasts. A second route, initLocation, asks the
 * system for GPS updates directly and logs each altitude it receives.
 */
package com.bratevex.xkkspy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.AltitudeEvent;
import com.bratevex.xkkspy.utils.AltitudeSensorUtils;
import com.bratevex.xkkspy.utils.AltitudeUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class AltitudeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.qiya_tv)
    TextView qiya_tv;
    @BindView(R.id.haiba_tv)
    TextView haiba_tv;
    @BindView(R.id.dizhi_tv)
    TextView dizhi_tv;

    /**
     * Used only by initLocation, separately from locationManager below.
     */
    private LocationManager lm;

    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        title_tv.setText("海拔测量");

        // The helper is set up here; readings flow only after onResume registers its listener.
        AltitudeSensorUtils.getInstance().init(this);

        // Only fine location is requested, although altitude also accepts coarse permission.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // If the permission is already held, the location work starts immediately; otherwise it
        // waits for onPermissionsGranted after the dialog.
        if(EasyPermissions.hasPermissions(this,permissions)){
            AltitudeUtils.getInstance().location(this);
            altitude();

        }else{
            // Request code 1120 is passed back to the callbacks; neither callback checks the code.
            EasyPermissions.requestPermissions(
                    this, "申请内存权限", 1120, permissions);
        }
    }

    private String TAG = "altitude_aty";
    private LocationManager locationManager = null;
    private Location location = null;

    /**
     * Gets the LocationManager on first use, then reads the last GPS fix once and stores it, so
     * later calls reuse the same Location. It returns early, before any lookup, unless fine or
     * coarse permission is held. The altitude is written to the log only, and no view is changed.
     */
    private void altitude(){

        if(locationManager == null){
            locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        }

        if(location == null){
            if(ActivityCompat.checkSelfPermission(
                    AltitudeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(AltitudeActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
                Log.e(TAG,"缺少定位权限");
                return;
            }
            // getLastKnownLocation returns null when the provider has no stored fix, which the
            // branch below logs.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        if(location!=null){
            double altitude = location.getAltitude();
            Log.d(TAG,"altitude "+altitude);
        }else{
            Log.e(TAG,"location is null ");
        }

    }

    /**
     * Only failures produce a toast; a successful event is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void altitudeEvent(AltitudeEvent altitudeEvent){
        if(!altitudeEvent.isSucces()){
            Toast.makeText(this,altitudeEvent.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs and then opens the location settings screen when GPS is off. It then registers for GPS
     * updates if fine permission is held, and each update's altitude is written to the log.
     */
    private void initLocation() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            Log.i(TAG, "请先开启GPS。开启GPS，定位更准确;取消则使用网络定位,粗略定位");
        }

        // The same provider state is checked again here, this time to open the system location
        // settings instead of only logging.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Log.d(TAG, "未获取精确位置权限");

            return;
        }
        // Updates are requested at most every 1000 ms and only after a move of at least 1 m, so a
        // device that stays still produces few callbacks.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000,
                1, new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
                        Log.i(TAG, "getTime：" + location.getTime());
                        double altitude = location.getAltitude();
                        Log.i(TAG, "海拔高度：" + altitude);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                        // Each known provider status is only logged; unknown values are ignored.
                        switch (status) {
                            case LocationProvider.AVAILABLE:
                                Log.i(TAG, "GPS---AVAILABLE");
                                break;
                            case LocationProvider.OUT_OF_SERVICE:
                                Log.i(TAG, "GPS---OUT_OF_SERVICE");
                                break;
                            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                                Log.i(TAG, "GPS---TEMPORARILY_UNAVAILABLE");
                                break;
                            default:
                                break;
                        }

                    }
                });


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_altitude;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AltitudeSensorUtils.getInstance().registerSensorEventListener();
        // When getShieldCloseAd returns true, BaseApp is asked to finish its ad activity each time
        // this screen resumes.
        if(ShieldUtils.getInstance().getShieldCloseAd()){
            BaseApp.app.finishAdActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so readings stop while the activity is
        // paused.
        AltitudeSensorUtils.getInstance().unregisterSensorEventListener();
    }

    /**
     * Runs the same steps as initViews does when the permission is already held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        AltitudeUtils.getInstance().location(this);
        altitude();
    }

    /**
     * Denial is ignored, so the screen stays open without any location data.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The result must be forwarded to EasyPermissions, or onPermissionsGranted and
        // onPermissionsDenied would never be called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
