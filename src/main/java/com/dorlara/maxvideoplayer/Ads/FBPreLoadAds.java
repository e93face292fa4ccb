/*
 * Shows whichever interstitial SplashScreenActivity holds ready in its two static fields, and
 * passes that ad's events on to the caller's OnIntertistialAdsListner. ShowIntertistialAds reads
 * both fields once, picks one branch, gives the chosen ad a new listener and calls show(). From
 * then on, control comes back through the ad's callbacks. These start the target through
 * openTarget and only after that call the caller's listener. Because the ads are shared statics,
 * showing one here replaces any listener it had before.
 */
package com.dorlara.maxvideoplayer.Ads;

import android.app.Activity;
import android.content.Intent;

import com.dorlara.maxvideoplayer.Activity.SplashScreenActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows one of the interstitials that SplashScreenActivity preloaded, Facebook's first, and opens
 * the given activity once it is dismissed. With neither loaded, the activity opens at once.
 */
public class FBPreLoadAds {

    /**
     * The callbacks the caller supplies. A shown ad reports its display as onAdsLoaded, so here
     * that name marks an ad appearing on screen, not a load finishing.
     */
    public interface OnIntertistialAdsListner {
        void onAdsDismissed();

        void onAdsLoaded();

        void onAdsFailedToLoad(int i);

        /**
         * Called when neither ad was ready, just after the target has been started.
         */
        void onAllEmpty();

        void onAdClicked();

        void onLoggingImpression();
    }

    /**
     * listner is used on every path, the no-ad one included, so it must not be null. In the two ad
     * branches the target starts only from the dismiss or close callback; an ad error is only
     * passed to onAdsFailedToLoad.
     */
    public void ShowIntertistialAds(final Activity activity, final Class<?> target, final OnIntertistialAdsListner listner) {
        com.facebook.ads.InterstitialAd fbInterstitialAd = SplashScreenActivity.FBinterstitialAd;
        final InterstitialAd admobInterstitialAd = SplashScreenActivity.ADMOBInterstitialAd;

        // The Facebook ad is checked first, so when both are loaded the AdMob one is left for a
        // later call.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    listner.onAdsLoaded();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    openTarget(activity, target);
                    listner.onAdsDismissed();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    listner.onAdsFailedToLoad(adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listner.onAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    listner.onLoggingImpression();
                }
            });
            fbInterstitialAd.show();
        } else if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    listner.onAdsLoaded();
                }

                @Override
                public void onAdClosed() {
                    // This listener replaces the splash's, so it preloads the next one as that did.
                    admobInterstitialAd.loadAd(new AdRequest.Builder().build());
                    openTarget(activity, target);
                    listner.onAdsDismissed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    listner.onAdsFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    listner.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    listner.onLoggingImpression();
                }
            });
            admobInterstitialAd.show();
        } else {
            // Unlike the ad branches, this starts the target before the method returns.
            openTarget(activity, target);
            listner.onAllEmpty();
        }
    }

    private void openTarget(Activity activity, Class<?> target) {
        // CLEAR_TOP brings back the target when it is already open, so the screens above it close.
        activity.startActivity(new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
