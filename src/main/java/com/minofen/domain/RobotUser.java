/*
 * An EaseUser whose username is lowercased before reaching the superclass.
 */
package com.minofen.domain;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
