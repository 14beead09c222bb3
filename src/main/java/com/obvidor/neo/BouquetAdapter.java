/*
 * Binds a list of Config bouquets to rows that show a logo and a name. Rows are recycled through a
 * BouquetViewHolder stored as the view's tag. The list reference can be swapped with setBouquets,
 * after which the caller must call notifyDataSetChanged for the list to redraw.
 */
package com.obvidor.neo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvidor.neo.model.Config;

import java.util.List;

class BouquetAdapter extends BaseAdapter {

    final VolkaPlayer player;

    private List bouquets;

    public BouquetAdapter(VolkaPlayer player, List list) {
        this.player = player;
        bouquets = list;
    }
    public void setBouquets(List list) {
        bouquets = list;
    }
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return (bouquets != null) ? bouquets.size() : 0;
    }
    public Object getItem(int position) {
        return bouquets.get(position);
    }
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }
    public View getView(int position, View v, ViewGroup parent) {
        Config item = (Config) bouquets.get(position);
        BouquetViewHolder holder;

        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // from its tag.
        if (v == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            v = layoutInflater.inflate(R.layout.dialog_bouquet_list_item, null);

            holder = new BouquetViewHolder(this);
            holder.logo = (ImageView) v.findViewById(R.id.dlg_logo_bouquet);
            holder.name = (TextView) v.findViewById(R.id.dlg_name_bouquet);
            v.setTag(holder);
        } else {
            holder = (BouquetViewHolder) v.getTag();
        }
        // Picasso loads the logo asynchronously, scaled to 50x50, and shows ic_dialog while
        // loading and on error; binding into a recycled ImageView replaces its earlier request.
        com.squareup.picasso.Picasso.with(player)
                .load(item.logo)
                .placeholder(R.mipmap.ic_dialog)
                .error(R.mipmap.ic_dialog)
                .resize(50, 50)
                .into(holder.logo);
        holder.name.setText(item.name);
        return v;
    }
}
