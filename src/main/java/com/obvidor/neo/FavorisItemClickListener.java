/*
 * Opens the favourite tapped in FavorisActivity's list. The episode's name is left for
 * VolkaPlayer, which is then started. The favourites screen then finishes, and any exception is
 * printed and ignored.
 */
package com.obvidor.neo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvidor.neo.model.Episode;

class FavorisItemClickListener implements AdapterView.OnItemClickListener {
    final FavorisActivity activity;

    FavorisItemClickListener(FavorisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The element at position must be an Episode. Its name is handed over through the
            // static AppConfig.pendingFavorisName, which VolkaPlayer.onResume reads.
            Episode ep = (Episode) this.activity.favoris.get(position);
            Intent intent = new Intent(this.activity, VolkaPlayer.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing VolkaPlayer in the task to the front
            // instead of stacking a new one, so its onResume plays the favourite.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppConfig.pendingFavorisName = ep.getName();
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
