package com.norvolio.games.surgeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the app as the host does and prints what it shows
 * (mvn -B test -Dtest=Launch).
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
        AdView banner = ((AppActivity) controller.get()).mAdMobHelper.mAdView;
        System.out.println("launched " + intent.getComponent().getClassName());
        System.out.println("banner " + banner.getAdUnitId() + " at (" + banner.getLeft() + ", "
                + banner.getTop() + ") of " + ((View) banner.getParent()).getWidth() + "x"
                + ((View) banner.getParent()).getHeight() + ", size " + banner.getWidth() + "x"
                + banner.getHeight() + ", "
                + (banner.getVisibility() == View.VISIBLE ? "visible" : "invisible"));
        System.out.println("interstitial ready: " + AdMobInterHelper.isInterAdReady);
        AdMobInterHelper.showIntAd();
        System.out.println("shown; interstitial ready: " + AdMobInterHelper.isInterAdReady);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("closed and reloaded; interstitial ready: "
                + AdMobInterHelper.isInterAdReady);
        controller.pause().resume().destroy();
        System.out.println("paused, resumed, destroyed");
    }
}
