// Stand-in for the Realm proxy interface of AccessCode: the code field's accessors.
package io.realm;

public interface AccessCodeRealmProxyInterface {
    String realmGet$code();

    void realmSet$code(String code);
}
