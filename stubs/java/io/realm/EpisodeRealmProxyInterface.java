// Stand-in for the Realm proxy interface of Episode: title, name and link accessors.
package io.realm;

public interface EpisodeRealmProxyInterface {
    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$link();

    void realmSet$link(String link);
}
