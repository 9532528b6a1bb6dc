// Stand-in for Unity's player view (Unity is the host and is not rebuilt here): a FrameLayout
// holding the one SurfaceView that Unity draws into. Only the members that this project calls.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    public static Activity currentActivity;

    public UnityPlayer(Context context)
    {
        super(context);
        currentActivity = (Activity) context;
        addView(new SurfaceView(context));
    }

    // What the game's scripts would receive is logged, so a run shows it.
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }

    public void pause()
    {
        Log.i("Unity", "pause");
    }

    public void resume()
    {
        Log.i("Unity", "resume");
    }
}
