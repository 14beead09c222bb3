package com.obvidor.neo;

import android.content.DialogInterface;

class PlayerRetryListener implements DialogInterface.OnClickListener {

    final VolkaPlayer activity;

    PlayerRetryListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts a new download on each click, passing apkUrl and apkName as its two
        // parameters.
        ApkDownloadTask task = new ApkDownloadTask(activity);
        task.execute(activity.apkUrl, activity.apkName);
    }
}
