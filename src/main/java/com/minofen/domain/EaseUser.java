package com.minofen.domain;

/**
 * A chat user, named by its chat account.
 */
public class EaseUser {
    private String username;

    /**
     * Stores the account name as given; null is not rejected.
     */
    public EaseUser(String username) {
        this.username = username;
    }
}
