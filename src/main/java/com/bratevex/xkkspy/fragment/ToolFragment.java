/*
 * Hosts a menu of five tools and opens each one's activity, sometimes after a full-screen menu ad
 * drawn into kaiping_ad_layout. The angle and decibel tools are also gated behind runtime
 * permissions. Every tap bumps one shared counter. When the menu ad is enabled in preferences, ads
 * are not shielded, and the counter reaches a multiple of the configured interval, the ad runs and
 * the tool opens from its error or close callback instead of at once. A missing permission shows
 * an explanation dialog; agreeing starts an EasyPermissions request. A grant posts a message to a
 * handler, which clears the saved permission-to-back flag and launches the tool.
 */
package com.bratevex.xkkspy.fragment;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.AngleActivity;
import com.bratevex.xkkspy.activity.CirculationActivity;
import com.bratevex.xkkspy.activity.CompassStyleActivity;
import com.bratevex.xkkspy.activity.DecibelActivity;
import com.bratevex.xkkspy.activity.RulerActivity;
import com.bratevex.xkkspy.dialog.PermissionARDialog;
import com.bratevex.xkkspy.dialog.PermissionCameraDialog;
import com.bratevex.xkkspy.dialog.PermissionDescDialog;
import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;
import com.bratevex.xkkspy.listener.OnPermissionARListener;
import com.bratevex.xkkspy.listener.OnPermissionCameraListener;
import com.leon.base.ad.AdKaiPingToolUtils;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied here.
 */
