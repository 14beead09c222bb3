// Stand-in for the Realm proxy interface of Episode (obfuscated io.realm.aq): title, name and link accessors.
package io.realm;

public interface aq {
    String l();

    void l(String title);

    String m();

    void m(String name);

    String n();

    void n(String link);
}
