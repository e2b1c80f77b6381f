/*
 * onCreateView() inflates the layout, registers on EventBus, then runs initDialogs() before
 * initViews(), so views can use dialogs that already exist. The view is kept for
 * getFragmentView(). Registration ends in onDestroyView(), which pairs with onCreateView each time
 * a tab's view is rebuilt.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leon.base.shield.ShieldCloseAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every tab: inflates getViewId(), then initDialogs() and initViews(), and keeps the
 * fragment registered on EventBus while its view lives.
 */
public class BaseFragment extends Fragment {

    private View fragmentView;

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater , @Nullable ViewGroup container ,
                              @Nullable Bundle savedInstanceState ) {
        // Kept in a field because getView() is still null until this method returns, so
        // initViews() must reach the layout through getFragmentView().
        fragmentView = inflater.inflate(getViewId(), container, false);
        EventBus.getDefault().register(this);
        initDialogs();
        initViews();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent( ShieldCloseAdEvent event ) {
        shieldCloseAd();
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public void startActivity( Class<?> cls ) {
        // Uses the hosting activity as the context, so call it only while the fragment is
        // attached.
        startActivity(new Intent(getActivity(), cls));
    }

    protected int getViewId() {
        return 0;
    }

    protected void initDialogs() {}

    protected void initViews() {}

    protected void shieldCloseAd() {}

}
