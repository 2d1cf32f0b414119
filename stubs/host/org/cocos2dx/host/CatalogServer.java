package org.cocos2dx.host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the app catalog server: GET /getxml?platform=...&lang=... answers the apps of that
 * platform and language, read from stubs/data/catalog.tsv, as catalog XML. A language without
 * apps gets a 404.
 */
final class CatalogServer {
    private static final String DATA = "stubs/data/catalog.tsv";

    void handle(HttpExchange exchange) throws IOException {
        final Map<String, String> query = Servers.query(exchange);
        final StringBuilder xml = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            // platform, lang, image, applink, youtube
            final String[] fields = line.split("\t");
            if (!line.startsWith("#") && fields[0].equals(query.get("platform")) && fields[1].equals(query.get("lang"))) {
                xml.append("<app><image>").append(fields[2])
                        .append("</image><applink>").append(fields[3])
                        .append("</applink><youtube>").append(fields[4])
                        .append("</youtube></app>");
            }
        }
        if (xml.length() == 0) {
            Servers.respond(exchange, 404, "text/plain", "no apps for " + query.get("lang"));
        } else {
            Servers.respond(exchange, 200, "application/xml", "<apps>" + xml + "</apps>");
        }
    }
}
