/*
 * Decrypts the hash, looks the code up in the file reread per request, and encrypts a JSON answer;
 * a code already taken by another device answers UsageOk true but LevelOpened 0; any failure gives
 * 400.
 */
package org.cocos2dx.host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.cpp.misc.CryptLib;
import org.cocos2dx.cpp.misc.HCCode;

/**
 * Stand-in for the code checker: GET /api/use?hash=... where the hash is "code,character,deviceId"
 * encrypted with the app's key and IV. Codes and the characters they unlock are read from
 * stubs/data/codes.tsv; the first device to use a code keeps it. The answer is encrypted JSON text.
 */
final class CheckerServer {
    private static final String DATA = "stubs/data/codes.tsv";

    private final Map<String, String> deviceByCode = new HashMap<>();

    synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            final CryptLib crypt = new CryptLib();
            final String key = CryptLib.SHA256(HCCode.KEY, 31);
            final String[] request = crypt.decrypt(Servers.query(exchange).get("hash"), key, HCCode.IV).split(",", 3);
            final String code = request[0];
            final String device = request[2];
            final Integer character = codes().get(code);
            final String answer;
            if (character == null) {
                answer = answer(false, 0);
            } else {
                final String firstDevice = deviceByCode.putIfAbsent(code, device);
                answer = answer(true, firstDevice == null || firstDevice.equals(device) ? character : 0);
            }
            Servers.respond(exchange, 200, "text/plain", crypt.encrypt(answer, key, HCCode.IV));
        } catch (Exception e) {
            Servers.respond(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    private static String answer(boolean usageOk, int levelOpened) {
        return String.format(Locale.US, "{\"status\":\"ok\",\"UsageOk\":%b,\"LevelOpened\":%d}", usageOk, levelOpened);
    }

    private static Map<String, Integer> codes() throws IOException {
        final Map<String, Integer> codes = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                final String[] fields = line.split("\t");
                codes.put(fields[0], Integer.valueOf(fields[1]));
            }
        }
        return codes;
    }
}
