package org.cocos2dx.cpp.misc;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Reads texts from Localizable.xml, where each string element names its key and holds one element
 * per language, such as {@code <string key="CLOSE"><EN>Close</EN></string>}.
 */
public class LocalizableStringParser {
    private static final String DEFAULT_LANG = "EN";

    /**
     * The texts of the given keys in the language, or in EN where the file has none in it. The
     * stream is closed.
     */
    public Map<String, String> parse(InputStream in, Set<String> keys, String lang) throws XmlPullParserException, IOException {
        final Map<String, String> texts = new HashMap<>();
        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("string".equals(parser.getName())) {
                    key = parser.getAttributeValue(null, "key");
                } else if (keys.contains(key)) {
                    if (parser.getName().equals(lang)) {
                        texts.put(key, parser.nextText());
                    } else if (parser.getName().equals(DEFAULT_LANG) && !texts.containsKey(key)) {
                        // kept until a text in the language itself replaces it
                        texts.put(key, parser.nextText());
                    }
                }
            }
        } finally {
            in.close();
        }
        return texts;
    }
}
