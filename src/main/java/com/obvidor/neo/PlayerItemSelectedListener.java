/*
 * Updates VolkaPlayer's info bar whenever a channel is highlighted. The selected Episode's name
 * becomes currentChannelName. If AppUtils reports that name's cache as not fresh, ChannelLoadTask
 * reloads the current bouquet. Otherwise the dialog views are filled from the Episode's fields, or
 * the bar is hidden when the category is empty.
 */
package com.obvidor.neo;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;

import com.obvidor.neo.model.Episode;
import com.obvidor.neo.helper.AppUtils;

class PlayerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final VolkaPlayer activity;

    PlayerItemSelectedListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        Episode selected = (Episode) activity.channels.get(position);
        activity.currentChannelName = selected.getName();

        // When the cache is not fresh the views are left as they are here; only the load task
        // runs, with currentBouquetId.
        if (!AppUtils.isCacheFresh(selected.getName())) {
            ChannelLoadTask task = new ChannelLoadTask(activity);
            task.execute(activity.currentBouquetId);
        } else if (!selected.getCategory().isEmpty()) {

            // The Episode fields are reused as times: imageUrl and description go to
            // calculateProgress and to the current start and end labels, while quality and
            // language feed the next start and end labels.
            int timeCurrent = AppUtils.calculateProgress(selected.getImageUrl(), selected.getDescription());
            // With a single target value the animator runs from the bar's present progress to
            // timeCurrent over 500 ms, slowing toward the end.
            ObjectAnimator animation = ObjectAnimator.ofInt(activity.dialogProgress, "progress", timeCurrent);
            animation.setDuration(500);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            activity.dialogChannelName.setText(selected.getName());
            activity.dialogCurrent.setText(selected.getCategory());
            activity.dialogStartCurrent.setText(AppUtils.formatTime(selected.getImageUrl()));
            activity.dialogEndCurrent.setText(AppUtils.formatTime(selected.getDescription()));
            activity.dialogDescCurrent.setText(selected.getDuration());
            activity.dialogNext.setText(selected.getSubtitle());
            activity.dialogStartNext.setText(AppUtils.formatTime(selected.getQuality()));
            activity.dialogEndNext.setText(AppUtils.formatTime(selected.getLanguage()));
            activity.dialogDescNext.setText(selected.getReleaseDate());
            activity.dialogEpgLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            activity.dialogEpgLayout.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
