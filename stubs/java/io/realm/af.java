// Stand-in for RealmObject (obfuscated io.realm.af), the base class of stored models.
package io.realm;

public abstract class af {
    transient n realm;

    /** deleteFromRealm */
    public void o() {
        realm.remove(this);
    }
}
