/*
 * Re-queries the activation endpoint with the player's current license key and shows the server's
 * message in an alert. checkSubscription runs on a worker thread. It rebuilds player.pendingUrl
 * the same way AuthTask does and writes the status and message from the "authentification" array
 * into AppConfig. showSubscriptionMessage runs on the UI thread, dismisses the shared progress
 * dialog shown in onPreExecute, and displays AppConfig.authMessage.
 */
package com.obvidor.neo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscriptionTask extends AsyncTask<Void, Void, Void> {

    final VolkaPlayer player;

    SubscriptionTask(VolkaPlayer player) {
        this.player = player;
    }
    String url = "";

    protected Void checkSubscription(Void... params) {
        AppConfig config = AppConfig.getInstance();
        String urlFormat = config.loginParamsFormat;
        // Overwrites pendingUrl, which the bouquet and channel loads append to their requests,
        // using the license key in the login slot.
        player.pendingUrl = MessageFormat.format(urlFormat, player.licenseKey, config.uid, config.serial, config.buildType);
        config = AppConfig.getInstance();
        url = config.actUrl + player.pendingUrl;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            String responseBody = httpResponse.body().string();

            JSONObject jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("authentification");
            // When the array holds several entries, the last one's values win.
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
        return null;
    }

    protected void showSubscriptionMessage(Void a) {
        if (player.progressDialog.isShowing()) {
            player.progressDialog.dismiss();
        }
        // authMessage is not cleared before the request, so after a failed call the alert shows
        // the message stored by the last successful check.
        AlertDialog.Builder builder = new AlertDialog.Builder(player);
        builder.setMessage(AppConfig.authMessage)
                .setTitle("Abonnement");
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onPreExecute() {
        player.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkSubscription(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSubscriptionMessage(result);
    }
}
