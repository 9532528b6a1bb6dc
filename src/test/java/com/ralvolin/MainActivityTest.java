package com.ralvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * JUnit builds a new test instance per method, so each test gets its own controller and
     * activity. setup() drives create, start and resume, so the view tree already exists when a
     * test runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?page=event"))).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void launchShowsTheUnityPlayer()
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getUnityPlayer(), content.getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void deeplinkIsTheLatestIntentsUri()
    {
        assertEquals("game://open?page=event", activity.GetDeeplinkStr());
        // newIntent delivers a second intent to the activity that is already running, so the
        // deeplink must follow that intent rather than the launch intent.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?page=shop")));
        assertEquals("game://open?page=shop", activity.GetDeeplinkStr());
    }

    @Test
    public void setSecureSetsAndClearsTheWindowFlag()
    {
        activity.setSecure(true);
        // Masking with FLAG_SECURE isolates that one bit, so other window flags set by the
        // platform cannot affect the check.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        activity.setSecure(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
