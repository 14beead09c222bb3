/*
 * Static helpers that turn epoch-second strings into a progress percentage, clock text and
 * remaining minutes, read the installed version code, and keep an in-memory episode cache keyed by
 * episode name. cacheEpisode writes CacheEntry values into the shared cache map and isCacheFresh
 * reads their timestamps, so a name is only fresh after cacheEpisode has stored it. Parse failures
 * are caught and turned into fallback values instead of being thrown.
 */
package com.obvidor.neo.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obvidor.neo.data.CacheEntry;
import com.obvidor.neo.model.Episode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Static, so every caller shares one map of CacheEntry values keyed by Episode name; nothing
     * in this class removes entries.
     */
    public static Map cache = new HashMap();

    /**
     * Both arguments are epoch seconds, the second being the end time. Example: start 1000, end
     * 1600, now 1300 gives 300 / 600 × 100 = 50. The result is not clamped, so it is negative
     * before the start and above 100 past the end; unparsable input returns 0.
     */
    public static int calculateProgress(String start, String duration){
        int progress = 0;
        try {
            Long startTimestamp = Long.parseLong(start);
            Long endTimestamp   = Long.parseLong(duration);
            Long currentSeconds   = (System.currentTimeMillis() / 1000);

            Long elapsedTime = currentSeconds - startTimestamp;
            Long totalSeconds = endTimestamp - startTimestamp;

            float percentage = ((float) elapsedTime / totalSeconds) * 100;

            progress = (int) percentage;
        } catch (Exception e){}
        return progress;
    }

    public static String formatCurrentTime(){
        String time = "00:00";
        try {
            Date currentDate = new Date();
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            sdf.setTimeZone(TimeZone.getDefault());
            time = sdf.format(currentDate);
        } catch(Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public static String getAppVersion(Context context){
        PackageManager pkgManager = context.getPackageManager();
        String versionCode = "";
        try { // version
            // On NameNotFoundException the empty string is returned.
            versionCode = "" + pkgManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static void cacheEpisode(Episode episode){
        // An existing entry for the name is updated in place, replacing its episode and refreshing
        // its timestamp.
        if (cache.containsKey(episode.getName())) {
            CacheEntry cacheEntry = (CacheEntry) cache.get(episode.getName());
            cacheEntry.episode = episode;
            cacheEntry.cachedAt = new Date();
        } else {
            CacheEntry entry = new CacheEntry();
            entry.episode = episode;
            entry.cachedAt = new Date();
            cache.put(episode.getName(), entry);
        }
    }

    public static boolean isCacheFresh(String key){
        boolean response =  false;
        if (cache.containsKey(key)) {
            Date cachedTime = ((CacheEntry) cache.get(key)).cachedAt;
            Date currentTime = new Date();
            long diff = currentTime.getTime() - cachedTime.getTime();

            // convert truncates to whole minutes, so an entry 5 min 59 s old still counts as fresh
            // and one 6 min old does not.
            if (TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) <= 5) {
                response = true;
            }
        }
        return response;
    }

    public static String formatTime(String timestamp){
        String time = "00:00";
        try {
            // The input is epoch seconds, multiplied by 1000 for Date; "3600" prints 01:00 when
            // the default zone is UTC. Unparsable input prints the stack trace and returns
            // "00:00".
            Date currentDate = new Date(Long.parseLong(timestamp)*1000);
            DateFormat sdf = new SimpleDateFormat("HH:mm");
            sdf.setTimeZone(TimeZone.getDefault());
            time = sdf.format(currentDate);
        } catch(Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public static int minutesUntil(String endTimestamp){
        int minutes = 0;
        try {
            Long currentEpoch   = (System.currentTimeMillis() / 1000);
            Long endTime = Long.parseLong(endTimestamp);
            // Integer division truncates, so an end 150 s away gives 2; ends already past clamp to
            // 0, and unparsable input also returns 0.
            minutes = (int) ((endTime - currentEpoch) / 60);
            if (minutes <= 0){
                minutes = 0;
            }
        } catch (Exception e){}
        return minutes;
    }
}
