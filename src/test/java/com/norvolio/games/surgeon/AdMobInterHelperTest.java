/*
 * Checks the interstitial helper's static ready flag, its one-show rule and its retry loop by
 * counting log entries per tag. The main looper is driven by hand, so posted load, open and close
 * callbacks run only when the test idles it. Each test first builds AppActivity, which creates a
 * helper with the real ad unit id.
 */
package com.norvolio.games.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterHelperTest {
    private AppActivity activity;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void showsOnceWhenReadyAndReloadsWhenClosed() {
        // The flag is already true, so the load that setup posted has already run.
        assertTrue(AdMobInterHelper.isInterAdReady);
        AdMobInterHelper.showIntAd();
        // A second show while not ready is expected to log nothing, leaving a single SHOW INTERAD
        // entry.
        AdMobInterHelper.showIntAd();
        assertEquals(1, ShadowLog.getLogsForTag("SHOW INTERAD").size());
        assertFalse(AdMobInterHelper.isInterAdReady);
        // Idling runs the posted open and close; the close starts a new load, hence two INTAD OK
        // entries and the flag true again.
        looper.idle();
        assertEquals(2, ShadowLog.getLogsForTag("INTAD OK").size());
        assertTrue(AdMobInterHelper.isInterAdReady);
    }

    @Test
    public void failedLoadRetriesAfterDelayAtMostMaxTimes() {
        // An empty ad unit id makes each load fail with ERROR_CODE_INVALID_REQUEST; each attempt
        // is counted by its intad entry.
        new AdMobInterHelper(activity, "");
        looper.idle();
        assertEquals(1, ShadowLog.getLogsForTag("intad").size());
        // Worked numbers: the first failure logs at once, one millisecond short of AD_DELAY_TIME
        // no retry has run, and at exactly AD_DELAY_TIME the second attempt logs.
        looper.idleFor(Duration.ofMillis(Consts.AD_DELAY_TIME - 1));
        assertEquals(1, ShadowLog.getLogsForTag("intad").size());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, ShadowLog.getLogsForTag("intad").size());
        // Ten minutes covers every retry, yet the count stops at the first attempt plus
        // INTERAD_MAX_RETRY_TIMES.
        looper.idleFor(Duration.ofMinutes(10));
        assertEquals(1 + Consts.INTERAD_MAX_RETRY_TIMES, ShadowLog.getLogsForTag("intad").size());
        assertFalse(AdMobInterHelper.isInterAdReady);
    }
}
