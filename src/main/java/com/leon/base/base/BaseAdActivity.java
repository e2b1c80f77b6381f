package com.leon.base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lean full-screen host for an ad: the layout from getViewId(), then initViews().
 */
public class BaseAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        // Runs after setContentView, so views looked up in initViews already exist.
        initViews();
    }

    protected int getViewId() {
        return 0;
    }

    protected void initViews() {}

}
