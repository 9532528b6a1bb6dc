/*
 * Opens the system share chooser with a caption and, when possible, an image. ShareImage first
 * copies the image into a "shared_images" folder under the app's files directory. It then attaches
 * a FileProvider content URI for that copy, using the package name plus ".fileprovider" as the
 * authority. If the path is null or empty, or the copy throws, only the text and type are shared.
 */
package com.ralvolin;

import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Share
{
    public static void ShareImage(String imagePath, String caption, String type)
    {
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(UnityPlayer.currentActivity);
        intentBuilder.setText(caption);

        // Null here means no path was given or the copy failed.
        File imageFile = CopyImage(imagePath);
        if(imageFile != null)
        {
            Uri imageUri = FileProvider.getUriForFile(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getPackageName() + ".fileprovider", imageFile);
            intentBuilder.setStream(imageUri);
        }

        intentBuilder.setType(type);
        intentBuilder.startChooser();
    }

    private static File CopyImage(String path)
    {
        if (path == null || path.isEmpty()) return null;

        File srcFile = new File(path);
        File imagesDir = new File(UnityPlayer.currentActivity.getFilesDir(), "shared_images");
        // The result of mkdirs is ignored; if the folder already exists, the copy proceeds into
        // it.
        imagesDir.mkdirs();

        // The copy keeps the source file name, so sharing another file with the same name
        // overwrites the earlier copy.
        File destFile = new File(imagesDir, srcFile.getName());
        try
        {
            copy(srcFile, destFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }

        return destFile;
    }

    private static void copy(File src, File dst) throws IOException
    {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try
        {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies inChannel.size() bytes into the destination, starting at position 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        }
        finally
        {
            // Each channel is closed in finally, even when opening the output or the transfer
            // throws.
            if (inChannel != null) inChannel.close();
            if (outChannel != null) outChannel.close();
        }
    }
}
