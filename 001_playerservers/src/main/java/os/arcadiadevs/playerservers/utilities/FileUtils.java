/*
 * Writes and edits the text files of a server folder: a properties file, a fixed Spigot
 * configuration, the file createEULA writes, a panel file, the PSServerCore config.yml and an
 * access list file. It can also walk a directory and act on its entries. The public methods build
 * text from fixed templates or from lines read with Scanner, replace placeholders with values
 * taken from the string table, and write the result with FileWriter; failures are either sent to a
 * ProxiedPlayer through ChatUtil or only printed. Almost every library call goes through a private
 * static wrapper. On first use a wrapper links a call site through bootstrapCallSite, which
 * resolves the target from the descriptors table, and caches the site in its own Linkage$ cell.
 * The static initializer must fill constants, then strings, then descriptors and classes, because
 * each table is indexed through the ones filled before it.
 */
package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.config.Configuration;

import os.arcadiadevs.playerservers.PlayerServers;

/**
 * Every field is static, so the four tables are filled once when the class is loaded and are
 * shared by all instances and threads; instances hold no state of their own.
 */
public class FileUtils {
    /**
     * Filled by initStrings and read only by index through constants; for example,
     * strings[constants[47]] is the separator that bootstrapCallSite splits descriptor entries on.
     */
    private static String[] strings;
    /**
     * Holds the field types for the field branch of bootstrapCallSite; initClasses makes it a
     * one-slot array holding char.class.
     */
    private static Class[] classes;
    /**
     * Indexed by the decimal name that a wrapper passes to the bootstrap. Each entry splits into
     * an owner class name, a member name, a descriptor or classes index, and a fourth part whose
     * length selects the kind of lookup.
     */
    private static String[] descriptors;
    /**
     * Every other table is indexed through this array, so it has to be filled first.
     */
    private static int[] constants;

    static {
        // The order matters. initStrings and initClasses index through constants, and initClasses
        // copies from strings. Swapping these calls makes the first array access throw
        // NullPointerException, and the class then fails to initialize.
        initConstants();
        initStrings();
        initClasses();
    }

    /**
     * Sets the MaxPlugins line of the PSServerCore config.yml found from file. It returns
     * constants[1] != 0, which is true, after the rewrite. If the read or the write fails, it
     * tells proxiedPlayer through ChatUtil, prints the exception and returns constants[0] != 0.
     */
    public boolean fixMaxPlugins(final ProxiedPlayer proxiedPlayer, final File file, final String maxPlugins) {
        final StringBuilder sb = new StringBuilder();
        // The path is the entry "11" text for file, then a separator char, "plugins", a separator,
        // "PSServerCore", a separator and "config.yml". All three separators link entry "12", each
        // in its own cell.
        final File configFile = new File(parentPath(file) + pluginsSeparator() + "plugins" + coreSeparator() + "PSServerCore"
                + configSeparator() + "config.yml");
        // This parse runs before the try, so anything the entry "13" target throws for maxPlugins
        // reaches the caller instead of the catch blocks below.
        final int requestedMax = parseRequestedMax(maxPlugins);
        try {
            // A missing file throws FileNotFoundException here and lands in the first catch. The
            // file is opened for writing only after the whole read has finished.
            final Scanner scanner = new Scanner(configFile);
            // Every line read is copied into sb, changed or not, followed by the lineSeparator
            // value. The rewritten file therefore keeps all its lines and ends with a separator.
            while (isNonZero(hasNextLine(scanner) ? 1 : 0)) {
                String line = nextLine(scanner);
                if (isNonZero(contains(line, FileUtils.strings[FileUtils.constants[2]]) ? 1 : 0)) {
                    // Takes piece constants[1], the second one, of the line split on
                    // strings[constants[3]]. A matching line that splits into one piece throws
                    // ArrayIndexOutOfBoundsException, which neither catch handles.
                    final int current = parseCurrentMax(split(line, FileUtils.strings[FileUtils.constants[3]])[FileUtils.constants[1]]);
                    // Only lines that pass isNotEqual are changed. The new value is the raw
                    // argument maxPlugins, not the parsed requestedMax.
                    if (isNotEqual(current, requestedMax)) {
                        // Example: with maxPlugins "10" and a line holding 8, 8 != 10, so the line
                        // becomes "MaxPlugins: 10". A line already holding 10 is kept exactly as
                        // it was, spacing included.
                        line = "MaxPlugins: " + maxPlugins;
                    }
                }
                appendSeparator(appendLine(sb, line), lineSeparator());
            }
            // The Scanner is closed only when the loop ends normally. The FileWriter below opens
            // the same file only after this point.
            closeScanner(scanner);
        }
        catch (FileNotFoundException ex) {
            final ChatUtil chatUtil = new ChatUtil();
            // The message text is strings[constants[4]]. It is turned into components by the entry
            // "21" site with a new ChatUtil as receiver, then sent to proxiedPlayer through entry
            // "22".
            sendReadError(proxiedPlayer, readErrorMessage(chatUtil, FileUtils.strings[FileUtils.constants[4]]));
            printReadError(ex);
            // Returns before the write step, so a file that could not be read is left untouched.
            return FileUtils.constants[0] != 0;
        }
        try {
            // Creating the FileWriter truncates configFile at once; until the write finishes, the
            // file on disk is empty or partial.
            final FileWriter fileWriter = new FileWriter(configFile);
            // toText turns sb into the String handed to the entry "5" write site.
            writeConfig(fileWriter, toText(sb));
            closeConfigWriter(fileWriter);
            // Reached only when the constructor, the write and the close all returned without
            // throwing.
            return FileUtils.constants[1] != 0;
        }
        catch (Exception ex2) {
            final ChatUtil chatUtil2 = new ChatUtil();
            // catch (Exception) covers the constructor, the write and the close. A LinkageError
            // from a wrapper is an Error, so it passes this catch and reaches the caller.
            sendWriteError(proxiedPlayer, writeErrorMessage(chatUtil2, FileUtils.strings[FileUtils.constants[5]]));
            printWriteError(ex2);
            return FileUtils.constants[0] != 0;
        }
    }

    /**
     * Overwrites the file at path. Any error is only printed, so the caller gets no failure
     * signal and the file may be left empty or partly written.
     */
    public void createEULA(final String path) {
        // A LinkageError from writeEula or closeEulaWriter is an Error rather than an Exception,
        // so it escapes this catch and reaches the caller.
        try {
            final FileWriter fileWriter = new FileWriter(new File(path));
            // The whole content is the single table entry strings[constants[43]]; nothing in it
            // depends on path.
            writeEula(fileWriter, FileUtils.strings[FileUtils.constants[43]]);
            closeEulaWriter(fileWriter);
        }
        catch (Exception ex) {
            printEulaError(ex);
        }
    }

