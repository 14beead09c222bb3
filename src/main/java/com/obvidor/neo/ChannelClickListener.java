/*
 * Handles a tap on a row of the dialog's channel list. Choosing the channel already playing,
 * matched by name, dismisses the dialog and clears the static epgVisible flag. Any other row
 * becomes currentChannel, with its position and name recorded, and its title is passed to playUrl;
 * any exception, such as a bad cast or index, is printed and ignored.
 */
package com.obvidor.neo;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvidor.neo.model.Episode;

class ChannelClickListener implements AdapterView.OnItemClickListener {
    final VolkaPlayer player;
    final Dialog dialog;

    ChannelClickListener(VolkaPlayer player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            Episode ep = (Episode) this.player.channels.get(position);
            if (this.player.currentChannel.getName().equals(ep.getName())) {
                this.dialog.dismiss();
                VolkaPlayer.epgVisible = false;
            } else {
                this.player.currentChannel = (Episode) this.player.channels.get(position);
                this.player.currentChannelPosition = position;
                this.player.currentChannelName = this.player.currentChannel.getName();
                this.player.playUrl(this.player.currentChannel.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
