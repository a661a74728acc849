/*
 * Starts whichever activity the launcher intent names and runs the main looper so the posted ad
 * loads report. It then prints the banner's unit id, position, size and visibility, with the
 * interstitial's ready flag. Next it shows the interstitial and prints the flag right after the
 * show. It prints the flag again once idling has run the open and close, and finally walks the
 * activity through pause, resume and destroy.
 */
package com.norvolio.games.surgeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the app from its launcher intent as the host does and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes the launcher activity is AppActivity.
        AdView ad = ((AppActivity) controller.get()).mAdMobHelper.mAdView;
        System.out.println(controller.get() + ": banner " + ad.getAdUnitId() + " at ("
                + ad.getLeft() + ", " + ad.getTop() + "), " + ad.getWidth() + "x"
                + ad.getHeight() + ", shown " + ad.isShown()
                + "; interstitial ready " + AdMobInterHelper.isInterAdReady);
        AdMobInterHelper.showIntAd();
        // The show clears the flag at once, before any callback runs.
        System.out.println("shown: interstitial ready " + AdMobInterHelper.isInterAdReady);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("closed: interstitial ready " + AdMobInterHelper.isInterAdReady);
        controller.pause().resume().destroy();
    }
}
