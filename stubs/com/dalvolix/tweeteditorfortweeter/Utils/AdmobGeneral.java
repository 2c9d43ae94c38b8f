package com.dalvolix.tweeteditorfortweeter.Utils;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service (AdMob banner and interstitial ads), which is not rebuilt here: it
 * never shows an ad. The banner area stays empty, and the interstitial call shows the app's
 * loader, dismisses it because no ad comes, and goes on through the callback.
 */
public class AdmobGeneral {

    private static AdmobGeneral mInstance;

    public interface AdmobCallback {
        void callbackCall();
    }

    public static AdmobGeneral getInstance() {
        if (mInstance == null) {
            mInstance = new AdmobGeneral();
        }
        return mInstance;
    }

    public void loadAdmobbannerWithLoader(Activity activity, LinearLayout layoutBanner) {
        // No banner comes, so the area is left empty.
    }

    public void displayAdmobInterstitial(Activity activity, AdmobCallback callback) {
        AdLoaderUtils.getInstance().showLoader(activity);
        AdLoaderUtils.getInstance().dismissLoader();
        callback.callbackCall();
    }
}
