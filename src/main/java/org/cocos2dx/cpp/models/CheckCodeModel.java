/*
 * Bundles a code with an auth built from a device id and a figure built from a number.
 */
package org.cocos2dx.cpp.models;

public class CheckCodeModel {
    public AuthModel auth;
    public FigureModel figure;
    public String code;

    public CheckCodeModel(String code, int figureId, String deviceId) {
        // Device ids over 32 characters keep only their first 32, so a 40-character id loses its
        // last 8.
        if (deviceId.length() > 32) {
            this.auth = new AuthModel(deviceId.substring(0, 32));
        } else {
            this.auth = new AuthModel(deviceId);
        }
        this.figure = new FigureModel(figureId);
        this.code = code;
    }

    public CheckCodeModel() {
    }
}
