package com.obvidor.neo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.obvidor.neo.model.Config;

class BouquetSelectListener implements AdapterView.OnItemSelectedListener {
    final VolkaPlayer player;

    BouquetSelectListener(VolkaPlayer player) {
        this.player = player;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Same as the click handler, except that type "2" only hides the lists and loads
        // nothing. Moving focus therefore loads channels but never opens a sub-bouquet.
        Config config = (Config) this.player.bouquets.get(position);
        this.player.dialogEpgLayout.setVisibility(LinearLayout.INVISIBLE);
        if (config != null) {
            this.player.currentBouquetId = config.id;
            if (config.type.equals("1")) {
                this.player.channelList.setVisibility(LinearLayout.VISIBLE);
                new ChannelLoadTask(this.player).execute(config.id);
            } else if (config.type.equals("2")) {
                this.player.channelList.setVisibility(LinearLayout.INVISIBLE);
                this.player.dialogEpgLayout.setVisibility(LinearLayout.INVISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
