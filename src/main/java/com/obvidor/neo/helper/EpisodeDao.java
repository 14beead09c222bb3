package com.obvidor.neo.helper;

import com.obvidor.neo.data.AccessCode;
import com.obvidor.neo.model.Episode;

import io.realm.aj;
import io.realm.n;

import java.util.ArrayList;

public class EpisodeDao {

    /**
     * Returns a new Episode only when exactly one row has this name. Zero or duplicate matches,
     * and any exception, give null.
     */
    public Episode findEpisode(n realm, String name) {
        Episode episode = null;
        try {
            aj episodes = realm.b(Episode.class).a("name", name).a();

            if (episodes.size() == 1) {
                Episode cachedEpisode = (Episode) episodes.a(0);

                // Only title, name and link are copied; the other fields keep the Episode
                // constructor defaults.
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

    /**
     * Returns an empty string when there are no codes or the query throws.
     */
    public String latestCode(n realm) {
        String code = "";
        try {
            aj results = realm.b(AccessCode.class).a();

            int listSize = results.size();
            if (listSize >= 1) {
                // listSize - 1 is the highest index for that size, so the last result is read.
                AccessCode latestCode = (AccessCode) results.a(listSize - 1);
                code = latestCode.getCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public void saveEpisode(Episode episode, n realm) {
        try {
            // The writes sit between c() and d(). An exception between them skips d() and is only
            // printed.
            realm.c();
            Episode current = realm.a(Episode.class);
            current.setTitle(episode.getTitle());
            current.setName(episode.getName());
            current.setLink(episode.getLink());
            realm.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same c()/d() bracket as saveEpisode. No existing equal code is looked up first.
     */
    public void saveCode(String code, n realm) {
        try {
            realm.c();
            AccessCode accessCode = realm.a(AccessCode.class);
            accessCode.setCode(code);
            realm.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored and null when the query or a copy throws;
     * callers must handle both.
     */
    public ArrayList listEpisodes(n realm) {
        ArrayList episodes = new ArrayList();
        try {
            aj results = realm.b(Episode.class).a();

            for (Episode cachedEpisode : (Iterable<Episode>) results) {
                Episode episode = new Episode();
                episode.setTitle(cachedEpisode.getTitle());
                episode.setName(cachedEpisode.getName());
                episode.setLink(cachedEpisode.getLink());
                episodes.add(episode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            episodes = null;
        }
        return episodes;
    }

    /**
     * Matches are not removed; LastCodeUpdate overwrites the code of the last match.
     */
    public void deleteCode(String code, n realm) {
        try {
            aj results = realm.b(AccessCode.class).a("code", code).a();

            int listSize = results.size();
            if (listSize >= 1) {
                realm.a(new LastCodeUpdate(this, results, listSize));
            }
            realm.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is swallowed and reported as false.
     */
    public boolean hasEpisode(String name, n realm) {
        try {
            Episode episode = realm.b(Episode.class).a("name", name).b();
            if (episode != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void deleteEpisode(String name, n realm) {
        try {
            realm.c();
            // When no episode has this name, c() and d() still run with nothing between them.
            Episode episode = realm.b(Episode.class).a("name", name).b();
            if (episode != null) {
                episode.o();
            }
            realm.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
