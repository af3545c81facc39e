package unnamed;

import javax.inject.Inject;

/** Stand-in for the ad service: there is no ad network here, so no interstitial is ever shown. */
public class AdManager {

    @Inject
    public AdManager() {
    }

    public Object getInterstitialAd() {
        return null;
    }

    public boolean showInterstitialAd(Object interstitialAd) {
        return false;
    }
}
