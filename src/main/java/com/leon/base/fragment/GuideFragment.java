/*
 * Displays a single guide image and reacts to taps on it. initViews reads is_jump and url from the
 * fragment's arguments. It loads a cached file named by the MD5 of url if that file exists, and
 * url itself otherwise. On tap it calls pageJump or posts a GuideClickEvent on the default
 * EventBus.
 */
package com.leon.base.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseFragment;
import com.leon.base.event.GuideClickEvent;
import com.leon.base.utils.MD5Utils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment {
    private ImageView guide_iv;

    @Override
    protected void initViews() {
        guide_iv = getFragmentView().findViewById(R.id.guide_iv);

        // getArguments must not be null here; a missing is_jump key reads as false, so a tap then
        // posts the event.
        final boolean is_jump = getArguments().getBoolean("is_jump");

        String url = getArguments().getString("url");
        String imagePath = Utils.getInstance().getGuideImagePath(getContext()) +
                MD5Utils.stringToMD5(url) + ".jpg";
        File file = new File(imagePath);
        // The cache name depends only on url, so each URL maps to one .jpg file in the guide image
        // folder.
        if (file.exists()) {
            Glide.with(this).load(imagePath).into(guide_iv);
        } else {
            Glide.with(this).load(url).into(guide_iv);
        }

        guide_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_jump) {
                    pageJump();
                } else {
                    EventBus.getDefault().post(new GuideClickEvent());
                }
            }
        });
    }

    private void pageJump() {
        Log.d("guide_new", "guide_vip_show " + SPUtils.getInstance(getContext()).getGuideIsShow());
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_guide;
    }
}
