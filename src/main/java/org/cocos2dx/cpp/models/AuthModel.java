/*
 * Holds a token and its creation time; the empty constructor leaves both null.
 */
package org.cocos2dx.cpp.models;

import java.util.Date;

public class AuthModel {
    public String token;
    public Date requestTime;

    public AuthModel(String token) {
        this.token = token;
        requestTime = new Date();
    }

    public AuthModel() {
    }
}
