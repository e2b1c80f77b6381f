/*
 * Shows one guide page: it loads an image from the URL in its arguments with Glide, and a tap on
 * that image posts a GuideChangeEvent carrying this page's index to the default EventBus, for
 * whichever subscriber switches pages.
 */
package com.bratevex.xkkspy.fragment;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.GuideChangeEvent;
import com.leon.base.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.guide_iv)
    ImageView guide_iv;

    private int index;
    private String imageUrl;

    @Override
    protected int getViewId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. A missing "index" falls back to page 0.
        index = getArguments().getInt("index", 0);
        imageUrl = getArguments().getString("image_url", null);

        Glide.with(getContext()).load(imageUrl).into(guide_iv);
    }

    @OnClick(R.id.guide_iv)
    public void guideBottomClick() {
        EventBus.getDefault().post(new GuideChangeEvent(index));
    }
}
