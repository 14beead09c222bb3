/*
 * Realm model for one episode with eleven string fields. EpisodeDao copies only title, name and
 * link when it saves or looks up episodes, so values in the other fields do not survive those
 * methods. AppUtils uses getName as its cache key, and EpisodeDao queries on the name field.
 */
package com.obvidor.neo.model;

import io.realm.EpisodeRealmProxyInterface;
import io.realm.RealmObject;

/**
 * title, name and link are reached through the realmGet$ and realmSet$ overrides. The other
 * eight fields use plain getters and setters.
 */
public class Episode extends RealmObject implements EpisodeRealmProxyInterface {
    private String title;
    private String name;
    private String link;
    /**
     * category and subtitle start as empty strings; title, link and the other plain fields start
     * as null.
     */
    private String category = "";
    private String imageUrl;
    private String description;
    private String duration;
    private String subtitle = "";
    private String quality;
    private String language;
    private String releaseDate;

    public Episode() {
        // name starts as "" rather than null, so an episode cached before setName runs lands under
        // the empty-string key.
        this.name = "";
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * name is the key EpisodeDao queries on and AppUtils caches under; nothing here keeps it
     * unique.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLink() {
        return realmGet$link();
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }
}
