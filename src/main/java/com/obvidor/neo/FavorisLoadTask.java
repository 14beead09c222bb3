/*
 * Loads the saved favourite episodes from Realm off the main thread and hands them to
 * FavorisActivity's adapter. onPreExecute shows the progress dialog, doInBackground stores the
 * grid view and episode list in activity fields, and onPostExecute dismisses the dialog and
 * refreshes the adapter. The GridView must be the first execute argument.
 */
package com.obvidor.neo;

import android.os.AsyncTask;
import android.widget.GridView;

import com.obvidor.neo.helper.EpisodeDao;

import io.realm.Realm;
import io.realm.RealmConfiguration;

class FavorisLoadTask extends AsyncTask {

    final FavorisActivity activity;

    FavorisLoadTask(FavorisActivity activity) {
        this.activity = activity;
    }

    protected GridView loadFavoris(Object... gridViews) {
        try {
            // The Realm instance is opened and closed on the background thread, because a Realm
            // instance belongs to the thread that opened it.
            Realm realm = Realm.getInstance
                    (new RealmConfiguration.Builder(activity).build());
            EpisodeDao episodeDao = new EpisodeDao();
            activity.gridView = (GridView) gridViews[0];
            activity.favoris = episodeDao.listEpisodes(realm);
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always null, so showFavoris receives a null gridView; the data reaches it only through
        // activity.favoris.
        return null;
    }

    protected void showFavoris(GridView gridView) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (activity.favoris != null) {
            activity.adapter.setItems(activity.favoris);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFavoris(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showFavoris((GridView) result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
    }
}
