/*
 * Pairs an Episode with the moment AppUtils cached it, for freshness checks.
 */
package com.obvidor.neo.data;

import com.obvidor.neo.model.Episode;

import java.util.Date;

public class CacheEntry {
    public Date cachedAt;
    public Episode episode;
}
