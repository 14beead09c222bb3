package com.obvidor.neo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvidor.neo.AppHarness;
import com.obvidor.neo.model.Episode;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EpisodeDaoTest extends AppHarness {
    private final EpisodeDao dao = new EpisodeDao();
    private final Realm realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).build());

    private static Episode episode(String name, String url) {
        Episode episode = new Episode();
        episode.setName(name);
        episode.setTitle(url);
        episode.setLink(url + ".png");
        return episode;
    }

    @Test
    public void latestCodeAndItsReplacement() {
        assertEquals("", dao.latestCode(realm));
        dao.saveCode("1111", realm);
        dao.saveCode("2222", realm);
        assertEquals("2222", dao.latestCode(realm));
        dao.deleteCode("2222", realm);
        assertEquals("ABCD", dao.latestCode(realm));
        dao.deleteCode("9999", realm);
        assertEquals("ABCD", dao.latestCode(realm));
    }

    @Test
    public void findHasAndDeleteEpisodes() {
        dao.saveEpisode(episode("Volka Une", "http://a/1"), realm);
        dao.saveEpisode(episode("Volka Info", "http://a/2"), realm);
        Episode found = dao.findEpisode(realm, "Volka Info");
        assertEquals("http://a/2", found.getTitle());
        assertEquals("http://a/2.png", found.getLink());
        assertNull(found.getDescription());
        assertEquals(2, dao.listEpisodes(realm).size());

        dao.saveEpisode(episode("Volka Info", "http://a/3"), realm);
        assertNull(dao.findEpisode(realm, "Volka Info"));
        assertTrue(dao.hasEpisode("Volka Info", realm));
        dao.deleteEpisode("Volka Info", realm);
        assertEquals("http://a/3", dao.findEpisode(realm, "Volka Info").getTitle());
        dao.deleteEpisode("Volka Info", realm);
        assertFalse(dao.hasEpisode("Volka Info", realm));
        assertFalse(dao.hasEpisode("Nothing", realm));
    }
}
