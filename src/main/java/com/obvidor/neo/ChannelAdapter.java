/*
 * Binds Episode objects that describe channels to rows showing a logo, a name and now-playing
 * guide info. Rows are recycled through a ChannelViewHolder kept in the view tag. The Episode
 * fields carry channel data under other names, as ChannelLoadTask fills them. link holds the logo
 * URL, category the current program title, imageUrl its start and description its end. AppUtils
 * turns the start and end into minutes left and a progress value.
 */
package com.obvidor.neo;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvidor.neo.model.Episode;
import com.obvidor.neo.helper.AppUtils;

import java.util.List;

class ChannelAdapter extends BaseAdapter {

    final VolkaPlayer player;

    private List channels;

    public ChannelAdapter(VolkaPlayer player, List channelList) {
        this.player = player;
        channels = channelList;
    }
    public void setChannels(List channels) {
        this.channels = channels;
    }
    public int getCount() {
        return (channels != null) ? channels.size() : 0;
    }
    public Object getItem(int position) {
        return channels.get(position);
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(int position, View v, ViewGroup parent) {
        Episode item = (Episode) channels.get(position);
        ChannelViewHolder holder;

        if (v == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            v = layoutInflater.inflate(R.layout.dialog_chaine_list_item, null);

            holder = new ChannelViewHolder(this);
            holder.logo = (ImageView) v.findViewById(R.id.dlg_logo_chaine);
            holder.name = (TextView) v.findViewById(R.id.dlg_name_chaine);
            holder.currentProgram = (TextView) v.findViewById(R.id.dlg_epg_current);
            holder.remainingTime = (TextView) v.findViewById(R.id.dlg_epg_current_remain);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.dlg_epg_current_minprogress);
            v.setTag(holder);
        } else {
            holder = (ChannelViewHolder) v.getTag();
        }
        com.squareup.picasso.Picasso.with(player)
                .load(item.getLink())
                .placeholder(R.mipmap.ic_dialog)
                .error(R.mipmap.ic_dialog)
                .resize(50, 50)
                .into(holder.logo);
        holder.name.setText(item.getName());
        // A channel with an empty current program hides all three guide views; INVISIBLE keeps
        // their space, so rows keep the same height.
        if (!item.getCategory().isEmpty()) {
            holder.currentProgram.setVisibility(View.VISIBLE);
            holder.remainingTime.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.currentProgram.setText(item.getCategory());
            // Minutes left until the program's end time, shown with a leading minus; for example
            // 12 gives "-12m".
            int rem = AppUtils.minutesUntil(item.getDescription());
            holder.remainingTime.setText("-" + rem + "m");
            int prog = AppUtils.calculateProgress(item.getImageUrl(), item.getDescription());
            // With a single value, the animator starts from the bar's current progress, so a
            // recycled row slides from the previous channel's value over 500 ms.
            ObjectAnimator anim = ObjectAnimator.ofInt(holder.progressBar, "progress", prog);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        } else {
            // Set explicitly because a recycled row may still show another channel's guide views.
            holder.currentProgram.setVisibility(View.INVISIBLE);
            holder.remainingTime.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        return v;
    }
}
