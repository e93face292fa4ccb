/*
 * Lists the videos that lie directly inside one folder, whose path arrives in the "FolderPath"
 * intent extra, in a single-column RecyclerView backed by video_wise_adepter. The rows come from
 * the shared CommonUtilities.video_list, keeping each entry whose file's parent directory equals
 * that path exactly. A Facebook native banner is requested for the screen, and an AdMob banner is
 * loaded in its place if the Facebook request errors. Back is replaced by an interstitial shown
 * through FBPreLoadAds with MainActivity as the target.
 */
package com.dorlara.maxvideoplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.maxvideoplayer.Ads.FBPreLoadAds;
import com.dorlara.maxvideoplayer.Utiles.CommonUtilities;
import com.dorlara.maxvideoplayer.adepter.video_wise_adepter;
import com.dorlara.maxvideoplayer.modul.video_l;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class video_list_all_data extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RelativeLayout banner_250, banner;
    int count;
    private Cursor videocursor;
    ImageView backmate;
    private String FolderPath;
    private ArrayList<String> video_list_t;
    private ArrayList<video_l> video_list;
    /**
     * Public static, so the adapter is reachable outside this instance; every onCreate replaces it
     * with one built on the new folder's list.
     */
    public static video_wise_adepter adapter;
    private AdView admob_banner250;
    /**
     * Set only once the Facebook native banner has loaded, so the activity holds the ad it is
     * displaying.
     */
    private NativeBannerAd nativeBannerAd;
    private String TAG = "msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_all_data);

        // Exact string compared against each video's parent directory below; it must match
        // File.getParent() output, for example with no trailing slash.
        FolderPath = getIntent().getStringExtra("FolderPath");
        recyclerView = findViewById(R.id.recycler_view);
        backmate = findViewById(R.id.backmate);

        video_list = new ArrayList<>();

        video_list_t = CommonUtilities.getFolderMedia(video_list_all_data.this, FolderPath);

        System.gc();
        String[] fileprojection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DISPLAY_NAME, 
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION};

        videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                fileprojection, null,
                null, null);
        count = videocursor.getCount();

        backmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_list_all_data.this.onBackPressed();
            }
        });

        // Keep only the videos that sit directly in the selected folder
        for (int i = 0; i < CommonUtilities.video_list.size(); i++) {
            // The shared list is read as it stands; if it is empty, the screen shows no rows.
            File myFile = new File(CommonUtilities.video_list.get(i).getPath());
            // Example: for FolderPath "/storage/emulated/0/Movies", the path
            // "/storage/emulated/0/Movies/a.mp4" has parent "/storage/emulated/0/Movies" and is
            // kept. "/storage/emulated/0/Movies/Trip/b.mp4" has parent ".../Movies/Trip" and is
            // skipped.
            if (myFile.getParent().equals(FolderPath)) {
                video_list.add(CommonUtilities.video_list.get(i));
            }
        }

        // The adapter receives only the filtered list built above.
        adapter = new video_wise_adepter(video_list_all_data.this, video_list);
        recyclerView_code();

        banner_250 = findViewById(R.id.banner_250);
        banner = findViewById(R.id.banner);

        NativeAdLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);

        // On success the native banner is inflated into native_banner_ad_container; banner_250 is
        // filled only by the AdMob fallback.
        Load250NativeBanner(banner_250, native_banner_ad_container);
    }

    public void recyclerView_code() {
        // A grid with a span count of 1 lays the rows out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(video_list_all_data.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests a Facebook native banner. On error it builds a standard-size AdMob AdView and
     * places it in relativeLayout once loaded; on success it inflates the native layout into the
     * NativeAdLayout. Either way the outer banner view is made visible only after some ad has
     * loaded.
     */
    private void Load250NativeBanner(final RelativeLayout relativeLayout, final NativeAdLayout native_banner_ad_container) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_app_Native_Banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.w("msg", "Fb 250 Failed To Load " + adError.getErrorMessage());

                // Fall back to an AdMob banner when the Facebook ad fails
                admob_banner250 = new AdView(video_list_all_data.this);
                admob_banner250.setAdSize(AdSize.BANNER);
                admob_banner250.setAdUnitId(getString(R.string.admob_Banner));

                AdRequest adRequest = new AdRequest.Builder().build();

                admob_banner250.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        try {
                            banner.setVisibility(View.VISIBLE);
                            // Clearing first leaves exactly one view in the container, the AdView.
                            relativeLayout.removeAllViews();
                            relativeLayout.addView(admob_banner250);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.w("msg", "Admob 250 Failed To Load " + i);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });

                // The listener is attached before loadAd so that the onAdLoaded callback, which
                // inserts the view, is received.
                admob_banner250.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Acts only on the callback for this exact ad instance, compared by reference.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    banner.setVisibility(View.VISIBLE);
                    video_list_all_data.this.nativeBannerAd = nativeBannerAd;
                    inflateNativeBannerAd(nativeBannerAd, native_banner_ad_container);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeBannerAd.loadAd();
    }

    private void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd,
                                       final NativeAdLayout adView) {
        // Drops any views earlier registered with this ad before new ones are bound.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(video_list_all_data.this);
        // Inflated with attachToRoot false so that the explicit addView on the next line is the
        // only attach.
        LinearLayout adNativeBannerContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adView, false);
        adView.addView(adNativeBannerContainer);

        RelativeLayout adChoicesContainer = adNativeBannerContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(video_list_all_data.this, nativeBannerAd, adView);
        adChoicesContainer.removeAllViews();
        // The container is emptied first, so the ad options view ends up as its only child, at
        // index 0.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adNativeBannerContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adNativeBannerContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adNativeBannerContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adNativeBannerContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adNativeBannerContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps; the icon view is passed
        // separately as the ad's media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adNativeBannerContainer, nativeAdIconView, clickableViews);
    }

    /**
     * super.onBackPressed is not called, so leaving this screen goes through FBPreLoadAds toward
     * MainActivity. This listener only logs and never calls finish itself.
     */
    @Override
    public void onBackPressed() {
        new FBPreLoadAds().ShowIntertistialAds(video_list_all_data.this, MainActivity.class, new FBPreLoadAds.OnIntertistialAdsListner() {
            @Override
            public void onAdsDismissed() {
                Log.w(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onAdsLoaded() {
                Log.w(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onAdsFailedToLoad(int i) {
                Log.e(TAG, "Interstitial ad failed to load: " + i);
            }

            @Override
            public void onAllEmpty() {
                Log.e(TAG, "Interstitial ad failed to load!");
            }

            @Override
            public void onAdClicked() {
                Log.w(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression() {
                Log.w(TAG, "Interstitial ad impression logged!");
            }
        });
    }
}
