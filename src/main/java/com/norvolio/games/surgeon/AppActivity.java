/*
 * Adds a full-screen RelativeLayout over the game's content and builds the banner helper on it. It
 * then sets the banner's ad unit id, starts the first load and creates the interstitial helper.
 * Pause, resume and destroy are passed on to the banner helper, so mAdMobHelper must be set in
 * onCreate before any of those callbacks runs.
 */
package com.norvolio.games.surgeon;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: a banner over the game at the bottom centre, and the interstitial.
 */
public class AppActivity extends Cocos2dxActivity {
    protected AdMobHelper mAdMobHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        mAdMobHelper = new AdMobHelper(this, layout);
        mAdMobHelper.init(Consts.ADMOB_ID);
        mAdMobHelper.loadAd(new AdListener() {
        });
        // The interstitial helper is not kept; the tests reach its state only through static
        // members such as isInterAdReady.
        new AdMobInterHelper(this, Consts.ADMOB_INTER_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdMobHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdMobHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        mAdMobHelper.onDestroy();
        super.onDestroy();
    }
}
