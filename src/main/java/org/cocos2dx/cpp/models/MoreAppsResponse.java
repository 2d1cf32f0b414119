package org.cocos2dx.cpp.models;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The catalog's answer: {@code <apps><app>...</app>...</apps>}. An answer without apps leaves the
 * list null.
 */
@Root(name = "apps", strict = false)
public class MoreAppsResponse {
    @ElementList(entry = "app", inline = true, required = false)
    public List<App> apps;
}
