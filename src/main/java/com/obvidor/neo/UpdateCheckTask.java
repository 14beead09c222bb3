package com.obvidor.neo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.AsyncTask;
import android.util.Log;

import com.obvidor.neo.helper.AppUtils;

import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<Void, Void, Void> {

    final VolkaPlayer player;

    UpdateCheckTask(VolkaPlayer player) {
        this.player = player;
    }
    protected Void fetchUpdateInfo(Void... params) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request httpRequest = new Request.Builder().url(AppConfig.apkUpdateUrl).build();
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            String responseBody = httpResponse.body().string();

            JSONObject jsonObject = new JSONObject(responseBody);
            JSONObject updateObject = jsonObject.getJSONObject("apk");
            player.subtitleText = updateObject.getString("version");
            player.audioText = updateObject.getString("name");
            player.videoText = updateObject.getString("date");
            player.statusText = updateObject.getString("url");

            Log.i("CheckAPKUpdate", "codeVersion=" + player.subtitleText);
            Log.i("CheckAPKUpdate", "codeName=" + player.audioText);
            Log.i("CheckAPKUpdate", "downloadUrl=" + player.statusText);
            Log.i("CheckAPKUpdate", "update=" + player.videoText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showUpdateDialog(Void a) {
        String currentVersion = AppUtils.getAppVersion(player);
        if (player.subtitleText != null && currentVersion != null) {
            try {
                int newer = Long.compare(Long.parseLong(player.subtitleText), Long.parseLong(currentVersion));
                Log.i("Compare code version", player.subtitleText + " - " + currentVersion + " = " + newer);
                if (newer > 0) {
                    player.showDialog(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchUpdateInfo(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showUpdateDialog(result);
    }
}
