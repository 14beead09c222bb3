/*
 * Starts a LoginTask with the text of codeField on each click; an empty field starts nothing, and
 * whitespace is not trimmed first.
 */
package com.obvidor.neo;

import android.view.View;

class MainSearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeField.getText().toString();
        if (!code.isEmpty()) {
            LoginTask loginTask = new LoginTask(activity);
            loginTask.execute(new String[]{code});
        }
    }
}
