package com.obvidor.neo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's showDialog calls onCreateDialog(int) only; Android calls onCreateDialog(int, Bundle),
 * which the player overrides. This hands showDialog back to the framework's own code.
 */
@Implements(Activity.class)
public class FrameworkDialogs extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        return reflector(ActivityDialogs.class, activity).showDialog(id, args);
    }

    @ForType(Activity.class)
    interface ActivityDialogs {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
