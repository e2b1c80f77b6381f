/*
 * Drives the compass screen: it turns sensor, location, magnetic, altitude/pressure and weather
 * events delivered by EventBus into text and a rotating dial, and gates location readout and the
 * AR view behind runtime permissions. initViews binds views with ButterKnife, starts SensorUtils
 * and shows or hides ads, and onDestroy unregisters the sensor. A tap on location or the right
 * menu either acts at once when permission is held or shows a dialog that leads into an
 * EasyPermissions request. Granted results post a message to MyHandler, which then runs location()
 * or opens ARActivity.
 */
package com.bratevex.xkkspy.fragment;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.ARActivity;
import com.bratevex.xkkspy.dialog.PermissionCameraDialog;
import com.bratevex.xkkspy.dialog.PermissionDescDialog;
import com.bratevex.xkkspy.dialog.PermissionLocationDialog;
import com.bratevex.xkkspy.event.AltitudeEvent;
import com.bratevex.xkkspy.event.CompassSensorEvent;
import com.bratevex.xkkspy.event.HaiBaQiYaEvent;
import com.bratevex.xkkspy.event.MagneticEvent;
import com.bratevex.xkkspy.listener.OnPermissionCameraListener;
import com.bratevex.xkkspy.listener.OnPermissionLocationListener;
import com.bratevex.xkkspy.utils.AltitudeSensorUtils;
import com.bratevex.xkkspy.utils.AltitudeUtils;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.bratevex.xkkspy.utils.HaiBaQiYaUtils;
import com.bratevex.xkkspy.utils.MagneticUtils;
import com.bratevex.xkkspy.utils.SensorUtils;
import com.bratevex.xkkspy.utils.WeatherUtils;
import com.bratevex.xkkspy.widget.CompassView;
import com.leon.base.ad.AdBannerUtils;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.WeatherEvent;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class CompassFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.right_menu_tv)
    TextView right_menu_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.compass_view)
    CompassView compass_view;

    @BindView(R.id.location_layout)
    LinearLayout location_layout;
    @BindView(R.id.altitude_layout)
    LinearLayout altitude_layout;
    @BindView(R.id.weather_layout)
    LinearLayout weather_layout;
    @BindView(R.id.haiba_layout)
    LinearLayout haiba_layout;//海拔
    @BindView(R.id.qiya_layout)
    LinearLayout qiya_layout;//气压
    @BindView(R.id.address_layout)
    LinearLayout address_layout;

    @BindView(R.id.latitude_tv)
    TextView latitude_tv;
    @BindView(R.id.longitude_tv)
    TextView longitude_tv;
    @BindView(R.id.altitude_tv)
    TextView altitude_tv;
    @BindView(R.id.pressure_tv)
    TextView pressure_tv;
    @BindView(R.id.magnetic_tv)
    TextView magnetic_tv;
    @BindView(R.id.weather_tv)
    TextView weather_tv;
    @BindView(R.id.temperature_tv)
    TextView temperature_tv;
    @BindView(R.id.direction_tv)
    TextView direction_tv;
    @BindView(R.id.aqi_tv)
    TextView aqi_tv;
    @BindView(R.id.wind_direction_tv)
    TextView wind_direction_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.ad_layout_1)
    FrameLayout ad_layout_1;
    @BindView(R.id.weather_iv)
    ImageView weather_iv;


    /**
     * Built in initDialogs and dereferenced without null checks by the click handlers, request
     * methods and permission callbacks.
     */
    private PermissionLocationDialog permissionLocationDialog;
    private PermissionCameraDialog permissionCameraDialog;
    private PermissionDescDialog permissionDescDialog;
    private YesNoDialog locationPermissionRequestDialog;

    /**
     * EasyPermissions.hasPermissions returns true only when every entry is granted, so both
     * location permissions are needed for the location path.
     */
    private String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private String[] cameraPermission = {Manifest.permission.CAMERA};
    /**
     * onPermissionsGranted uses these codes to pick the MyHandler message:
     * LOCATION_PERMISSION_CODE posts what 1 and CAMERA_PERMISSION_CODE posts what 2.
     */
    private final int LOCATION_PERMISSION_CODE = 2101;
    private final int CAMERA_PERMISSION_CODE = 2102;

    private String city, district;

    @Override
    protected int getViewId() {
        return R.layout.fragment_compass;
    }

    /**
     * Agreeing in either permission dialog, or confirming the yes/no prompt, calls the matching
     * request method; refusing only shows a toast, and cancelling the prompt does nothing.
     */
    @Override
    protected void initDialogs() {
        permissionLocationDialog = new PermissionLocationDialog(getContext(), new OnPermissionLocationListener() {
            @Override
            public void onRefuse() {
                MyToast.show(getContext(), "缺少定位权限，暂时无法提供数据");
            }

            @Override
            public void onAgree() {
                requestPermissionLocation();
            }
        });
        permissionCameraDialog = new PermissionCameraDialog(getContext(), new OnPermissionCameraListener() {
            @Override
            public void onRefuse() {
                MyToast.show(getContext(), "缺少摄像头权限，功能受限");
            }

            @Override
            public void onAgree() {
                requestPermissionCamera();
            }
        });
        permissionDescDialog = new PermissionDescDialog(getContext());
        locationPermissionRequestDialog = new YesNoDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onConfirm() {
                requestPermissionLocation();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 请求定位权限
     */
    private void requestPermissionLocation() {
        // The description dialog stays up during the system prompt; onPermissionsGranted and
        // onPermissionsDenied dismiss it.
        permissionDescDialog.show();
        permissionDescDialog.setData("位置权限使用说明", "获取位置权限，仅开启后才能精准匹配你当前所在位置的经纬度位置信息、磁场方向等关键数据，确保指南针指向精准，以及风向、湿度、磁场等与你所在场景的天气数据");
        // The outcome returns through onRequestPermissionsResult and EasyPermissions to the
        // PermissionCallbacks methods with this request code.
        EasyPermissions.requestPermissions(this, "申请定位权限", LOCATION_PERMISSION_CODE, locationPermission);
    }

    /***
     * 请求摄像头权限
     */
    private void requestPermissionCamera() {
        permissionDescDialog.show();
        permissionDescDialog.setData("相机权限", "开启相机权限，使用实景指南针");
        EasyPermissions.requestPermissions(this, "摄像头使用权限", CAMERA_PERMISSION_CODE, cameraPermission);
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because every later line in this method reads an @BindView
        // field.
        ButterKnife.bind(this, getFragmentView());
        // Paired with SensorUtils.unRegisterListener in onDestroy.
        SensorUtils.getInstance().init(getContext());

        // INVISIBLE keeps the menu's layout space when the channel name equals the checked string;
        // any other channel shows it.
        right_menu_tv.setVisibility(Utils.getInstance().getChannelName(getContext()).equals("vivo") ? View.INVISIBLE : View.VISIBLE);

        // The mid banner shows only when its SPUtils flag is on and ShieldUtils has not closed
        // ads; otherwise the container collapses with GONE.
        if (SPUtils.getInstance(getContext()).getCompassMidAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            ad_layout.setVisibility(View.VISIBLE);
            AdBannerUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getCompassMidAdId(), SPUtils.getInstance(getContext()).getCompassMidAdSpaceType(), ad_layout);
        } else {
            ad_layout.setVisibility(View.GONE);
        }
        // No else branch here, so ad_layout_1 keeps the layout's visibility unless onResume or
        // hideAdLayout hides it.
        if (SPUtils.getInstance(getContext()).getXinXiLiuAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getXinXiLiuAdId(), SPUtils.getInstance(getContext()).getXinXiLiuAdSpaceType(), ad_layout_1);
        }
    }

    @Override
    protected void shieldCloseAd() {
        hideAdLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a changed stored compass style appears when the fragment
        // returns to the foreground.
        loadCompassImage();
        // Runs after initViews, so ads shown there are hidden again once the market-comment flag
        // is set or ads are shielded.
        if ((SPUtils.getInstance(getContext()).getMarketCommented()) || ShieldUtils.getInstance().getShieldCloseAd()) {
            ad_layout.setVisibility(View.GONE);
            ad_layout_1.setVisibility(View.GONE);
        }

        // Only the label changes here; the location request itself waits for a tap on
        // location_layout.
        if (EasyPermissions.hasPermissions(getContext(), locationPermission)) {
            location_tv.setText("点击获取位置信息");
        } else {
            location_tv.setText("点击开启定位权限");
        }
    }

    /**
     * direction_tv starts from the layout's visibility and is made visible by the first compass
     * event or successful location event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compassSensorEvent(CompassSensorEvent event) {
        compass_view.setCompassAngle(event.getAngle());
        if (direction_tv.getVisibility() != View.VISIBLE) {
            direction_tv.setVisibility(View.VISIBLE);
        }
        direction_tv.setText(event.getDirectionMark());
    }

    /**
     * Stored styles 2 to 7 pick the matching panel image; any other value falls to compass_1, so
     * style 1 or style 9 both give compass_1.
     */
    private void loadCompassImage() {
        int compassStyle = CompassSPUtils.getInstance().getCompassStyle();
        int panelImage;
        switch (compassStyle) {
            case 2:
                panelImage = R.mipmap.compass_2;
                break;
            case 3:
                panelImage = R.mipmap.compass_3;
                break;
            case 4:
                panelImage = R.mipmap.compass_4;
                break;
            case 5:
                panelImage = R.mipmap.compass_5;
                break;
            case 6:
                panelImage = R.mipmap.compass_6;
                break;
            case 7:
                panelImage = R.mipmap.compass_7;
                break;
            default:
                panelImage = R.mipmap.compass_1;
                break;
        }
        compass_view.setPanelImage(panelImage);
    }

    /**
     * With camera permission ARActivity opens at once; otherwise the permission-to-back flag is
     * set before the camera dialog, whose agree path calls requestPermissionCamera.
     */
    @OnClick(R.id.right_menu_tv)
    public void rightMenuClick() {
        if (EasyPermissions.hasPermissions(getContext(), cameraPermission)) {
            startActivity(ARActivity.class);
        } else {
            SPUtils.getInstance(getContext()).setPermissionToBack(true);
            permissionCameraDialog.show();
        }
    }

    /**
     * With both location permissions location() runs directly; otherwise the yes/no prompt is
     * shown, and confirming it starts the location request.
     */
    @OnClick(R.id.location_layout)
    public void locationClick() {
        if (EasyPermissions.hasPermissions(getContext(), locationPermission)) {
            location();
        } else {
            locationPermissionRequestDialog.show();
            locationPermissionRequestDialog.setTitle("是否请求定位权限？");
        }
    }

    /**
     * Runs on every tap while permission is held, so each tap repeats the init and location calls
     * below; their results are shown by the AltitudeEvent, MagneticEvent and HaiBaQiYaEvent
     * subscribers.
     */
    private void location() {
        Log.d("compass_frg", "location()");
        // Clears the flag that rightMenuClick sets to true before asking for camera permission.
        SPUtils.getInstance(getContext()).setPermissionToBack(false);
        AltitudeSensorUtils.getInstance().init(getActivity());
        AltitudeUtils.getInstance().location(getActivity());

        MagneticUtils.getInstance().init(getContext());
        HaiBaQiYaUtils.getInstance().init(getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calling super first lets the base fragment handle the result before EasyPermissions maps
        // it to onPermissionsGranted or onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("easy_per", "CompassFragment onRequestPermissionsResult");
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("easy_per", "权限已获取");
        permissionDescDialog.dismiss();
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE:
                // Posting instead of calling directly runs startActivity or location() later, as a
                // message on myHandler's looper.
                myHandler.obtainMessage(2).sendToTarget();
                break;
            case LOCATION_PERMISSION_CODE:
                myHandler.obtainMessage(1).sendToTarget();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        permissionDescDialog.dismiss();
        Log.e("easy_per", "定位权限被拒绝");
        MyToast.show(getContext(), "未授予定位权限，功能受限");
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static and holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment strongly reachable; what values other than 1 and 2 are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<CompassFragment> weakReference;

        public MyHandler(CompassFragment frg) {
            weakReference = new WeakReference<>(frg);
        }

        @Override
        public void handleMessage(Message msg) {
            CompassFragment frg = weakReference.get();
            switch (msg.what) {
                case 1:
                    frg.location();
                    break;
                case 2:
                    frg.startActivity(ARActivity.class);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void altitudeEvent(AltitudeEvent event) {
        // On success the location prompt is swapped for the address block (location_layout GONE,
        // address_layout VISIBLE) and address and coordinates are filled; on failure only the
        // event message is toasted and views keep their state.
        if (event.isSucces()) {
            city = event.getCity();
            district = event.getDistrict();
            // Each visibility check skips setVisibility when the view is already in the target
            // state.
            if (direction_tv.getVisibility() != View.VISIBLE) {
                direction_tv.setVisibility(View.VISIBLE);
            }
            if (location_layout.getVisibility() != View.GONE) {
                location_layout.setVisibility(View.GONE);
            }
            if (address_layout.getVisibility() != View.VISIBLE) {
                address_layout.setVisibility(View.VISIBLE);
            }
            address_tv.setText(event.getAddress());
            latitude_tv.setText(event.getLatitude());
            longitude_tv.setText(event.getLongitude());
        } else {
            MyToast.show(getContext(), event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void magneticEvent(MagneticEvent event) {
        // The int is shown with a microtesla suffix, so 48 becomes "48 μT".
        magnetic_tv.setText(event.getMagnetic() + " \u03bcT");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haiBaQiYaEvent(HaiBaQiYaEvent event) {
        // Math.round drops decimals for display, so a haiba of 152.6 shows "153 m" and a qiya of
        // 1013.25 shows "1013 hPa".
        altitude_tv.setText(Math.round(event.getHaiba()) + " m");
        pressure_tv.setText(Math.round(event.getQiya()) + " hPa");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weatherEvent(WeatherEvent event) {
        Log.d("compass_frg", "天气数据回调 WeatherEvent");
        if (event.isSuccess()) {
            // WeatherUtils chooses the icon resource from the weather info text, and the same
            // fields fill both the title and the detail rows.
            weather_iv.setImageDrawable(getContext().getDrawable(WeatherUtils.getInstance().getWeatherIcon(event.getWeather().getInfo())));
            title_tv.setText(event.getCity() + " " + event.getWeather().getInfo() + " " + event.getWeather().getTemperature() + "°C");
            weather_tv.setText(event.getWeather().getInfo());
            temperature_tv.setText(event.getWeather().getTemperature() + "°c");
            // Direction and power are joined with no separator between them.
            wind_direction_tv.setText(event.getWeather().getDirect() + event.getWeather().getPower());
            aqi_tv.setText(event.getWeather().getAqi());
        } else {
            MyToast.show(getContext(), event.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SensorUtils.getInstance().unRegisterListener();
    }

    /**
     * Null checks cover fields that are null before binding, or after
     * CompassFragment_ViewBinding.unbind has cleared them.
     */
    public void hideAdLayout() {
        if (ad_layout_1 != null) {
            ad_layout_1.setVisibility(View.GONE);
        }
        if (ad_layout != null) {
            ad_layout.setVisibility(View.GONE);
        }
    }

}
