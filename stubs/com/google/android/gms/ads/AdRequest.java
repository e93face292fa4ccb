// Stand-in for Google's ads SDK (com.google.android.gms:play-services-ads), which no registry here
// serves: only the members this app calls. It shows no real ads and uses no network.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
