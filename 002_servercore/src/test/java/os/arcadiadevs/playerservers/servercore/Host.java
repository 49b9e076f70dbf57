/*
 * Runs the game server jar named by the host.jar property as a child process, with the built
 * plug-in copied into its plugins folder. Tests script it by writing commands to its standard
 * input. A daemon thread moves each output line into a blocking queue that await and opens consume
 * in order, so a line taken by one wait is gone for the next. seen keeps every consumed line for
 * failure messages. The paste and address servers start once per test JVM and are shared by all
 * hosts.
 */
package os.arcadiadevs.playerservers.servercore;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.web.AddressServer;
import standin.web.PasteServer;

/** The stand-in game server run as users run it, with the built plug-in in its plugins folder. */
final class Host implements AutoCloseable {
    static final String ADDRESS = "203.0.113.7";
    private static String paste;
    private static String checkIp;

    final Path available;
    final Path server;
    final Path data;
    final List<String> seen = new ArrayList<>();
    private final BlockingDeque<String> lines = new LinkedBlockingDeque<>();
    private Process process;
    private Writer in;

    /** Lays out root/servers/server; with config lines, writes the default config with those keys replaced. */
    Host(Path root, String... config) throws IOException {
        available = Files.createDirectories(root.resolve("plugins-to-be-added-ingame"));
        server = root.resolve("servers").resolve("server");
        data = Files.createDirectories(server.resolve("plugins").resolve("PSServerCore"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), server.resolve("plugins").resolve("PSServerCore.jar"));
        if (config.length > 0) {
            List<String> out = new ArrayList<>();
            for (String line : defaultConfig().split("\n")) {
                // The key keeps the colon, so the override Owner: alice replaces only the default
                // line starting with Owner:. Overrides that match no default line are dropped.
                String key = line.substring(0, line.indexOf(':') + 1);
                out.add(Arrays.stream(config).filter(c -> c.startsWith(key)).findFirst().orElse(line));
            }
            // Without overrides no config.yml is written, which leaves the plug-in to save its own
            // default.
            Files.write(data.resolve("config.yml"), out);
        }
    }

    static String defaultConfig() throws IOException {
        try (InputStream in = Host.class.getResourceAsStream("/config.yml")) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The base address of the in-process paste stand-in. */
    static synchronized String paste() throws IOException {
        if (paste == null) {
            // Port 0 picks a free port. The address server starts in the same step, so checkIp is
            // set whenever paste is.
            paste = "http://127.0.0.1:" + PasteServer.start(0);
            checkIp = "http://127.0.0.1:" + AddressServer.start(0, ADDRESS);
        }
        return paste;
    }

    static String closedAddress() throws IOException {
        // The port is freed when the socket closes, so connections to it are normally refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Starts the server (extra -D options win over the stand-in addresses) and waits until it is up. */
    Host start(String... options) throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dhastebin.url=" + paste(), "-Dpaste.md5.url=" + paste, "-Dcheckip.url=" + checkIp));
        command.addAll(List.of(options));
        // The options sit before -jar so the JVM takes them; everything after the jar is an
        // argument to the server, here its folder.
        command.addAll(List.of("-jar", System.getProperty("host.jar"), server.toString()));
        // Standard error joins the same stream, so error output is awaited like any other line.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        in = new OutputStreamWriter(process.getOutputStream(), UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = process.inputReader(UTF_8)) {
                out.lines().forEach(lines::add);
            } catch (IOException ignored) {
                // the process ended
            }
        });
        // As a daemon, the reader cannot keep the test JVM alive if the process hangs.
        reader.setDaemon(true);
        reader.start();
        // Start-up is over once the server prints a line that is exactly Done.
        await("^Done$");
        return this;
    }

    void send(String... commands) throws IOException {
        for (String command : commands) {
            in.write(command + "\n");
        }
        in.flush();
    }

    /** Lets the owner alice join and waits until she is OP. */
    void owner() throws IOException {
        send("join alice");
        await("^\\[alice\\] is now OP");
    }

    /** Waits for the next line in which the regex is found. */
    Matcher await(String regex) {
        Pattern pattern = Pattern.compile(regex);
        // One deadline covers the whole wait, so a stream of non-matching lines cannot stretch it
        // past 20 seconds.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        try {
            while (true) {
                String line = lines.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS);
                if (line == null) {
                    // fail throws, so nothing is really returned; the message lists every line
                    // seen so far.
                    return fail("No line with " + regex + " after:\n" + String.join("\n", seen));
                }
                seen.add(line);
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    return matcher;
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for an inventory whose title ends with the given text to open and returns its item lines. */
    List<String> opens(String title) throws InterruptedException {
        await("opens \"[^\"]*" + Pattern.quote(title) + "\"");
        List<String> items = new ArrayList<>();
        // For example, three slot lines after the title and then a chat line give three items. The
        // chat line is pushed back to the head of the queue, so the next await still sees it. A
        // 500 ms silence also ends the list.
        for (String line; (line = lines.poll(500, TimeUnit.MILLISECONDS)) != null; ) {
            if (!line.contains("   slot ")) {
                lines.addFirst(line);
                break;
            }
            seen.add(line);
            items.add(line);
        }
        return items;
    }

    /** The line of the item whose display name ends with the given name. */
    static String item(List<String> items, String name) {
        // Matches a quoted display name that ends with the name, so a search for bukkit.yml would
        // also hit old-bukkit.yml; the first matching line wins.
        Pattern pattern = Pattern.compile(" \"[^\"]*" + Pattern.quote(name) + "\"");
        return items.stream().filter(l -> pattern.matcher(l).find()).findFirst()
                .orElseGet(() -> fail(name + " not in " + items));
    }

    static int slot(List<String> items, String name) {
        Matcher matcher = Pattern.compile("slot (\\d+):").matcher(item(items, name));
        assertTrue(matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    static void eventually(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, then asserts one last time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Jars the tiny test plug-in (name Tiny) into the given file. */
    static void tinyPlugin(Path jar) throws IOException {
        // The class bytes come from the test classpath and sit at their package path, which is the
        // class the plugin.yml main entry names.
        String entry = TinyPlugin.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar));
             InputStream clazz = Host.class.getResourceAsStream("/" + entry)) {
            out.putNextEntry(new JarEntry("plugin.yml"));
            out.write(("name: Tiny\nmain: " + TinyPlugin.class.getName() + "\nversion: 1.0\ndescription: A tiny plug-in\n").getBytes(UTF_8));
            out.putNextEntry(new JarEntry(entry));
            clazz.transferTo(out);
        }
    }

    boolean exits() throws InterruptedException {
        // True only if the process ended within 20 seconds with exit code 0.
        return process.waitFor(20, TimeUnit.SECONDS) && process.exitValue() == 0;
    }

    @Override
    public void close() throws Exception {
        if (process != null && process.isAlive()) {
            send("stop");
            // stop asks the server to shut down; if it has not ended after 10 seconds, it is
            // killed.
            if (!process.waitFor(10, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        }
    }
}
