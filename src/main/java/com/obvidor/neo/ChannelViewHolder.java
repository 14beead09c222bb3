package com.obvidor.neo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChannelViewHolder {
    final ChannelAdapter adapter;

    public ChannelViewHolder(ChannelAdapter channelAdapter) {
        this.adapter=channelAdapter;
    }
    public ImageView logo;

    public TextView name;
    public TextView currentProgram;
    public TextView remainingTime;
    public ProgressBar progressBar;
}
