/*
 * Tests RuntimePermission against a running UnityPlayerActivity. isGranted must reflect the
 * permissions granted to the application. requestPermission must start PermissionActivity, which
 * asks for the permission and reports the answer as a UnitySendMessage call. Below API 23 the
 * answer must be sent at once, with nothing started. Messages are read back from the log through
 * UnityMessages.sent, so each expected list must cover every message logged during its test.
 */
package com.ralvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionTest
{
    private static final String CAMERA = Manifest.permission.CAMERA;
    private Activity activity;

    @Before
    public void setUp()
    {
        // requestPermission takes no context argument, so an activity is running before each test,
        // and shadowOf(activity) later shows what was started from it.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void isGrantedFollowsTheUsersAnswer()
    {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        assertTrue(RuntimePermission.isGranted(CAMERA));
        assertFalse(RuntimePermission.isGranted(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void permissionActivityAsksAndSendsTheAnswer()
    {
        RuntimePermission.requestPermission(CAMERA, "Player", "OnPermission");
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuntimePermission.PermissionActivity.class.getName(), request.getComponent().getClassName());

        // Three answers are tried: granted, denied, and an empty result array, which the platform
        // delivers when a request is interrupted. The expected messages below map only the first
        // one to true.
        int[][] answers = {{PackageManager.PERMISSION_GRANTED}, {PackageManager.PERMISSION_DENIED}, {}};
        for (int[] answer : answers)
        {
            // A fresh PermissionActivity is built from the same request intent for each answer,
            // because the previous one has finished.
            RuntimePermission.PermissionActivity asking =
                    Robolectric.buildActivity(RuntimePermission.PermissionActivity.class, request).setup().get();
            assertEquals(CAMERA, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
            // Calling the result callback directly plays the user's choice. The activity must then
            // finish, so it does not stay in front of the game.
            asking.onRequestPermissionsResult(1, new String[]{CAMERA}, answer);
            assertTrue(asking.isFinishing());
        }
        assertEquals(List.of("UnitySendMessage(Player, OnPermission, true)",
                "UnitySendMessage(Player, OnPermission, false)",
                "UnitySendMessage(Player, OnPermission, false)"), UnityMessages.sent());
    }

    @Test
    public void belowApi23TheAnswerIsTrueAtOnce()
    {
        // SDK_INT is set to API 22 by reflection for this one call and restored in finally. The
        // field is static, so without the restore every later test in the same JVM would see API
        // 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try
        {
            RuntimePermission.requestPermission(CAMERA, "Player", "OnPermission");
        }
        finally
        {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // Below API 23 permissions are granted at install time, so no activity is started and true
        // is sent straight away.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("UnitySendMessage(Player, OnPermission, true)"), UnityMessages.sent());
    }
}
