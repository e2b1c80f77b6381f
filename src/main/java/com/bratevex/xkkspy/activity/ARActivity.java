/*
 * Shows a compass screen: it starts the compass sensor and a location lookup once the views are
 * bound, then updates a heading label from each CompassSensorEvent. Arrows on the left and right
 * are shown or hidden depending on the angle. The sensor listener is registered in onResume and
 * removed in onPause, so readings only arrive while the screen is in the foreground. The AR view
 * is released in onDestroy.
 */
package com.bratevex.xkkspy.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.CompassSensorEvent;
import com.bratevex.xkkspy.utils.CompassUtils;
import com.bratevex.xkkspy.utils.LocationUtils;
import com.bratevex.xkkspy.widget.ARView;
import com.leon.base.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ARActivity extends BaseActivity {

    @BindView(R.id.ar_view)
    ARView ar_view;
    @BindView(R.id.direction_tv)
    TextView direction_tv;
    @BindView(R.id.left_direction_tv)
    TextView left_direction_tv;
    @BindView(R.id.right_direction_tv)
    TextView right_direction_tv;

    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    @Override
    protected void initViews() {
        // Binding must come first, because the event handler below writes to these views and would
        // hit null fields otherwise.
        ButterKnife.bind(this);

        // The sensor is set up here, but it only starts delivering readings once onResume
        // registers the listener.
        CompassUtils.getInstance().initSensor(this);
        LocationUtils.getInstance().location(this);

    }

    /**
     * Runs on the main thread because it changes view text and visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compassSensorEvent(CompassSensorEvent compassSensorEvent){
        Log.d("ar_aty",compassSensorEvent.getDirectionMark()+" , "+compassSensorEvent.getAngle());
        direction_tv.setText(compassSensorEvent.getDirectionMark());

        // Within 5 degrees of 0/360 both arrows are hidden; for example, 3 and 357 both land here,
        // and so does exactly 355.
        if(compassSensorEvent.getAngle()<=5||
                compassSensorEvent.getAngle()>=355){
            // Each visibility change is guarded, so repeated readings in the same band do not call
            // setVisibility again.
            if(left_direction_tv.getVisibility()!= View.INVISIBLE){
                left_direction_tv.setVisibility(View.INVISIBLE);
            }
            if(right_direction_tv.getVisibility()!=View.INVISIBLE){
                right_direction_tv.setVisibility(View.INVISIBLE);
            }
        }else if(compassSensorEvent.getAngle()>5&&compassSensorEvent.getAngle()<=180){
            if(left_direction_tv.getVisibility()!=View.INVISIBLE){
                left_direction_tv.setVisibility(View.INVISIBLE);
            }
            if(right_direction_tv.getVisibility()!=View.VISIBLE){
                right_direction_tv.setVisibility(View.VISIBLE);
            }
        }else if(compassSensorEvent.getAngle()<355&&compassSensorEvent.getAngle()>180){
            if(left_direction_tv.getVisibility()!=View.VISIBLE){
                left_direction_tv.setVisibility(View.VISIBLE);
            }
            if(right_direction_tv.getVisibility()!=View.INVISIBLE){
                right_direction_tv.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause, so a paused activity
        // receives no readings.
        CompassUtils.getInstance().registerListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        CompassUtils.getInstance().unregisterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was removed in onPause, so no late reading reaches the view while it is
        // being torn down.
        ar_view.onDestory();
    }
}
