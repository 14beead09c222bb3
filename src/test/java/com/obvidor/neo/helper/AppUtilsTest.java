package com.obvidor.neo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvidor.neo.data.CacheEntry;
import com.obvidor.neo.model.Episode;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class AppUtilsTest {

    private static String secondsFromNow(long seconds) {
        return String.valueOf(System.currentTimeMillis() / 1000 + seconds);
    }

    @Test
    public void progressAndMinutesLeft() {
        assertEquals(25, AppUtils.calculateProgress(secondsFromNow(-250), secondsFromNow(750)));
        assertEquals(200, AppUtils.calculateProgress(secondsFromNow(-200), secondsFromNow(-100)));
        assertEquals(0, AppUtils.calculateProgress("", secondsFromNow(10)));
        assertEquals(1, AppUtils.minutesUntil(secondsFromNow(119)));
        assertEquals(0, AppUtils.minutesUntil(secondsFromNow(-600)));
        assertEquals(0, AppUtils.minutesUntil(null));
    }

    @Test
    public void cacheIsFreshForFiveWholeMinutes() {
        Episode episode = new Episode();
        episode.setName("Volka Une");
        assertFalse(AppUtils.isCacheFresh("Volka Une"));
        AppUtils.cacheEpisode(episode);
        CacheEntry entry = (CacheEntry) AppUtils.cache.get("Volka Une");
        entry.cachedAt = new Date(System.currentTimeMillis() - 359_000);
        assertTrue(AppUtils.isCacheFresh("Volka Une"));
        entry.cachedAt = new Date(System.currentTimeMillis() - 360_000);
        assertFalse(AppUtils.isCacheFresh("Volka Une"));
        AppUtils.cacheEpisode(episode);
        assertTrue(AppUtils.isCacheFresh("Volka Une"));
        assertEquals(entry, AppUtils.cache.get("Volka Une"));
    }

    @Test
    public void timeFormats() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("00:01", AppUtils.formatTime("90"));
            assertEquals("00:00", AppUtils.formatTime("soon"));
            assertTrue(AppUtils.formatCurrentTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
