/*
 * Keeps one AdMob interstitial in static fields and tracks whether it is ready to show. The
 * constructor creates the ad, starts a load and attaches a listener. A finished load sets
 * isInterAdReady, a close starts the next load, and a failure posts a delayed message to the
 * instance Handler, which loads again. showIntAd shows only when the flag is set, and because the
 * state is static, a second helper replaces the ad for every caller.
 */
package com.norvolio.games.surgeon;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMobInterHelper {
    private static final int LOAD_INTADVIEW = 10;

    public static boolean isInterAdReady = false;
    public static InterstitialAd interstitial;
    /**
     * Reset only by the constructor, so a successful load does not clear it.
     */
    private static int interAdRetryTimes = 0;

    public AdMobInterHelper(Cocos2dxActivity activity, String pid) {
       
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(pid);
        interAdRetryTimes = 0;
        loadInterAd();

        AdListener interadListener = new AdListener() {

            @Override
            public void onAdClosed() {
                loadInterAd();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                String errorReason = "";
                switch (error) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errorReason = "Internal error";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errorReason = "Invalid request";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errorReason = "Network Error";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errorReason = "No fill";
                        break;
                }
                Log.e("intad", "load intad failed:" + errorReason);
                isInterAdReady = false;
                // retry a limited number of times after a delay
                if (interAdRetryTimes++ < Consts.INTERAD_MAX_RETRY_TIMES) {
                    mHandler.sendEmptyMessageDelayed(LOAD_INTADVIEW,
                            Consts.AD_DELAY_TIME);
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                Log.d("INTAD OK", "Received inter ad");
                isInterAdReady = true;
            }
        };

        interstitial.setAdListener(interadListener);
    }

    /**
     * The field initializer runs before the constructor body, so the listener's retry always finds
     * this Handler set.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_INTADVIEW) {
                loadInterAd();
            }
        }
    };

    public static void loadInterAd() {
        // Cleared before each request so showIntAd waits for onAdLoaded.
        isInterAdReady = false;
        interstitial.loadAd(new AdRequest.Builder().build());
    }


    public static void showIntAd(){
        if (isInterAdReady) {
            Log.d("SHOW INTERAD", "show inter ad");
            interstitial.show();
            // Cleared after showing so a second call cannot show the same ad again; onAdClosed
            // loads the next one.
            isInterAdReady = false;
        }
    }

}
