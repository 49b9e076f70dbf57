/*
 * Posts text to one of two paste services and reads pastes back by key. Each instance reads both
 * base addresses from system properties when it is created, falling back to the public services. A
 * property must therefore be set before the instance is built. Both public post methods share one
 * private post, which sends the body and turns the returned key into a link.
 */
package os.arcadiadevs.playerservers.servercore.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @apiNote Paste services client. Both services take <b>POST /documents</b> and answer <b>{"key":"id"}</b>.
 */
public class Hastebin {

    /**
     * Finds the key value in the JSON answer, allowing spaces around the colon; the capture stops
     * at the next quote.
     */
    private static final Pattern KEY = Pattern.compile("\"key\"\\s*:\\s*\"([^\"]+)\"");

    private final String hastebin = System.getProperty("hastebin.url", "https://hastebin.com");
    private final String md5 = System.getProperty("paste.md5.url", "https://paste.md-5.net");

    /**
     * Posts the text to paste.md-5.net.
     * @param text The text to paste.
     * @param raw If the link should point at the raw text.
     * @return The link to the paste.
     */
    public String postBackup(String text, boolean raw) throws IOException {
        return post(md5, text, raw);
    }

    /**
     * Posts the text to hastebin.
     * @param text The text to paste.
     * @param raw If the link should point at the raw text.
     * @return The link to the paste.
     */
    public String post(String text, boolean raw) throws IOException {
        return post(hastebin, text, raw);
    }

    /**
     * Reads a paste.
     * @param md5 If the paste is on paste.md-5.net rather than hastebin.
     * @param id The paste's key.
     * @return The text of the paste, or null if it could not be read.
     */
    public String getPaste(boolean md5, String id) {
        try {
            // The raw path gives the bare text. Any IOException, including one from an error
            // status, prints its trace and yields null instead of throwing.
            HttpURLConnection connection = (HttpURLConnection) new URL((md5 ? this.md5 : hastebin) + "/raw/" + id).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String post(String base, String text, boolean raw) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/documents").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        // The output stream is closed before the answer is read. An error status makes
        // getInputStream throw, and that IOException reaches the caller.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher key = KEY.matcher(answer);
        if (!key.find()) {
            throw new IOException("No key in the answer: " + answer);
        }
        // For example, base B and the answer {"key":"abc"} give B/raw/abc when raw is set, else
        // B/abc.
        return base + (raw ? "/raw/" : "/") + key.group(1);
    }
}
