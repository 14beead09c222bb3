package com.obvidor.neo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.obvidor.neo.model.Config;

class BouquetClickListener implements AdapterView.OnItemClickListener {
    final VolkaPlayer player;

    BouquetClickListener(VolkaPlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Judging by the branches, type "1" marks a bouquet of channels and type "2" a bouquet of
        // sub-bouquets. Any other value only hides the EPG layout. type must not be null.
        Config config = (Config) this.player.bouquets.get(position);
        this.player.dialogEpgLayout.setVisibility(LinearLayout.INVISIBLE);
        if (config != null) {
            this.player.currentBouquetId = config.id;
            if (config.type.equals("1")) {
                // Load Channels
                player.channelList.setVisibility(LinearLayout.VISIBLE);
                new ChannelLoadTask(this.player).execute(config.id);

            } else if (config.type.equals("2")) {
                // Show Bouquets
                player.channelList.setVisibility(LinearLayout.INVISIBLE);
                new BouquetLoadTask(this.player).execute(config.id);
            }
        }
    }
}
