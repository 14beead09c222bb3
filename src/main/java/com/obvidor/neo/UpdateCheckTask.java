/*
 * Downloads update metadata from apkUpdateUrl and offers an update when the published version is
 * newer than the installed one. fetchUpdateInfo runs on a worker thread and copies version, name,
 * date and url from the "apk" object into player fields. showUpdateDialog runs on the UI thread
 * and compares both versions as whole numbers. It calls player.showDialog(2) only when the
 * server's version is greater.
 */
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
            // Fields are assigned one at a time, so a missing later key leaves the earlier ones
            // already updated.
            player.apkVersion = updateObject.getString("version");
            player.apkName = updateObject.getString("name");
            player.apkDate = updateObject.getString("date");
            player.apkUrl = updateObject.getString("url");

            Log.i("CheckAPKUpdate", "codeVersion=" + player.apkVersion);
            Log.i("CheckAPKUpdate", "codeName=" + player.apkName);
            Log.i("CheckAPKUpdate", "downloadUrl=" + player.apkUrl);
            Log.i("CheckAPKUpdate", "update=" + player.apkDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showUpdateDialog(Void a) {
        String currentVersion = AppUtils.getAppVersion(player);
        // Skips the comparison when metadata never arrived or the installed version is unknown.
        if (player.apkVersion != null && currentVersion != null) {
            try {
                // For example "105" against "104" gives 1 and opens the dialog. A value like
                // "1.0.5" throws NumberFormatException, which is caught below, and no dialog
                // opens.
                int newer = Long.compare(Long.parseLong(player.apkVersion), Long.parseLong(currentVersion));
                Log.i("Compare code version", player.apkVersion + " - " + currentVersion + " = " + newer);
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
