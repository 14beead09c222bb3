package com.obvidor.neo.helper;

import com.obvidor.neo.data.AccessCode;

import io.realm.aj;
import io.realm.n;
import io.realm.p;

/**
 * lastIndex holds the match count from deleteCode, so lastIndex - 1 is the highest index. That
 * entry's code is set to a fixed value.
 */
class LastCodeUpdate implements p {
    final EpisodeDao dao;
    final aj results;
    final int lastIndex;

    LastCodeUpdate(EpisodeDao dao, aj results, int lastIndex) {
        this.dao = dao;
        this.results = results;
        this.lastIndex = lastIndex;
    }

    @Override
    public void a(n realm) {
        AccessCode lastCode = (AccessCode) results.a(lastIndex - 1);
        lastCode.setCode("ABCD");
    }
}
