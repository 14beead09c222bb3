/*
 * Shows the splash screen. onCreate starts Crashlytics through Fabric, sets the splash layout and
 * runs startAnimations, which plays R.anim.alpha on the splash_linear layout and R.anim.translate
 * on the splash image, then posts SplashLaunchRunnable to run after splashDelay (5000 ms).
 * onAttachedToWindow sets the window's pixel format to RGBA_8888.
 */
package com.obvidor.neo;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class VolkaSplash extends Activity {

    // Set the splash animate delay time
    private static int splashDelay = 5000;


    private void startAnimations() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // reset rewinds each loaded animation, and clearAnimation drops any animation the view
        // already has before the new one starts.
        anim.reset();
        LinearLayout l = (LinearLayout) findViewById(R.id.splash_linear);
        l.clearAnimation();
        l.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = (ImageView) findViewById(R.id.image_splash);
        iv.clearAnimation();
        iv.startAnimation(anim);


        // Run the splash runnable after the delay
        new Handler().postDelayed(new SplashLaunchRunnable(this), splashDelay);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is set up before the layout, so it is in place for the rest of onCreate.
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        setContentView(R.layout.activity_volka_splash);
        startAnimations();
    }
}
