// Stand-in for Realm.Transaction (obfuscated io.realm.p).
package io.realm;

public interface p {
    void a(n realm);
}
