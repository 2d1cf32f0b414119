/*
 * Wraps a figure number as its decimal string id, e.g. 7 becomes "7".
 */
package org.cocos2dx.cpp.models;

public class FigureModel {
    public String id;

    FigureModel(int serial) {
        id = serial + "";
    }

    FigureModel() {
    }
}
