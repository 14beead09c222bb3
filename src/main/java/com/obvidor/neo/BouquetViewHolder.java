package com.obvidor.neo;

import android.widget.ImageView;
import android.widget.TextView;

public class BouquetViewHolder {

    final BouquetAdapter adapter;

    public BouquetViewHolder(BouquetAdapter adapter1) {
        this.adapter=adapter1;
    }
    public ImageView logo;

    public TextView name;
}
