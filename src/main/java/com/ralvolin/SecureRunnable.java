/*
 * Each instance holds the activity and the wanted state; run changes the window and its views, so
 * it must be posted to the UI thread.
 */
package com.ralvolin;

import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

// Toggles FLAG_SECURE on the window and the Unity surfaces, then restarts rendering.
class SecureRunnable implements Runnable {
    final MainActivity activity;
    final boolean secure;

    SecureRunnable(MainActivity activity, boolean secure) {
            this.activity = activity;
            this.secure = secure;
        }

    @Override
    public void run() {
            if (secure) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

            activity.setContentView(activity.getUnityPlayer());
            // Only SurfaceView children of the Unity player get setSecure; any other view relies
            // on the window flag alone.
            for (int i = 0; i < activity.getUnityPlayer().getChildCount(); i++) {
            View view = activity.getUnityPlayer().getChildAt(i);
            if (view instanceof SurfaceView) {
            SurfaceView surface = (SurfaceView) view;
            surface.setSecure(secure);
            }
            }

            activity.getUnityPlayer().pause();
            activity.getUnityPlayer().resume();
        }
}
