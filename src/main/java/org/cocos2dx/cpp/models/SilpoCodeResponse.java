/*
 * Plain fields for a status, a usage flag and an opened level.
 */
package org.cocos2dx.cpp.models;

public class SilpoCodeResponse {
    public String status;
    public boolean UsageOk;
    public int LevelOpened;
}
