package com.obvidor.neo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.obvidor.neo.helper.AppUtils;
import com.obvidor.neo.helper.EpisodeDao;
import com.obvidor.neo.pro.util.VideoView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import iptvstub.IptvServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Paths;

/** Points the app at the stand-in IPTV server and gives the host's steps that Robolectric leaves to tests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameworkDialogs.class)
public abstract class AppHarness {
    static IptvServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = IptvServer.start(0, Paths.get("stubs/server/iptv-data.txt"));
        }
        String base = server.baseUrl();
        AppConfig.packListUrl = base + "/pack.php?";
        AppConfig.packUrl = base + "/pack.php?pack_id=";
        AppConfig.channelsUrl = base + "/channels.php?pack_id=";
        AppConfig.actUrl = base + "/act.php?";
        AppConfig.apkUpdateUrl = base + "/apk_update.json";
        // the app's static state outlives an activity; a new test starts as a new process would
        AppConfig.authStatus = AppConfig.authMessage = AppConfig.pendingFavorisName = "";
        AppConfig.getInstance().bouquetCache.clear();
        AppUtils.cache.clear();
        VolkaPlayer.epgVisible = false;
        // background work runs in turn; its results arrive on idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Realm realm() {
        return Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /** The code an earlier login stored. */
    static void storeCode(String code) {
        new EpisodeDao().saveCode(code, realm());
    }

    static VolkaPlayer startPlayer(String code) {
        storeCode(code);
        VolkaPlayer player = Robolectric.buildActivity(VolkaPlayer.class).setup().get();
        idle();
        return player;
    }

    static void press(Activity activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    /** The surface the window system would create for the view. */
    static void createSurface(VideoView view) {
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** A stream the host's media player can open. */
    static ShadowMediaPlayer.MediaInfo registerStream(String url) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
