/*
 * Builds the first-run guide. It reads a JSON list of guide entries from the launching intent,
 * sorts them by their sort value and makes one GuideFragment per entry for the ViewPager. It
 * records in preferences that the guide was shown as soon as the pages are built. A
 * GuideChangeEvent carrying a page index either moves to the next page or, after the last page,
 * opens HomeActivity and closes the guide.
 */
package com.bratevex.xkkspy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;
import com.leon.base.adapter.ViewPagerAdapter;
import com.bratevex.xkkspy.entity.GuideConfig;
import com.bratevex.xkkspy.event.GuideChangeEvent;
import com.bratevex.xkkspy.fragment.GuideFragment;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private List<Fragment> fragmentList;
    private ViewPagerAdapter adapter;
    private List<GuideConfig> guideConfigList;


    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        String guide_config_json = getIntent().getStringExtra("guide_config");
        Log.e("guide_config","guide_config_json " + guide_config_json);
        // A missing or empty extra leaves guideConfigList null, so no pages are built and the
        // pager gets an empty list.
        if(!TextUtils.isEmpty(guide_config_json)) {
            guideConfigList = GsonUtil.stringToListObject(guide_config_json, GuideConfig.class);
        }
        fragmentList = new ArrayList<>();
        if(guideConfigList != null && guideConfigList.size() > 0){
            Collections.sort(guideConfigList, new Comparator<GuideConfig>() {
                @Override
                public int compare(GuideConfig o1, GuideConfig o2) {
                    // Ascending by getSort(); for example, entries with sorts 3, 1 and 2 become
                    // pages 0, 1 and 2 in the order 1, 2, 3.
                    return o1.getSort() - o2.getSort();
                }
            });
            for (int i = 0; i < guideConfigList.size(); i++) {
                GuideFragment guideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                // The index is the position after sorting, which guideChangeEvent compares against
                // fragmentList.size().
                bundle.putInt("index",i);
                bundle.putString("image_url",guideConfigList.get(i).getBootPageLink());
                guideFragment.setArguments(bundle);
                fragmentList.add(guideFragment);
            }
        }
        // The flag is set when the screen is built, before the user has seen any page.
        SPUtils.getInstance(this).setGuideIsShow(true);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
    }






    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, if the shield flag is on, the app-wide finishAdActivity is called.
        if(ShieldUtils.getInstance().getShieldCloseAd()){
            BaseApp.app.finishAdActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideChangeEvent(GuideChangeEvent event) {
        // With 3 pages, indexes 0 and 1 move to pages 1 and 2, and index 2 ends the guide. With no
        // pages the limit is -1, so any index of 0 or more goes straight to HomeActivity.
        if (event != null) {
            // Each page but the last advances to the next one; the last opens HomeActivity and
            // closes the guide, however many pages are configured.
            if (event.getIndex() < fragmentList.size() - 1) {
                view_pager.setCurrentItem(event.getIndex() + 1);
            } else {
                startActivity(HomeActivity.class);
                finish();
            }

        }
    }
}