    // Blowfish-decrypts Base64 text with a key derived from the MD5 digest of the second argument
    private static String decryptBlowfish(final String data, final String key) {
        try {
            // MD5 always yields 16 bytes, so the Blowfish key is 128 bits whatever the length of
            // key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            // Given only the algorithm name, Cipher.getInstance uses the provider's default mode
            // and padding for Blowfish.
            final Cipher instance = Cipher.getInstance("Blowfish");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            instance.init(FileUtils.constants[2], secretKeySpec);
            // The steps run in this order: Base64-decode the UTF-8 bytes of data, decrypt, then
            // read the plain bytes as UTF-8. Bad Base64, a wrong key or bad padding all throw into
            // the catch.
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // A failure is printed and becomes null, so the strings slot being filled holds null
            // rather than stopping class initialization.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces any existing file at path with this fixed Spigot configuration, which has bungeecord
     * set to true. Errors are only printed.
     */
    public void createSpigotYML(final String path) {
        final String config = "# This is the main configuration file for Spigot.\n# As you can see, there's tons to configure. Some options may impact gameplay, so use\n# with caution, and make sure you know what each option does before configuring.\n# For a reference for any variable inside this file, check out the Spigot wiki at\n# http://www.spigotmc.org/wiki/spigot-configuration/\n# \n# If you need help with the configuration or have any questions related to Spigot,\n# join us at the IRC or drop by our forums and leave a post.\n# \n# IRC: #spigot @ irc.spi.gt ( http://www.spigotmc.org/pages/irc/ )\n# Forums: http://www.spigotmc.org/\n\nconfig-version: 8\nsettings:\n  debug: false\n  save-user-cache-on-stop-only: false\n  netty-threads: 4\n  attribute:\n    maxHealth:\n      max: 2048.0\n    movementSpeed:\n      max: 2048.0\n    attackDamage:\n      max: 2048.0\n  timeout-time: 60\n  restart-on-crash: true\n  restart-script: ./start.sh\n  bungeecord: true\n  late-bind: false\n  sample-count: 12\n  player-shuffle: 0\n  filter-creative-items: true\n  user-cache-size: 1000\n  int-cache-limit: 1024\n  moved-wrongly-threshold: 0.0625\n  moved-too-quickly-threshold: 100.0\nmessages:\n  whitelist: You are not whitelisted on this server!\n  unknown-command: Unknown command. Type \"/help\" for help.\n  server-full: The server is full!\n  outdated-client: Outdated client! Please use {0}\n  outdated-server: Outdated server! I'm still on {0}\n  restart: Server is restarting\ncommands:\n  tab-complete: 0\n  log: true\n  spam-exclusions:\n  - /skill\n  silent-commandblock-console: false\n  replace-commands:\n  - setblock\n  - summon\n  - testforblock\n  - tellraw\nstats:\n  disable-saving: false\n  forced-stats: {}\nworld-settings:\n  default:\n    verbose: true\n    mob-spawn-range: 4\n    anti-xray:\n      enabled: true\n      engine-mode: 1\n      hide-blocks:\n      - 14\n      - 15\n      - 16\n      - 21\n      - 48\n      - 49\n      - 54\n      - 56\n      - 73\n      - 74\n      - 82\n      - 129\n      - 130\n      replace-blocks:\n      - 1\n      - 5\n    nerf-spawner-mobs: false\n    growth:\n      cactus-modifier: 100\n      cane-modifier: 100\n      melon-modifier: 100\n      mushroom-modifier: 100\n      pumpkin-modifier: 100\n      sapling-modifier: 100\n      wheat-modifier: 100\n      netherwart-modifier: 100\n    entity-activation-range:\n      animals: 32\n      monsters: 32\n      misc: 16\n    entity-tracking-range:\n      players: 48\n      animals: 48\n      monsters: 48\n      misc: 32\n      other: 64\n    ticks-per:\n      hopper-transfer: 8\n      hopper-check: 8\n    hopper-amount: 1\n    random-light-updates: false\n    save-structure-info: true\n    max-bulk-chunks: 10\n    max-entity-collisions: 8\n    dragon-death-sound-radius: 0\n    seed-village: 10387312\n    seed-feature: 14357617\n    hunger:\n      walk-exhaustion: 0.2\n      sprint-exhaustion: 0.8\n      combat-exhaustion: 0.3\n      regen-exhaustion: 3.0\n    max-tnt-per-tick: 100\n    max-tick-time:\n      tile: 50\n      entity: 50\n    hanging-tick-frequency: 100\n    enable-zombie-pigmen-portal-spawns: true\n    wither-spawn-sound-radius: 0\n    view-distance: 10\n    item-despawn-rate: 6000\n    merge-radius:\n      item: 2.5\n      exp: 3.0\n    arrow-despawn-rate: 1200\n    zombie-aggressive-towards-villager: true\n    chunks-per-tick: 650\n    clear-tick-list: false\n";
        try {
            final FileWriter fileWriter = new FileWriter(new File(path));
            writeSpigotConfig(fileWriter, config);
            closeSpigotWriter(fileWriter);
        }
        catch (Exception ex) {
            printSpigotError(ex);
        }
    }

    /**
     * Builds the static string table, filling each slot with a value produced by
     * one of three helper methods.
     */
    private static void initStrings() {
        // The array length comes from constants[82]. It must be larger than every index used
        // below, or a store throws during class initialization.
        strings = new String[constants[82]];
        // Each slot is filled by decryptDes, decodeXor or decryptBlowfish with a data and key
        // pair. The two cipher helpers return null on failure, but decodeXor has no catch, so
        // anything it throws aborts class initialization. Slots constants[0] and constants[1] are
        // the search texts that createProperties replaces.
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        // Slots constants[2] to constants[5] serve fixMaxPlugins: the line marker, the split
        // separator, and the read and write error messages.
        strings[constants[2]] = decodeXor("", "");
        strings[constants[3]] = decryptBlowfish("", "");
        strings[constants[4]] = decryptDes("",
                "");
        strings[constants[5]] = decodeXor("",
                "");
        // Slots constants[6] to constants[9] serve fixMaxPlayersStage2 in the same roles, and
        // constants[10] to constants[13] serve fixMaxPlayersStage1.
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptBlowfish("", "");
        strings[constants[8]] = decodeXor("",
                "");
        strings[constants[9]] = decryptDes("",
                "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptBlowfish("", "");
        strings[constants[12]] = decodeXor("",
                "");
        strings[constants[13]] = decodeXor("",
                "");
        // Slots constants[14] to constants[24] serve fixPluginAccess: the line separator, the
        // config key, the fallback, the markers and frames, and the error message.
        strings[constants[14]] = decodeXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptBlowfish("", "");
        strings[constants[17]] = decryptDes("", "");
        strings[constants[18]] = decryptBlowfish("", "");
        strings[constants[19]] = decodeXor("", "");
        strings[constants[20]] = decryptBlowfish("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[22]] = decryptDes("", "");
        strings[constants[23]] = decodeXor("", "");
        strings[constants[24]] = decodeXor("",
                "");
        // Slots constants[25] to constants[37] belong to createConfig: two empty-list fallbacks,
        // the config key of the second list, the template, and the nine placeholders it replaces.
        strings[constants[25]] = decryptDes("", "");
        strings[constants[26]] = decodeXor("", "");
        strings[constants[27]] = decryptBlowfish("", "");
        strings[constants[28]] = decryptBlowfish("",
                "");
        strings[constants[29]] = decodeXor("", "");
        strings[constants[30]] = decodeXor("", "");
        strings[constants[31]] = decryptBlowfish("", "");
        strings[constants[32]] = decryptBlowfish("", "");
        strings[constants[33]] = decodeXor("", "");
        strings[constants[34]] = decodeXor("", "");
        strings[constants[35]] = decodeXor("", "");
        strings[constants[36]] = decryptBlowfish("", "");
        strings[constants[37]] = decryptBlowfish("", "");
        // Slots constants[38] to constants[41] are the template and the three placeholders used by
        // createPanelConfig.
        strings[constants[38]] = decodeXor("",
                "");
        strings[constants[39]] = decryptDes("", "");
        strings[constants[40]] = decodeXor("", "");
        strings[constants[41]] = decryptDes("", "");
        strings[constants[42]] = decryptBlowfish("", "");
        // Slot constants[43] is the text that createEULA writes.
        strings[constants[43]] = decryptBlowfish("", "");
        // Slots constants[44] to constants[46] are the separators appended after each list item in
        // createConfig and fixPluginAccess.
        strings[constants[44]] = decryptDes("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[46]] = decryptDes("", "");
        // Slot constants[47] is the separator that bootstrapCallSite splits on. Slots
        // constants[48] to constants[81] are copied into descriptors by initClasses.
        strings[constants[47]] = decodeXor("", "");
        strings[constants[48]] = decodeXor("",
                "");
        strings[constants[49]] = decryptBlowfish("",
                "");
        strings[constants[50]] = decryptBlowfish("",
                "");
        strings[constants[51]] = decryptDes("",
                "");
        strings[constants[52]] = decryptBlowfish("",
                "");
        strings[constants[53]] = decryptBlowfish("",
                "");
        strings[constants[54]] = decryptDes("", "");
        strings[constants[55]] = decryptDes("",
                "");
        strings[constants[56]] = decryptBlowfish("", "");
        strings[constants[57]] = decodeXor("", "");
        strings[constants[58]] = decodeXor("",
                "");
        strings[constants[59]] = decryptDes("",
                "");
        strings[constants[60]] = decodeXor("",
                "");
        strings[constants[61]] = decryptDes("",
                "");
        strings[constants[62]] = decodeXor("",
                "");
        strings[constants[63]] = decryptDes("",
                "");
        strings[constants[64]] = decodeXor("", "");
        strings[constants[65]] = decryptBlowfish("",
                "");
        strings[constants[66]] = decryptBlowfish("", "");
        strings[constants[67]] = decodeXor("", "");
        strings[constants[68]] = decodeXor("",
                "");
        strings[constants[69]] = decodeXor("", "");
        strings[constants[70]] = decodeXor("",
                "");
        strings[constants[71]] = decodeXor("",
                "");
        strings[constants[72]] = decryptDes("", "");
        strings[constants[73]] = decryptBlowfish("",
                "");
        strings[constants[74]] = decodeXor("",
                "");
        strings[constants[75]] = decryptBlowfish("",
                "");
        strings[constants[76]] = decodeXor("", "");
        strings[constants[77]] = decryptDes("",
                "");
        strings[constants[78]] = decryptDes("",
                "");
        strings[constants[79]] = decryptDes("",
                "");
        strings[constants[80]] = decryptBlowfish("",
                "");
        strings[constants[81]] = decryptDes("",
                "");
    }
    /**
     * Used by fixMaxPlugins and fixMaxPlayersStage2, so any value that differs from the request,
     * higher or lower, triggers a rewrite.
     */
    private static boolean isNotEqual(int left, int right){
        return left != right;
    }

  // Decrypts Base64 DES ciphertext with a key taken from the MD5 digest of the given key string.
  private static String decryptDes(String input, String key) {
    try {
      // The key is the MD5 digest of the key string, cut or zero-padded to constants[8] bytes by
      // Arrays.copyOf, so the same key string always gives the same DES key.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
          .digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
      // Given only the algorithm name, mode and padding are the provider defaults for DES.
      Cipher cipher = Cipher.getInstance("DES");
      // Same decrypt mode as decryptBlowfish, since constants[2] is 2.
      cipher.init(constants[2], keySpec);
      byte[] decrypted = cipher.doFinal(
          Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))
      );
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (Exception ex) {
      // As in decryptBlowfish, a failure is printed and the strings slot receives null.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Handles the entries of dir before making the entry "4" call on dir itself, so every child has
   * been processed before that final step.
   */
  public void deleteDir(File dir) {
    // Entry "0" turns dir into a File array. A null result skips the loop, and the method goes
    // straight to the final call.
    File[] children = site$29(dir);
    if (isNotNull(children)) {
      for (int i = constants[0]; isLessThan(i, children.length); i++) {
        File child = children[i];
        // Each child goes from File to Path through entry "1", then from Path to boolean through
        // entry "2". Only children for which that test is false are passed, with this as receiver,
        // to the entry "3" site.
        if (isZero(site$30(site$31(child)) ? 1 : 0)) {
          site$32(this, child);
        }
      }
    }
    // The boolean result is dropped, so the caller gets no signal if this last step fails.
    site$33(dir);
  }

  /**
   * Loops and branches pass their boolean tests here as b ? 1 : 0, so true maps to 1 and reads as
   * nonzero.
   */
  private static boolean isNonZero(int i) {
    return i != 0;
  }

  // Base64-decodes the input and XORs it with the repeating key.
  private static String decodeXor(String s, String key) {
    // The Base64 bytes are read as UTF-8 before the XOR, so the key works on chars, not on raw
    // bytes. Malformed Base64 throws IllegalArgumentException, which this method does not catch.
    s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder sb = new StringBuilder();
    char[] keys = key.toCharArray();
    // j advances in step with i, so the key index is the char position modulo the key length.
    // Example: key "ab" on the chars "xyz" XORs x with a, y with b, and z with a again.
    int j = constants[0];
    char[] chars = s.toCharArray();
    int length = chars.length;

    for (int i = constants[0]; isLessThan(i, length); ++i) {
      char aChar = chars[i];
      // A key with no characters makes keys.length zero, and the modulo then throws
      // ArithmeticException as soon as there is a character to decode.
      sb.append((char) (aChar ^ keys[j % keys.length]));
      ++j;
    }

    return String.valueOf(sb);
  }

  /**
   * Used by bootstrapCallSite to match the length of the fourth descriptor part against each
   * lookup kind.
   */
  private static boolean isEqual(int i, int i1) {
    return i == i1;
  }

  /**
   * Writes the properties text to the file at path serverFolderName. The port and player values
   * are inserted as given, without checks, so a maxPlayers of "abc" is written as max-players=abc.
   */
  public void createProperties(String serverFolderName, String serverItemPort, String maxPlayers) {
    try {
      // Fixed defaults; only the two substrings from strings are replaced below, and every other
      // entry is written as shown.
      String text = "#Minecraft server properties\n" +
          "#Fri Apr 17 13:39:08 CEST 2020\n" +
          "broadcast-rcon-to-ops=true\n" +
          "view-distance=10\n" +
          "max-build-height=256\n" +
          "server-ip=\n" +
          "rcon.port=25575\n" +
          "level-seed=\n" +
          "allow-nether=true\n" +
          "gamemode=0\n" +
          "enable-command-block=false\n" +
          "server-port=25565\n" +
          "enable-rcon=false\n" +
          "enable-query=false\n" +
          "op-permission-level=4\n" +
          "prevent-proxy-connections=false\n" +
          "generator-settings=\n" +
          "resource-pack=\n" +
          "player-idle-timeout=0\n" +
          "level-name=world\n" +
          "rcon.password=\n" +
          "motd=A Minecraft Server\n" +
          "query.port=25565\n" +
          "announce-player-achievements=true\n" +
          "force-gamemode=false\n" +
          "debug=false\n" +
          "hardcore=false\n" +
          "white-list=false\n" +
          "broadcast-console-to-ops=true\n" +
          "pvp=true\n" +
          "spawn-npcs=true\n" +
          "spawn-animals=true\n" +
          "generate-structures=true\n" +
          "snooper-enabled=true\n" +
          "difficulty=1\n" +
          "function-permission-level=2\n" +
          "network-compression-threshold=256\n" +
          "level-type=default\n" +
          "max-tick-time=60000\n" +
          "spawn-monsters=true\n" +
          "enforce-whitelist=false\n" +
          "max-players=20\n" +
          "use-native-transport=false\n" +
          "spawn-protection=16\n" +
          "resource-pack-sha1=\n" +
          "online-mode=false\n" +
          "allow-flight=false\n" +
          "max-world-size=29999984\n" +
          "resource-pack-hash=";

      // site$35 runs first and replaces strings[constants[0]] with the port line; site$34 then
      // replaces strings[constants[1]] in that result with the player line. Both link entry "8", a
      // call from three Strings to a String. Example: port "25570" gives the text
      // "server-port=25570".
      text = site$34(
          site$35(text, strings[constants[0]], "server-port=" + serverItemPort),
          strings[constants[1]],
          "max-players=" + maxPlayers
      );

      // FileWriter replaces any existing file. If an exception occurs, the file may be left empty
      // or partly written.
      FileWriter writer = new FileWriter(new File(serverFolderName));
      site$36(writer, text);
      site$37(writer);
    } catch (Exception ex) {
      // The failure is only handed to the entry "7" site, and the method returns normally, so
      // callers cannot tell that the write failed.
      site$38(ex);
    }
  }

  /**
   * Used only by fixMaxPlayersStage1, which makes that stage lower the stored value but never
   * raise it.
   */
  private static boolean isGreaterThan(int i, int i1) {
    return i > i1;
  }

  /**
   * Builds a config from the template strings[constants[28]] by replacing nine placeholders, then
   * writes it to the file at path serverFolderName. The two list values come from activePlugins
   * and from a list read from the plugin Configuration; each is joined with a separator and has
   * its trailing separator cut off.
   */
  public void createConfig(String serverFolderName, String owner, String uuid, int creationDateInMs, String maxPlayers, String maxPlugins, List<String> activePlugins, String password, String panelPort) {
    StringBuilder pluginsBuilder = new StringBuilder();
    StringBuilder deniedBuilder = new StringBuilder();
    // Each item is cast to String and appended, followed by strings[constants[45]], so a non-empty
    // list leaves the builder ending in one trailing separator.
    site$39(activePlugins, (item) -> {
      site$40(site$41(pluginsBuilder, (String) item), strings[constants[45]]);
    });

    String pluginsList;
    try {
      // The builder text goes through entries "24" and "25", then entry "31" is called with start
      // constants[0] and end equal to the length minus constants[1], which is 1. The length comes
      // from site$46 and site$45, not from the entry "25" result. Example: items a and b with a
      // one-char separator s build "asbs", length 4, and the call gets 0 and 3.
      pluginsList = site$42(site$43(site$44(pluginsBuilder)), constants[0], site$45(site$46(pluginsBuilder)) - constants[1]);
    } catch (StringIndexOutOfBoundsException ex) {
      // Used when the entry "31" call throws StringIndexOutOfBoundsException, which an empty list
      // can cause because its end index works out to -1.
      pluginsList = strings[constants[25]];
    }

    // The second list starts at site$50, which returns a PlayerServers; its Configuration comes
    // through entry "27", and the List under key strings[constants[26]] through entry "28". The
    // items are joined with strings[constants[44]].
    site$47(site$48(site$49(site$50()), strings[constants[26]]), (item) -> {
      site$51(site$52(deniedBuilder, (String) item), strings[constants[44]]);
    });

    String deniedList;
    try {
      // Same trailing-separator cut as above, with strings[constants[27]] as the fallback for an
      // empty list.
      deniedList = site$53(site$54(site$55(deniedBuilder)), constants[0], site$56(site$57(deniedBuilder)) - constants[1]);
    } catch (StringIndexOutOfBoundsException ex) {
      deniedList = strings[constants[27]];
    }

    // Each replacement below works on the result of the one before, in order: Owner, ServerUUID,
    // LastJoin, MaxPlayers, MaxPlugins, PluginsEnabled, DisabledAccess, Password, PanelPort.
    String config = strings[constants[28]];
    config = site$66(
        config,
        strings[constants[29]],
        "Owner: " + owner
    );
    config = site$65(
        config,
        strings[constants[30]],
        "ServerUUID: " + uuid
    );
    // The int creationDateInMs becomes decimal text through string concatenation; for example,
    // 1500 gives "LastJoin: 1500".
    config = site$64(
        config,
        strings[constants[31]],
        "LastJoin: " + creationDateInMs
    );
    config = site$63(
        config,
        strings[constants[32]],
        "MaxPlayers: " + maxPlayers
    );
    config = site$62(
        config,
        strings[constants[33]],
        "MaxPlugins: " + maxPlugins
    );
    // The joined plugin names are placed inside square brackets. An empty activePlugins puts the
    // fallback strings[constants[25]] between the brackets instead.
    config = site$61(
        config,
        strings[constants[34]],
        "PluginsEnabled: [" + pluginsList + "]"
    );
    config = site$60(
        config,
        strings[constants[35]],
        "DisabledAccess: [" + deniedList + "]"
    );
    // The password is written as passed, without the site$159 step that createPanelConfig applies.
    config = site$59(
        config,
        strings[constants[36]],
        "Password: " + password
    );
    config = site$58(
        config,
        strings[constants[37]],
        "PanelPort: " + panelPort
    );

    try {
      // FileWriter truncates the target before the write. A failure is only passed to entry "7",
      // and the method returns normally either way.
      FileWriter writer = new FileWriter(new File(serverFolderName));
      site$67(writer, config);
      site$68(writer);
    } catch (Exception ex) {
      site$69(ex);
    }

  }

  /**
   * Rewrites fileToCheck so that it ends with a list built from the names under key
   * strings[constants[15]] in the plugin Configuration. Whether the file already contains
   * strings[constants[17]] decides between cutting the old tail off and appending to the whole
   * text. Returns true after the write.
   */
  public boolean fixPluginAccess(String fileToCheck, ProxiedPlayer sender) {

    try {
      StringBuilder stringBuilder = new StringBuilder();
      StringBuilder playersInListTemp = new StringBuilder();

      // In the first pass, the whole file is copied into stringBuilder with strings[constants[14]]
      // after every line.
      Scanner s = new Scanner(new File(fileToCheck));
      while (isNonZero(site$70(s) ? 1 : 0)) {
        site$71(site$72(stringBuilder, site$73(s)), strings[constants[14]]);
      }
      // The whole file text, after entry "25", is used only for the marker test below.
      String permittedPlayersList = site$74(site$75(stringBuilder));

      // Same PlayerServers, Configuration and List chain as in createConfig; each name is followed
      // by strings[constants[46]].
      site$76(site$77(site$78(site$79()), strings[constants[15]]), (item) -> {
        site$80(site$81(playersInListTemp, (String) item), strings[constants[46]]);
      });

      String playersInPlayerListAdjusted;
      try {
        // Same trailing-separator cut as in createConfig, with strings[constants[16]] as the
        // fallback when the names list is empty.
        playersInPlayerListAdjusted = site$82(site$83(site$84(playersInListTemp)), constants[0], site$85(site$86(playersInListTemp)) - constants[1]);
      } catch (StringIndexOutOfBoundsException ex) {
        playersInPlayerListAdjusted = strings[constants[16]];
      }

      // Here the file is read again and kept only up to the first line matching
      // strings[constants[18]]. That line and everything after it are dropped before the new list
      // is appended.
      if (isNonZero(site$87(permittedPlayersList, strings[constants[17]]) ? 1 : 0)) {
        // A fresh Scanner reads the file again from the start, because the first pass has already
        // consumed s.
        Scanner s2 = new Scanner(new File(fileToCheck));
        StringBuilder sb = new StringBuilder();
        while (isNonZero(site$88(s2) ? 1 : 0)) {
          String line = site$89(s2);
          if (isNonZero(site$90(line, strings[constants[18]]) ? 1 : 0)) break;
          else site$91(site$92(sb, line), strings[constants[19]]);
        }

        // Calls run from the inside out: strings[constants[20]] is appended first, then the list,
        // then strings[constants[21]].
        site$93(site$94(site$95(sb, strings[constants[20]]), playersInPlayerListAdjusted), strings[constants[21]]);

        // Opening FileWriter on fileToCheck truncates it, which is why the file is fully read
        // before this point.
        FileWriter fileWriter = new FileWriter(new File(fileToCheck));
        site$96(fileWriter, site$97(site$98(sb)));
        site$99(fileWriter);
      } else {
        // Without the marker, the file is kept whole, and the list, framed by
        // strings[constants[22]] and strings[constants[23]], is appended after the last line.
        site$100(site$101(site$102(stringBuilder, strings[constants[22]]), playersInPlayerListAdjusted), strings[constants[23]]);

        // Same truncating write as in the other branch, applied to the full original text plus the
        // new list.
        FileWriter fileWriter = new FileWriter(new File(fileToCheck));
        site$103(fileWriter, site$104(site$105(stringBuilder)));
        site$106(fileWriter);
      }

      // Reached after either branch has written and closed the file.
      return constants[1] != 0;
    } catch (IOException ex) {
      ChatUtil chatUtil = new ChatUtil();
      // FileNotFoundException from either Scanner is an IOException, so a missing file also ends
      // here with the strings[constants[24]] message. Exceptions that are not IOExceptions pass
      // through to the caller.
      site$107(sender, site$108(chatUtil, strings[constants[24]]));
      site$109(ex);
      return constants[0] != 0;
    }
  }

  /**
   * Calls the entry "9" site and then the entry "10" site with the same four arguments. Both sites
   * have the same shape as fixMaxPlayersStage1 and fixMaxPlayersStage2: FileUtils, ProxiedPlayer,
   * File and String in, boolean out.
   */
  public boolean fixMaxPlayers(ProxiedPlayer sender, File configFile, String slot) {
    int result;
    // The && short-circuits, so when the first call returns false, the second never runs and its
    // file is left unchanged.
    if (isNonZero(site$110(this, sender, configFile, slot) ? 1 : 0) && isNonZero(site$111(this, sender, configFile, slot) ? 1 : 0))
      result = constants[1];
    else
      result = constants[0];

    // On success, result is constants[1], which is 1, so result & 1 is nonzero and the method
    // returns true.
    return (result & 1) != 0;
  }

    // Fills the table of integer constants used as indices throughout the class.
    private static void initConstants() {
        // Must run before initClasses and before either file method, since they read their
        // indices from this table. The array size caps valid indices at 82.
        constants = new int[83];
        constants[0] = (60 + 113 - 43 + 80 ^ 65 + 75 - -25 + 29)
                & (161 + 103 - 119 + 18 ^ 99 + 84 - 14 + 10 ^ -" ".length());
        // constants[1], constants[2] and constants[3] are the lengths of strings of one, two and
        // three spaces, so they are 1, 2 and 3. They serve as the success value and second split
        // piece, the cipher decrypt mode, and the getter kind in the bootstrap.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        // The remaining entries are plain int expressions evaluated once at class load. Changing
        // any of them moves every table access that reads that entry.
        constants[4] = 0xdc ^ 0x99 ^ (0xfa ^ 0xbb);
        constants[5] = 7 ^ 2;
        constants[6] = 0xc0 ^ 0xc6;
        constants[7] = 30 + 41 - 59 + 142 ^ 51 + 140 - 109 + 75;
        constants[8] = 1 ^ 0xc ^ (0xbc ^ 0xb9);
        constants[9] = 0x7f ^ 0x76;
        constants[10] = 140 + 197 - 223 + 91 ^ 149 + 26 - -14 + 10;
        constants[11] = 0x69 ^ 0x1c ^ (0x41 ^ 0x3f);
        constants[12] = 0x30 ^ 0x3c;
        constants[13] = 0x6c ^ 0x61;
        constants[14] = 0xff ^ 0x91 ^ (0x19 ^ 0x79);
        constants[15] = 0x24 ^ 0x50 ^ (0xdd ^ 0xa6);
        constants[16] = 0x73 ^ 0x63;
        constants[17] = 0x40 ^ 0x51;
        constants[18] = 0 ^ 0x12;
        constants[19] = 0x8c ^ 0x9f;
        constants[20] = 0x34 ^ 0x20;
        constants[21] = 115 + 31 - 18 + 23 ^ 56 + 4 - 3 + 73;
        constants[22] = 0x1f ^ 0x17 ^ (0x4d ^ 0x53);
        constants[23] = 0x7f ^ 0x68;
        constants[24] = 0x84 ^ 0x9c;
        constants[25] = 0x9d ^ 0x84;
        constants[26] = 0x4c ^ 0x56;
        constants[27] = 0x1f ^ 4;
        constants[28] = 0x43 ^ 0x70 ^ (0x8f ^ 0xa0);
        constants[29] = 0x98 ^ 0xb0 ^ (0xb4 ^ 0x81);
        constants[30] = 31 + 125 - 147 + 129 ^ 65 + 139 - 98 + 42;
        constants[31] = 50 + 78 - -57 + 2 ^ 30 + 17 - -14 + 103;
        constants[32] = 0x4f ^ 0xa ^ (0x6d ^ 8);
        constants[33] = 0x63 ^ 0x42;
        constants[34] = 0x50 ^ 0x72;
        constants[35] = 0xd ^ 0x2e;
        constants[36] = 0xa1 ^ 0x85;
        constants[37] = 0x20 ^ 5;
        constants[38] = 0x37 ^ 0x39 ^ (0x1f ^ 0x37);
        constants[39] = 141 + 102 - 74 + 22 ^ 8 + 69 - 41 + 116;
        constants[40] = 0xae ^ 0x86;
        constants[41] = 0x21 ^ 8;
        constants[42] = 0x1a ^ 0x2d ^ (0x8d ^ 0x90);
        constants[43] = 0xed ^ 0xa4 ^ (0x68 ^ 0xa);
        constants[44] = 1 ^ 0x2d;
        constants[45] = 151 + 197 - 232 + 117 ^ 170 + 146 - 293 + 173;
        constants[46] = 0x71 ^ 0x5f;
        constants[47] = 0x60 ^ 0x7f ^ (0x9a ^ 0xaa);
        constants[48] = 76 + 28 - 88 + 156 ^ 20 + 145 - 94 + 85;
        constants[49] = 154 + 3 - 107 + 113 ^ 58 + 113 - 55 + 30;
        constants[50] = 0x2a ^ 0x18;
        constants[51] = 0x4f ^ 0x7c;
        constants[52] = 0x72 ^ 0x46;
        constants[53] = 0xa8 ^ 0x9d;
        constants[54] = 0x21 ^ 0x47 ^ (0x4e ^ 0x1e);
        constants[55] = 0x7b ^ 0x59 ^ (0x3f ^ 0x2a);
        constants[56] = 163 + 29 - 55 + 42 ^ 37 + 131 - 113 + 84;
        constants[57] = 0x47 ^ 0x7e;
        constants[58] = 115 + 40 - 121 + 100 ^ 67 + 55 - 10 + 76;
        constants[59] = 0x13 ^ 0x43 ^ (0x13 ^ 0x78);
        constants[60] = 0x6d ^ 0x5d ^ (0xb4 ^ 0xb8);
        constants[61] = 114 + 169 - 156 + 45 ^ 41 + 101 - 120 + 123;
        constants[62] = 0x2a ^ 0x13 ^ (0x65 ^ 0x62);
        constants[63] = 0xfe ^ 0xc1;
        constants[64] = 0x4e ^ 0xe;
        constants[65] = 0x7d ^ 0x3c;
        constants[66] = 0x2e ^ 0x6c;
        constants[67] = 0xfc ^ 0x8c ^ (0x9b ^ 0xa8);
        constants[68] = 45 + 165 - 30 + 69 ^ 110 + 84 - 94 + 89;
        constants[69] = 0xb9 ^ 0x97 ^ (0xc1 ^ 0xaa);
        constants[70] = 0x2e ^ 0x68;
        constants[71] = 0x5f ^ 0x18;
        constants[72] = 0x3a ^ 0x20 ^ (0xe8 ^ 0xba);
        constants[73] = 0xe9 ^ 0xa0;
        constants[74] = 0xe6 ^ 0x8a ^ (0x83 ^ 0xa5);
        constants[75] = 0xf6 ^ 0xbd;
        constants[76] = 0xb9 ^ 0x99 ^ (0xf0 ^ 0x9c);
        constants[77] = 0x48 ^ 5;
        constants[78] = 0x28 ^ 0x66;
        constants[79] = 0x71 ^ 0x3e;
        constants[80] = 0x2c ^ 0x5f ^ (0x7a ^ 0x59);
        constants[81] = 0 ^ 0x5b ^ (0xb4 ^ 0xbe);
        constants[82] = 0x44 ^ 0x16;
    }

    // Rewrites the max-players entry in the server's server.properties file.
    private boolean fixMaxPlayersStage1(ProxiedPlayer player, File serverDir, String maxPlayers) {
        // The file path is the entry "11" text for serverDir, then the entry "12" separator char,
        // then "server.properties".
        File propertiesFile = new File(site$112(serverDir) + site$113() + "server.properties");
        StringBuilder content = new StringBuilder();
        // This parse runs before the try, so a value the entry "13" target rejects throws out of
        // the method instead of producing the player message.
        int maxPlayersValue = site$114(maxPlayers);
        try {
            // A missing file goes to the FileNotFoundException catch and nothing is written.
            Scanner scanner = new Scanner(propertiesFile);
            while (isNonZero(site$115(scanner) ? 1 : 0)) {
                String line = site$116(scanner);
                // Lines containing strings[constants[10]] are candidates. Their value is the
                // second piece after splitting on strings[constants[11]].
                if (isNonZero(site$117(line, strings[constants[10]]) ? 1 : 0)) {
                    int currentValue = site$118(site$119(line, strings[constants[11]])[constants[1]]);
                    // This stage only lowers the value. With maxPlayers "10", a line holding 20
                    // becomes "max-players=10", while a line holding 5 or 10 is kept as it was.
                    if (isGreaterThan(currentValue, maxPlayersValue)) {
                        line = "max-players=" + maxPlayers;
                    }
                }
                // Every line, changed or not, is appended followed by the entry "19" separator, so
                // the rewritten file keeps all its lines.
                site$120(site$121(content, line), site$122());
                "".length();
                "".length();
                if (null != null) {
                    return ((0x15 ^ 0x5f) & ~(0x6f ^ 0x25)) != 0;
                }
            }
            // Closed only after the full read; the FileWriter below reopens the file afterwards.
            site$123(scanner);
        } catch (FileNotFoundException e) {
            ChatUtil chat = new ChatUtil();
            // strings[constants[12]] is the read-failure text shown to player. The method returns
            // before any write.
            site$124(player, site$125(chat, strings[constants[12]]));
            site$126(e);
            return constants[0] != 0;
        }
        "".length();
        if ("   ".length() == -" ".length()) {
            return ((9 ^ 0x41) & ~(0xf7 ^ 0xbf)) != 0;
        }
        try {
            // Truncates the properties file. A failure while writing goes to the catch below and
            // may leave the file empty or partial.
            FileWriter writer = new FileWriter(propertiesFile);
            site$127(writer, site$128(content));
            site$129(writer);
            // constants[1] is 1, so this returns true only after the whole content was written and
            // the writer closed.
            return constants[1] != 0;
        } catch (Exception ex) {
            ChatUtil chat = new ChatUtil();
            // strings[constants[13]] is the write-failure text shown to player.
            site$130(player, site$131(chat, strings[constants[13]]));
            site$132(ex);
            return constants[0] != 0;
        }
    }

    // Fills the string key table and the class table from the string table.
    private static void initClasses() {
        // Reads both constants and strings, so both must already be filled when this runs.
        descriptors = new String[constants[34]];
        // Each descriptors slot receives a distinct strings entry from constants[48] to
        // constants[81]. As targets, the indices constants[0] through constants[33] each appear
        // once.
        descriptors[constants[22]] = strings[constants[48]];
        descriptors[constants[3]] = strings[constants[49]];
        descriptors[constants[7]] = strings[constants[50]];
        descriptors[constants[15]] = strings[constants[51]];
        descriptors[constants[27]] = strings[constants[52]];
        descriptors[constants[13]] = strings[constants[53]];
        descriptors[constants[6]] = strings[constants[54]];
        descriptors[constants[21]] = strings[constants[55]];
        descriptors[constants[12]] = strings[constants[56]];
        descriptors[constants[25]] = strings[constants[57]];
        descriptors[constants[31]] = strings[constants[58]];
        descriptors[constants[16]] = strings[constants[59]];
        descriptors[constants[19]] = strings[constants[60]];
        descriptors[constants[29]] = strings[constants[61]];
        descriptors[constants[2]] = strings[constants[62]];
        descriptors[constants[26]] = strings[constants[63]];
        descriptors[constants[0]] = strings[constants[64]];
        descriptors[constants[8]] = strings[constants[65]];
        descriptors[constants[4]] = strings[constants[66]];
        descriptors[constants[14]] = strings[constants[67]];
        descriptors[constants[33]] = strings[constants[68]];
        descriptors[constants[1]] = strings[constants[69]];
        descriptors[constants[18]] = strings[constants[70]];
        descriptors[constants[23]] = strings[constants[71]];
        descriptors[constants[30]] = strings[constants[72]];
        descriptors[constants[10]] = strings[constants[73]];
        descriptors[constants[17]] = strings[constants[74]];
        descriptors[constants[24]] = strings[constants[75]];
        descriptors[constants[20]] = strings[constants[76]];
        descriptors[constants[5]] = strings[constants[77]];
        descriptors[constants[28]] = strings[constants[78]];
        descriptors[constants[9]] = strings[constants[79]];
        descriptors[constants[11]] = strings[constants[80]];
        descriptors[constants[32]] = strings[constants[81]];
        // classes gets constants[1] slots, which is one, so the store below works only if
        // constants[0] is 0. The field branch of the bootstrap can therefore resolve only fields
        // of type char.
        classes = new Class[constants[1]];
        classes[constants[0]] = char.class;
    }

    /**
     * Only bootstrapCallSite uses this, to separate method entries from field entries.
     */
    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }

    /**
     * Used by deleteDir to select the children whose entry "2" test is false.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    // Rewrites the MaxPlayers entry in the server's PSServerCore plugin config.yml file.
    private boolean fixMaxPlayersStage2(ProxiedPlayer player, File serverDir, String maxPlayers) {
        // Path: the entry "11" text for serverDir, then the parts "plugins", "PSServerCore" and
        // "config.yml", with an entry "12" separator char before each part.
        File configFile = new File(site$133(serverDir) + site$134() + "plugins" + site$135()
                + "PSServerCore" + site$136() + "config.yml");
        StringBuilder content = new StringBuilder();
        // As in stage 1, the parse runs outside the try, so its failure reaches the caller
        // directly.
        int maxPlayersValue = site$137(maxPlayers);
        try {
            Scanner scanner = new Scanner(configFile);
            while (isNonZero(site$138(scanner) ? 1 : 0)) {
                String line = site$139(scanner);
                // Lines containing strings[constants[6]] are candidates. Their value is the second
                // piece after splitting on strings[constants[7]].
                if (isNonZero(site$140(line, strings[constants[6]]) ? 1 : 0)) {
                    int currentValue = site$141(site$142(line, strings[constants[7]])[constants[1]]);
                    // Unlike stage 1, any difference triggers the rewrite: with maxPlayers "10",
                    // lines holding 5 and 20 both become "MaxPlayers: 10".
                    if (isNotEqual(currentValue, maxPlayersValue)) {
                        line = "MaxPlayers: " + maxPlayers;
                    }
                }
                site$143(site$144(content, line), site$145());
                "".length();
                "".length();
                if (((0xb4 ^ 0x9c) & ~(0xb5 ^ 0x9d)) != ((0x5e ^ 0x1d) & ~(0xc6 ^ 0x85))) {
                    return ((0x60 ^ 0x3c) & ~(0xfe ^ 0xa2)) != 0;
                }
            }
            // Closed only after the full read, before the file is reopened for writing.
            site$146(scanner);
        } catch (FileNotFoundException e) {
            ChatUtil chat = new ChatUtil();
            // strings[constants[8]] is the read-failure text. The method stops before writing, so
            // config.yml stays as it was.
            site$147(player, site$148(chat, strings[constants[8]]));
            site$149(e);
            return constants[0] != 0;
        }
        "".length();
        if (-" ".length() != -" ".length()) {
            return ((6 ^ 0x15) & ~(0x50 ^ 0x43)) != 0;
        }
        try {
            // Truncates config.yml before writing the rebuilt content.
            FileWriter writer = new FileWriter(configFile);
            site$150(writer, site$151(content));
            site$152(writer);
            return constants[1] != 0;
        } catch (Exception ex) {
            ChatUtil chat = new ChatUtil();
            // strings[constants[9]] is the write-failure text shown to player.
            site$153(player, site$154(chat, strings[constants[9]]));
            site$155(ex);
            return constants[0] != 0;
        }
    }

    // Bootstrap for the dynamic call sites: the entry picked by name holds owner, member name and
    // a descriptor or field type index; the length of the last part selects the kind of lookup.
    private static CallSite bootstrapCallSite(MethodHandles.Lookup lookup, String name,
            MethodType type) throws NoSuchMethodException, IllegalAccessException {
        try {
            // The name passed in is the decimal index of a descriptors entry, so "11" reads
            // descriptors[11]. String.split treats the separator taken from strings as a regular
            // expression, not literal text.
            String[] parts = descriptors[Integer.parseInt(name)].split(strings[constants[47]]);
            // Class.forName with one argument uses the loader of FileUtils. An unknown owner name
            // throws ClassNotFoundException into the catch.
            Class<?> owner = Class.forName(parts[constants[0]]);
            String memberName = parts[constants[1]];
            MethodHandle handle = null;
            // Example: a fourth part of length 2 selects findVirtual, length 0 or 1 selects
            // findStatic, and length 3 selects an instance getter.
            int kind = parts[constants[3]].length();
            // When the isLessOrEqual check on the kind passes, the entry carries a method descriptor.
            // Otherwise that same part is parsed as an index into classes for a field type.
            if (isLessOrEqual(kind, constants[2])) {
                // The descriptor is parsed with the FileUtils class loader, so every class it
                // names must be visible from there.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[2]],
                        FileUtils.class.getClassLoader());
                if (isEqual(kind, constants[2])) {
                    // findVirtual puts the receiver type first in the handle type. That is why
                    // wrappers such as readErrorMessage pass a ChatUtil before the message text.
                    handle = lookup.findVirtual(owner, memberName, methodType);
                    "".length();
                    if ((0xc7 ^ 0xc3) == 0) {
                        return null;
                    }
                } else {
                    // Reached for lengths 0 and 1; the handle type equals the descriptor type,
                    // with no receiver.
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
                "".length();
                if (null != null) {
                    return null;
                }
            } else {
                // The parsed index must be 0, since classes has one slot. Any other value throws
                // ArrayIndexOutOfBoundsException, and text that is not a number throws
                // NumberFormatException; both go to the catch.
                Class fieldType = classes[Integer.parseInt(parts[constants[2]])];
                if (isEqual(kind, constants[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                    "".length();
                    if (-(122 + 64 - 138 + 139 ^ 98 + 132 - 92 + 52) >= 0) {
                        return null;
                    }
                } else if (isEqual(kind, constants[4])) {
                    // The lengths held in constants[4] and constants[5] select the static getter
                    // and the instance setter. Any other length above 3 falls through to
                    // findStaticSetter.
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                    "".length();
                    if ("   ".length() <= 0) {
                        return null;
                    }
                } else if (isEqual(kind, constants[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                    "".length();
                    if (-" ".length() >= " ".length()) {
                        return null;
                    }
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // ConstantCallSite fixes the handle permanently. Linkage$.site then compares its type
            // with the type the wrapper requested.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            // Any failure, including a bad index, an unknown class or a missing member, is printed
            // and gives null. Linkage$.site rejects null with a ClassCastException wrapped in
            // BootstrapMethodError.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only deleteDir uses this, to skip the loop when entry "0" returned null.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Loop bound test for deleteDir and decodeXor.
     */
    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    /**
     * Writes to filePath the text built from the template strings[constants[38]]. An IOException,
     * or either checked exception thrown through the sites, is only printed through entry "7".
     * LinkageError and unchecked exceptions reach the caller.
     */
    public void createPanelConfig(String filePath, String firstValue, String secondValue,
            String password) {
        try {
            // Lets the multi-catch below name the checked exceptions thrown through the call sites
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (InvalidKeySpecException) null;
            }
            // The password goes through site$159 before it is joined to the text. Both values are
            // placed between fixed strings entries, in this order: firstValue, then secondValue,
            // then the password.
            String content = site$156(site$157(site$158(strings[constants[38]], strings[constants[39]],
                    firstValue), strings[constants[40]], secondValue), strings[constants[41]],
                    site$159(password));
            // FileWriter replaces any existing content at filePath.
            FileWriter writer = new FileWriter(new File(filePath));
            site$160(writer, content);
            site$161(writer);
        } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            // The return only ends the method early; callers get no result either way.
            site$162(e);
            return;
        }
        "".length();
        if ((0x72 ^ 0x76) == 0) {
            return;
        }
    }

    // Each site$ method links its call site once through the bootstrap and caches it by index.
    private static String parentPath(File p0) {
        // Cell 0 holds either the linked site or the LinkageError from linking. A null cell means
        // no attempt has finished yet.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The string "11" becomes the name argument of bootstrapCallSite and selects
                // descriptors[11]. The type passed here must equal the type of the invokeExact call
                // below.
                linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$1()), null);
            } catch (LinkageError error) {
                // The error is stored, so every later call rethrows the same LinkageError from
                // linked.get() without trying to link again.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static types to match type$1 exactly: a File argument and a
            // String result cast. A different cast or argument type throws
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // pass rethrows whatever the target threw, checked or not, without wrapping it.
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodHandle handle$0() {
        // Cell 1 caches the bootstrap handle itself, so bootstrapCallSite is looked up once and
        // shared by all wrappers.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // This lookup finds bootstrapCallSite only while its parameters and return type match
                // type$0. Renaming it or changing its signature breaks every call site.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(FileUtils.class, "bootstrapCallSite", type$0()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure is converted by Linkage$.failure into the matching
                // LinkageError, so it can be cached like a linking error.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // A cached failure is thrown here, inside each wrapper's linking try, so each wrapper
        // stores the same error in its own cell.
        return (MethodHandle) linked.get();
    }

    private static MethodType type$0() {
        // These are the three arguments each wrapper passes through Linkage$.site: the lookup, the
        // entry name and the wanted type.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType type$1() {
        // Shared by parentPath, site$112 and site$133, all of which link entry "11".
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * pluginsSeparator, coreSeparator and configSeparator all link entry "12" with type$2. Each one still gets its own
     * CallSite in its own cell, 2, 3 and 4.
     */
    private static char pluginsSeparator() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            // The (char) cast has to match the char result of type$2 for invokeExact to accept the
            // call.
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$2() {
        // Used by the seven char-returning wrappers, all of which link entry "12".
        Class<?>[] parameters = {};
        return MethodType.methodType(char.class, parameters);
    }

    private static char coreSeparator() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static char configSeparator() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * parseRequestedMax and parseCurrentMax both link entry "13" with type$3, in cells 5 and 9.
     */
    private static int parseRequestedMax(String p0) {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            // Whatever the target throws is rethrown unchanged by pass. fixMaxPlugins calls this
            // outside its try blocks, so it is not caught there.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This type is shared by parseRequestedMax and parseCurrentMax.
     */
    private static MethodType type$3() {
        // Also used with entry "30" by site$45, site$56 and site$85, and with entry "13" by
        // site$114, site$118, site$137 and site$141.
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Drives the read loop in fixMaxPlugins. The other Scanner loops use site$70, site$88,
     * site$115 and site$138, which link the same entry "14" in their own cells.
     */
    private static boolean hasNextLine(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$4() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Entry "15", Scanner to String. fixMaxPlugins calls it once per pass through the loop, only
     * after hasNextLine returned true.
     */
    private static String nextLine(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$5() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * The second parameter is declared CharSequence, so invokeExact sees exactly that type; String
     * arguments are widened when they are passed into this wrapper.
     */
    private static boolean contains(String p0, CharSequence p1) {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$6() {
        Class<?>[] parameters = {String.class, CharSequence.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Same entry "13" and type$3 as parseRequestedMax, but in cell 9, so the stored value and the
     * requested value are parsed by the same target.
     */
    private static int parseCurrentMax(String p0) {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "17", (String, String) to String[]. Callers read index constants[1] of the result, so
     * a matching line must produce at least two pieces.
     */
    private static String[] split(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$7() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String[].class, parameters);
    }

    /**
     * Both this wrapper and appendLine link entry "18" with type$8. fixMaxPlugins nests them so
     * the line is appended first and the separator second, each call returning the builder used by
     * the next.
     */
    private static StringBuilder appendSeparator(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Shared by every StringBuilder wrapper that links entry "18".
     */
    private static MethodType type$8() {
        Class<?>[] parameters = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * The inner call of the pair in fixMaxPlugins; the builder it returns becomes the first
     * argument of appendSeparator.
     */
    private static StringBuilder appendLine(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "19", no arguments to String. fixMaxPlugins appends its value after every line.
     */
    private static String lineSeparator() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$9() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Entry "20" with a void result. The invokeExact call has no cast, so the target's return type
     * must be void.
     */
    private static void closeScanner(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$10() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * sendReadError and sendWriteError both link entry "22" with type$11, in cells 15 and 21.
     */
    private static void sendReadError(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The wrapper parameter fixes the array type as BaseComponent[], which is the exact type
     * invokeExact checks.
     */
    private static MethodType type$11() {
        Class<?>[] parameters = {ProxiedPlayer.class, BaseComponent[].class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * readErrorMessage and writeErrorMessage both link entry "21" with type$12. The first argument is the receiver, a
     * ChatUtil.
     */
    private static BaseComponent[] readErrorMessage(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$12() {
        Class<?>[] parameters = {ChatUtil.class, String.class};
        return MethodType.methodType(BaseComponent[].class, parameters);
    }

    /**
     * Entry "23" takes FileNotFoundException exactly, so only read-failure paths use it; write
     * failures go through entry "7", which takes Exception.
     */
    private static void printReadError(FileNotFoundException p0) {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$13() {
        Class<?>[] parameters = {FileNotFoundException.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Entry "5", (FileWriter, String) to void. Ten writer wrappers in the class link this same
     * entry, each in its own cell.
     */
    private static void writeConfig(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$14() {
        Class<?>[] parameters = {FileWriter.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Entry "24", StringBuilder to String. The text fixMaxPlugins writes is whatever this returns
     * for sb.
     */
    private static String toText(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$15() {
        Class<?>[] parameters = {StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Entry "6", (FileWriter) to void. It runs only after the write, and a throw from either call
     * skips the success return of fixMaxPlugins.
     */
    private static void closeConfigWriter(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$16() {
        Class<?>[] parameters = {FileWriter.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 21 is separate from sendReadError's cell 15, although the entry and the type are the
     * same.
     */
    private static void sendWriteError(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 22. It uses the same entry "21" as readErrorMessage but serves only the write-failure
     * path.
     */
    private static BaseComponent[] writeErrorMessage(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "7" takes Exception, so it accepts any failure from the write path.
     */
    private static void printWriteError(Exception p0) {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$17() {
        // Shared by the eight Exception-taking wrappers that link entry "7".
        Class<?>[] parameters = {Exception.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 24, used only by createEULA, with the table text as its second argument.
     */
    private static void writeEula(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 25. If the write before it throws, this close is skipped and control goes to the catch
     * in createEULA.
     */
    private static void closeEulaWriter(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 26. This is the only report a createEULA failure produces.
     */
    private static void printEulaError(Exception p0) {
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 27, used only by createSpigotYML with its literal configuration text.
     */
    private static void writeSpigotConfig(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage$.keep(27, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(27, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 28. It runs after writeSpigotConfig has returned without throwing.
     */
    private static void closeSpigotWriter(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage$.keep(28, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(28, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 29. It prints a createSpigotYML failure; nothing else reports it.
     */
    private static void printSpigotError(Exception p0) {
        Linkage$ linked = Linkage$.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage$.keep(29, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(29, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "0", File to File[]. deleteDir calls it once, for the directory it was given.
     */
    private static File[] site$29(File p0) {
        Linkage$ linked = Linkage$.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage$.keep(30, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(30, null, error);
            }
        }
        try {
            return (File[]) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$18() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(File[].class, parameters);
    }

    /**
     * Entry "2", Path to boolean. deleteDir acts on a child only when this returns false.
     */
    private static boolean site$30(Path p0) {
        Linkage$ linked = Linkage$.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage$.keep(31, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(31, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$19() {
        Class<?>[] parameters = {Path.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Entry "1", File to Path. Its result feeds straight into site$30.
     */
    private static Path site$31(File p0) {
        Linkage$ linked = Linkage$.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage$.keep(32, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(32, null, error);
            }
        }
        try {
            return (Path) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$20() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(Path.class, parameters);
    }

    /**
     * Entry "3" has a FileUtils first parameter, so the target receives the instance deleteDir
     * runs on, plus the child.
     */
    private static void site$32(FileUtils p0, File p1) {
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage$.keep(33, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(33, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$21() {
        Class<?>[] parameters = {FileUtils.class, File.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Entry "4". deleteDir ignores its boolean result.
     */
    private static boolean site$33(File p0) {
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage$.keep(34, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$22()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$22() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Entry "8", three Strings to a String. createProperties uses it for the second replacement,
     * with site$35's result as the first argument.
     */
    private static String site$34(String p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage$.keep(35, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$23() {
        // Shared by every wrapper of three Strings that links entry "8".
        Class<?>[] parameters = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * The first replacement in createProperties, applied to the literal template.
     */
    private static String site$35(String p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage$.keep(36, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The write in createProperties; it runs after both replacements are done.
     */
    private static void site$36(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage$.keep(37, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The close in createProperties. It is skipped when the write throws.
     */
    private static void site$37(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage$.keep(38, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The only failure report of createProperties.
     */
    private static void site$38(Exception p0) {
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage$.keep(39, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "29", (List, Consumer) to void. createConfig passes activePlugins and a lambda.
     * Because List and Consumer are raw types, the lambda receives Object, hence the (String) cast
     * inside it.
     */
    private static void site$39(List p0, Consumer p1) {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$24() {
        Class<?>[] parameters = {List.class, Consumer.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The outer call of the pair in createConfig: it appends the separator to the builder returned
     * by site$41.
     */
    private static StringBuilder site$40(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner call of the pair in createConfig: it appends the plugin name itself.
     */
    private static StringBuilder site$41(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage$.keep(42, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "31", (String, int, int) to String. createConfig passes the text, constants[0], and
     * the length minus constants[1].
     */
    private static String site$42(String p0, int p1, int p2) {
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage$.keep(43, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$25() {
        Class<?>[] parameters = {String.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Entry "25", String to String, applied to the builder text before the entry "31" call.
     */
    private static String site$43(String p0) {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$26() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * The entry "24" conversion of the plugins builder whose result goes to site$43.
     */
    private static String site$44(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "30", String to int. It supplies the length used for the end index.
     */
    private static int site$45(String p0) {
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A second conversion of the same builder, feeding site$45.
     */
    private static String site$46(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Iterates the second list in createConfig; same entry "29" as site$39.
     */
    private static void site$47(List p0, Consumer p1) {
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "28", (Configuration, String) to List. createConfig passes key strings[constants[26]].
     */
    private static List site$48(Configuration p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49, Linkage$.site(handle$0(), MethodHandles.lookup(), "28", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$27() {
        Class<?>[] parameters = {Configuration.class, String.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Entry "27", PlayerServers to Configuration.
     */
    private static Configuration site$49(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50, Linkage$.site(handle$0(), MethodHandles.lookup(), "27", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (Configuration) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$28() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Configuration.class, parameters);
    }

    /**
     * Entry "26", no arguments, returns a PlayerServers that the Configuration chain starts from.
     */
    private static PlayerServers site$50() {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51, Linkage$.site(handle$0(), MethodHandles.lookup(), "26", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$29() {
        Class<?>[] parameters = {};
        return MethodType.methodType(PlayerServers.class, parameters);
    }

    /**
     * The outer append of the second list; it adds strings[constants[44]] after each item.
     */
    private static StringBuilder site$51(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append of the second list; it adds the item itself.
     */
    private static StringBuilder site$52(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The entry "31" call for the second list. When it throws StringIndexOutOfBoundsException,
     * createConfig uses strings[constants[27]].
     */
    private static String site$53(String p0, int p1, int p2) {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The entry "25" step applied to the second list's text.
     */
    private static String site$54(String p0) {
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The entry "24" conversion of the second list's builder.
     */
    private static String site$55(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Every member is a private static wrapper that owns one slot in Linkage$.cells. No two wrappers
     * here share a slot, so a caller never gets a site that was linked for a different type.
     */
    // Each site links its call site on first use and caches the result, or the linkage failure, by index.
    private static int site$56(String value) {
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Conversion of the second list's builder that feeds site$56 for the length.
     */
    private static String site$57(StringBuilder builder) {
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The placeholder replacements in createConfig are applied in the reverse of their numbering:
     * site$66 runs first with the Owner line and site$58 runs last with the PanelPort line.
     */
    private static String site$58(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The Password replacement, applied just before the PanelPort one.
     */
    private static String site$59(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage$.keep(60, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The DisabledAccess replacement, which inserts the bracketed second list.
     */
    private static String site$60(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage$.keep(61, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The PluginsEnabled replacement, which inserts the bracketed plugin list.
     */
    private static String site$61(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage$.keep(62, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The MaxPlugins replacement.
     */
    private static String site$62(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage$.keep(63, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The MaxPlayers replacement.
     */
    private static String site$63(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage$.keep(64, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The LastJoin replacement.
     */
    private static String site$64(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage$.keep(65, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The ServerUUID replacement.
     */
    private static String site$65(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage$.keep(66, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The first replacement applied to the template in createConfig, with the Owner line.
     */
    private static String site$66(String first, String second, String third) {
        Linkage$ linked = Linkage$.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage$.keep(67, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The write in createConfig, with the fully replaced text.
     */
    private static void site$67(FileWriter w, String s) {
        Linkage$ linked = Linkage$.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage$.keep(68, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(68, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(w, s);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The close in createConfig; it is skipped if the write throws.
     */
    private static void site$68(FileWriter w) {
        Linkage$ linked = Linkage$.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage$.keep(69, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(69, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(w);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The only failure report of createConfig.
     */
    private static void site$69(Exception e) {
        Linkage$ linked = Linkage$.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage$.keep(70, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(70, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(e);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Loop test of the first pass in fixPluginAccess.
     */
    private static boolean site$70(Scanner s) {
        Linkage$ linked = Linkage$.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage$.keep(71, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(71, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(s);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer append of the first pass; it adds strings[constants[14]] after each line.
     */
    private static StringBuilder site$71(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage$.keep(72, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(72, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append of the first pass; it adds the line.
     */
    private static StringBuilder site$72(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage$.keep(73, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(73, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Reads one line per pass of the first loop.
     */
    private static String site$73(Scanner s) {
        Linkage$ linked = Linkage$.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage$.keep(74, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(74, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(s);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The entry "25" step that produces permittedPlayersList from the whole file text.
     */
    private static String site$74(String v) {
        Linkage$ linked = Linkage$.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage$.keep(75, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(75, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(v);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the first-pass builder to text for site$74.
     */
    private static String site$75(StringBuilder b) {
        Linkage$ linked = Linkage$.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage$.keep(76, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(76, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(b);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Iterates the names list in fixPluginAccess.
     */
    private static void site$76(List l, Consumer c) {
        Linkage$ linked = Linkage$.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage$.keep(77, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(77, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(l, c);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Reads the names list under key strings[constants[15]].
     */
    private static List site$77(Configuration c, String n) {
        Linkage$ linked = Linkage$.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage$.keep(78, Linkage$.site(handle$0(), MethodHandles.lookup(), "28", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(78, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(c, n);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Gets the Configuration for the names list.
     */
    private static Configuration site$78(PlayerServers e) {
        Linkage$ linked = Linkage$.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage$.keep(79, Linkage$.site(handle$0(), MethodHandles.lookup(), "27", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(79, null, error);
            }
        }
        try {
            return (Configuration) ((CallSite) linked.get()).getTarget().invokeExact(e);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Gets the PlayerServers for the names list.
     */
    private static PlayerServers site$79() {
        Linkage$ linked = Linkage$.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage$.keep(80, Linkage$.site(handle$0(), MethodHandles.lookup(), "26", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(80, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer append for each name; it adds strings[constants[46]].
     */
    private static StringBuilder site$80(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage$.keep(81, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(81, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append for each name.
     */
    private static StringBuilder site$81(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage$.keep(82, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(82, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cuts the trailing separator from the joined names. A StringIndexOutOfBoundsException here
     * selects strings[constants[16]].
     */
    private static String site$82(String s, int a, int b) {
        Linkage$ linked = Linkage$.cells.get(83);
        if (linked == null) {
            try {
                linked = Linkage$.keep(83, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(s, a, b);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The entry "25" step applied to the joined names before the cut.
     */
    private static String site$83(String v) {
        Linkage$ linked = Linkage$.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage$.keep(84, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(v);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the names builder for site$83.
     */
    private static String site$84(StringBuilder b) {
        Linkage$ linked = Linkage$.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage$.keep(85, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(b);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The length used for the end index of the names cut.
     */
    private static int site$85(String value) {
        Linkage$ linked = Linkage$.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage$.keep(86, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(86, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the names builder for site$85.
     */
    private static String site$86(StringBuilder b) {
        Linkage$ linked = Linkage$.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage$.keep(87, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(b);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The marker test on the whole file text that chooses the branch in fixPluginAccess.
     */
    private static boolean site$87(String s, CharSequence q) {
        Linkage$ linked = Linkage$.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage$.keep(88, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(88, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(s, q);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Loop test of the second pass over the file.
     */
    private static boolean site$88(Scanner s) {
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(s);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Reads one line per pass of the second loop.
     */
    private static String site$89(Scanner s) {
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage$.keep(90, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(s);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Tests each line for strings[constants[18]]; the first match ends the second pass.
     */
    private static boolean site$90(String s, CharSequence q) {
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage$.keep(91, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(s, q);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer append of the second pass; it adds strings[constants[19]] after each kept line.
     */
    private static StringBuilder site$91(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append of the second pass; it adds each kept line.
     */
    private static StringBuilder site$92(StringBuilder b, String t) {
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(b, t);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Each site$ method links its call site on first use and caches the result in Linkage$.cells.
    private static StringBuilder site$93(StringBuilder p0, String p1) {
        // The outermost framing call; it appends strings[constants[21]] after the list.
        Linkage$ linked = Linkage$.cells.get(94);
        if (linked == null) {
            try {
                linked = Linkage$.keep(94, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(94, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The middle framing call; it appends the adjusted list.
     */
    private static StringBuilder site$94(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage$.keep(95, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(95, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The innermost framing call; it appends strings[constants[20]] before the list.
     */
    private static StringBuilder site$95(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage$.keep(96, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(96, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The write in the marker branch of fixPluginAccess.
     */
    private static void site$96(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage$.keep(97, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(97, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The text written in the marker branch goes through entry "25" first, so the file receives
     * that transform of sb rather than sb unchanged.
     */
    private static String site$97(String p0) {
        Linkage$ linked = Linkage$.cells.get(98);
        if (linked == null) {
            try {
                linked = Linkage$.keep(98, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(98, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the cut and framed builder for site$97.
     */
    private static String site$98(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage$.keep(99, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(99, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The close in the marker branch. It is skipped if the write throws, and the IOException then
     * reaches the catch.
     */
    private static void site$99(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage$.keep(100, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(100, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer framing call of the branch without the marker; it appends strings[constants[23]].
     */
    private static StringBuilder site$100(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(101);
        if (linked == null) {
            try {
                linked = Linkage$.keep(101, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(101, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The middle framing call of that branch; it appends the adjusted list.
     */
    private static StringBuilder site$101(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage$.keep(102, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(102, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner framing call of that branch; it appends strings[constants[22]] to the full text.
     */
    private static StringBuilder site$102(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage$.keep(103, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(103, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The write in the branch without the marker.
     */
    private static void site$103(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage$.keep(104, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(104, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Applies the entry "25" step to the full text before that write.
     */
    private static String site$104(String p0) {
        Linkage$ linked = Linkage$.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage$.keep(105, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(105, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the full builder for site$104.
     */
    private static String site$105(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage$.keep(106, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(106, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The close in the branch without the marker.
     */
    private static void site$106(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage$.keep(107, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(107, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Sends the fixPluginAccess failure message to sender.
     */
    private static void site$107(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage$.keep(108, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(108, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds the components for strings[constants[24]].
     */
    private static BaseComponent[] site$108(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(109, null, thrown);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "32" takes IOException exactly. It is the only wrapper on that entry, used by the
     * catch in fixPluginAccess.
     */
    private static void site$109(IOException p0) {
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$30()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(110, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$30() {
        // The only type that takes IOException.
        return MethodType.methodType(void.class, IOException.class);
    }

    /**
     * Entry "9", the first of the two calls made by fixMaxPlayers. Its false result stops the
     * second call.
     */
    private static boolean site$110(FileUtils p0, ProxiedPlayer p1, File p2, String p3) {
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$31()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(111, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$31() {
        // Shared by site$110 and site$111. It matches the parameter list of the two stage methods,
        // with the instance in front.
        return MethodType.methodType(boolean.class, FileUtils.class, ProxiedPlayer.class, File.class, String.class);
    }

    /**
     * Entry "10", run by fixMaxPlayers only after site$110 has returned true.
     */
    private static boolean site$111(FileUtils p0, ProxiedPlayer p1, File p2, String p3) {
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$31()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(112, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Gives the base text of the server.properties path in fixMaxPlayersStage1.
     */
    private static String site$112(File p0) {
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$1()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(113, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The separator char placed between the base text and "server.properties".
     */
    private static char site$113() {
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(114, null, thrown);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Parses the requested maxPlayers in fixMaxPlayersStage1.
     */
    private static int site$114(String p0) {
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(115, null, thrown);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Loop test of the read in fixMaxPlayersStage1.
     */
    private static boolean site$115(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(116, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Reads one properties line per pass.
     */
    private static String site$116(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(117, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Tests a properties line for strings[constants[10]].
     */
    private static boolean site$117(String p0, CharSequence p1) {
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(118, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Parses the stored value taken from a matching properties line.
     */
    private static int site$118(String p0) {
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(119, null, thrown);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Splits a matching properties line on strings[constants[11]].
     */
    private static String[] site$119(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$7()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(120, null, thrown);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer append of stage 1; it adds the line separator.
     */
    private static StringBuilder site$120(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(121, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append of stage 1; it adds the line, changed or not.
     */
    private static StringBuilder site$121(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(122, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies the separator appended after each properties line.
     */
    private static String site$122() {
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$9()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(123, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Closes the stage 1 Scanner after the loop.
     */
    private static void site$123(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$10()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(124, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Sends the stage 1 read-failure message.
     */
    private static void site$124(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(125, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds the components for strings[constants[12]].
     */
    private static BaseComponent[] site$125(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(126, null, thrown);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Prints the stage 1 FileNotFoundException.
     */
    private static void site$126(FileNotFoundException p0) {
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$13()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(127, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Writes the rebuilt properties text.
     */
    private static void site$127(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(128, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the stage 1 content builder for writing.
     */
    private static String site$128(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(129, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Closes the stage 1 writer after the write.
     */
    private static void site$129(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(130, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    /**
     * Sends the stage 1 write-failure message.
     */
    private static void site$130(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(131);
        if (linked == null) {
            try {
                linked = Linkage$.keep(131, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(131, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds the components for strings[constants[13]].
     */
    private static BaseComponent[] site$131(ChatUtil util, String text) {
        Linkage$ linked = Linkage$.cells.get(132);
        if (linked == null) {
            try {
                linked = Linkage$.keep(132, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(132, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(util, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Prints the stage 1 write failure.
     */
    private static void site$132(Exception ex) {
        Linkage$ linked = Linkage$.cells.get(133);
        if (linked == null) {
            try {
                linked = Linkage$.keep(133, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(133, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Gives the base text of the config.yml path in fixMaxPlayersStage2.
     */
    private static String site$133(File file) {
        Linkage$ linked = Linkage$.cells.get(134);
        if (linked == null) {
            try {
                linked = Linkage$.keep(134, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(134, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(file);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The separator placed before "plugins" in stage 2.
     */
    private static char site$134() {
        Linkage$ linked = Linkage$.cells.get(135);
        if (linked == null) {
            try {
                linked = Linkage$.keep(135, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(135, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The separator placed before "PSServerCore" in stage 2.
     */
    private static char site$135() {
        Linkage$ linked = Linkage$.cells.get(136);
        if (linked == null) {
            try {
                linked = Linkage$.keep(136, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(136, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The separator placed before "config.yml" in stage 2.
     */
    private static char site$136() {
        Linkage$ linked = Linkage$.cells.get(137);
        if (linked == null) {
            try {
                linked = Linkage$.keep(137, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(137, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Parses the requested maxPlayers in fixMaxPlayersStage2.
     */
    private static int site$137(String value) {
        Linkage$ linked = Linkage$.cells.get(138);
        if (linked == null) {
            try {
                linked = Linkage$.keep(138, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(138, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Loop test of the read in stage 2.
     */
    private static boolean site$138(Scanner scanner) {
        Linkage$ linked = Linkage$.cells.get(139);
        if (linked == null) {
            try {
                linked = Linkage$.keep(139, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(139, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Reads one config.yml line per pass.
     */
    private static String site$139(Scanner scanner) {
        Linkage$ linked = Linkage$.cells.get(140);
        if (linked == null) {
            try {
                linked = Linkage$.keep(140, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(140, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Tests a config line for strings[constants[6]].
     */
    private static boolean site$140(String value, CharSequence sequence) {
        Linkage$ linked = Linkage$.cells.get(141);
        if (linked == null) {
            try {
                linked = Linkage$.keep(141, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(141, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value, sequence);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Parses the stored value taken from a matching config line.
     */
    private static int site$141(String value) {
        Linkage$ linked = Linkage$.cells.get(142);
        if (linked == null) {
            try {
                linked = Linkage$.keep(142, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(142, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Splits a matching config line on strings[constants[7]].
     */
    private static String[] site$142(String value, String regex) {
        Linkage$ linked = Linkage$.cells.get(143);
        if (linked == null) {
            try {
                linked = Linkage$.keep(143, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(143, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(value, regex);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outer append of stage 2; it adds the separator.
     */
    private static StringBuilder site$143(StringBuilder builder, String text) {
        Linkage$ linked = Linkage$.cells.get(144);
        if (linked == null) {
            try {
                linked = Linkage$.keep(144, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(144, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The inner append of stage 2; it adds the line.
     */
    private static StringBuilder site$144(StringBuilder builder, String text) {
        Linkage$ linked = Linkage$.cells.get(145);
        if (linked == null) {
            try {
                linked = Linkage$.keep(145, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(145, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies the separator appended after each config line.
     */
    private static String site$145() {
        Linkage$ linked = Linkage$.cells.get(146);
        if (linked == null) {
            try {
                linked = Linkage$.keep(146, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(146, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Closes the stage 2 Scanner after the loop.
     */
    private static void site$146(Scanner scanner) {
        Linkage$ linked = Linkage$.cells.get(147);
        if (linked == null) {
            try {
                linked = Linkage$.keep(147, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(147, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Sends the stage 2 read-failure message.
     */
    private static void site$147(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(148);
        if (linked == null) {
            try {
                linked = Linkage$.keep(148, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(148, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds the components for strings[constants[8]].
     */
    private static BaseComponent[] site$148(ChatUtil util, String text) {
        Linkage$ linked = Linkage$.cells.get(149);
        if (linked == null) {
            try {
                linked = Linkage$.keep(149, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(149, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(util, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Prints the stage 2 FileNotFoundException.
     */
    private static void site$149(FileNotFoundException ex) {
        Linkage$ linked = Linkage$.cells.get(150);
        if (linked == null) {
            try {
                linked = Linkage$.keep(150, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(150, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Writes the rebuilt config.yml text.
     */
    private static void site$150(FileWriter writer, String text) {
        Linkage$ linked = Linkage$.cells.get(151);
        if (linked == null) {
            try {
                linked = Linkage$.keep(151, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(151, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(writer, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Converts the stage 2 content builder for writing.
     */
    private static String site$151(StringBuilder builder) {
        Linkage$ linked = Linkage$.cells.get(152);
        if (linked == null) {
            try {
                linked = Linkage$.keep(152, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(152, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Closes the stage 2 writer.
     */
    private static void site$152(FileWriter writer) {
        Linkage$ linked = Linkage$.cells.get(153);
        if (linked == null) {
            try {
                linked = Linkage$.keep(153, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(153, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(writer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Sends the stage 2 write-failure message.
     */
    private static void site$153(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(154);
        if (linked == null) {
            try {
                linked = Linkage$.keep(154, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(154, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Builds the components for strings[constants[9]].
     */
    private static BaseComponent[] site$154(ChatUtil util, String text) {
        Linkage$ linked = Linkage$.cells.get(155);
        if (linked == null) {
            try {
                linked = Linkage$.keep(155, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(155, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(util, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Prints the stage 2 write failure.
     */
    private static void site$155(Exception ex) {
        Linkage$ linked = Linkage$.cells.get(156);
        if (linked == null) {
            try {
                linked = Linkage$.keep(156, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(156, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The outermost replacement in createPanelConfig, inserting the transformed password last.
     */
    private static String site$156(String value, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(157);
        if (linked == null) {
            try {
                linked = Linkage$.keep(157, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(157, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The middle replacement, inserting secondValue.
     */
    private static String site$157(String value, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(158);
        if (linked == null) {
            try {
                linked = Linkage$.keep(158, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(158, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The innermost replacement, applied to the template with firstValue.
     */
    private static String site$158(String value, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(159);
        if (linked == null) {
            try {
                linked = Linkage$.keep(159, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(159, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Entry "33", String to String, the only wrapper on that entry. createPanelConfig passes the
     * password through it before the final replacement.
     */
    private static String site$159(String value) {
        Linkage$ linked = Linkage$.cells.get(160);
        if (linked == null) {
            try {
                linked = Linkage$.keep(160, Linkage$.site(handle$0(), MethodHandles.lookup(), "33", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(160, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Writes the panel text to filePath.
     */
    private static void site$160(FileWriter writer, String text) {
        Linkage$ linked = Linkage$.cells.get(161);
        if (linked == null) {
            try {
                linked = Linkage$.keep(161, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(161, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(writer, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Closes the panel writer; it is skipped if the write throws.
     */
    private static void site$161(FileWriter writer) {
        Linkage$ linked = Linkage$.cells.get(162);
        if (linked == null) {
            try {
                linked = Linkage$.keep(162, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(162, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(writer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The only failure report of createPanelConfig.
     */
    private static void site$162(Exception ex) {
        Linkage$ linked = Linkage$.cells.get(163);
        if (linked == null) {
            try {
                linked = Linkage$.keep(163, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(163, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Caches, per cell, either the bootstrapped call site or the linkage error it produced.
     */
    private static final class Linkage$ {
        /**
         * Cell 1 holds the bootstrap handle and each other cell belongs to one wrapper. The
         * highest cell used is 163, so 164 slots are needed.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(164);
        /**
         * Holds a CallSite or MethodHandle, or null when error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet writes only to an empty cell. When two threads link at the same time, both
         * return the first Linkage$ stored, and the later result is dropped.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a failed link keeps failing the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are the lookup, the name and the type, in that order, which is why
         * arguments[2] is compared with the target type. A mismatch throws
         * WrongMethodTypeException, which the catch wraps in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors, LinkageError included, pass through unwrapped. Anything else becomes a
                // BootstrapMethodError, a LinkageError the wrappers can cache.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is used as is. Otherwise IllegalAccessException,
         * NoSuchMethodException and NoSuchFieldException map to their Error counterparts, and
         * anything else maps to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause chain points at the original exception, or at its own cause when it has
            // one.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets a checked Throwable leave a method that does not declare
         * it. The RuntimeException return type only lets callers write throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
