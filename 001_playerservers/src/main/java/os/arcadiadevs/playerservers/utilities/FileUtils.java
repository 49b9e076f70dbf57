package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Shared lookup tables. All literal lookups in this class index strings through an entry of
 * constants.
 */
public class FileUtils {
    private static String[] strings;
    private static Class[] classes;
    private static String[] descriptors;
    private static int[] constants;

    static {
        // constants is filled first because every strings lookup in this class goes through a
        // constants index.
        initConstants();
        initStrings();
        initClasses();
    }

    /**
     * Rewrites the MaxPlugins line of PSServerCore's config.yml, found under the parent of the
     * given file. Other lines are copied unchanged, and the player is told when the read or the
     * write fails.
     */
    public boolean fixMaxPlugins(final ProxiedPlayer proxiedPlayer, final File file, final String s) {
        final StringBuilder sb = new StringBuilder();
        final File file2 = new File(parentPath(file) + pluginsSeparator() + "plugins" + coreSeparator() + "PSServerCore"
                + configSeparator() + "config.yml");
        final int int1 = parseRequestedMax(s);
        try {
            final Scanner scanner = new Scanner(file2);
            // The whole file is buffered before any writer opens, because FileWriter truncates its
            // target on construction. Opening it earlier would wipe the config being read.
            while (isTrue(hasNextLine(scanner) ? 1 : 0)) {
                String s2 = nextLine(scanner);
                if (isTrue(contains(s2, FileUtils.strings[FileUtils.constants[2]]) ? 1 : 0)) {
                    final int current = parseCurrentMax(split(s2, FileUtils.strings[FileUtils.constants[3]])[FileUtils.constants[1]]);
                    // Only lines that pass shouldReplace are changed. The new value is the raw
                    // argument s, not the parsed int1.
                    if (shouldReplace(current, int1)) {
                        s2 = "MaxPlugins: " + s;
                    }
                }
                // Every line gets lineSeparator() appended, including the last one.
                appendSeparator(appendLine(sb, s2), lineSeparator());
            }
            closeScanner(scanner);
        }
        catch (FileNotFoundException ex) {
            final ChatUtil chatUtil = new ChatUtil();
            sendReadError(proxiedPlayer, readErrorMessage(chatUtil, FileUtils.strings[FileUtils.constants[4]]));
            printReadError(ex);
            // Both failure paths return the same constants-based result. The write path returns a
            // different entry.
            return FileUtils.constants[0] != 0;
        }
        try {
            final FileWriter fileWriter = new FileWriter(file2);
            writeConfig(fileWriter, toText(sb));
            closeConfigWriter(fileWriter);
            return FileUtils.constants[1] != 0;
        }
        catch (Exception ex2) {
            final ChatUtil chatUtil2 = new ChatUtil();
            sendWriteError(proxiedPlayer, writeErrorMessage(chatUtil2, FileUtils.strings[FileUtils.constants[5]]));
            printWriteError(ex2);
            return FileUtils.constants[0] != 0;
        }
    }

    /**
     * Overwrites the file at path s. Any error is only printed, so the caller gets no failure
     * signal and the file may be left empty or partly written.
     */
    public void createEULA(final String s) {
        final String s2 = FileUtils.strings[FileUtils.constants[42]];
        try {
            final FileWriter fileWriter = new FileWriter(new File(s));
            writeEula(fileWriter, FileUtils.strings[FileUtils.constants[43]]);
            closeEulaWriter(fileWriter);
        }
        catch (Exception ex) {
            printEulaError(ex);
        }
    }

