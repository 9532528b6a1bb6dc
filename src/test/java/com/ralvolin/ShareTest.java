/*
 * Tests Share.ShareImage against a running UnityPlayerActivity by unwrapping the chooser intent it
 * starts. When the file exists, the inner intent carries the caption, the MIME type and a
 * FileProvider content URI that reads back the file's bytes. When the file is missing, only the
 * caption is sent. The sharedIntent helper asserts that a chooser was started and returns the
 * intent inside it.
 */
package com.ralvolin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    // FileProvider keeps its roots per authority for the whole JVM, while every test gets a new files
    // folder: only this test shares a file.
    @Test
    public void imageIsSharedThroughTheFileProvider() throws Exception
    {
        byte[] bytes = {1, 2, 3, 4, 5};
        // The expected URI below shows this cache file exposed under the shared_images path of the
        // <package>.fileprovider authority.
        File image = new File(activity.getCacheDir(), "shot.png");
        Files.write(image.toPath(), bytes);

        Share.ShareImage(image.getPath(), "Look at this", "image/png");
        Intent shared = sharedIntent();
        assertEquals("Look at this", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://" + activity.getPackageName() + ".fileprovider/shared_images/shot.png", stream.toString());
        // Opening the URI through the ContentResolver goes through the provider. Matching bytes
        // therefore prove that the URI resolves to the written file, and not only that its text is
        // right.
        try (InputStream in = activity.getContentResolver().openInputStream(stream))
        {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void missingImageLeavesTheCaptionAlone()
    {
        // The MIME type passed here is not checked. Only the caption and the absence of a stream
        // are checked.
        Share.ShareImage(new File(activity.getCacheDir(), "gone.png").getPath(), "Only words", "text/plain");
        Intent shared = sharedIntent();
        assertEquals("Only words", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(shared.hasExtra(Intent.EXTRA_STREAM));
    }

    private Intent sharedIntent()
    {
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // start.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
