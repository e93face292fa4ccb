/*
 * Acts as the launch screen: it checks the read and write storage permissions, asks for them if
 * either is missing, and continues to start_activity whether they are granted or not.
 * start_activity initialises the Facebook Audience Network and Google Mobile Ads SDKs and starts
 * loading one interstitial from each into public static fields. Three seconds later it hands off
 * to FBPreLoadAds.ShowIntertistialAds with MainActivity as the target. The splash finishes itself
 * only when that helper reports the ad was dismissed or that nothing was available.
 */
package com.dorlara.maxvideoplayer.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlara.maxvideoplayer.Ads.FBPreLoadAds;
import com.dorlara.maxvideoplayer.MainActivity;
import com.dorlara.maxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashScreenActivity extends AppCompatActivity {

    public static String TAG = "msg";
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult to
     * recognise the reply.
     */
    public static final int RequestPermissionCode = 7;
    /**
     * Both interstitials live in public static fields, so they can be reached from other classes;
     * each call to the load methods replaces the previous instance.
     */
    public static InterstitialAd ADMOBInterstitialAd;
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;
    private FBPreLoadAds preLoadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_splash);

        // start_activity is reached either way: directly when both permissions are already held,
        // or later from the permission callback after the dialog.
        if (CheckingPermissionIsEnabledOrNot()) {
            start_activity();
        } else {
            RequestMultiplePermission();
        }
    }

    public void start_activity() {
        // Both SDKs are initialised before either load method creates its ad object.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        LoadFBIntertistialAds();
        LoadADMOBIntertistialAds();

        // The fixed 3000 ms delay gives the two interstitial requests started above time to
        // complete before LoadAd runs. Nothing here waits for either load to actually finish, so a
        // slow network simply reaches LoadAd with ads still loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadAd();
            }
        }, 3000);
    }

    private void RequestMultiplePermission() {
        // Both permissions go in one request, so the system answers once, with code 7, in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(SplashScreenActivity.this,
                new String[]{
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                // An empty result means the request was cancelled; the app starts anyway. Index 1
                // relies on both permissions coming back in the order they were requested.
                if (grantResults.length > 0) {
                    boolean StorageReadPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean StorageWritePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    // Granted or denied, both branches continue to start_activity; the two flags
                    // decide nothing else.
                    if (StorageReadPermission && StorageWritePermission) {
                        start_activity();
                    } else {
                        start_activity();
                    }
                } else {
                    start_activity();
                }
                break;
        }
    }

    /**
     * Returns true only when both permissions report PERMISSION_GRANTED; a single denial sends
     * onCreate down the request path.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int StorageReadPermission = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int StorageWritePermission = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return StorageReadPermission == PackageManager.PERMISSION_GRANTED &&
                StorageWritePermission == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * A fresh FBPreLoadAds is asked to show an interstitial and then open MainActivity. In this
     * listener only onAdsDismissed and onAllEmpty finish the splash; the loaded, failed, click and
     * impression callbacks just log.
     */
    private void LoadAd() {
        preLoadAds = new FBPreLoadAds();
        preLoadAds.ShowIntertistialAds(SplashScreenActivity.this, MainActivity.class, new FBPreLoadAds.OnIntertistialAdsListner() {
            @Override
            public void onAdsDismissed() {
                Log.w(TAG, "Interstitial ad dismissed.");
                // Ends the splash once the interstitial has been closed.
                finish();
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
                // With no ad to show, the splash ends here instead of waiting on a dismissal that
                // will not come.
                finish();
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

    public void LoadFBIntertistialAds() {
        // The placement id comes from a string resource. loadAd is called before setAdListener,
        // and every callback below only logs.
        FBinterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_app_Interstitial));
        FBinterstitialAd.loadAd();
        FBinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
    }

    public void LoadADMOBIntertistialAds() {

        // Each call builds a new AdMob interstitial and overwrites the static field; the ad unit
        // id must be set before loadAd.
        ADMOBInterstitialAd = new InterstitialAd(this);
        ADMOBInterstitialAd.setAdUnitId(getString(R.string.admob_Interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();

        ADMOBInterstitialAd.loadAd(adRequest);

        // Only the failure, open, close and impression callbacks log; the rest are left empty.
        ADMOBInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(TAG, "AdmobInterstitial ad failed to load: " + i);
            }

            public void onAdOpened() {
                Log.e(TAG, "AdmobInterstitial ad displayed.");
            }

            public void onAdClosed() {
                // Preload the next interstitial once this one is closed
                ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e(TAG, "AdmobInterstitial ad dismissed.");
            }

            public void onAdImpression() {
                // The base implementation still runs before the impression is logged.
                super.onAdImpression();
                Log.d(TAG, "AdmobInterstitial ad impression logged!");

            }

            public void onAdClicked() {
            }


        });
    }
}
