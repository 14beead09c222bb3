/*
 * Holds the logo and name views of one favourites grid cell; FavorisAdapter.getView fills it and
 * stores it in the cell's tag.
 */
package com.obvidor.neo;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    final FavorisAdapter adapter;

    public ImageView logo;
    public TextView name;

    public ViewHolder(FavorisAdapter adapter) {
        this.adapter = adapter;
    }
}
