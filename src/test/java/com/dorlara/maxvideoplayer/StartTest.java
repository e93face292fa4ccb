/*
 * Robolectric tests of the launch sequence. The first test grants storage permissions. It checks
 * that the splash hands off to MainActivity through a dismissed interstitial, between 2900 and
 * 3100 ms, and that the main screen lists two folders. The other two tests leave the permissions
 * ungranted. They check that a denied or a cancelled request still reaches MainActivity and
 * finishes the splash.
 */
package com.dorlara.maxvideoplayer;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.ListView;

import com.dorlara.maxvideoplayer.Activity.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import mediastore.MediaStoreProvider;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start: the launcher, with the media-store stand-in holding a few videos, through to the
 * main screen. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Registers the media-store stand-in and fills it with a video for each path. */
    static void addVideos(String... paths) {
        // Each call registers a new provider with its own empty in-memory table. With no paths,
        // the table stays empty.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, path);
            // The name is the text after the last slash: /sdcard/Movies/a.mp4 gives a.mp4. A path
            // without a slash is kept whole, because lastIndexOf returns -1.
            values.put(MediaStore.Video.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
            // Every video lasts 65000 ms, which the list rows show as 1:05.
            values.put(MediaStore.Video.Media.DURATION, 65000);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Before
    public void setUp() {
        // a.mp4 and b.mp4 share /sdcard/Movies, so three videos make two folders.
        addVideos("/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/DCIM/c.mp4");
    }

    @Test
    public void launcherShowsInterstitialThenOpensMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front. The two tests below skip this and see the splash request the
        // permissions instead.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        // The two idles bracket the hand-off: nothing has started at 2900 ms, and the main screen
        // has started by 3100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(splash.isFinishing());
        // Reaching MainActivity is not enough; the splash's log must also show that the
        // interstitial was dismissed.
        assertTrue(dismissedAfterAd());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds the main screen from the exact intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, ((ListView) main.findViewById(R.id.folder_list)).getAdapter().getCount());
    }

    @Test
    public void deniedStoragePermissionsStillStartTheApp() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(SplashScreenActivity.RequestPermissionCode,
                shadowOf(splash).getLastRequestedPermission().requestCode);

        // Both permissions are denied. Four seconds of idling passes the 3100 ms mark seen above.
        splash.onRequestPermissionsResult(SplashScreenActivity.RequestPermissionCode,
                new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelledPermissionRequestStillStartsTheApp() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        // Empty arrays are what the platform delivers when the request is interrupted.
        splash.onRequestPermissionsResult(SplashScreenActivity.RequestPermissionCode, new String[0], new int[0]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * True when any log line under SplashScreenActivity.TAG exactly equals the dismissal message.
     */
    private static boolean dismissedAfterAd() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SplashScreenActivity.TAG)) {
            if (item.msg.equals("Interstitial ad dismissed.")) {
                return true;
            }
        }
        return false;
    }
}