public class ToolFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the inline feed ad; it is hidden on resume once the market comment flag is set or ads
     * are shielded.
     */
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    /**
     * Container the menu ad is drawn into before a tool opens.
     */
    @BindView(R.id.kaiping_ad_layout)
    FrameLayout kaiping_ad_layout;
    /**
     * Both rows are hidden for one channel in initViews.
     */
    @BindView(R.id.liangjiaoqi_layout)
    LinearLayout liangjiaoqi_layout;
    @BindView(R.id.fenbeiyi_layout)
    LinearLayout fenbeiyi_layout;
    /**
     * Explains the microphone and storage need; agreeing starts the decibel request.
     */
    private PermissionARDialog permissionARDialog;
    private PermissionCameraDialog permissionAngleDialog;
    /**
     * Shown over the system prompt while a request is pending and dismissed in both result
     * callbacks.
     */
    private PermissionDescDialog permissionDescDialog;
    /**
     * hasPermissions reports true only when both entries are held, so either one missing sends the
     * user to the explanation dialog.
     */
    private String[] decibelPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] cameraPermission = {Manifest.permission.CAMERA};
    /**
     * These codes tell the two flows apart in onPermissionsGranted; any other code is ignored
     * there.
     */
    private final int PERMISSION_DECIBEL_CODE = 1101;
    private final int PERMISSION_ANGLE_CODE = 1102;

    /**
     * The dialogs are built up front so the click handlers and permission callbacks can show them
     * directly; refusing in either dialog does nothing, which leaves the user on the menu.
     */
    @Override
    protected void initDialogs() {
        permissionARDialog = new PermissionARDialog(getContext(), new OnPermissionARListener() {
            @Override
            public void onAgree() {
                requestPermissionDecibel();
            }

            @Override
            public void onRefuse() {

            }
        });
        permissionAngleDialog = new PermissionCameraDialog(getContext(), new OnPermissionCameraListener() {
            @Override
            public void onAgree() {
                requestPermissionAngle();
            }

            @Override
            public void onRefuse() {

            }
        });
        permissionDescDialog = new PermissionDescDialog(getContext());
    }

    private void requestPermissionDecibel() {
        // This flag is set before the system prompt appears and is cleared only by the handler
        // after a grant, so a denial leaves it set.
        SPUtils.getInstance(getContext()).setPermissionToBack(true);
        // The description dialog is shown first and then given its text; the request follows with
        // the decibel request code.
        permissionDescDialog.show();
        permissionDescDialog.setData("麦克风权限、读写权限", "允许应用录制环境音频并进行本地数据分析处理");
        EasyPermissions.requestPermissions(this, "录音权限、读写权限", PERMISSION_DECIBEL_CODE, decibelPermission);
    }

    /**
     * Same sequence as the decibel request, using the camera permission and its own request code.
     */
    private void requestPermissionAngle() {
        SPUtils.getInstance(getContext()).setPermissionToBack(true);
        permissionDescDialog.show();
        permissionDescDialog.setData("相机权限", "开启相机权限，使用实景量角器");
        EasyPermissions.requestPermissions(this, "摄像头权限", PERMISSION_ANGLE_CODE, cameraPermission);
    }

    @Override
    protected void initViews() {
        // Must run first, because every annotated field is null until the binding assigns it.
        ButterKnife.bind(this, getFragmentView());
        // Both rows are hidden when the channel name equals one specific value, so the angle and
        // decibel entries disappear together on that channel.
        liangjiaoqi_layout.setVisibility(Utils.getInstance().getChannelName(getContext()).equals("vivo") ? View.GONE : View.VISIBLE);
        fenbeiyi_layout.setVisibility(Utils.getInstance().getChannelName(getContext()).equals("vivo") ? View.GONE : View.VISIBLE);
        // The feed ad loads only when it is switched on in preferences and ads are not shielded.
        if (SPUtils.getInstance(getContext()).getXinXiLiuAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getXinXiLiuAdId(), SPUtils.getInstance(getContext()).getXinXiLiuAdSpaceType(), ad_layout);
        }
    }

    /**
     * Delegates to hideAdLayout, which also tears down the menu ad utility.
     */
    @Override
    protected void shieldCloseAd() {
        hideAdLayout();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a market comment or a shield turned on elsewhere removes
        // the ad when the user comes back.
        if (SPUtils.getInstance(getContext()).getMarketCommented() || ShieldUtils.getInstance().getShieldCloseAd()) {
            ad_layout.setVisibility(View.GONE);
            AdKaiPingToolUtils.getInstance().onDestory();
        }
    }

    // Every getToolMenuAdCount()-th menu click shows an ad before opening the tool
    private int menuCount = 0;
    /**
     * Records which menu triggered the latest ad: 0 angle, 1 ruler, 2 decibel, 3 circulation, 4
     * compass style.
     */
    private int menuIndex = 0;

    /**
     * With an interval of 3, the first and second taps open the tool directly, and the third shows
     * the ad and opens the tool from onError or onClose. The counter is shared by all five
     * handlers, so taps on different tools count together. The interval must be nonzero because it
     * is the divisor.
     */
    @OnClick(R.id.liangjiaoqi_tv)
    public void liangJiaoQiClick() {
        menuCount += 1;
        if (SPUtils.getInstance(getContext()).getToolMenuAdShow() && menuCount % SPUtils.getInstance(getContext()).getToolMenuAdCount() == 0
                && !ShieldUtils.getInstance().getShieldCloseAd()) {
            menuIndex = 0;
            Log.e("tool_frg", "点击菜单，展示广告");
            AdKaiPingToolUtils.getInstance().showAd(getContext(), SPUtils.getInstance(getContext()).getToolMenuAdId(), SPUtils.getInstance(getContext()).getToolMenuAdSpaceType(), kaiping_ad_layout, new OnAdKaiPingToolListener() {
                @Override
                public void onError() {
                    // Both ad outcomes run the same check, so an ad that fails to load still opens
                    // the tool or its permission dialog.
                    if (EasyPermissions.hasPermissions(getContext(), cameraPermission)) {
                        startActivity(AngleActivity.class);
                    } else {
                        permissionAngleDialog.show();
                    }
                }

                @Override
                public void onClose() {
                    if (EasyPermissions.hasPermissions(getContext(), cameraPermission)) {
                        startActivity(AngleActivity.class);
                    } else {
                        permissionAngleDialog.show();
                    }
                }
            });
        } else {
            if (EasyPermissions.hasPermissions(getContext(), cameraPermission)) {
                startActivity(AngleActivity.class);
            } else {
                permissionAngleDialog.show();
            }
        }
    }

    /**
     * The ruler needs no permission, so both ad callbacks and the no-ad path open it directly.
     */
    @OnClick(R.id.zhichi_tv)
    public void zhiChiClick() {
        menuCount += 1;
        if (SPUtils.getInstance(getContext()).getToolMenuAdShow() && menuCount % SPUtils.getInstance(getContext()).getToolMenuAdCount() == 0
                && !ShieldUtils.getInstance().getShieldCloseAd()) {
            menuIndex = 1;
            Log.e("tool_frg", "点击菜单，展示广告");
            AdKaiPingToolUtils.getInstance().showAd(getContext(), SPUtils.getInstance(getContext()).getToolMenuAdId(), SPUtils.getInstance(getContext()).getToolMenuAdSpaceType(), kaiping_ad_layout, new OnAdKaiPingToolListener() {
                @Override
                public void onError() {
                    startActivity(RulerActivity.class);
                }

                @Override
                public void onClose() {
                    startActivity(RulerActivity.class);
                }
            });
        } else {
            startActivity(RulerActivity.class);
        }
    }

    /**
     * Same pattern as the angle handler, but it checks the microphone and storage pair and falls
     * back to the decibel explanation dialog.
     */
    @OnClick(R.id.fenbeiyi_tv)
    public void fenBeiYiClick() {
        menuCount += 1;
        if (SPUtils.getInstance(getContext()).getToolMenuAdShow() && menuCount % SPUtils.getInstance(getContext()).getToolMenuAdCount() == 0
                && !ShieldUtils.getInstance().getShieldCloseAd()) {
            menuIndex = 2;
            Log.e("tool_frg", "点击菜单，展示广告");
            AdKaiPingToolUtils.getInstance().showAd(getContext(), SPUtils.getInstance(getContext()).getToolMenuAdId(), SPUtils.getInstance(getContext()).getToolMenuAdSpaceType(), kaiping_ad_layout, new OnAdKaiPingToolListener() {
                @Override
                public void onError() {
                    if (EasyPermissions.hasPermissions(getContext(), decibelPermission)) {
                        startActivity(DecibelActivity.class);
                    } else {
                        permissionARDialog.show();
                    }
                }

                @Override
                public void onClose() {
                    if (EasyPermissions.hasPermissions(getContext(), decibelPermission)) {
                        startActivity(DecibelActivity.class);
                    } else {
                        permissionARDialog.show();
                    }
                }
            });
        } else {
            if (EasyPermissions.hasPermissions(getContext(), decibelPermission)) {
                startActivity(DecibelActivity.class);
            } else {
                permissionARDialog.show();
            }
        }
    }

    /**
     * No permission is involved; every path opens the circulation activity.
     */
    @OnClick(R.id.danmu_tv)
    public void shouChiDanMuClick() {
        menuCount += 1;
        if (SPUtils.getInstance(getContext()).getToolMenuAdShow() && menuCount % SPUtils.getInstance(getContext()).getToolMenuAdCount() == 0
                && !ShieldUtils.getInstance().getShieldCloseAd()) {
            menuIndex = 3;
            Log.e("tool_frg", "点击菜单，展示广告");
            AdKaiPingToolUtils.getInstance().showAd(getContext(), SPUtils.getInstance(getContext()).getToolMenuAdId(), SPUtils.getInstance(getContext()).getToolMenuAdSpaceType(), kaiping_ad_layout, new OnAdKaiPingToolListener() {
                @Override
                public void onError() {
                    startActivity(CirculationActivity.class);
                }

                @Override
                public void onClose() {
                    startActivity(CirculationActivity.class);
                }
            });
        } else {
            startActivity(CirculationActivity.class);
        }
    }

    /**
     * No permission is involved; every path opens the compass style activity.
     */
    @OnClick(R.id.zhinanzhenyangshi_tv)
    public void zhiNanZhenYangShiClick() {
        menuCount += 1;
        if (SPUtils.getInstance(getContext()).getToolMenuAdShow() && menuCount % SPUtils.getInstance(getContext()).getToolMenuAdCount() == 0
                && !ShieldUtils.getInstance().getShieldCloseAd()) {
            menuIndex = 4;
            Log.e("tool_frg", "点击菜单，展示广告");
            AdKaiPingToolUtils.getInstance().showAd(getContext(), SPUtils.getInstance(getContext()).getToolMenuAdId(), SPUtils.getInstance(getContext()).getToolMenuAdSpaceType(), kaiping_ad_layout, new OnAdKaiPingToolListener() {
                @Override
                public void onError() {
                    startActivity(CompassStyleActivity.class);
                }

                @Override
                public void onClose() {
                    startActivity(CompassStyleActivity.class);
                }
            });
        } else {
            startActivity(CompassStyleActivity.class);
        }
    }

    /**
     * Maps menuIndex to the same launch each handler performs, with the same permission checks; an
     * index outside 0 to 4 does nothing.
     */
    private void menuClick() {
        switch (menuIndex) {
            case 0:
                if (EasyPermissions.hasPermissions(getContext(), cameraPermission)) {
                    startActivity(AngleActivity.class);
                } else {
                    permissionAngleDialog.show();
                }
                break;
            case 1:
                startActivity(RulerActivity.class);
                break;
            case 2:
                if (EasyPermissions.hasPermissions(getContext(), decibelPermission)) {
                    startActivity(DecibelActivity.class);
                } else {
                    permissionARDialog.show();
                }
                break;
            case 3:
                startActivity(CirculationActivity.class);
                break;
            case 4:
                startActivity(CompassStyleActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("easy_per", "ToolFragment onRequestPermissionsResult");
        // Forwarding here is what routes the system result to onPermissionsGranted or
        // onPermissionsDenied; without this call neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("easy_per", "onPermissionsGranted requestCode " + requestCode);
        permissionDescDialog.dismiss();
        // The launch goes through the handler's message queue rather than happening inside this
        // callback. Message 2 opens the decibel tool and 1 opens the angle tool.
        switch (requestCode) {
            case PERMISSION_DECIBEL_CODE:
                myHandler.obtainMessage(2).sendToTarget();
                break;
            case PERMISSION_ANGLE_CODE:
                myHandler.obtainMessage(1).sendToTarget();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only dismisses the description; the permission-to-back flag set before the request stays
        // true.
        permissionDescDialog.dismiss();
        Log.e("easy_per", "onPermissionsDenied");
    }

    /**
     * Created with the fragment, so it uses the looper of the thread that constructs it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the fragment weakly so a queued message does not keep a discarded fragment reachable.
     */
    private static class MyHandler extends Handler {

        WeakReference<ToolFragment> weakReference;

        public MyHandler(ToolFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ToolFragment fragment = weakReference.get();
            switch (msg.what) {
                case 1:
                    // Clears the flag set in the request methods before starting the tool.
                    SPUtils.getInstance(fragment.getContext()).setPermissionToBack(false);
                    fragment.startActivity(AngleActivity.class);
                    break;
                case 2:
                    SPUtils.getInstance(fragment.getContext()).setPermissionToBack(false);
                    fragment.startActivity(DecibelActivity.class);
                    break;
            }
        }
    }

    public void hideAdLayout() {
        // The null check covers calls made before binding or after unbind; the ad utility is torn
        // down either way.
        if (ad_layout != null) {
            ad_layout.setVisibility(View.GONE);
        }
        AdKaiPingToolUtils.getInstance().onDestory();
    }

    @Override
    protected int getViewId() {
        // This layout must contain every id the binding looks up, because the required lookups
        // fail on a missing id.
        return R.layout.fragment_tool;
    }

}
