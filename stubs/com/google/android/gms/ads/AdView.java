// Stand-in for the ad service SDK, which no registry here serves: no ad is fetched. A request
// with an ad unit id loads, later on the main looper, and shows one solid colour sized as its
// AdSize; one without fails with ERROR_CODE_INVALID_REQUEST. A destroyed view reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null || mDestroyed) {
                return;
            }
            // The SDK throws when the id or size is unset before loadAd; this stub reports a
            // failed load.
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            mLoaded = true;
            setBackgroundColor(Color.rgb(255, 200, 0));
            requestLayout();
            mListener.onAdLoaded();
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (!mLoaded || mAdSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize.width < 0 ? MeasureSpec.getSize(widthSpec)
                : Math.round(mAdSize.width * density);
        setMeasuredDimension(width, Math.round(mAdSize.height * density));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mDestroyed = true;
    }
}
