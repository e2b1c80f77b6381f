/*
 * Shows a short toast with the application context, and posts it to the main looper when called
 * from any other thread.
 */
package com.leon.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A short toast; safe to call from any thread.
 */
public class MyToast {

    public static void show( Context context , String msg ) {
        Context app = context.getApplicationContext();
        if ( Looper.myLooper() == Looper.getMainLooper() ) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            // A fresh Handler bound to the main looper runs the toast there, because building a
            // toast needs a looper thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

}
