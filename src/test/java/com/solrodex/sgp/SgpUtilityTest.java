/*
 * Tests SgpUtility's stored identifiers with a running UnityPlayerActivity. setTermId keeps its
 * value unless given a valid one, and setAuthCode comes back with two empty extra fields. saveData
 * and loadData round-trip text with tabs, newlines and non-ASCII characters, and each server
 * number keeps separate values. Only the common area needs mounted external storage.
 * getAndroidIdHash and nativeTest report values taken from the device.
 */
package com.solrodex.sgp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SgpUtilityTest
{
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The server number is static state. Resetting it to 0 before each test stops a test that
        // switched servers from changing where the next test reads and writes.
        SgpUtility.SetServerNo(0);
    }

    @Test
    public void termIdIsReplacedOnlyByAValidOne() throws Exception
    {
        SgpUtility.setTermId("Term42");
        assertEquals("Term42", SgpUtility.getTermId());
        // Both a hyphen and all-whitespace input are rejected with IllegalArgumentException, and
        // the earlier value survives both failures.
        assertThrows(IllegalArgumentException.class, () -> SgpUtility.setTermId("bad-id"));
        assertThrows(IllegalArgumentException.class, () -> SgpUtility.setTermId("  "));
        assertEquals("Term42", SgpUtility.getTermId());
    }

    @Test
    public void authCodeComesBackWithItsEmptyExtras() throws Exception
    {
        SgpUtility.setTermId("Term42");
        SgpUtility.setAuthCode("Code7");
        // getAuthCode returns a three-element array: the code followed by two empty strings.
        // Setting the code leaves the term id unchanged.
        assertArrayEquals(new String[]{"Code7", "", ""}, SgpUtility.getAuthCode());
        assertEquals("Term42", SgpUtility.getTermId());
    }

    @Test
    public void dataIsSavedReadBackAndDeleted() throws Exception
    {
        // The sample holds a newline, an equals sign, tabs, a trailing tab and non-ASCII
        // characters, so the round trip fails if any of them is altered or lost.
        String data = "Term42\n" + activity.getPackageName() + "=Code7\tex\u00e9\u65e5\t\n";
        // saveData is expected to return 0 here. loadData gets the same null and false arguments,
        // so it reads the same place.
        assertEquals(0, SgpUtility.saveData(activity, null, false, data));
        assertEquals(data, SgpUtility.loadData(activity, null, false));

        // After deleteFile the term id reads as empty, and deleteDataFile is then expected to
        // return a nonzero value.
        SgpUtility.deleteFile();
        assertEquals("", SgpUtility.getTermId());
        assertNotEquals(0, SgpUtility.deleteDataFile(activity, null, false, 0));
    }

    @Test
    public void eachServerNumberKeepsItsOwnFile() throws Exception
    {
        // Server 0 gets First, while server 2 starts empty and gets Second. Switching back and
        // forth shows each value again, so values are kept per server number.
        SgpUtility.setTermId("First");
        SgpUtility.SetServerNo(2);
        assertEquals("", SgpUtility.getTermId());
        SgpUtility.setTermId("Second");
        SgpUtility.SetServerNo(0);
        assertEquals("First", SgpUtility.getTermId());
        SgpUtility.SetServerNo(2);
        assertEquals("Second", SgpUtility.getTermId());
    }

    @Test
    public void onlyTheCommonAreaNeedsMountedExternalStorage() throws Exception
    {
        // With storage removed, loadData with false still returns an empty string rather than
        // failing. checkStorage with true throws IOException when storage is only read-only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", SgpUtility.loadData(activity, null, false));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertThrows(IOException.class, () -> SgpUtility.checkStorage(activity, true));
    }

    @Test
    public void androidIdHashIsTheSha1OfAndroidId()
    {
        // With no Android ID set, the hash is an empty string. Once an id is stored in
        // Settings.Secure, the hash equals the 40-character hex value pinned here.
        assertEquals("", SgpUtility.getAndroidIdHash());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("41e29575c7361b2924f701502ca6d932b45b9e51", SgpUtility.getAndroidIdHash());
    }

    @Test
    public void nativeTestNamesTheFilesFolder()
    {
        // nativeTest returns the absolute path of the activity's files folder, and IsOverAndroidQ
        // is true at the API level in effect here.
        assertEquals(activity.getFilesDir().getAbsolutePath(), SgpUtility.nativeTest(activity));
        assertTrue(SgpUtility.IsOverAndroidQ());
    }
}