    // Blowfish-decrypts Base64 text with a key derived from the MD5 digest of the second argument
    private static String decrypt(final String s, final String s2) {
        try {
            // MD5 always yields 16 bytes, so the Blowfish key is 128 bits whatever the length of
            // s2.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            // A bare "Blowfish" transformation uses the provider's default mode and padding. Text
            // encrypted with other settings will not decrypt here.
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(FileUtils.constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Callers receive null for any failure, including bad Base64, a wrong key or bad
            // padding.
            return null;
        }
    }

    /**
     * Replaces any existing file at s with this fixed Spigot configuration, which has bungeecord
     * set to true. Errors are only printed.
     */
    public void createSpigotYML(final String s) {
        final String s2 = "# This is the main configuration file for Spigot.\n# As you can see, there's tons to configure. Some options may impact gameplay, so use\n# with caution, and make sure you know what each option does before configuring.\n# For a reference for any variable inside this file, check out the Spigot wiki at\n# http://www.spigotmc.org/wiki/spigot-configuration/\n# \n# If you need help with the configuration or have any questions related to Spigot,\n# join us at the IRC or drop by our forums and leave a post.\n# \n# IRC: #spigot @ irc.spi.gt ( http://www.spigotmc.org/pages/irc/ )\n# Forums: http://www.spigotmc.org/\n\nconfig-version: 8\nsettings:\n  debug: false\n  save-user-cache-on-stop-only: false\n  netty-threads: 4\n  attribute:\n    maxHealth:\n      max: 2048.0\n    movementSpeed:\n      max: 2048.0\n    attackDamage:\n      max: 2048.0\n  timeout-time: 60\n  restart-on-crash: true\n  restart-script: ./start.sh\n  bungeecord: true\n  late-bind: false\n  sample-count: 12\n  player-shuffle: 0\n  filter-creative-items: true\n  user-cache-size: 1000\n  int-cache-limit: 1024\n  moved-wrongly-threshold: 0.0625\n  moved-too-quickly-threshold: 100.0\nmessages:\n  whitelist: You are not whitelisted on this server!\n  unknown-command: Unknown command. Type \"/help\" for help.\n  server-full: The server is full!\n  outdated-client: Outdated client! Please use {0}\n  outdated-server: Outdated server! I'm still on {0}\n  restart: Server is restarting\ncommands:\n  tab-complete: 0\n  log: true\n  spam-exclusions:\n  - /skill\n  silent-commandblock-console: false\n  replace-commands:\n  - setblock\n  - summon\n  - testforblock\n  - tellraw\nstats:\n  disable-saving: false\n  forced-stats: {}\nworld-settings:\n  default:\n    verbose: true\n    mob-spawn-range: 4\n    anti-xray:\n      enabled: true\n      engine-mode: 1\n      hide-blocks:\n      - 14\n      - 15\n      - 16\n      - 21\n      - 48\n      - 49\n      - 54\n      - 56\n      - 73\n      - 74\n      - 82\n      - 129\n      - 130\n      replace-blocks:\n      - 1\n      - 5\n    nerf-spawner-mobs: false\n    growth:\n      cactus-modifier: 100\n      cane-modifier: 100\n      melon-modifier: 100\n      mushroom-modifier: 100\n      pumpkin-modifier: 100\n      sapling-modifier: 100\n      wheat-modifier: 100\n      netherwart-modifier: 100\n    entity-activation-range:\n      animals: 32\n      monsters: 32\n      misc: 16\n    entity-tracking-range:\n      players: 48\n      animals: 48\n      monsters: 48\n      misc: 32\n      other: 64\n    ticks-per:\n      hopper-transfer: 8\n      hopper-check: 8\n    hopper-amount: 1\n    random-light-updates: false\n    save-structure-info: true\n    max-bulk-chunks: 10\n    max-entity-collisions: 8\n    dragon-death-sound-radius: 0\n    seed-village: 10387312\n    seed-feature: 14357617\n    hunger:\n      walk-exhaustion: 0.2\n      sprint-exhaustion: 0.8\n      combat-exhaustion: 0.3\n      regen-exhaustion: 3.0\n    max-tnt-per-tick: 100\n    max-tick-time:\n      tile: 50\n      entity: 50\n    hanging-tick-frequency: 100\n    enable-zombie-pigmen-portal-spawns: true\n    wither-spawn-sound-radius: 0\n    view-distance: 10\n    item-despawn-rate: 6000\n    merge-radius:\n      item: 2.5\n      exp: 3.0\n    arrow-despawn-rate: 1200\n    zombie-aggressive-towards-villager: true\n    chunks-per-tick: 650\n    clear-tick-list: false\n";
        try {
            final FileWriter fileWriter = new FileWriter(new File(s));
            writeSpigotConfig(fileWriter, s2);
            closeSpigotWriter(fileWriter);
        }
        catch (Exception ex) {
            printSpigotError(ex);
        }
    }
}
