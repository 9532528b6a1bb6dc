/*
 * Tests helpers in Util and RuntimePermission with a running UnityPlayerActivity. It covers the
 * settings shortcuts in both classes and the three ways to leave a dialog opened by openDialog. It
 * also checks channel registration on either side of API 26, and the sound, id and enabled checks
 * around notifications. Results are read from the activity's started intents, the latest
 * AlertDialog, the NotificationManager shadow and the Unity messages in the log.
 */
package com.ralvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest
{
    /**
     * The value is an android.resource URI naming a raw sound. It is only ever compared after
     * Uri.parse, so the checks rely on parsed URIs being equal.
     */
    private static final String SOUND = "android.resource://com.solrodex.game.android.obeyme2/raw/chat_001";
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void settingsScreensOpenFromBothClasses()
    {
        // The four arrays run in parallel: index i gives the call, the expected action and the
        // expected data string. The two app-details calls carry package:<name>, and the two
        // general settings calls carry no data.
        Runnable[] opens = {RuntimePermission::goToAppSetting, Util::goToAppSetting,
                RuntimePermission::goToSettings, Util::goToSettings};
        String[] actions = {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_SETTINGS};
        String[] data = {"package:" + activity.getPackageName(), "package:" + activity.getPackageName(), null, null};
        for (int i = 0; i < opens.length; i++)
        {
            opens[i].run();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            assertEquals(data[i], intent.getDataString());
            // Only the NEW_TASK bit is tested, so other flags on the intent do not matter.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void eachWayOutOfTheDialogSendsOneCallback()
    {
        // Way 0 presses the positive button, 1 the negative button and 2 the back key. Only way 0
        // may report OnConfirm; the other two report OnCancel. Each round must log exactly one
        // message, with an empty payload.
        for (int way = 0; way < 3; way++)
        {
            // Clearing the log each round keeps messages from earlier rounds out of the
            // one-message list checked below.
            ShadowLog.clear();
            Util.openDialog("Title", "Body", "OK", "Cancel", "Dialog", "OnConfirm", "OnCancel");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (way == 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            else if (way == 1) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            else dialog.onBackPressed();
            // Idling the main looper runs anything that the click or back press posted to the main
            // thread before the dialog and the log are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(List.of("UnitySendMessage(Dialog, " + (way == 0 ? "OnConfirm" : "OnCancel") + ", )"),
                    UnityMessages.sent());
        }
    }

    @Test
    public void channelIsRegisteredFromApi26Only()
    {
        // At the API level in effect here the channel is created. The name, importance,
        // description and sound are then read back from the manager by the channel's id.
        Util.registerNotificationChannel("news", "News", NotificationManager.IMPORTANCE_HIGH, "Daily news", SOUND);
        NotificationChannel channel = Util.getNotificationManager().getNotificationChannel("news");
        assertEquals("News", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("Daily news", channel.getDescription());
        assertEquals(Uri.parse(SOUND), channel.getSound());

        // SDK_INT is lowered to API 25 for one call and restored in finally, because the static
        // field outlives the test. The channel "old" must then not exist.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try
        {
            Util.registerNotificationChannel("old", "Old", NotificationManager.IMPORTANCE_LOW, "Old", SOUND);
        }
        finally
        {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertNull(Util.getNotificationManager().getNotificationChannel("old"));
    }

    @Test
    public void builderGetsSoundAndIdAndPermissionIsRead()
    {
        Notification.Builder builder = new Notification.Builder(activity, "news");
        Util.setNotificationSound(builder, SOUND);
        Util.setNotificationId(builder, 7);
        Notification notification = builder.build();
        assertEquals(Uri.parse(SOUND), notification.sound);
        // The comparison is exact, so the defaults must hold vibrate and lights and must not hold
        // DEFAULT_SOUND once an explicit sound is set.
        assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, notification.defaults);
        // setNotificationId stores the id in the notification extras under the key "id"; here 7 is
        // read back.
        assertEquals(7, notification.extras.getInt("id"));

        assertTrue(Util.notificationsAllowed());
        // notificationsAllowed follows the manager's enabled state, which the shadow switches off
        // here.
        shadowOf(Util.getNotificationManager()).setNotificationsEnabled(false);
        assertFalse(Util.notificationsAllowed());
    }
}
