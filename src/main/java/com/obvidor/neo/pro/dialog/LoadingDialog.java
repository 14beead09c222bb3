/*
 * Shows a translucent, centred loading dialog whose image animation starts when its window gains
 * focus. Each createDialog call builds a new dialog and stores it in the static field, replacing
 * the one stored before. A key press dismisses the dialog if it is showing and is then passed to
 * the optional listener.
 */
package com.obvidor.neo.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvidor.neo.R;

/**
 * Loading indicator dialog. createDialog keeps the newest dialog in a static field, and setMessage
 * returns that shared instance.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;
    KeyEventListener keyListener = null;

    public LoadingDialog(Context context, int theme, KeyEventListener ke) {
        super(context, theme);
        this.keyListener = ke;
    }

    public static LoadingDialog createDialog(Context context, KeyEventListener ke) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog, ke);
        instance.setContentView(R.layout.customprogressdialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window =  instance.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = 0;

        // An alpha of 0.7 applies to the whole dialog window, making it 70% opaque.
        wl.alpha = 0.7f;
        window.setAttributes(wl);

        return instance;
    }

    public LoadingDialog setMessage(String strMessage) {
        return instance;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is dismissed before the listener hears about the key.
        if (this.isShowing()) {
            dismiss();
        }
        if (keyListener != null) {
            keyListener.onKeyEvent(keyCode, event);
        }
        // Returning true marks every key press as handled, and the base Dialog's onKeyDown is not
        // called.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }

        ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        // The cast requires the loadingImageView background in the layout to be an
        // AnimationDrawable; any other drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
