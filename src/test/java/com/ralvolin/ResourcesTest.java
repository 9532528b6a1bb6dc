/*
 * Checks that the constants in com.ralvolin.eight.res.R equal the ids that the app's Resources
 * return when looked up by name and type, for a string, an xml and a raw resource, and that the
 * app name reads "Game".
 */
package com.ralvolin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import com.ralvolin.eight.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
    @Test
    public void idsOfTheRClassesResolveToTheAppsResources()
    {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        String app = context.getPackageName();
        // getIdentifier returns 0 when the package has no resource of that name and type, so a
        // missing resource fails the check instead of matching.
        assertEquals(R.string.app_name, resources.getIdentifier("app_name", "string", app));
        assertEquals(R.xml.filepaths, resources.getIdentifier("filepaths", "xml", app));
        assertEquals(R.raw.job_complete_012, resources.getIdentifier("job_complete_012", "raw", app));
        assertEquals("Game", context.getString(R.string.app_name));
    }
}
