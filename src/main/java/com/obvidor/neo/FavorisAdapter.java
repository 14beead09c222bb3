/*
 * Shows a list of Episode objects as FavorisActivity grid cells, each with an image loaded from
 * the episode's link and the episode's name. FavorisLoadTask swaps the list in through setItems
 * and then calls notifyDataSetChanged. Each cell keeps a ViewHolder in its tag, so a recycled cell
 * needs no new findViewById lookups.
 */
package com.obvidor.neo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvidor.neo.model.Episode;

import java.util.List;

class FavorisAdapter extends BaseAdapter {

    /**
     * Raw list whose elements getView casts to Episode; setItems replaces the reference without
     * copying it.
     */
    private List items;
    final FavorisActivity activity;

    public FavorisAdapter(FavorisActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List episodes) {
        this.items = episodes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Episode; getView reads the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        final Episode episode = (Episode) items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.grid_item_favoris, null);
            viewHolder = new ViewHolder(this);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.logo_chaine);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name_chaine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Picasso shows ic_dialog while loading and on failure, and scales the image to 50 by 50
        // pixels before it goes into the logo.
        com.squareup.picasso.Picasso.with(activity).load(episode.getLink())
                .placeholder(R.mipmap.ic_dialog)
                .error(R.mipmap.ic_dialog)
                .resize(50, 50)
                .into(viewHolder.logo);

        viewHolder.name.setText(episode.getName());

        return convertView;
    }
}
