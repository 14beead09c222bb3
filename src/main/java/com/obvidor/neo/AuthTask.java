/*
 * Checks a license key against the activation endpoint and routes the player by the answer.
 * authenticate runs on a worker thread and stores the key on the player. It builds the login query
 * into player.pendingUrl, requests actUrl plus that query with OkHttp, and copies the status and
 * message from the "authentification" array into AppConfig. onAuthResult then runs on the UI
 * thread. An accepted status saves the key and starts the bouquet and update-check tasks. Any
 * other status, including the empty one left by a network or parsing failure, deletes the saved
 * code and returns to MainActivity.
 */
package com.obvidor.neo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class AuthTask extends AsyncTask<String, Void, ListView> {

    final VolkaPlayer player;
    String url = "";

    AuthTask(VolkaPlayer volkaPlayer) {
        player = volkaPlayer;
    }
    protected ListView authenticate(String... params) {
        player.licenseKey = params[0];
        AppConfig config = AppConfig.getInstance();
        String urlFormat = config.loginParamsFormat;
        // MessageFormat fills {0}, {1} and {2} with the key, uid and serial; for example "ABC",
        // "u1", "s9" gives "login=ABC&uid=u1&serial=s9&model=stb-model".
        player.pendingUrl = MessageFormat.format(urlFormat, player.licenseKey, config.uid, config.serial, config.buildType);
        config = AppConfig.getInstance();
        url = config.actUrl + player.pendingUrl;
        // Cleared before the request so a failed call leaves no status from an earlier attempt,
        // which sends onAuthResult into the rejection branch.
        AppConfig.authStatus = "";
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            String responseBody = httpResponse.body().string();
            JSONObject jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("authentification");
            // When the array holds several entries, the last one's status and message win.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject result = jsonArray.getJSONObject(i);
                AppConfig.authStatus = result.getString("status");
                AppConfig.authMessage = result.getString("msg");
            }
        } catch (UnknownHostException unknownHost) {
            unknownHost.printStackTrace();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ListView result is always null; the outcome reaches onAuthResult through
        // AppConfig.authStatus.
        return null;
    }

    protected void onAuthResult(ListView result) {
        if (player.progressDialog.isShowing()) {
            player.progressDialog.dismiss();
        }
        // Status "001": login accepted
        if (AppConfig.authStatus.equals("001")) {
            player.favorisStore.saveCode(player.licenseKey, player.realm);
            // Set before the query is rebuilt, so the rebuilt pendingUrl carries the accepted key
            // in the login slot for all later pack and channel requests.
            AppConfig.currentPackId = player.licenseKey;
            AppConfig config3 = AppConfig.getInstance();
            String urlFormat = config3.loginParamsFormat;
            AppConfig config4 = AppConfig.getInstance();
            AppConfig config5 = AppConfig.getInstance();
            AppConfig config6 = AppConfig.getInstance();
            player.pendingUrl = MessageFormat.format(urlFormat, config4.currentPackId, config5.uid, config6.serial, config6.buildType);
            // An empty pack id makes BouquetLoadTask request the top-level pack list.
            new BouquetLoadTask(player).execute("");
            new UpdateCheckTask(player).execute();
        } else {
            player.favorisStore.deleteCode(player.licenseKey, player.realm);
            Intent intent = new Intent(player, MainActivity.class);
            // These flags clear the activities above MainActivity and reuse it if it is on top,
            // and finish() then removes the player.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            player.startActivity(intent);
            player.finish();
        }
    }

    @Override
    protected ListView doInBackground(String... params) {
        return authenticate(params);
    }

    @Override
    protected void onPostExecute(ListView result) {
        onAuthResult(result);
    }
}
