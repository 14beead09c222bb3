// Stand-in for the Realm proxy interface of AccessCode (obfuscated io.realm.c): the code field's accessors.
package io.realm;

public interface c {
    String b();

    void b(String code);
}
