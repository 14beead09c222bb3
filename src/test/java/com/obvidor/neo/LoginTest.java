package com.obvidor.neo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.obvidor.neo.helper.EpisodeDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppHarness {

    private MainActivity loginWith(String code) {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.codeField.setText(code);
        login.findViewById(R.id.buttonConnect).performClick();
        idle();
        return login;
    }

    /** A valid code is stored and the player opens. */
    @Test
    public void validCodeIsStoredAndOpensPlayer() {
        MainActivity login = loginWith("2222");
        assertEquals(VolkaPlayer.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("2222", new EpisodeDao().latestCode(realm()));
    }

    /** An unknown or expired code, an empty field and an unreachable server all stay on the login screen. */
    @Test
    public void refusedEmptyOrUnreachableStaysOnLogin() {
        MainActivity login = loginWith("3333");
        assertEquals("003", AppConfig.authStatus);
        assertNull(nextStarted(login));

        login = loginWith("");
        assertEquals("", login.savedCode);
        assertNull(nextStarted(login));

        AppConfig.authStatus = "";
        AppConfig.actUrl = "http://127.0.0.1:1/act.php?";
        login = loginWith("1111");
        assertEquals("", AppConfig.authStatus);
        assertFalse(login.isFinishing());
        assertEquals("", new EpisodeDao().latestCode(realm()));
    }

    /** A stored code skips the login screen; the player re-authenticates, loads bouquets, checks for an update. */
    @Test
    public void storedCodeSkipsLoginAndPlayerLoadsBouquets() {
        storeCode("1111");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(VolkaPlayer.class.getName(), nextStarted(login));

        VolkaPlayer player = startPlayer("1111");
        assertEquals("001", AppConfig.authStatus);
        assertEquals(2, player.bouquets.size());
        assertEquals(2, AppConfig.getInstance().bouquetCache.size());
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    /** A refused code sends the player back to the login screen, which then stays. */
    @Test
    public void refusedStoredCodeReturnsToLogin() {
        VolkaPlayer player = startPlayer("3333");
        assertEquals(MainActivity.class.getName(), nextStarted(player));
        assertTrue(player.isFinishing());

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(nextStarted(login));
        assertNotNull(login.codeField);
    }
}
