/*
 * Level screen. initViews sets up the sensor helper, and each LevelSeonsorEvent delivered on the
 * main thread writes the horizontal and vertical angles as text and passes the same pair to
 * LevelView. The back button closes the screen.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.LevelSeonsorEvent;
import com.bratevex.xkkspy.utils.LevelUtils;
import com.bratevex.xkkspy.widget.LevelView;
import com.leon.base.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.shuiping_angle_tv)
    TextView shuiping_angle_tv;
    @BindView(R.id.chuizhi_angle_tv)
    TextView chuizhi_angle_tv;
    @BindView(R.id.level_view)
    LevelView level_view;


    @Override
    protected int getViewId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        title_tv.setText("水平仪");
        // Only sensor setup happens here; the listener is attached in onResume.
        LevelUtils.getInstance().initSensor(LevelActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void levelSensorEvent(LevelSeonsorEvent event){
        // Both angles are shown with a degree sign, and the same values then set LevelView so the
        // text and drawing agree.
        shuiping_angle_tv.setText(event.getShuiPingAngle() + "°");
        chuizhi_angle_tv.setText(event.getChuiZhiAngle() + "°");
        level_view.setAngle(event.getShuiPingAngle(),event.getChuiZhiAngle());
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        // Called through the click listener set in the binding class.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is registered in every onResume and removed in every onPause, so it stops
        // while the screen is paused.
        LevelUtils.getInstance().unregisterSensorEventListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        LevelUtils.getInstance().registerSensorEventListener();
    }





}
