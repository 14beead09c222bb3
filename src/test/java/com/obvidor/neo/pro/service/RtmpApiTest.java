package com.obvidor.neo.pro.service;

import static org.junit.Assert.assertEquals;

import com.obvidor.neo.AppHarness;
import com.obvidor.neo.pro.rtmpdump.Rtmpdump;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RtmpApiTest extends AppHarness {

    private static String lastRun() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("rtmpdump");
        return logs.get(logs.size() - 1).msg;
    }

    /** Through the binder's parcels: options become flags, extra spaces and tokens without '=' drop out. */
    @Test
    public void commandLineThroughBinder() throws Exception {
        IRtmpApi api = new RtmpApiProxy(new RtmpApiImpl(new Rtmpdump()));
        assertEquals("http://127.0.0.1:9091",
                api.startStream("rtmp://h/app/s  PlayPath=s token=a=b junk flashver=LNX odd=1"));
        assertEquals("[rtmpdump, -r, rtmp://h/app/s, -y, s, -T, a=b, -f, LNX, -, 1]", lastRun());

        api.startStream("playpath=s rtmp://h/app/s");
        assertEquals("[rtmpdump, -y, s, -r, rtmp://h/app/s]", lastRun());

        api.startStream("rtmp://h/app/plain");
        assertEquals("[rtmpdump, -r, rtmp://h/app/plain]", lastRun());
        api.stopStream();
        assertEquals("stopRun", lastRun());
    }

    @Test
    public void withoutRtmpdumpNothingRuns() throws Exception {
        assertEquals("", new RtmpApiProxy(new RtmpApiImpl(null)).startStream("rtmp://h/app/s live=1"));
        assertEquals(0, ShadowLog.getLogsForTag("rtmpdump").size());
    }
}
