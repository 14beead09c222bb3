/*
 * Sends the code typed in MainActivity to the activation server and, on success, opens the player.
 * doInBackground builds a query from the code and AppConfig's device fields, fetches JSON with
 * OkHttp and copies the status and message of the authentification entries into AppConfig;
 * onPostExecute then checks that status. The code must be the first execute argument.
 */
package com.obvidor.neo;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncTask that fetches authentication data from the server for the entered code.
 */
class LoginTask extends AsyncTask {

    final MainActivity activity;

    String url = "";

    LoginTask(MainActivity activity) {
        this.activity = activity;
    }

    protected ListView fetchAuthentication(String... urls) {

        activity.code = urls[0];

        // MessageFormat fills loginParamsFormat's positional arguments 0 to 3 with the code, uid,
        // serial and buildType, in that order; the result is kept in savedCode and appended to
        // actUrl.
        activity.savedCode = MessageFormat.format(
                AppConfig.getInstance().loginParamsFormat,
                activity.code, AppConfig.getInstance().uid,
                AppConfig.getInstance().serial, AppConfig.getInstance().buildType
        );

        url = AppConfig.getInstance().actUrl + activity.savedCode;

        // authStatus is cleared first, so a failure, which is only printed, leaves no earlier
        // status to accept; authMessage keeps its previous value.
        AppConfig.getInstance().authStatus = "";
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            String response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();

            JSONObject json = new JSONObject(response);

            JSONArray auth = json.getJSONArray("authentification");
            // Each pass overwrites both fields, so with several entries the last one wins, and an
            // empty array leaves authStatus as cleared above.
            for (int i = 0; i < auth.length(); i++) {
                JSONObject auth_obj = auth.getJSONObject(i);
                AppConfig.getInstance().authStatus = auth_obj.getString("status");
                AppConfig.getInstance().authMessage = auth_obj.getString("msg");
            }

        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always null; onLoginResult ignores its argument and reads AppConfig instead.
        return null;
    }

    protected void onLoginResult(ListView result) {

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Only the status "001" counts as success; any other value leaves the user on this screen
        // with nothing further shown here.
        if (AppConfig.authStatus.equals("001")) {

            // The code is saved to Realm and recorded as the current pack before the player
            // starts, and finish removes the login screen from the back stack.
            activity.accountChecker.saveCode(activity.code, activity.realm);
            AppConfig.currentPackId = activity.code;

            Intent intent = new Intent(activity, VolkaPlayer.class);
            activity.startActivity(intent);
            activity.finish();

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchAuthentication((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((ListView) result);
    }
}
