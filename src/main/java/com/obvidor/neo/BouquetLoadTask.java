/*
 * Fetches bouquets from the server into the player's shared bouquet list. With an empty pack id it
 * requests the top-level pack list; otherwise it requests that pack's bouquets. Both requests
 * append player.pendingUrl as the query. The worker fills the loaded field. onBouquetsLoaded then
 * runs on the UI thread and replaces player.bouquets only if parsing reached the list. For a
 * specific pack it refreshes the adapter and shows the back button. In every case it dismisses the
 * progress dialog shown in onPreExecute.
 */
package com.obvidor.neo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.AsyncTask;
import android.view.View;

import com.obvidor.neo.model.Config;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BouquetLoadTask extends AsyncTask<String, Void, Void> {

    final VolkaPlayer player;
    /**
     * Kept as a field so the UI-thread step knows whether the top-level list or a single pack was
     * loaded.
     */
    String packId="";
    // Filled off the UI thread; the adapter's list takes it over in onBouquetsLoaded.
    ArrayList loaded = null;

    BouquetLoadTask(VolkaPlayer volkaPlayer) {
        player = volkaPlayer;
    }
    protected Void loadBouquets(String... params) {
        try {
            packId = params[0];
            String url;
            if (packId.equals("")) {
                // For example packListUrl ending in "pack.php?" plus "login=…" gives one query
                // string; the pack branch inserts "&" between the pack id and that query.
                url = AppConfig.packListUrl + player.pendingUrl;
            } else {
                url = AppConfig.packUrl + packId + "&" + player.pendingUrl;
            }
            OkHttpClient httpClient = new OkHttpClient();
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            String responseBody = httpResponse.body().string();
            JSONObject jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("bouquets");
            // Created only after the "bouquets" array parsed; a failure before this point leaves
            // it null, and the player keeps its previous list.
            loaded = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonRow = jsonArray.getJSONObject(i);
                Config config = new Config();
                config.id = jsonRow.getString("id");
                config.name = jsonRow.getString("name");
                config.logo = jsonRow.getString("logo");
                config.type = jsonRow.getString("type");
                loaded.add(config);
            }
            // Cache main bouquets list
            if (packId.equals("") && AppConfig.getInstance().bouquetCache.size() == 0) {
                // Reached only while the cache is empty, so only the first successful top-level
                // result is kept for the rest of the process.
                AppConfig.getInstance().bouquetCache.clear();
                AppConfig.getInstance().bouquetCache.addAll(loaded);
            }
        } catch (UnknownHostException unknownHost1) {
            unknownHost1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }
        return null;
    }

    protected void onBouquetsLoaded(Void result) {
        if (loaded != null) {
            player.bouquets.clear();
            player.bouquets.addAll(loaded);
        }
        // Only the pack branch points the adapter at the list, notifies it and moves the selection
        // back to the first row.
        if (!packId.equals("")) {
            player.bouquetAdapter.setBouquets(player.bouquets);
            player.bouquetAdapter.notifyDataSetChanged();
            player.bouquetList.setSelection(0);
            if (player.bouquetBackButton != null) {
                player.bouquetBackButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (player.bouquetBackButton != null) {
                player.bouquetBackButton.setVisibility(View.GONE);
            }
        }
        if (player.progressDialog.isShowing()) {
            player.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        player.progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadBouquets(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onBouquetsLoaded(result);
    }
}
