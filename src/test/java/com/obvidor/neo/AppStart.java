package com.obvidor.neo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obvidor.neo.model.Config;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its launcher would, under Robolectric, against the stand-in IPTV server from stubs/:
 * mvn -q test -Dtest=AppStart [-Dcode=1111]. With a code it is typed on the login screen and connected.
 */
public class AppStart extends AppHarness {

    private static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = intent.getComponent().getClassName().equals(MainActivity.class.getName())
                ? MainActivity.class : VolkaPlayer.class;
        Activity next = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        System.out.println("screen: " + next.getClass().getSimpleName());
        return next;
    }

    @Test
    public void start() {
        System.out.println("IPTV stand-in server: " + server.baseUrl());
        VolkaSplash splash = Robolectric.buildActivity(VolkaSplash.class).setup().get();
        System.out.println("screen: VolkaSplash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity login = (MainActivity) follow(splash);
        String code = System.getProperty("code", "");
        if (code.isEmpty()) {
            System.out.println("login screen: enter a code, then Connexion (pass -Dcode=... to do it here)");
            return;
        }
        login.codeField.setText(code);
        login.findViewById(R.id.buttonConnect).performClick();
        idle();
        System.out.println("code " + code + ": " + AppConfig.authMessage);
        if (!login.isFinishing()) {
            System.out.println("screen: MainActivity (code refused)");
            return;
        }
        VolkaPlayer player = (VolkaPlayer) follow(login);
        for (Object bouquet : player.bouquets) {
            System.out.println("bouquet: " + ((Config) bouquet).name);
        }
    }
}
