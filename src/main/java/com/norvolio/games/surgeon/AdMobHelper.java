/*
 * Runs an AdMob smart banner inside a RelativeLayout of a cocos2d-x activity. Commands arrive as
 * Handler messages, where what picks the action and obj carries a payload object. The handler
 * unpacks each one and calls the matching public method on the thread that built the helper. init
 * creates the view and the shared layout params, and setAlignment, loadAd, onPause, onResume and
 * onDestroy use mAdView without a null check, so they assume init has run.
 */
package com.norvolio.games.surgeon;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMobHelper {
    /**
     * Message codes read from msg.what by mHandler; a code with no case is dropped silently.
     */
    protected static final int ADMOB_HELPER_INIT = 1;
    protected static final int ADMOB_HELPER_DELETE = 2;
    protected static final int ADMOB_HELPER_SET_PARENT = 3;
    protected static final int ADMOB_HELPER_SET_VISIBLE = 4;
    protected static final int ADMOB_HELPER_SET_ALIGNMENT = 5;
    protected static final int ADMOB_HELPER_LOAD_AD = 6;
    protected static final int ADMOB_HELPER_USE_LOCATION = 7;

    /**
     * Accepted values for useLocation; any other value leaves mLocation unchanged.
     */
    protected static final int USE_LOCATION_NONE   = 0;
    protected static final int USE_LOCATION_COARSE = 1;
    protected static final int USE_LOCATION_FINE   = 2;

    protected static Handler mHandler;
    protected AdView mAdView;
    protected RelativeLayout mLayout;
    protected Cocos2dxActivity mActivity;
    /**
     * 0 means the banner is not in mLayout and any nonzero value means it is, as init and
     * setParent use it.
     */
    protected int mParent;
    /**
     * Null means no location; the value held here goes into every AdRequest built by loadAd, so
     * useLocation must run before loadAd to take effect.
     */
    protected Location mLocation;

    /**
     * Static and rebuilt by each init, so every helper shares the latest set; setAlignment picks
     * one of them by mode.
     */
    private static LayoutParams parmsLeft;
    private static LayoutParams parmsTop;
    private static LayoutParams parmsBottom;

    /**
     * mParent starts at 0, meaning "detached" to setParent(). mHandler is static: the latest
     * helper takes the messages, on the thread that built it.
     */
    public AdMobHelper(Cocos2dxActivity activity, RelativeLayout tagLayout) {
        mActivity = activity;
        mParent = 0;
        mLayout = tagLayout;
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Each code expects its own payload type in msg.obj, and any other type throws
                // ClassCastException here; LOAD_AD takes the AdListener itself rather than a
                // wrapper.
                switch (msg.what) {
                case ADMOB_HELPER_INIT:
                    init(((InitMessage) msg.obj).adUnitId);
                    break;
                case ADMOB_HELPER_DELETE:
                    // Detaching before destroying leaves mParent at 0, so a later init finds the
                    // view already out of the layout and its own detach step does nothing.
                    setParent(0);
                    onDestroy();
                    break;
                case ADMOB_HELPER_SET_PARENT:
                    setParent(((SetParentMessage) msg.obj).parent);
                    break;
                case ADMOB_HELPER_SET_VISIBLE:
                    setVisible(((SetVisibleMessage) msg.obj).visible);
                    break;
                case ADMOB_HELPER_SET_ALIGNMENT:
                    setAlignment(((SetAlignmentMessage) msg.obj).horizontal);
                    break;
                case ADMOB_HELPER_LOAD_AD:
                    loadAd((AdListener) msg.obj);
                    break;
                case ADMOB_HELPER_USE_LOCATION:
                    useLocation(((UseLocationMessage) msg.obj).location);
                    break;
                }
            }
        };
    }

    /**
     * Calling init() again first detaches the old banner (only when mParent is nonzero), then
     * builds a new one. The new view is added and mParent set to 1, attached.
     */
    public void init(String pid) {
        if (mAdView != null) {
            // setParent(0) removes the old view only if it is still attached; the old view is not
            // destroyed here.
            setParent(0);
            mAdView = null;
        }

        parmsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        parmsLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parmsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        parmsTop = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        parmsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parmsTop.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        parmsBottom = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        parmsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parmsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        mAdView = new AdView(mActivity);
        mAdView.setAdUnitId(pid);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // A new banner always starts at bottom center until setAlignment moves it.
        mLayout.addView(mAdView, parmsBottom);
        mParent = 1;
    }

    /**
     * Acts only when the value crosses zero. 0 to nonzero adds the view, nonzero to 0 removes it,
     * and changing one nonzero value to another does nothing.
     */
    public void setParent(int parent) {
        if (parent == 0 && mParent != 0) {
            // addView(View) without params reuses the params the view already carries, so a
            // re-attached banner keeps its last alignment. Example: after init mParent is 1,
            // setParent(0) removes, setParent(2) adds back, setParent(3) changes nothing.
            mLayout.removeView(mAdView);
        } else if (parent != 0 && mParent == 0) {
            mLayout.addView(mAdView);
        }
        mParent = parent;
    }

    public void setVisible(boolean visible) {
        if (mAdView != null) {
            // INVISIBLE hides the banner but keeps its space in the layout; before init there is
            // no view and the call does nothing.
            mAdView.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
        }
    }

    // 2 = bottom left, 1 = top center, anything else = bottom center
    public void setAlignment(int mode) {
        if (mode == 2) {
            mAdView.setLayoutParams(parmsLeft);
        } else if (mode == 1) {
            mAdView.setLayoutParams(parmsTop);
        } else {
            mAdView.setLayoutParams(parmsBottom);
        }
    }

    public void loadAd(AdListener listener) {
        // The listener is replaced on each call, so only the latest one gets callbacks.
        mAdView.setAdListener(listener);
        mAdView.loadAd(new AdRequest.Builder().setLocation(mLocation).build());
    }

    public void stopLoadAd() {
        // not support yet
    }

    public void useLocation(int location) {
        // getLastKnownLocation returns a cached fix, not a fresh one, and may return null when the
        // provider has none, which leaves mLocation null just as NONE does.
        LocationManager locationManager = (LocationManager) mActivity
                .getSystemService(Context.LOCATION_SERVICE);
        switch (location) {
        case USE_LOCATION_NONE:
            mLocation = null;
            break;
        case USE_LOCATION_COARSE:
            mLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            break;
        case USE_LOCATION_FINE:
            mLocation = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        default:
            break;
        }
    }

    public void onPause() {
        mAdView.pause();
    }

    public void onResume() {
        mAdView.resume();
    }

    /**
     * Does not remove the view from mLayout; the DELETE message detaches it first.
     */
    public void onDestroy() {
        mAdView.destroy();
    }

    /**
     * Payload for ADMOB_HELPER_INIT; the constructor takes adSize before adUnitId.
     */
    public static class InitMessage {
        public String adUnitId;
        public int adSize;

        public InitMessage(int adSize, String adUnitId) {
            this.adSize = adSize;
            this.adUnitId = adUnitId;
        }
    }

    /**
     * Payload for ADMOB_HELPER_SET_PARENT; 0 detaches the banner, nonzero attaches it.
     */
    public static class SetParentMessage {
        public int parent;

        public SetParentMessage(int parent) {
            this.parent = parent;
        }
    }

    public static class SetVisibleMessage {
        public boolean visible;

        public SetVisibleMessage(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Payload for ADMOB_HELPER_SET_ALIGNMENT; horizontal is passed to setAlignment as its mode.
     */
    public static class SetAlignmentMessage {
        public int horizontal;
        public int vertical;

        public SetAlignmentMessage(int h, int v) {
            this.horizontal = h;
            this.vertical = v;
        }
    }

    /**
     * Payload for ADMOB_HELPER_USE_LOCATION, holding one of the USE_LOCATION_ values.
     */
    public static class UseLocationMessage {
        public int location;

        public UseLocationMessage(int location) {

            this.location = location;
        }
    }
}
