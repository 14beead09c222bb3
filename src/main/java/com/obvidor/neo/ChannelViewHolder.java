/*
 * Holds one channel row's views: logo, name, current program title, minutes left and progress bar.
 * ChannelAdapter uses it to rebind recycled rows without new lookups.
 */
package com.obvidor.neo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChannelViewHolder {
    final ChannelAdapter adapter;

    public ChannelViewHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
    public ImageView logo;

    public TextView name;
    public TextView currentProgram;
    public TextView remainingTime;
    public ProgressBar progressBar;
}
