// Stand-in for the ad service SDK, which no registry here serves: no ad is fetched. A request
// with an ad unit id loads, later on the main looper; one without fails with
// ERROR_CODE_INVALID_REQUEST. show() of a loaded ad opens it and, having nothing to show, closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoaded = false;
        mHandler.post(() -> {
            // Unlike the SDK, which throws on a missing id, this stub reports a failed load.
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                mLoaded = true;
                mListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mHandler.post(() -> {
                mListener.onAdOpened();
                mListener.onAdClosed();
            });
        }
    }
}
