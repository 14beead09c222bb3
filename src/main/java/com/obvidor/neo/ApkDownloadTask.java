/*
 * Downloads an APK over HTTP into the root of external storage while a non-cancelable progress
 * dialog is shown, then asks the system to open the saved file as a package install. The expected
 * params are the download URL and then the version name. onPreExecute shows the dialog on the UI
 * thread. doInBackground hands the work to downloadApk on a worker thread, onProgressUpdate
 * forwards each percentage to updateProgress, and onPostExecute calls installApk. The apkFile
 * field is the only state passed from the download step to the install step.
 */
package com.obvidor.neo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

class ApkDownloadTask extends AsyncTask<String, Integer, Void> {

    final VolkaPlayer player;
    /**
     * Set before writing begins and reset to null by every caught exception, so installApk
     * launches the installer only after a download that finished without one.
     */
    File apkFile = null;
    ProgressDialog progressDialog;

    ApkDownloadTask(VolkaPlayer volkaPlayer) {
        player = volkaPlayer;
        // The dialog belongs to the player activity and is shown in onPreExecute and dismissed in
        // installApk.
        progressDialog = new ProgressDialog(player);
    }

    protected Void downloadApk(String... params) {
        String downloadUrl = params[0];
        String versionName = params[1];
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();
            String PATH = Environment.getExternalStorageDirectory()
                    + "/";

            // The file name is the version name with spaces and dots removed, plus ".apk"; for
            // example "Volka 2.1" becomes "Volka21.apk".
            String fileName = versionName.replace(" ", "").replace(".", "") + ".apk";
            apkFile = new File(PATH, fileName);
            Log.i("downloadUpdatedAPK", "file path=" + apkFile.getPath());

            FileOutputStream fos = new FileOutputStream(apkFile);
            InputStream is = c.getInputStream();
            // When the server sends no length, this is -1, and the percentage below then stays 0
            // for the whole download.
            int totalSize = c.getContentLength();
            int downloadedSize = 0;

            byte[] buffer = new byte[1024];
            int bufferLength = 0; //used to store a temporary size of the buffer
            while ((bufferLength = is.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // The multiplication is done in long so large files do not overflow int; for
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int per = totalSize > 0 ? (int) (downloadedSize * 100L / totalSize) : 0;
                //Signal onProgressUpdate
                publishProgress(per);
            }
            fos.close();
            is.close();
            //Signal onPostExecute
            return null;

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            // A null file tells installApk to skip the install; the dialog is still dismissed
            // there.
            apkFile = null;
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            apkFile = null;
        } catch (ProtocolException e3) {
            e3.printStackTrace();
            apkFile = null;
        } catch (IOException ex3) {
            ex3.printStackTrace();
            apkFile = null;
        }
        return null;
    }

    protected void installApk(Void result) {
        // Dismissed in both outcomes, so the dialog never outlives the task.
        progressDialog.dismiss();
        if (apkFile != null) {
            Log.i(player.logTag, "Uri.fromFile(apkFile) = " + Uri.fromFile(apkFile));
            try {
                // ACTION_VIEW with the package-archive MIME type passes the file to the system
                // installer; a failed launch is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                player.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void updateProgress(Integer... params) {
        super.onProgressUpdate(params);
        // The first update switches the dialog from indeterminate to a 0–100 bar.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(params[0]);
        progressDialog.setMessage("Merci de patienter.. " + params[0] + " %");
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setTitle("VOLKA UPDATE");
        progressDialog.setMessage("Merci de patienter.. 0 %");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        return downloadApk(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        installApk(result);
    }
}
