package com.ralvolin;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    /**
     * Both constants hold the same extra key, so either name reads the same value.
     */
    private final static String EXTRA_FROM = "google.message_id";

    private static final String EXTRA_MESSAGE_ID_KEY = "google.message_id";
    /**
     * Unlike the two keys above, this one has no "google." prefix.
     */
    private static final String EXTRA_MESSAGE_ID_KEY_SERVER = "message_id";
    private String deeplinkStr;

    static
    {
        // The native methods below are in the library named after this class, as SgpUtility's are.
        System.loadLibrary(MainActivity.class.getSimpleName());
    }

    // Super-call trampolines used by the native implementations below.
    static void access$001(MainActivity activity, Intent intent)
    {
        activity.super$onNewIntent(intent);
    }

    static void access$101(MainActivity activity, Bundle bundle)
    {
        activity.super$onCreate(bundle);
    }

    @Override public native void onCreate(Bundle savedInstanceState);
    @Override public native void onNewIntent(Intent intent);
    public native String GetDeeplinkStr();
    public native void setSecure(boolean secure);

    /**
     * Calls UnityPlayerActivity's version directly; calling onNewIntent here would dispatch back
     * to the native override.
     */
    private void super$onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    private void super$onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    // Gives same-package helpers access to the protected Unity player view.
    UnityPlayer getUnityPlayer()
    {
        return mUnityPlayer;
    }
}
