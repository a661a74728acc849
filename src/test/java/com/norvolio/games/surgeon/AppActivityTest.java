/*
 * Drives AppActivity under Robolectric and checks, through the banner helper's fields, where the
 * banner sits, what a listener hears and how messages sent from another thread change it. Work
 * posted to the main looper, such as each ad load's result, runs only when idle() or send() runs
 * the looper. Layout rules are compared as the strings built by place(). Each test starts from the
 * activity named by the launcher intent.
 */
package com.norvolio.games.surgeon;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AdMobHelper banner;
    private RelativeLayout layout;
    private final Heard heard = new Heard();

    /**
     * Appends each load callback to calls, so a test compares the whole sequence as one string;
     * two loads and an invalid request give "loaded loaded failed1".
     */
    static class Heard extends AdListener {
        String calls = "";

        @Override
        public void onAdLoaded() {
            calls += "loaded ";
        }

        @Override
        public void onAdFailedToLoad(int error) {
            calls += "failed" + error;
        }
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is not AppActivity, which every test
        // assumes.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        banner = controller.get().mAdMobHelper;
        layout = banner.mLayout;
    }

    // sends what/obj pairs to AdMobHelper.mHandler from another thread, then runs the main looper
    private static void send(Object... messages) throws InterruptedException {
        Thread game = new Thread(() -> {
            for (int i = 0; i < messages.length; i += 2) {
                AdMobHelper.mHandler.obtainMessage((Integer) messages[i], messages[i + 1])
                        .sendToTarget();
            }
        });
        game.start();
        // join() ensures every message is queued before idle() runs them, so they are handled on
        // the main thread in send order.
        game.join();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the top, bottom and centre rules of the banner's layout params
    private String place() {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) banner.mAdView.getLayoutParams();
        return params.getRule(ALIGN_PARENT_TOP) + " " + params.getRule(ALIGN_PARENT_BOTTOM) + " "
                + params.getRule(CENTER_HORIZONTAL);
    }

    @Test
    public void startShowsLoadedBannerAtBottomCentreAndReadiesInterstitial() {
        AdView ad = banner.mAdView;
        assertSame(layout, ad.getParent());
        assertEquals(Consts.ADMOB_ID, ad.getAdUnitId());
        // getRule gives -1 for a rule that is set and 0 for one that is not, so "0 -1 -1" means
        // bottom and centred.
        assertEquals("0 -1 -1", place());
        // A banner measures 0x0 until its load has reported, so a positive height shows the load
        // posted during setup has run.
        assertTrue(ad.getHeight() > 0);
        assertTrue(AdMobInterHelper.isInterAdReady);

        // Once destroyed, the view drops its posted load result, so heard is never called.
        controller.pause().resume().destroy();
        banner.loadAd(heard);
        idle();
        assertEquals("", heard.calls);
    }

    @Test
    public void alignmentAndVisibility() {
        banner.setAlignment(2);
        assertEquals("0 -1 0", place());
        banner.setAlignment(1);
        assertEquals("-1 0 -1", place());
        // 7 is expected to give the same bottom-centre rules as the start state.
        banner.setAlignment(7);
        assertEquals("0 -1 -1", place());
        banner.setVisible(false);
        assertEquals(View.INVISIBLE, banner.mAdView.getVisibility());
        banner.setVisible(true);
        assertEquals(View.VISIBLE, banner.mAdView.getVisibility());
    }

    @Test
    public void onlyLatestListenerHearsAndFailureReachesIt() {
        Heard first = new Heard();
        banner.loadAd(first);
        banner.loadAd(heard);
        // With an empty ad unit id, the load after this fails with ERROR_CODE_INVALID_REQUEST.
        banner.init("");
        banner.loadAd(heard);
        // No load has run before this; when they run, the view's listener is heard, so first hears
        // nothing and heard hears both loads.
        idle();
        assertEquals("", first.calls);
        assertEquals("loaded loaded failed" + AdRequest.ERROR_CODE_INVALID_REQUEST, heard.calls);
    }

    @Test
    public void useLocationTakesTheAskedFix() {
        LocationManager manager = controller.get().getSystemService(LocationManager.class);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        // Mode 1 takes the network provider's last fix and 2 the GPS one; 3 is expected to give
        // the GPS fix too, and 0 clears it.
        banner.useLocation(1);
        assertEquals(network, banner.mLocation);
        banner.useLocation(2);
        assertEquals(gps, banner.mLocation);
        banner.useLocation(3);
        assertEquals(gps, banner.mLocation);
        banner.useLocation(0);
        assertNull(banner.mLocation);
    }

    // a second init() leaves one banner; SET_PARENT 1 keeps it, then 0 and 1 detach and attach it
    @Test
    public void messagesFromAnotherThreadDriveTheBanner() throws InterruptedException {
        // All four messages are queued before any is handled, so the init with id x runs first and
        // the alignment, visibility and load act on that banner.
        send(AdMobHelper.ADMOB_HELPER_INIT, new AdMobHelper.InitMessage(0, "x"),
                AdMobHelper.ADMOB_HELPER_SET_ALIGNMENT, new AdMobHelper.SetAlignmentMessage(1, 2),
                AdMobHelper.ADMOB_HELPER_SET_VISIBLE, new AdMobHelper.SetVisibleMessage(false),
                AdMobHelper.ADMOB_HELPER_LOAD_AD, heard);
        AdView ad = banner.mAdView;
        assertEquals(1, layout.getChildCount());
        assertEquals("x", ad.getAdUnitId());
        assertEquals("-1 0 -1", place());
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals("loaded ", heard.calls);

        send(AdMobHelper.ADMOB_HELPER_SET_PARENT, new AdMobHelper.SetParentMessage(1),
                AdMobHelper.ADMOB_HELPER_SET_PARENT, new AdMobHelper.SetParentMessage(0));
        assertEquals(0, layout.getChildCount());
        send(AdMobHelper.ADMOB_HELPER_SET_PARENT, new AdMobHelper.SetParentMessage(1));
        assertSame(layout, ad.getParent());
        // Set by hand so the USE_LOCATION 0 message below is seen clearing it.
        banner.mLocation = new Location(LocationManager.GPS_PROVIDER);
        send(AdMobHelper.ADMOB_HELPER_USE_LOCATION, new AdMobHelper.UseLocationMessage(0),
                AdMobHelper.ADMOB_HELPER_DELETE, null);
        assertNull(banner.mLocation);
        assertEquals(0, layout.getChildCount());
        // The banner is gone after DELETE, so this load adds nothing and heard still holds only
        // the first load.
        banner.loadAd(heard);
        idle();
        assertEquals("loaded ", heard.calls);
    }
}
