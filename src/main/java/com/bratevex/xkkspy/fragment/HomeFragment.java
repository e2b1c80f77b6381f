/*
 * Home screen of tool tiles: some taps open a tool activity directly, while the decibel and
 * compass tiles go through a runtime permission check with EasyPermissions. Each check first sets
 * a stored flag through SPUtils. If a permission group is missing, it shows PermissionDialog with
 * an explanation and requests the group under its own request code. The system result comes back
 * through onRequestPermissionsResult, which EasyPermissions turns into onPermissionsGranted or
 * onPermissionsDenied. Both callbacks dismiss the dialog and clear the stored flag again after a
 * delay on a background thread.
 */
package com.bratevex.xkkspy.fragment;

import android.Manifest;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.AltitudeActivity;
import com.bratevex.xkkspy.activity.AngleActivity;
import com.bratevex.xkkspy.activity.CompassActivity;
import com.bratevex.xkkspy.activity.DecibelActivity;
import com.bratevex.xkkspy.activity.RulerActivity;
import com.bratevex.xkkspy.activity.VipActivity;
import com.bratevex.xkkspy.dialog.JieSuoDialog;
import com.bratevex.xkkspy.dialog.PermissionDialog;
import com.bratevex.xkkspy.listener.OnJieSuoDialogListener;
import com.leon.base.base.BaseFragment;
import com.leon.base.utils.SPUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    private JieSuoDialog jieSuoDialog;
    /**
     * Explanation dialog shared by the permission flows. It is shown next to the system request
     * and dismissed in both result callbacks.
     */
    private PermissionDialog permissionDialog;
    private int jieSuoType = 0;

    /**
     * Each array is used twice: to check whether the tool may open, and as the group to request.
     * The decibel and compass arrays are used again in onPermissionsGranted to confirm the whole
     * group is held.
     */
    private String[] fenBeiYiPerms = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private String[] liangJiaoQiPerms = new String[]{
            Manifest.permission.CAMERA
    };
    private String[] zhinanzhenPerms = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
    }

    @Override
    protected void initDialogs() {
        permissionDialog = new PermissionDialog(getContext(), R.style.dialog);

        // Each of the three listener actions dismisses the unlock dialog; the VIP action then also
        // opens VipActivity.
        jieSuoDialog = new JieSuoDialog(getContext(), R.style.dialog, new OnJieSuoDialogListener() {
            @Override
            public void onAd() {
                jieSuoDialog.dismiss();
            }

            @Override
            public void onVip() {
                jieSuoDialog.dismiss();

                startActivity(VipActivity.class);
            }

            @Override
            public void onClose() {
                jieSuoDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.spy_iv)
    public void spyClick() {
    }

    @OnClick(R.id.ljq_cv)
    public void ljqClick() {
    }

    @OnClick(R.id.zc_cv)
    public void zcClick() {
        startActivity(RulerActivity.class);
    }

    @OnClick(R.id.fby_cv)
    public void fbyClick() {
        fenBeiYiPermission();
    }

    @OnClick(R.id.czy_cv)
    public void czyClick() {
    }

    @OnClick(R.id.hbcl_cv)
    public void hbclClick() {
        startActivity(AltitudeActivity.class);
    }

    @OnClick(R.id.znz_cv)
    public void znzClick() {
        zhiNanZhenPermission();
    }

    @OnClick(R.id.vip_layout)
    public void vipClick() {
        startActivity(VipActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions with this fragment as the callback is what triggers
        // onPermissionsGranted and onPermissionsDenied. Without it neither runs, and nothing in
        // this class dismisses the permission dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void fenBeiYiPermission() {
        // The flag is set before the permission check, so it is set even when the tool opens
        // straight away.
        SPUtils.getInstance(getContext()).setPermissionToBack(true);

        if (EasyPermissions.hasPermissions(getContext(), fenBeiYiPerms)) {
            startActivity(DecibelActivity.class);
        }
        else {
            // It stays up until one of the two result callbacks dismisses it.
            permissionDialog.show();
            permissionDialog.setData("\u5f55\u97f3\u6743\u9650\u3001\u8bfb\u5199\u6743\u9650",
                    "\u6536\u5f55\u5468\u8fb9\u58f0\u97f3\uff0c\u5206\u6790\u58f0\u97f3\u5206\u8d1d\u5927\u5c0f");

            // Request code 1122 identifies this group in onPermissionsGranted. The string is the
            // rationale EasyPermissions shows when the user has refused before.
            EasyPermissions.requestPermissions(
                    this,
                    "读写、录音权限",
                    1122,
                    fenBeiYiPerms
            );
        }
    }

    private void liangJiaoQiPermission() {
        SPUtils.getInstance(getContext()).setPermissionToBack(true);

        if (EasyPermissions.hasPermissions(getContext(), liangJiaoQiPerms)) {
            startActivity(AngleActivity.class);
        }
        else {
            permissionDialog.show();
            permissionDialog.setData("\u6444\u50cf\u5934\u6743\u9650",
                    "\u5f55\u5165\u955c\u5934\u753b\u9762\uff0c\u8fdb\u884c\u91cf\u89d2\u64cd\u4f5c");

            EasyPermissions.requestPermissions(
                    this,
                    "摄像头权限",
                    1133,
                    liangJiaoQiPerms
            );
        }
    }

    private void zhiNanZhenPermission() {
        // Same flow as fenBeiYiPermission, with the two location permissions under request code
        // 1144. CompassActivity opens either right away or later from onPermissionsGranted.
        SPUtils.getInstance(getContext()).setPermissionToBack(true);

        if (EasyPermissions.hasPermissions(getContext(), zhinanzhenPerms)) {
            startActivity(CompassActivity.class);
        }
        else {
            permissionDialog.show();
            permissionDialog.setData("\u4f4d\u7f6e\u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                    "\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\uff0c\u4ec5\u5f00\u542f\u540e\u624d\u80fd\u7cbe\u51c6\u5339\u914d\u4f60\u5f53\u524d\u6240\u5728\u4f4d\u7f6e\u7684\u7ecf\u7eac\u5ea6\u4f4d\u7f6e\u4fe1\u606f\u3001\u78c1\u573a\u65b9\u5411\u7b49\u5173\u952e\u6570\u636e\uff0c\u786e\u4fdd\u6307\u5357\u9488\u6307\u5411\u7cbe\u51c6\uff0c\u4ee5\u53ca\u98ce\u5411\u3001\u6e7f\u5ea6\u3001\u78c1\u573a\u7b49\u4e0e\u4f60\u6240\u5728\u573a\u666f\u7684\u5929\u6c14\u6570\u636e");

            EasyPermissions.requestPermissions(
                    this,
                    "定位权限",
                    1144,
                    zhinanzhenPerms
            );
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        permissionDialog.dismiss();

        // An unknown request code opens nothing but still dismisses the dialog and schedules the
        // flag reset. A tool opens only once all its permissions are held: on a partial grant
        // onPermissionsDenied follows for the rest.
        switch (requestCode) {
            case 1122:
                // Example: for 1122 the user allows RECORD_AUDIO but refuses storage. This call
                // receives only RECORD_AUDIO, and hasPermissions on the full array is false, so
                // DecibelActivity does not open.
                if (EasyPermissions.hasPermissions(getContext(), fenBeiYiPerms)) {
                    startActivity(DecibelActivity.class);
                }
                break;
            case 1133:
                // liangJiaoQiPerms holds a single permission, so a grant for 1133 already means
                // the whole group is held.
                startActivity(AngleActivity.class);
                break;
            case 1144:
                if (EasyPermissions.hasPermissions(getContext(), zhinanzhenPerms)) {
                    startActivity(CompassActivity.class);
                }
                break;
        }

        lazyPermissionToBack();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refusal of any permission lands here, after onPermissionsGranted has run for the
        // allowed ones. The toast shows on every refusal, whatever the request code.
        permissionDialog.dismiss();

        lazyPermissionToBack();

        Toast.makeText(getContext(),
                "\u7f3a\u5c11\u6240\u9700\u6743\u9650\uff0c\u8be5\u529f\u80fd\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The reset runs on a new thread that sleeps 5 * 1000 = 5,000 ms. Because of that, the result
     * callbacks return at once instead of blocking the main thread.
     */
    private void lazyPermissionToBack() {
        // 延时5秒处理 PermissionToBack
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                SPUtils.getInstance(getContext()).setPermissionToBack(false);
            }
        }).start();
    }
}
