/*
 * Builds an onboarding pager from a JSON list passed in the "guide_list" extra: entries are sorted
 * by their sort value and each becomes a GuideFragment with its page link, and only the last page
 * is flagged. A GuideClickEvent moves the pager one page forward. The back key is intercepted and
 * only reads and logs the stored guide flag, and that flag is set as soon as the screen opens.
 */
package com.leon.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratevex.xkkspy.R;
import com.leon.base.adapter.ViewPagerAdapter;
import com.leon.base.base.BaseActivity;
import com.leon.base.event.GuideClickEvent;
import com.leon.base.fragment.GuideFragment;
import com.bratevex.xkkspy.entity.GuideConfig;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {
    private ViewPager view_pager;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initViews() {
        // Set on entry, so merely opening the guide counts as shown.
        SPUtils.getInstance(this).setGuideIsShow(true);
        view_pager = findViewById(R.id.view_pager);
        String gl = getIntent().getStringExtra("guide_list");
        List<GuideConfig> list = GsonUtil.stringToListObject(gl, GuideConfig.class);
        Log.d("guide_new", "list size " + (list == null ? 0 : list.size()));
        if (list != null && list.size() > 0) {
            // Ascending by sort value through subtraction, e.g. 3, 1, 2 becomes 1, 2, 3.
            Collections.sort(list, new Comparator<GuideConfig>() {
                @Override
                public int compare(GuideConfig t1, GuideConfig t2) {
                    return t1.getSort() - t2.getSort();
                }
            });
            for (int i = 0; i < list.size(); i++) {
                GuideFragment guideFragment = new GuideFragment();
                // Only the last page gets is_jump true.
                boolean isJump = i == list.size() - 1;
                Bundle bundle = new Bundle();
                bundle.putString("url", list.get(i).getBootPageLink());
                bundle.putBoolean("is_jump", isJump);
                guideFragment.setArguments(bundle);
                fragmentList.add(guideFragment);
                Log.e("guide_vip", "url " + list.get(i).getBootPageLink());
            }
        }
        // A missing or empty list still gets an adapter, with no pages.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        Log.e("guide_vip", "fragmentList " + (fragmentList == null ? 0 : fragmentList.size()) + " , view_pager is null " + (view_pager == null));
        view_pager.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideClickEvent(GuideClickEvent event) {
        // Moves one page forward; on the last page the pager keeps the last index.
        view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //屏蔽back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            pageJump();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void pageJump() {
        // Only reads and logs the flag; no navigation happens here.
        boolean isShow = SPUtils.getInstance(this).getGuideIsShow();
        Log.d("guide_new", "guide_vip_show " + isShow);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }
}
