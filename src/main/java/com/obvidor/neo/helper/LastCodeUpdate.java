/*
 * A Realm transaction body that overwrites the code of the last AccessCode in a given result set
 * with a fixed value; lastIndex holds the result count, so index lastIndex − 1 is used.
 */
package com.obvidor.neo.helper;

import com.obvidor.neo.data.AccessCode;

import io.realm.Realm;
import io.realm.RealmResults;

class LastCodeUpdate implements Realm.Transaction {
    final EpisodeDao dao;
    final RealmResults results;
    final int lastIndex;

    LastCodeUpdate(EpisodeDao dao, RealmResults results, int lastIndex) {
        this.dao = dao;
        this.results = results;
        this.lastIndex = lastIndex;
    }

    @Override
    public void execute(Realm realm) {
        AccessCode lastCode = (AccessCode) results.get(lastIndex - 1);
        lastCode.setCode("ABCD");
    }
}
