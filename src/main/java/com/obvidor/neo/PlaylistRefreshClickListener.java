/*
 * Resets the player's lists: bouquets are refilled from AppConfig's bouquetCache and scrolled to
 * the top, channels are emptied, and the back button and channel list are hidden.
 */
package com.obvidor.neo;

import android.view.View;

class PlaylistRefreshClickListener implements View.OnClickListener {

    final VolkaPlayer activity;

    PlaylistRefreshClickListener(VolkaPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing before addAll means repeated clicks never duplicate the cached bouquets.
        activity.bouquets.clear();
        activity.bouquets.addAll(AppConfig.getInstance().bouquetCache);
        activity.bouquetAdapter.setBouquets(activity.bouquets);
        activity.bouquetAdapter.notifyDataSetChanged();
        activity.bouquetList.setSelection(0);

        activity.channels.clear();
        activity.channelAdapter.setChannels(activity.channels);
        activity.channelAdapter.notifyDataSetChanged();

        activity.bouquetBackButton.setVisibility(android.view.View.GONE);
        activity.channelList.setVisibility(android.view.View.INVISIBLE);
    }
}
