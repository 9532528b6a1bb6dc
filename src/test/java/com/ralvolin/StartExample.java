package com.ralvolin;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.solrodex.sgp.SgpUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start (README): Android launches MainActivity with a deeplink, then the calls that the game's
// scripts make. Left out of the test run; -Ddeeplink and -DtermId give the values.
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start() throws Exception
    {
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("deeplink")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        System.out.println("GetDeeplinkStr() = " + activity.GetDeeplinkStr());
        activity.setSecure(true);
        System.out.println("setSecure(true): window secure = "
                + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0));
        SgpUtility.setTermId(System.getProperty("termId"));
        System.out.println("getTermId() = " + SgpUtility.getTermId());
    }
}
