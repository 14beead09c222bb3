/*
 * Caches one bouquet row's logo and name views so BouquetAdapter can rebind recycled rows without
 * new lookups.
 */
package com.obvidor.neo;

import android.widget.ImageView;
import android.widget.TextView;

public class BouquetViewHolder {

    final BouquetAdapter adapter;

    public BouquetViewHolder(BouquetAdapter adapter) {
        this.adapter = adapter;
    }
    public ImageView logo;

    public TextView name;
}
