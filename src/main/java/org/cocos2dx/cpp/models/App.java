package org.cocos2dx.cpp.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * One app of the catalog: its picture, its store link and its video link.
 */
@Root(name = "app", strict = false)
public class App implements Serializable {
    @Element
    public String image;
    @Element
    public String applink;
    @Element
    public String youtube;
}
