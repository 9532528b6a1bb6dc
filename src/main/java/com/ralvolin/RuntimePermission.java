/*
 * Static helpers that Unity calls to check, explain and request runtime permissions, and to open
 * system settings, all through UnityPlayer.currentActivity. requestPermission sends the permission
 * and a Unity game object and method name to PermissionActivity as intent extras.
 * PermissionActivity asks the system in onCreate, and its result callback sends "true" or "false"
 * to that method before finishing. Below API 23 the answer "true" is sent at once and nothing is
 * started.
 */
package com.ralvolin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.unity3d.player.UnityPlayer;

public class RuntimePermission
{
    /**
     * Passed to requestPermissions and checked in the result callback, so results carrying any
     * other request code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    public static boolean isGranted(final String permission)
    {
        // Only PERMISSION_GRANTED counts; PermissionChecker's denied results all yield false.
        return PermissionChecker.checkSelfPermission(UnityPlayer.currentActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRequestPermissionRationale(final String permission)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, permission);
    }

    public static void requestPermission(final String permission, final String goName, final String funcName)
    {
        // Before API 23 permissions are granted at install time, so no prompt is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The request runs in its own activity, so the result arrives in PermissionActivity's
            // callback and not in the Unity activity's.
            Intent intent = new Intent(UnityPlayer.currentActivity, PermissionActivity.class);
            intent.putExtra("permission", permission);
            intent.putExtra("goName", goName);
            intent.putExtra("funcName", funcName);
            UnityPlayer.currentActivity.startActivity(intent);
        }
        else
        {
            // String.valueOf(true) sends "true", the same text a granted request sends from
            // PermissionActivity.
            UnityPlayer.UnitySendMessage(goName, funcName, String.valueOf(true));
        }
    }

    public static void goToAppSetting()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A "package:" URI with this app's package name opens this app's details page.
        intent.setData(Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName()));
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

    public static class PermissionActivity extends Activity
    {
        private String gameObjectName;
        private String funcName;

        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            final Intent intent = getIntent();
            final String permission = intent.getStringExtra("permission");
            gameObjectName = intent.getStringExtra("goName");
            funcName = intent.getStringExtra("funcName");
            // The array holds only one permission, so grantResults[0] in the callback is its
            // result.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }

        @Override
        public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                               final int[] grantResults)
        {
            if (requestCode == RuntimePermission.REQUEST_CODE_PERMISSION)
            {
                // An empty grantResults, as when the request is interrupted, counts as denied.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                UnityPlayer.UnitySendMessage(gameObjectName, funcName, String.valueOf(granted));
                // The names are cleared once the message has been sent, before the activity
                // finishes.
                gameObjectName = "";
                funcName = "";
                finish();
            }
        }
    }
}
