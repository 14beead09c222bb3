/*
 * Reads and writes Episode and AccessCode records in a Realm the caller passes in. Lookups build
 * new Episode objects that carry only title, name and link, so results are copies, not the stored
 * records. saveEpisode, saveCode and deleteEpisode open and commit their own transactions;
 * deleteCode hands its change to LastCodeUpdate through executeTransaction. Every method catches
 * its exceptions, reporting failure as null, an empty string or false, or not at all for writes.
 */
package com.obvidor.neo.helper;

import com.obvidor.neo.data.AccessCode;
import com.obvidor.neo.model.Episode;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class EpisodeDao {

    public Episode findEpisode(Realm realm, String name) {
        Episode episode = null;
        try {
            RealmResults episodes = realm.where(Episode.class).equalTo("name", name).findAll();

            // Zero matches and several matches both return null; only a unique name yields a copy.
            if (episodes.size() == 1) {
                Episode cachedEpisode = (Episode) episodes.get(0);

                episode = new Episode();
                episode.setTitle(cachedEpisode.getTitle());
                episode.setName(cachedEpisode.getName());
                episode.setLink(cachedEpisode.getLink());
            }
        } catch (Exception e) {
            e.printStackTrace();
            episode = null;
        }
        return episode;
    }

    public String latestCode(Realm realm) {
        String code = "";
        try {
            RealmResults results = realm.where(AccessCode.class).findAll();

            int listSize = results.size();
            if (listSize >= 1) {
                // The last element of the unsorted result counts as the latest code; an empty
                // table returns "".
                AccessCode latestCode = (AccessCode) results.get(listSize - 1);
                code = latestCode.getCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public void saveEpisode(Episode episode, Realm realm) {
        try {
            // The writes sit between beginTransaction() and commitTransaction(). An exception between
            // them skips commitTransaction() and is only printed.
            realm.beginTransaction();
            // Only title, name and link are copied into the new record. Nothing checks for an
            // existing name, so saving twice adds two records.
            Episode current = realm.createObject(Episode.class);
            current.setTitle(episode.getTitle());
            current.setName(episode.getName());
            current.setLink(episode.getLink());
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same beginTransaction()/commitTransaction() bracket as saveEpisode. No existing equal code is
     * looked up first.
     */
    public void saveCode(String code, Realm realm) {
        try {
            realm.beginTransaction();
            AccessCode accessCode = realm.createObject(AccessCode.class);
            accessCode.setCode(code);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList listEpisodes(Realm realm) {
        ArrayList episodes = new ArrayList();
        try {
            RealmResults results = realm.where(Episode.class).findAll();

            for (Episode cachedEpisode : (Iterable<Episode>) results) {
                Episode episode = new Episode();
                episode.setTitle(cachedEpisode.getTitle());
                episode.setName(cachedEpisode.getName());
                episode.setLink(cachedEpisode.getLink());
                episodes.add(episode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query returns null while an empty table returns an empty list, so callers
            // must handle both.
            episodes = null;
        }
        return episodes;
    }

    public void deleteCode(String code, Realm realm) {
        try {
            RealmResults results = realm.where(AccessCode.class).equalTo("code", code).findAll();

            int listSize = results.size();
            if (listSize >= 1) {
                // Matching records are not removed: LastCodeUpdate overwrites the code of the last
                // match with a fixed value, using listSize to index listSize − 1.
                realm.executeTransaction(new LastCodeUpdate(this, results, listSize));
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasEpisode(String name, Realm realm) {
        try {
            // findFirst yields null when nothing matches; any exception is swallowed and also
            // gives false.
            Episode episode = realm.where(Episode.class).equalTo("name", name).findFirst();
            if (episode != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void deleteEpisode(String name, Realm realm) {
        try {
            realm.beginTransaction();
            // When no episode has this name, beginTransaction() and commitTransaction() still run
            // with nothing between them.
            Episode episode = realm.where(Episode.class).equalTo("name", name).findFirst();
            // Only the first record with this name is removed; others sharing the name remain.
            if (episode != null) {
                episode.deleteFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
