// Stand-in for RealmObject, the base class of stored models.
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public void deleteFromRealm() {
        realm.remove(this);
    }
}
