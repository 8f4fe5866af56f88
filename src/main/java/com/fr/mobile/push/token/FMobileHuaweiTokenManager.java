/*
 * Singleton registry of push tokens per account, where one account may hold several distinct
 * tokens. Registering creates the account's concurrent set on first use, and lookups for unknown
 * accounts return an empty set rather than null.
 */
package com.fr.mobile.push.token;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FMobileHuaweiTokenManager {

    private static final FMobileHuaweiTokenManager INSTANCE = new FMobileHuaweiTokenManager();

    private final Map<String, Set<String>> tokens = new ConcurrentHashMap<String, Set<String>>();

    public static FMobileHuaweiTokenManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(String account, String token) {
        // A repeated token is stored only once because the set ignores duplicates.
        tokens.computeIfAbsent(account, k -> ConcurrentHashMap.<String>newKeySet()).add(token);
    }

    public void unregisterToken(String account, String token) {
        getTokens(account).remove(token);
    }

    public Set<String> getTokens(String account) {
        return tokens.getOrDefault(account, Collections.<String>emptySet());
    }
}
