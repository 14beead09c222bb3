package com.obvidor.neo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.GridView;

import com.obvidor.neo.helper.EpisodeDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class MenuTest extends AppHarness {

    static void choose(Activity activity, int itemId) {
        activity.openOptionsMenu();
        idle();
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        idle();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static int favorisIcon(VolkaPlayer player) {
        return shadowOf(player.favorisMenuItem.getIcon()).getCreatedFromResId();
    }

    /** The current channel becomes a favourite, is listed in the grid, and picking it plays it. */
    @Test
    public void favouriteIsListedAndPlayed() {
        ActivityController<VolkaPlayer> controller = Robolectric.buildActivity(VolkaPlayer.class);
        storeCode("1111");
        VolkaPlayer player = controller.setup().get();
        idle();
        press(player, KeyEvent.KEYCODE_ENTER);
        BrowseTest.click(player.bouquetList, 0);
        BrowseTest.click(player.channelList, 0);
        choose(player, R.id.action_add_favoris);
        assertEquals(R.drawable.icon_favoris_active, favorisIcon(player));

        press(player, KeyEvent.KEYCODE_DPAD_UP);
        choose(player, R.id.action_favoris);
        assertEquals(FavorisActivity.class.getName(), nextStarted(player));
        FavorisActivity favoris = Robolectric.buildActivity(FavorisActivity.class).setup().get();
        idle();
        GridView grid = favoris.gridView;
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(VolkaPlayer.class.getName(), nextStarted(favoris));

        controller.pause().resume();
        assertEquals("Volka Une", player.currentChannel.getName());
        assertEquals(server.baseUrl() + "/live/volka1.ts", player.currentChannel.getTitle());
        choose(player, R.id.action_add_favoris);
        assertEquals(R.drawable.icon_favoris_init, favorisIcon(player));
        assertTrue(new EpisodeDao().listEpisodes(realm()).isEmpty());
    }

    /** The player asks the server for the subscription; login and favourites screens show the stored message. */
    @Test
    public void subscriptionMessage() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.codeField.setText("3333");
        login.findViewById(R.id.buttonConnect).performClick();
        idle();
        choose(login, R.id.action_authentification);
        assertEquals("Abonnement expiré depuis le 2020-01-01", dialogMessage());

        VolkaPlayer player = startPlayer("1111");
        AppConfig.authMessage = "";
        choose(player, R.id.action_authentification);
        assertEquals("Abonnement actif jusqu'au 2099-12-31", dialogMessage());
        FavorisActivity favoris = Robolectric.buildActivity(FavorisActivity.class).setup().get();
        choose(favoris, R.id.action_authentification);
        assertEquals("Abonnement actif jusqu'au 2099-12-31", dialogMessage());
    }

    /** Logging out replaces the stored code and brings back the login screen. */
    @Test
    public void logoutFromPlayerReturnsToLogin() {
        VolkaPlayer player = startPlayer("1111");
        choose(player, R.id.action_logout);
        confirm();
        assertEquals("ABCD", new EpisodeDao().latestCode(realm()));
        assertEquals(MainActivity.class.getName(), nextStarted(player));
        assertTrue(player.isFinishing());
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(nextStarted(login));
        assertNotNull(login.codeField);
    }

    /** The favourites and login screens log out too, and close the app. */
    @Test
    public void logoutFromFavouritesAndLogin() {
        storeCode("2222");
        FavorisActivity favoris = Robolectric.buildActivity(FavorisActivity.class).setup().get();
        choose(favoris, R.id.action_logout);
        confirm();
        assertEquals("ABCD", new EpisodeDao().latestCode(realm()));
        assertTrue(favoris.isFinishing());

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        choose(login, R.id.action_logout);
        confirm();
        assertTrue(login.isFinishing());
    }

    /** Back asks before closing the player. */
    @Test
    public void backAsksBeforeClosing() {
        VolkaPlayer player = startPlayer("1111");
        player.onBackPressed();
        assertTrue(!player.isFinishing());
        confirm();
        assertTrue(player.isFinishing());
    }

    /** A newer version is offered, downloaded with progress and handed to the installer. */
    @Test
    public void updateIsDownloadedAndInstalled() {
        VolkaPlayer player = startPlayer("1111");
        confirm();
        Intent install = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("VolkaTV20.apk", apk.getName());
        assertEquals(new File("stubs/server/update.apk").length(), apk.length());
    }

    /** Versions compare as numbers: the server's 2 is older than an installed 10, so nothing is offered. */
    @Test
    public void olderServerVersionIsNotOffered() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionCode = 10;
        startPlayer("1111");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A long press opens the options menu. */
    @Test
    public void longPressOpensMenu() {
        VolkaPlayer player = startPlayer("1111");
        assertNull(player.favorisMenuItem);
        long now = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(player.favorisMenuItem);
    }
}
