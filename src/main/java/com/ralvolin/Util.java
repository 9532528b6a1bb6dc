/*
 * Static helpers called from Unity through UnityPlayer.currentActivity. They open the app details
 * or system settings screens, show a two-button dialog that reports the user's choice back to
 * Unity, and read the SDK level. The remaining helpers work with notifications: checking whether
 * they are allowed, creating a channel with a sound, and setting an id or sound on a
 * Notification.Builder. registerNotificationChannel uses GetAndroidVersion and
 * getNotificationManager. The dialog reports back with UnitySendMessage, naming a game object and
 * a callback method, and always sends an empty string as the message.
 */
package com.ralvolin;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.unity3d.player.UnityPlayer;

public class Util
{
    public static void goToAppSetting()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI selects this app's own details page rather than the app list.
        intent.setData(Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName()));
        // NEW_TASK launches the page in its own task, and the other two flags keep it out of
        // history and out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    public static void goToSettings()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    /**
     * goName receives confirmCallback on the positive button and cancelCallback on the negative
     * button or on cancel, so Unity gets one of the two either way.
     */
    public static void openDialog(final String title
            , final String body, final String positiveBtn, final String negativeBtn
            , final String goName, final String confirmCallback, final String cancelCallback)
    {
        new AlertDialog.Builder(UnityPlayer.currentActivity)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // An empty string is sent, since the choice is carried by which method
                        // name is used.
                        UnityPlayer.UnitySendMessage(goName, confirmCallback, "");
                    }
                })
                .setNegativeButton(negativeBtn, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        UnityPlayer.UnitySendMessage(goName, cancelCallback, "");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    // Runs on a back press or an outside touch only; each button sends its own
                    // callback above.
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        UnityPlayer.UnitySendMessage(goName, cancelCallback, "");
                    }
                })
                .show();
    }

    /**
     * Returns the raw API level, for example 26 on Android 8.0.
     */
    public static int GetAndroidVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Uses the application context, so the answer applies to the whole app and not just the
     * current activity.
     */
    public static boolean notificationsAllowed()
    {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        return managerCompat.areNotificationsEnabled();
    }

    public static void registerNotificationChannel(String id, String name, int importance, String description, String sound)
    {
        // Notification channels exist only from API 26; on older versions this call does nothing.
        if (GetAndroidVersion() >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            // The sound string is parsed as a URI and marked with notification usage for the
            // channel's sound.
            channel.setSound(Uri.parse(sound), att);

            // Creating a channel again with the same id does not add a second channel.
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static NotificationManager getNotificationManager()
    {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void setNotificationId(Notification.Builder builder, int index)
    {
        // The index is stored in the builder's extras under the key "id".
        builder.getExtras().putInt("id", index);
    }

    public static void setNotificationSound(Notification.Builder builder, String sound)
    {
        // DEFAULT_SOUND is left out of the defaults, so the URI set on the next line is the sound
        // that plays.
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        builder.setSound(Uri.parse(sound));
    }
}
