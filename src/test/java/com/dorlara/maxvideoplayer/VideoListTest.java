/*
 * Robolectric tests of the screens past the splash. Each test fills the media store through
 * StartTest.addVideos and then creates MainActivity, whose onCreate reads it. openFolder turns a
 * folder tap into a running video_list_all_data, built from the intent MainActivity started. The
 * tests cover folder grouping and per-folder filtering, an empty store, the back arrow with no
 * interstitial, the banner and the privacy policy's WebView.
 */
package com.dorlara.maxvideoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.maxvideoplayer.Activity.PrivacyPolicyActivity;
import com.dorlara.maxvideoplayer.Activity.SplashScreenActivity;
import com.dorlara.maxvideoplayer.Utiles.CommonUtilities;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, a folder's video list with its banner, and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** Opens the main screen and taps the folder at position. */
    private static video_list_all_data openFolder(MainActivity main, int position) {
        // performItemClick runs MainActivity's item listener. The intent it started is taken from
        // the shadow and used to create, start and resume the list screen.
        ListView folders = main.findViewById(R.id.folder_list);
        shadowOf(folders).performItemClick(position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(video_list_all_data.class, intent).setup().get();
    }

    private static String rowName(RecyclerView list, int position) {
        // Indexes the laid-out children; these match adapter positions here because the lists are
        // short and unscrolled.
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void folderShowsOnlyItsDirectVideos() {
        // Sorted by path, /sdcard/Movies/c.mp4 comes before /sdcard/Movies/trips/b.mp4, so the
        // parent folder is item 0 and trips is item 1.
        StartTest.addVideos("/sdcard/Movies/a.mp4", "/sdcard/Movies/trips/b.mp4", "/sdcard/Movies/c.mp4");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView folders = main.findViewById(R.id.folder_list);
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("/sdcard/Movies", folders.getAdapter().getItem(0));
        assertEquals("/sdcard/Movies/trips", folders.getAdapter().getItem(1));

        // The LIKE pattern /sdcard/Movies/% matches all three paths. Only a.mp4 and c.mp4 have
        // /sdcard/Movies as their parent, so trips/b.mp4 is left to folder 1.
        video_list_all_data parent = openFolder(main, 0);
        assertEquals("/sdcard/Movies", parent.getIntent().getStringExtra("FolderPath"));
        RecyclerView list = parent.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("a.mp4", rowName(list, 0));
        assertEquals("c.mp4", rowName(list, 1));
        // The 65000 ms set by addVideos is formatted as 1:05.
        assertEquals("1:05", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText());
        // getFolderMedia passes no sort order, so this order is whatever the provider returns.
        assertEquals(Arrays.asList("/sdcard/Movies/a.mp4", "/sdcard/Movies/c.mp4"),
                CommonUtilities.getFolderMedia(parent, "/sdcard/Movies"));

        RecyclerView nested = openFolder(main, 1).findViewById(R.id.recycler_view);
        assertEquals(1, nested.getChildCount());
        assertEquals("b.mp4", rowName(nested, 0));
    }

    @Test
    public void emptyMediaStoreGivesEmptyMainScreen() {
        // Registers the provider with no rows, so MainActivity's query returns nothing.
        StartTest.addVideos();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, ((ListView) main.findViewById(R.id.folder_list)).getAdapter().getCount());
    }

    @Test
    public void backArrowWithNoAdLoadedReturnsToMainScreen() {
        StartTest.addVideos("/sdcard/Movies/a.mp4");
        // With both static interstitials null, nothing can be shown. The started activity is read
        // straight after the click, without idling the looper.
        SplashScreenActivity.FBinterstitialAd = null;
        SplashScreenActivity.ADMOBInterstitialAd = null;
        video_list_all_data list = openFolder(Robolectric.setupActivity(MainActivity.class), 0);

        list.findViewById(R.id.backmate).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedFacebookBannerFallsBackToAdMob() {
        StartTest.addVideos("/sdcard/Movies/a.mp4");
        video_list_all_data list = openFolder(Robolectric.setupActivity(MainActivity.class), 0);
        View banner = list.findViewById(R.id.banner);
        // GONE before the looper has run any ad callback.
        assertEquals(View.GONE, banner.getVisibility());

        // AdView.loadAd only posts onAdLoaded to the main looper, so the banner cannot load until
        // the looper is idled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        RelativeLayout banner250 = list.findViewById(R.id.banner_250);
        // Exactly one AdView ends up in banner_250, and the video row is still there beside it.
        assertEquals(1, banner250.getChildCount());
        assertTrue(banner250.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void privacyPolicyLoadsInWebViewAndBackCloses() {
        StartTest.addVideos();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        // The policy screen must enable JavaScript and load its page at once, with a dialog
        // showing.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://videoplayer-policy.example/", shadowWebView.getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Robolectric's WebView loads nothing, so the test fires onPageFinished itself, and that
        // must close the dialog.
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        assertFalse(dialog.isShowing());
        // Returning true for a new URL, then finding it as the last loaded URL, shows that the
        // client opens links in the same WebView.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://videoplayer-policy.example/more"));
        assertEquals("https://videoplayer-policy.example/more", shadowWebView.getLastLoadedUrl());
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }
}
