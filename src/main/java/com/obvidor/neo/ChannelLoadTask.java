/*
 * Fetches a pack's channel list, with current and next program info, into the player's shared
 * channel list. loadChannels runs on a worker thread and requests channelsUrl with the pack id and
 * player.pendingUrl. It maps each JSON entry onto an Episode, using Episode's setters for the
 * channel fields. showChannels then runs on the UI thread. It replaces player.channels only if
 * parsing reached the array, passes every channel to AppUtils.cacheEpisode, refreshes the adapter,
 * and dismisses the progress dialog shown in onPreExecute.
 */
package com.obvidor.neo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.AsyncTask;

import com.obvidor.neo.model.Episode;
import com.obvidor.neo.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelLoadTask extends AsyncTask<String, Void, Void> {

    final VolkaPlayer player;
    // Filled off the UI thread; the adapter's list takes it over in showChannels.
    ArrayList loaded = null;

    ChannelLoadTask(VolkaPlayer player) {
        this.player = player;
    }
    protected Void loadChannels(String... params) {
        try {
            String packId = params[0];
            // For example pack id "7" gives channelsUrl + "7&" + the login query.
            String url = AppConfig.channelsUrl + packId + "&" + player.pendingUrl;

            OkHttpClient httpClient = new OkHttpClient();
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = null;
            try {
                httpResponse = httpClient.newCall(httpRequest).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String responseBody = httpResponse.body().string();

            JSONObject jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("channels");
            loaded = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject channel = jsonArray.getJSONObject(i);
                Episode c = new Episode();
                // These key-to-setter pairs must match what ChannelAdapter reads back. A missing
                // key makes getString throw, which stops the loop and keeps only the channels
                // added so far.
                c.setTitle(channel.getString("ch"));
                c.setName(channel.getString("name"));
                c.setLink(channel.getString("logo"));
                c.setCategory(channel.getString("current"));
                c.setImageUrl(channel.getString("start_current"));
                c.setDescription(channel.getString("end_current"));
                c.setDuration(channel.getString("desc_current"));
                c.setSubtitle(channel.getString("next"));
                c.setQuality(channel.getString("start_next"));
                c.setLanguage(channel.getString("end_next"));
                c.setReleaseDate(channel.getString("desc_next"));
                loaded.add(c);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void showChannels(Void result) {
        if (loaded != null) {
            player.channels.clear();
            player.channels.addAll(loaded);
        }
        // Runs over the whole list even after a failed load, so the previous channels are passed
        // to the cache again.
        for (Episode episode : (ArrayList<Episode>) player.channels) {
            AppUtils.cacheEpisode(episode);
        }
        player.channelAdapter.setChannels(player.channels);
        player.channelAdapter.notifyDataSetChanged();
        player.channelList.setSelection(0);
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
        return loadChannels(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showChannels(result);
    }
}
