package com.obvidor.neo.data;

import io.realm.AccessCodeRealmProxyInterface;
import io.realm.RealmObject;

public class AccessCode extends RealmObject implements AccessCodeRealmProxyInterface  {
    private String code;

    /**
     * getCode and setCode go through the realmGet$code and realmSet$code overrides, so both paths
     * read and write the same code field.
     */
    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }
}
