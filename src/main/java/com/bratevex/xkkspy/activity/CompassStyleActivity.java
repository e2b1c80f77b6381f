/*
 * Lets the user pick a compass style from a horizontal list of four images, with a preview of the
 * saved style in compass_iv. initViews builds the list, marks the saved style as selected and
 * loads the preview. It also shows a feed ad in ad_layout and an interstitial ad when their stored
 * flags are on and the market-commented flag is off. Each selection reported by the adapter
 * through OnCompassStyleListener raises a stored change counter. Every Nth change shows a
 * full-screen ad in kaiping_ad_layout, and otherwise the screen finishes.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.adapter.CompassStyleAdapter;
import com.bratevex.xkkspy.listener.OnCompassStyleListener;
import com.bratevex.xkkspy.model.CompassStyle;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdKaiPingStyleChangeUtils;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class CompassStyleActivity extends BaseActivity implements OnCompassStyleListener {

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.compass_iv)
    ImageView compass_iv;

    private CompassStyleAdapter adapter;
    /**
     * Holds one entry per offered style. Style numbers start at 1, while list indexes start at 0.
     */
    private List<CompassStyle> list = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_compass_style;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter gets this activity as its selection listener, which is how
        // onCompassStyleSelected is reached.
        adapter = new CompassStyleAdapter(this);
        adapter.setOnCompassStyleListener(this);
        recycler_view.setAdapter(adapter);
        initCompassStyleData();
        loadCompassImage();
        // Both ad blocks require their show flag to be on and the market-commented flag to be off;
        // if either condition fails, that ad is skipped.
        if(SPUtils.getInstance(this).getXinXiLiuAdShow() && !SPUtils.getInstance(this).getMarketCommented()){
            AdXinXiLiuUtils.getInstance().showAd(this,SPUtils.getInstance(this).getXinXiLiuAdId()
                    ,SPUtils.getInstance(this).getXinXiLiuAdSpaceType(),ad_layout);
        }
        if(SPUtils.getInstance(this).getCompassStyleAdShow() && !SPUtils.getInstance(this).getMarketCommented()){
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getCompassStyleAdId()
                    ,SPUtils.getInstance(this).getCompassStyleAdSpaceType());
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Returning false tells the base activity not to use dark status-bar text on this screen.
        return false;
    }

    @Override
    protected void shieldCloseAd() {
        // Finishes the app's ad activity through BaseApp and hides the feed ad container.
        BaseApp.app.finishAdActivity();
        ad_layout.setVisibility(View.GONE);
    }

    private void initCompassStyleData(){
        int compassStyle = CompassSPUtils.getInstance().getCompassStyle();
        list.add(new CompassStyle(R.mipmap.compass_1,1,false));
        list.add(new CompassStyle(R.mipmap.compass_2,2,false));
        list.add(new CompassStyle(R.mipmap.compass_3,3,false));
        list.add(new CompassStyle(R.mipmap.compass_4,4,false));
        // The stored style must be 1 to 4 here. For example, style 3 marks index 2, and any other
        // value makes list.get throw.
        list.get(compassStyle-1).setSelected(true);
        adapter.setList(list);
    }

    private void loadCompassImage(){
        int compassStyle = CompassSPUtils.getInstance().getCompassStyle();
        // Falls back to compass_1 when the stored value matches no case. Cases 5 to 7 cover images
        // that this screen's list does not offer.
        int res = R.mipmap.compass_1;
        switch (compassStyle){
            case 1:
                res = R.mipmap.compass_1;
                break;
            case 2:
                res = R.mipmap.compass_2;
                break;
            case 3:
                res = R.mipmap.compass_3;
                break;
            case 4:
                res = R.mipmap.compass_4;
                break;
            case 5:
                res = R.mipmap.compass_5;
                break;
            case 6:
                res = R.mipmap.compass_6;
                break;
            case 7:
                res = R.mipmap.compass_7;
                break;
        }
        compass_iv.setImageDrawable(getResources().getDrawable(res));
    }

    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    @Override
    public void onCompassStyleSelected() {
        // The counter is persisted, so it keeps counting across visits to this screen.
        SPUtils.getInstance(this).setCompassStyleChangeCount(SPUtils.getInstance(this).getCompassStyleChangeCount()+1);
        // Shows the ad only when the counter is a multiple of the stored ad count. For example, a
        // count of 3 shows the ad on changes 3, 6 and 9. The ad count must be nonzero whenever the
        // show flag is on.
        if(SPUtils.getInstance(this).getCompassStyleChangeAdShow()
                && SPUtils.getInstance(this).getCompassStyleChangeCount()%SPUtils.getInstance(this).getCompassStyleChangeAdCount()==0){
            AdKaiPingStyleChangeUtils.getInstance().showAd(this,SPUtils.getInstance(this).getCompassStyleChangeAdId()
                    ,SPUtils.getInstance(this).getCompassStyleChangeAdSpaceType(),kaiping_ad_layout);
        }else{
            // Without an ad, the screen closes right after a selection.
            finish();
        }
    }

    /**
     * Bound like the other fields; it hosts the full-screen ad shown after qualifying style
     * changes.
     */
    @BindView(R.id.kaiping_ad_layout)
    FrameLayout kaiping_ad_layout;

}
