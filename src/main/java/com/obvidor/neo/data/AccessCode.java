package com.obvidor.neo.data;

import io.realm.af;
import io.realm.c;

public class AccessCode extends af implements c  {
    private String code;

    /**
     * getCode and setCode go through the b overrides, so both paths read and write the same code
     * field.
     */
    public String getCode() {
        return b();
    }

    public void setCode(String code) {
        b(code);
    }

    @Override
    public String b() {
        return this.code;
    }

    @Override
    public void b(String code) {
        this.code = code;
    }
}
