package com.obvidor.neo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The launcher fades in its layout and opens the login screen 5 s later. */
    @Test
    public void splashOpensLoginAfterFiveSeconds() {
        long start = SystemClock.uptimeMillis();
        ActivityController<VolkaSplash> splash = Robolectric.buildActivity(VolkaSplash.class).setup();
        assertNotNull(splash.get().findViewById(R.id.image_splash));
        assertEquals(1, ShadowLog.getLogsForTag("Fabric").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4900 - SystemClock.uptimeMillis()));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.get().isFinishing());
    }
}
