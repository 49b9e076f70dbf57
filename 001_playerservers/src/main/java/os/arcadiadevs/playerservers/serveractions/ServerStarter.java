/*
 * Starts a player's server in one of two ways. sendToServer works remotely: it serialises a
 * StartJSON request with an ObjectMapper and writes it to a node's TCP socket. runAction works
 * locally: it launches a Process in a server directory after three FileUtils checks. Both paths
 * first probe the server's port through PingUtil and stop with a message when it already answers;
 * otherwise they schedule a delayed task that looks up a ServerInfo by name and passes it, with
 * the player, to another member. Every outside call goes through a private static site$ helper
 * that builds its call site once through bootstrapCallSite and keeps it, or the LinkageError, in a
 * fixed Linkage$ cell. The static initializer must fill intConstants before the other tables,
 * since they are all indexed through it.
 */
package os.arcadiadevs.playerservers.serveractions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.moandjiezana.toml.Toml;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import net.md_5.bungee.config.Configuration;
import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.data.DataBase;
import os.arcadiadevs.playerservers.parsers.StartJSON;
import os.arcadiadevs.playerservers.utilities.ChatUtil;
import os.arcadiadevs.playerservers.utilities.FileUtils;
import os.arcadiadevs.playerservers.utilities.PingUtil;

/**
 * ServerAction that starts a player server in one of two ways: through a remote node over a socket
 * (sendToServer) or from a server directory (runAction).
 * Static lookup tables are filled once by the static initializer and shared by all instances,
 * while the final instance fields are set once per instance.
 */
public class ServerStarter implements ServerAction {

    /**
     * Set once from the constructor. The shown methods never read this field by name; they get a
     * ProxiedPlayer for this instance through the (ServerStarter)ProxiedPlayer helpers on
     * bootstrap name "9".
     */
    private final ProxiedPlayer player;
    /**
     * Set once from the plugin argument. The start methods get a PlayerServers for this instance
     * through the helpers on bootstrap name "3", and from it derive Core, DataBase, PingUtil,
     * ChatUtil and FileUtils.
     */
    private final PlayerServers PSV;
    /**
     * Filled by initLookups and indexed by a bootstrap name parsed as an int, so name "4" reads
     * slot 4. bootstrapCallSite splits each entry into owner class, member name, descriptor or
     * fieldTypes index, and a marker whose length picks the handle kind.
     */
    private static String[] methodNames;
    /**
     * Taken in the constructor from the Map of bootstrap name "0", using name "1" with the key
     * stringConstants[intConstants[2]], and cast to Toml.
     */
    private final Toml connect;
    /**
     * Classes that a field entry can name. The third part of such an entry is parsed as an index
     * into this array, and the class found there is the field type given to findGetter,
     * findStaticGetter, findSetter or findStaticSetter.
     */
    private static Class[] fieldTypes;
    /**
     * Index table, filled first by the static initializer. Every other static table and every
     * stringConstants read goes through it, so any such read before it is filled throws
     * NullPointerException.
     */
    private static int[] intConstants;
    /**
     * Stored exactly as passed in, so a null argument stays null.
     */
    private final Integer RAM;
    private final String PATH;
    private final String maxPlayers;
    /**
     * String table, always indexed through intConstants. It is read by the constructor,
     * initLookups, bootstrapCallSite, getActionName and both start paths for keys, separators and
     * message text.
     */
    private static String[] stringConstants;
    private final String maxPlugins;
    private final int bootupTime;
    /**
     * Read in the constructor from the same Map as connect and global, under the key
     * stringConstants[intConstants[0]].
     */
    private final Toml messages;
    /**
     * Read in the constructor under the key stringConstants[intConstants[1]], between messages and
     * connect.
     */
    private final Toml global;

    /**
     * Stores the six arguments, then reads three Toml objects out of the Map of bootstrap name
     * "0". Class initialization always finishes before a constructor runs, so the tables indexed
     * here are already filled.
     */
    public ServerStarter(PlayerServers plugin, ProxiedPlayer target, String path,
            int bootup, Integer ram, String players, String plugins) {
        PSV = plugin;
        player = target;
        PATH = path;
        bootupTime = bootup;
        RAM = ram;
        maxPlayers = players;
        maxPlugins = plugins;
        // Each of these three lines calls the Map helper anew and looks up one key through name
        // "1". The cast to Toml throws ClassCastException for a value of another type, and the
        // instance is then never built.
        messages = (Toml) site$209(site$210(), stringConstants[intConstants[0]]);
        // Same lookup, done with site$211 and site$212. They link the same names "1" and "0" as
        // the line above, but each keeps its own cell.
        global = (Toml) site$211(site$212(), stringConstants[intConstants[1]]);
        // Third lookup, done through cells 214 and 215. A null value passes the cast and is stored
        // as null.
        connect = (Toml) site$213(site$214(), stringConstants[intConstants[2]]);
    }

    /**
     * Base64-decodes input, reads the bytes as UTF-8 text, then XORs each character with a
     * repeating key character, collecting the output in a StringBuilder.
     */
    private static String decodeXor(String input, String key) {
        // Base64.getDecoder().decode throws IllegalArgumentException on invalid Base64, and
        // nothing here catches it.
        String out = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        // keyIndex starts at the same value as i and both grow by one per pass. Character i is
        // therefore always paired with keyArray[i % keyArray.length].
        int keyIndex = intConstants[0];
        char[] chars = out.toCharArray();
        for (int i = intConstants[0]; isLessThan(i, chars.length); i++) {
            // Example: with a three-character key, the character at index 4 is XORed with key
            // character 4 % 3 = 1. An empty key makes the modulo divide by zero and throws
            // ArithmeticException as soon as the text has one character.
            sb.append((char) (chars[i] ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return sb.toString();
    }

    /**
     * Hashes key with MD5 and uses the 16-byte digest as the Blowfish key. It then Base64-decodes
     * data and runs it through Cipher.getInstance("Blowfish"), whose mode and padding are the
     * provider defaults.
     */
    private static String decryptBlowfish(String data, String key) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is the length of a two-space string, 2, which is the value of
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKey);

            byte[] decryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            // doFinal throws BadPaddingException or IllegalBlockSizeException when the bytes were
            // not made with the same key; the catch below turns either into null.
            decryptedBytes = cipher.doFinal(decryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, from an unknown algorithm to bad Base64, prints the stack trace and
            // yields null, so a caller must test the result before using it.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The body is empty, so nothing happens for any uuid, null included.
     */
    @Override
    public void adminAction(String uuid) {

    }

    static {
        // Must run first: initStringTable takes its array size from intConstants, and initLookups
        // indexes every table through it.
        initIntTable();
        // stringConstants must exist before initLookups copies its entries into methodNames.
        initStringTable();
        // Runs last because it reads both tables filled above. Until it finishes, no bootstrap
        // name can be resolved.
        initLookups();
    }

    /*
     * Resolves a call site from the lookup table: each entry holds the owner class, the member
     * name, a method descriptor or field type index, and a marker whose length selects the kind
     * of handle (virtual/static method, or instance/static getter/setter).
     */
    private static CallSite bootstrapCallSite(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // The name is parsed as an int and used as a methodNames index. A non-numeric name, an
            // index past the end or a null entry throws, and the catch below makes the method
            // return null.
            String[] parts = methodNames[Integer.parseInt(name)].split(stringConstants[intConstants[39]]);
            // The first part names the owner class, loaded by Class.forName through
            // ServerStarter's own class loader.
            Class<?> owner = Class.forName(parts[intConstants[0]]);
            String memberName = parts[intConstants[1]];
            // Only the length of the fourth part matters, never its characters.
            int kind = parts[intConstants[3]].length();
            MethodHandle handle;
            // A marker no longer than intConstants[2], the length of a two-space string, selects a
            // method handle; any longer marker selects a field handle.
            if (isLessOrEqual(kind, intConstants[2])) {
                // For methods the third part is a JVM descriptor such as "(Ljava/lang/String;)I".
                // It is resolved with ServerStarter's class loader, so every class it names must
                // be visible from there.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[intConstants[2]],
                        ServerStarter.class.getClassLoader());
                if (isEqual(kind, intConstants[2])) {
                    // A marker of exactly length 2 gives a virtual handle. findVirtual prepends
                    // the owner as receiver, so a descriptor "()I" on owner X yields type (X)int,
                    // which must equal the calling helper's MethodType.
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    // Shorter markers give a static handle whose type is exactly the descriptor,
                    // with no receiver added.
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For fields the third part is a decimal index into fieldTypes rather than a
                // descriptor.
                Class<?> fieldType = fieldTypes[Integer.parseInt(parts[intConstants[2]])];
                if (isEqual(kind, intConstants[3])) {
                    // Marker length 3 gives an instance getter of type (owner)fieldType.
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (isEqual(kind, intConstants[4])) {
                    // Marker length intConstants[4] gives a static getter of type ()fieldType,
                    // which matches the no-argument helpers.
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (isEqual(kind, intConstants[5])) {
                    // Marker length intConstants[5] gives an instance setter of type (owner,
                    // fieldType)void.
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    // Any other longer marker gives a static setter of type (fieldType)void.
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A ConstantCallSite's target never changes, so each helper keeps the handle it linked
            // first for the life of the class.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            // On any failure the trace is printed and null is returned. Linkage$.site then rejects
            // the null with a ClassCastException wrapped in BootstrapMethodError, and the calling
            // helper keeps that error as its permanent result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same scheme as decryptBlowfish but with DES. The MD5 digest is first cut to intConstants[8]
     * bytes with Arrays.copyOf before it becomes the key.
     */
    private static String decryptDes(String data, String key) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MD5 always yields 16 bytes. Arrays.copyOf keeps the first intConstants[8] of them
            // and would pad with zero bytes if that count were larger.
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            // Truncate the digest to the DES key length.
            byte[] desKeyBytes = Arrays.copyOf(keyBytes, intConstants[8]);

            // SecretKeySpec does not check the key length for DES. A key of the wrong size fails
            // later in cipher.init, which is still inside the try.
            SecretKeySpec secretKey = new SecretKeySpec(desKeyBytes, "DES");

            // The bare "DES" transformation takes the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("DES");
            // The mode comes from intConstants[2], the same slot decryptBlowfish uses.
            cipher.init(intConstants[2], secretKey);

            byte[] decryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            // Ciphertext made with another key normally fails the padding check here and ends in
            // the catch.
            decryptedBytes = cipher.doFinal(decryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception in the block gives null, so null is the only failure signal a caller
            // sees.
            return null;
        }
    }

    /**
     * Used by bootstrapCallSite to compare a marker length against the getter and setter
     * thresholds.
     */
    private static boolean isEqual(int n1, int n2) {
        return n1 == n2;
    }

    /**
     * Separates method markers from field markers in bootstrapCallSite.
     */
    private static boolean isLessOrEqual(int n1, int n2) {
        return n1 <= n2;
    }

    /**
     * Receives a boolean already turned into 1 or 0 by ?:, so it is true exactly when that boolean
     * was true.
     */
    private static boolean isNonZero(int n1) {
        return n1 != 0;
    }

    /**
     * Same pattern for false. runAction starts its branch only when the port probe returned false,
     * and leaves early when a FileUtils gate returned false.
     */
    private static boolean isZero(int n1) {
        return n1 == 0;
    }

    /**
     * Copies 71 string entries into methodNames. Each slot is chosen through one intConstants
     * index and its value through another, so if two statements named the same slot the later one
     * would win.
     */
    private static void initLookups() {
        // The size comes from intConstants[40]. Every bootstrap name the helpers use, "0" through
        // "70", must be below it, or bootstrapCallSite fails with ArrayIndexOutOfBoundsException
        // and returns null.
        methodNames = new String[intConstants[40]];

        methodNames[intConstants[36]] = stringConstants[intConstants[41]];
        methodNames[intConstants[28]] = stringConstants[intConstants[42]];
        methodNames[intConstants[38]] = stringConstants[intConstants[43]];
        methodNames[intConstants[20]] = stringConstants[intConstants[44]];
        methodNames[intConstants[ 5]] = stringConstants[intConstants[45]];
        methodNames[intConstants[46]] = stringConstants[intConstants[47]];
        methodNames[intConstants[31]] = stringConstants[intConstants[48]];
        methodNames[intConstants[49]] = stringConstants[intConstants[50]];
        methodNames[intConstants[ 3]] = stringConstants[intConstants[51]];
        methodNames[intConstants[27]] = stringConstants[intConstants[52]];
        methodNames[intConstants[48]] = stringConstants[intConstants[53]];
        methodNames[intConstants[10]] = stringConstants[intConstants[54]];
        methodNames[intConstants[55]] = stringConstants[intConstants[56]];
        methodNames[intConstants[42]] = stringConstants[intConstants[49]];
        methodNames[intConstants[13]] = stringConstants[intConstants[57]];
        methodNames[intConstants[ 6]] = stringConstants[intConstants[58]];
        methodNames[intConstants[59]] = stringConstants[intConstants[60]];
        methodNames[intConstants[ 4]] = stringConstants[intConstants[55]];
        methodNames[intConstants[ 9]] = stringConstants[intConstants[61]];
        methodNames[intConstants[62]] = stringConstants[intConstants[63]];
        methodNames[intConstants[29]] = stringConstants[intConstants[59]];
        methodNames[intConstants[ 2]] = stringConstants[intConstants[64]];
        methodNames[intConstants[18]] = stringConstants[intConstants[65]];
        methodNames[intConstants[66]] = stringConstants[intConstants[67]];
        methodNames[intConstants[ 8]] = stringConstants[intConstants[68]];
        methodNames[intConstants[43]] = stringConstants[intConstants[69]];
        methodNames[intConstants[60]] = stringConstants[intConstants[70]];
        methodNames[intConstants[34]] = stringConstants[intConstants[62]];
        methodNames[intConstants[51]] = stringConstants[intConstants[46]];
        methodNames[intConstants[ 1]] = stringConstants[intConstants[71]];
        methodNames[intConstants[11]] = stringConstants[intConstants[66]];
        methodNames[intConstants[35]] = stringConstants[intConstants[40]];
        methodNames[intConstants[19]] = stringConstants[intConstants[72]];
        methodNames[intConstants[24]] = stringConstants[intConstants[73]];
        methodNames[intConstants[15]] = stringConstants[intConstants[74]];
        methodNames[intConstants[26]] = stringConstants[intConstants[75]];
        methodNames[intConstants[21]] = stringConstants[intConstants[76]];
        methodNames[intConstants[16]] = stringConstants[intConstants[77]];
        methodNames[intConstants[12]] = stringConstants[intConstants[78]];
        methodNames[intConstants[41]] = stringConstants[intConstants[79]];
        methodNames[intConstants[23]] = stringConstants[intConstants[80]];
        methodNames[intConstants[52]] = stringConstants[intConstants[81]];
        methodNames[intConstants[30]] = stringConstants[intConstants[82]];
        methodNames[intConstants[65]] = stringConstants[intConstants[83]];
        methodNames[intConstants[44]] = stringConstants[intConstants[84]];
        methodNames[intConstants[45]] = stringConstants[intConstants[85]];
        methodNames[intConstants[61]] = stringConstants[intConstants[86]];
        methodNames[intConstants[39]] = stringConstants[intConstants[87]];
        methodNames[intConstants[63]] = stringConstants[intConstants[88]];
        methodNames[intConstants[14]] = stringConstants[intConstants[89]];
        methodNames[intConstants[17]] = stringConstants[intConstants[90]];
        methodNames[intConstants[67]] = stringConstants[intConstants[91]];
        methodNames[intConstants[22]] = stringConstants[intConstants[92]];
        methodNames[intConstants[58]] = stringConstants[intConstants[93]];
        methodNames[intConstants[32]] = stringConstants[intConstants[94]];
        methodNames[intConstants[50]] = stringConstants[intConstants[95]];
        methodNames[intConstants[47]] = stringConstants[intConstants[96]];
        methodNames[intConstants[70]] = stringConstants[intConstants[97]];
        methodNames[intConstants[57]] = stringConstants[intConstants[98]];
        methodNames[intConstants[ 7]] = stringConstants[intConstants[99]];
        methodNames[intConstants[53]] = stringConstants[intConstants[100]];
        methodNames[intConstants[69]] = stringConstants[intConstants[101]];
        methodNames[intConstants[37]] = stringConstants[intConstants[102]];
        methodNames[intConstants[ 0]] = stringConstants[intConstants[103]];
        methodNames[intConstants[71]] = stringConstants[intConstants[104]];
        methodNames[intConstants[64]] = stringConstants[intConstants[105]];
        methodNames[intConstants[33]] = stringConstants[intConstants[106]];
        methodNames[intConstants[56]] = stringConstants[intConstants[107]];
        methodNames[intConstants[25]] = stringConstants[intConstants[108]];
        methodNames[intConstants[68]] = stringConstants[intConstants[109]];
        methodNames[intConstants[54]] = stringConstants[intConstants[110]];

        // The size comes from intConstants[10]. A field entry's index must be below it.
        fieldTypes = new Class[intConstants[10]];

        // Ten classes are placed here: int, char, String, Integer, Map, ArrayList, TimeUnit, Toml,
        // PlayerServers and ProxiedPlayer. A field entry selects one of them by index as its field
        // type.
        fieldTypes[intConstants[ 3]] = int.class;
        fieldTypes[intConstants[ 0]] = PlayerServers.class;
        fieldTypes[intConstants[ 6]] = Toml.class;
        fieldTypes[intConstants[ 2]] = String.class;
        fieldTypes[intConstants[ 5]] = Map.class;
        fieldTypes[intConstants[ 4]] = Integer.class;
        fieldTypes[intConstants[ 8]] = TimeUnit.class;
        fieldTypes[intConstants[ 1]] = ProxiedPlayer.class;
        fieldTypes[intConstants[ 7]] = ArrayList.class;
        fieldTypes[intConstants[ 9]] = char.class;
    }

    /**
     * Remote start. It gathers ids and addresses, probes the port, and only if the probe is false
     * sends a message, opens a socket, writes the request and schedules the follow-up. Exceptions
     * while building serverId, nodeName, nodeAddress, serverPort or startCommand happen before the
     * try and reach the caller.
     */
    @Override
    public void sendToServer() {
        // Kept in a local because both the scheduler call and the delayed task need it.
        ProxyServer proxy = site$0();
        // serverId is a DataBase lookup (name "12") keyed by the player's UUID as text. The
        // DataBase comes via this → PlayerServers ("3") → Core ("4") → DataBase ("8"); the key via
        // player ("9") → UUID ("10") → String ("11").
        String serverId = site$1(site$2(site$3(site$4(this))), site$5(site$6(site$7(this))));
        // nodeName starts from the no-argument PlayerServers helper (name "13") rather than from
        // this instance. It looks serverId up through name "14", a different entry from "12"
        // although both have type (DataBase,String)String.
        String nodeName = site$8(site$9(site$10(site$11())), serverId);
        // nodeAddress holds the host at intConstants[0] and the port text at intConstants[1]. The same
        // host is probed below and used for the socket.
        String[] nodeAddress = site$12(site$13(site$14(site$15(site$16(this)), stringConstants[intConstants[4]]),
                nodeName), stringConstants[intConstants[5]]);
        // serverPort is looked up by serverId through name "19"; runAction's probe uses the same
        // name.
        String serverPort = site$17(site$18(site$19(site$20(this))), serverId);
        // The Logger comes from a second ProxyServer helper, site$22, which links name "2" again
        // in its own cell.
        Logger logger = site$21(site$22());
        // For a template T read through names "21" and "22", the inner name "25" call applies the
        // stringConstants[7] pair with the text of the name "23" Integer. The outer call then
        // applies the stringConstants[8] pair with element 0 of the String[] that name "18"
        // returns for serverId.
        String startCommand = site$23(site$24(site$25(site$26(site$27(this)), stringConstants[intConstants[6]]),
                stringConstants[intConstants[7]], site$28(site$29(this))), stringConstants[intConstants[8]],
                site$30(serverId, stringConstants[intConstants[9]])[intConstants[0]]);
        // A fresh mapper and writer for every call, so the writer holds only this request's text.
        ObjectMapper mapper = new ObjectMapper();
        StringWriter writer = new StringWriter();
        // The server already answers on its port, so it is not started again
        if (isNonZero(site$31(site$32(site$33(site$34(this))), nodeAddress[intConstants[0]], serverPort) ? 1 : 0)) {
            // Port already answers: name "29" gets the list of name "28" and the player, and its
            // boolean is dropped. A message follows, then the method returns without opening a
            // socket.
            site$35(site$36(), site$37(this));
            "".length();
            // This message text is the constant stringConstants[10] passed straight to ChatUtil,
            // not a key looked up in a Toml as inside the try.
            site$38(site$39(this), site$40(site$41(site$42(site$43(this))), stringConstants[intConstants[10]]));
            return;
        }
        try {
            // First message: text from name "34" on the Toml of name "33" with the
            // stringConstants[11]/[12] pair, turned into components by ChatUtil ("30", "31") and
            // given to the player through name "32". It is sent before the socket opens, so a
            // failed connection follows it with the failure message.
            site$44(site$45(this),
                    site$46(site$47(site$48(site$49(this))),
                    site$50(site$51(this), stringConstants[intConstants[11]], stringConstants[intConstants[12]])));
            // Logged through name "35". serverId and nodeName are joined by plain concatenation,
            // so a null value prints as "null".
            site$52(logger, "Starting server -> ID: " + serverId + " -> NODE: " + nodeName);
            // Connects to host nodeAddress[0], with the port text nodeAddress[1] turned into an
            // int by name "36". An array with fewer than two elements throws
            // ArrayIndexOutOfBoundsException, and the catch below handles it like any connection
            // failure.
            Socket socket = new Socket(nodeAddress[intConstants[0]], site$53(nodeAddress[intConstants[1]]));
            // The raw stream comes from name "37" and is wrapped so that name "50" can write
            // strings to it.
            DataOutputStream output = new DataOutputStream(site$54(socket));
            // Filled field by field through names "38" to "47" before serialisation. A new
            // StartJSON value needs its own helper with an unused cell.
            StartJSON startJson = new StartJSON();
            // First value: the constant stringConstants[13].
            site$55(startJson, stringConstants[intConstants[13]]);
            // Second value: text read through name "17" from the plugin Toml of name "15" under
            // stringConstants[14], the same Toml source nodeAddress came from.
            site$56(startJson, site$57(site$58(site$59(this)), stringConstants[intConstants[14]]));
            // The serverId computed at the top of the method.
            site$60(startJson, serverId);
            // The same startCommand string built before the port probe.
            site$61(startJson, startCommand);
            // An int parsed by name "36" from the String of name "42". Text that does not parse
            // throws and ends in the catch, with the socket already open.
            site$62(startJson, site$63(site$64(this)));
            // Same parse through name "36", applied to the String of name "44" and stored by name
            // "45".
            site$65(startJson, site$66(site$67(this)));
            // The name "23" Integer, also used for the command text, converted by name "46" and
            // stored by name "47".
            site$68(startJson, site$69(site$70(this)));
            // The JSON text lands in writer and is only sent by the next write. The start request
            // is complete only after the stringConstants entry written right after it.
            site$71(mapper, writer, startJson);
            // The serialised JSON, read back from the writer by name "49", is the first of two
            // writes through name "50".
            site$72(output, site$73(writer));
            // The second write sends stringConstants[15] right after the JSON; no separator is
            // added here.
            site$74(output, stringConstants[intConstants[15]]);
            // Name "51" is applied to the socket only after both writes have returned.
            site$75(socket);
            // Reached only when the connection, both writes and name "51" succeeded.
            site$76(logger,
                    "Sent info to the remote node -> ID: " + serverId + " -> NODE: " + nodeName);
            // Second message, same shape as the first but with the Toml of name "52" and the
            // stringConstants[16]/[17] pair.
            site$77(site$78(this),
                    site$79(site$80(site$81(site$82(this))),
                    site$83(site$84(this), stringConstants[intConstants[16]], stringConstants[intConstants[17]])));
            // Delayed task that moves the player onto the started server
            site$85(site$86(proxy), site$87(this), () -> {
                // The task is scheduled through name "55" with the int of name "53", widened to
                // long, in the unit of name "54". When it runs it looks up a ServerInfo through
                // name "57" for element 0 of serverId's String[] (separator stringConstants[19])
                // and passes it with the player to name "58".
                site$88(site$89(this),
                        site$90(proxy, site$91(serverId, stringConstants[intConstants[19]])[intConstants[0]]));
                // Task message from the Toml of name "59". Name "25" fills the stringConstants[22]
                // argument with element 0 of the String[] that serverId gives for
                // stringConstants[23].
                site$92(site$93(this),
                        site$94(site$95(site$96(site$97(this))),
                        site$98(site$99(site$100(this), stringConstants[intConstants[20]], stringConstants[intConstants[21]]),
                        stringConstants[intConstants[22]], site$101(serverId, stringConstants[intConstants[23]])[intConstants[0]])));
                // Name "29" then gets the list of name "60" and the player; the already-running
                // branch uses the list of name "28" instead.
                site$102(site$103(), site$104(this));
                "".length();
            }, site$105(this), site$106());
            "".length();
        } catch (Exception exception) {
            // Failure path: a message from the plain constant stringConstants[18], then name "56"
            // receives the exception. The return that follows means no task is scheduled.
            site$107(site$108(this), site$109(site$110(site$111(site$112(this))), stringConstants[intConstants[18]]));
            site$113(exception);
            return;
        }
        "".length();
        if (-" ".length() >= "  ".length()) {
            return;
        }
    }

    /**
     * intConstants[3] is the length of a three-space string, 3, so this returns slot 3 of
     * stringConstants.
     */
    @Override
    public String getActionName() {
        // The name is read from stringConstants, so both static tables must be filled before this is
        // called.
        return stringConstants[intConstants[3]];
    }

    // Fills the index table used to look up entries of stringConstants
    private static void initIntTable() {
        // Both tables are null until filled. Any stringConstants lookup before this runs throws
        // NullPointerException.
        intConstants = new int[112];
        // Every slot is an integer expression over literals and string lengths, evaluated when
        // this method runs during class initialization.
        intConstants[0] = (0xb9 ^ 0xa9) & ~(0x1f ^ 0xf);
        // Slots 1, 2 and 3 are the lengths of one, two and three spaces, so they hold 1, 2 and 3.
        // bootstrapCallSite compares marker lengths against slots 2 and 3.
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        // The parentheses only group the second XOR pair. ^ is associative, so the grouping does
        // not change the result.
        intConstants[4] = 0xeb ^ 0xb1 ^ (2 ^ 0x5c);
        // Here + and - bind tighter than ^, so the value is (9 + 180 - 47 + 52) ^ (15 + 46 - -40 +
        // 98). Every later line mixing sums and ^ reads the same way.
        intConstants[5] = 9 + 180 - 47 + 52 ^ 15 + 46 - -40 + 98;
        intConstants[6] = 0xa8 ^ 0xae;
        intConstants[7] = 0xb4 ^ 0xb3;
        intConstants[8] = 0x7a ^ 0x3f ^ (0x56 ^ 0x1b);
        intConstants[9] = 0x80 ^ 0x89;
        intConstants[10] = 0xce ^ 0xc4;
        intConstants[11] = 0x8e ^ 0x85;
        intConstants[12] = 0xa8 ^ 0xb5 ^ (0xbb ^ 0xaa);
        intConstants[13] = 0x64 ^ 0x69;
        intConstants[14] = 0x93 ^ 0xbb ^ (0x3b ^ 0x1d);
        intConstants[15] = 0x38 ^ 0x37;
        intConstants[16] = 0xcd ^ 0xb5 ^ (0x6a ^ 2);
        intConstants[17] = 10 + 96 - 80 + 103 ^ 104 + 48 - 69 + 61;
        intConstants[18] = 0x45 ^ 0x57;
        intConstants[19] = 103 + 87 - 169 + 106 ^ (0x26 ^ 0x4a);
        intConstants[20] = 0x5a ^ 0x31 ^ 103 + 50 - 105 + 79;
        intConstants[21] = 0x1e ^ 0xb;
        intConstants[22] = 0x77 ^ 0x61;
        intConstants[23] = 0x5d ^ 0x4a;
        intConstants[24] = 0xdc ^ 0x8f ^ (0xcc ^ 0x87);
        intConstants[25] = 0x84 ^ 0x9d;
        intConstants[26] = 28 + 4 - 29 + 139 ^ 39 + 49 - 16 + 76;
        intConstants[27] = 0x96 ^ 0x98 ^ (0x80 ^ 0x95);
        intConstants[28] = 0x10 ^ 0xc;
        intConstants[29] = 0xed ^ 0x98 ^ (0xd6 ^ 0xbe);
        intConstants[30] = 0x40 ^ 0x5e;
        intConstants[31] = 0x68 ^ 0x56 ^ (0x4d ^ 0x6c);
        intConstants[32] = 0x9d ^ 0xbd;
        intConstants[33] = 83 + 181 - 153 + 79 ^ 26 + 57 - 72 + 148;
        intConstants[34] = 0xa5 ^ 0x98 ^ (0xa ^ 0x15);
        intConstants[35] = 0x89 ^ 0xaa;
        intConstants[36] = 0x93 ^ 0xb7;
        intConstants[37] = 0xf5 ^ 0x8e ^ (0x98 ^ 0xc6);
        intConstants[38] = 0x27 ^ 0x77 ^ (0x32 ^ 0x44);
        intConstants[39] = 57 + 36 - 8 + 58 ^ 50 + 62 - 83 + 139;
        intConstants[40] = 0x16 ^ 0x51;
        intConstants[41] = 137 + 127 - 122 + 34 ^ 4 + 117 - 57 + 88;
        intConstants[42] = 13 + 96 - -71 + 11 ^ 4 + 29 - -81 + 36;
        intConstants[43] = 0x11 ^ 0x3b;
        intConstants[44] = 0xf4 ^ 0xc0 ^ (0x63 ^ 0x7c);
        intConstants[45] = 0x55 ^ 0x1f ^ (0xa1 ^ 0xc7);
        intConstants[46] = 0x6b ^ 0x2f;
        intConstants[47] = 0x34 ^ 0x19;
        intConstants[48] = 64 + 53 - 18 + 55 ^ 132 + 178 - 299 + 169;
        // & binds tighter than ^, so the two parenthesised terms joined by & are combined before
        // the XOR with 0x22 ^ 0x17.
        intConstants[49] = 0x22 ^ 0x17 ^ (0x85 ^ 0xa4) & ~(0xb3 ^ 0x92);
        intConstants[50] = 0x40 ^ 0x6f;
        intConstants[51] = 0xb2 ^ 0x82;
        intConstants[52] = 116 + 142 - 179 + 89 ^ 30 + 52 - -40 + 31;
        intConstants[53] = 0x9d ^ 0xaf;
        intConstants[54] = 48 + 24 - -84 + 15 ^ 125 + 76 - 88 + 39;
        intConstants[55] = 7 ^ 0xc ^ (0xc ^ 0x3e);
        intConstants[56] = 75 + 44 - 111 + 238 ^ 129 + 179 - 185 + 71;
        intConstants[57] = 0x33 ^ 5;
        // "  ".length() is evaluated at run time like slots 1 to 3, then XORed with the literal
        // pair.
        intConstants[58] = 0x86 ^ 0xb3 ^ "  ".length();
        intConstants[59] = 0x18 ^ 0x24;
        intConstants[60] = 0xf ^ 0x18 ^ (0x70 ^ 0x5f);
        intConstants[61] = 0xff ^ 0xc5;
        intConstants[62] = 0x3c ^ 0x7f;
        intConstants[63] = 0xcc ^ 0xb8 ^ (0x4b ^ 4);
        intConstants[64] = 0x8c ^ 0xb1;
        intConstants[65] = 0x4b ^ 0x63 ^ (0x75 ^ 0x63);
        intConstants[66] = 0x52 ^ 0x14;
        intConstants[67] = 0x1e ^ 0x21;
        intConstants[68] = 0xd8 ^ 0x98;
        intConstants[69] = 0x47 ^ 6;
        intConstants[70] = 0x7d ^ 0x3f;
        intConstants[71] = 0x5d ^ 0x18;
        intConstants[72] = 0x4f ^ 7;
        intConstants[73] = 0x8d ^ 0xc4;
        intConstants[74] = 0x74 ^ 0x57 ^ (0x7b ^ 0x12);
        intConstants[75] = 0x4e ^ 5;
        intConstants[76] = 0x8f ^ 0xc3;
        intConstants[77] = 0xc0 ^ 0x8d;
        intConstants[78] = 0xac ^ 0x85 ^ (0x2d ^ 0x4a);
        intConstants[79] = 88 + 198 - 259 + 193 ^ 5 + 64 - -73 + 5;
        intConstants[80] = 0xbd ^ 0x93 ^ (0x4c ^ 0x32);
        intConstants[81] = 0x10 ^ 0x3f ^ (0x5a ^ 0x24);
        intConstants[82] = 0xf7 ^ 0xc5 ^ (0x26 ^ 0x46);
        intConstants[83] = 64 + 125 - 140 + 153 ^ 122 + 138 - 166 + 59;
        intConstants[84] = 0x58 ^ 0x6b ^ (0xd ^ 0x6a);
        intConstants[85] = 0x34 ^ 0x62 ^ "   ".length();
        intConstants[86] = 0xf3 ^ 0xa5;
        intConstants[87] = 53 + 120 - -12 + 15 ^ 70 + 9 - -27 + 53;
        intConstants[88] = 41 + 221 - 217 + 178 ^ 21 + 89 - 41 + 66;
        intConstants[89] = 0x48 ^ 0x11;
        intConstants[90] = 0x4c ^ 0x26 ^ (2 ^ 0x32);
        intConstants[91] = 0xed ^ 0xb6;
        intConstants[92] = 0xb1 ^ 0xbc ^ (0x7f ^ 0x2e);
        intConstants[93] = 90 + 213 - 184 + 131 ^ 3 + 68 - 16 + 112;
        intConstants[94] = 0x11 ^ 0x4f;
        intConstants[95] = 0x51 ^ 0xe;
        intConstants[96] = 184 + 181 - 254 + 113 ^ 86 + 71 - 97 + 68;
        intConstants[97] = 0x60 ^ 0x6f ^ (0x28 ^ 0x46);
        intConstants[98] = 0x52 ^ 0x13 ^ (0x33 ^ 0x10);
        intConstants[99] = 3 ^ 0x53 ^ (0xae ^ 0x9d);
        intConstants[100] = 0x5f ^ 0x70 ^ (0x8f ^ 0xc4);
        intConstants[101] = 170 + 41 - 127 + 164 ^ 36 + 90 - -12 + 19;
        intConstants[102] = 0xd1 ^ 0x97 ^ (0x56 ^ 0x76);
        intConstants[103] = 4 ^ 0x63;
        intConstants[104] = 0xc8 ^ 0xb9 ^ (4 ^ 0x1d);
        intConstants[105] = 0x51 ^ 0x38;
        intConstants[106] = 0x68 ^ 2;
        intConstants[107] = 0x76 ^ 0x1d;
        intConstants[108] = 0xaa ^ 0xc6;
        intConstants[109] = 0xbc ^ 0xc5 ^ (0x5e ^ 0x4a);
        intConstants[110] = 5 ^ 0x6b;
        // Slot 111 is the last of the 112. initStringTable uses it as the size of stringConstants.
        intConstants[111] = 0x74 ^ 0x7e ^ (0x59 ^ 0x3c);
    }

    /**
     * Local start. Core and FileUtils are fetched on the calling thread; everything else runs
     * inside the task given to the scheduler through name "7", which takes no delay argument.
     */
    @Override
    public void runAction() {
        // Captured by both tasks below for their scheduler calls.
        ProxyServer proxy = site$114();
        // Fetched once here and captured by the task; the task body fetches its other objects
        // anew.
        Core core = site$115(site$116(this));
        // Name "5" is the only link from Core to FileUtils, and its result is reused by all three
        // gates.
        FileUtils fileUtils = site$117(core);
        // Scheduler from name "6" and plugin from name "3" on this instance, the same sources the
        // delayed task uses later.
        site$118(site$119(proxy), site$120(this), () -> {
            // The same serverId lookup as sendToServer, repeated through the runAction cells.
            String serverId = site$121(site$122(site$123(site$124(this))), site$125(site$126(site$127(this))));
            // Probe through name "27". The first argument is the constant stringConstants[24], not
            // a node host, and the second is the port found for serverId through name "19". Only a
            // false result starts the server; true goes to the else branch.
            if (isZero(site$128(site$129(site$130(site$131(this))), stringConstants[intConstants[24]],
                    site$132(site$133(site$134(site$135(this))), serverId)) ? 1 : 0)) {
                // Path is the String of name "61", then the char of name "62", then serverId. If
                // those returned "srv" and '/', serverId "abc" would give "srv/abc".
                File serverDir = new File(site$136(this) + site$137() + serverId);
                // Starts from the String that name "63" gives for serverDir and appends three
                // fixed parts. Each part is preceded by the char of name "62", linked in three
                // separate cells.
                File configFile = new File(site$138(serverDir) + site$139() + "plugins" + site$140()
                        + "PSServerCore" + site$141() + "config.yml");
                // First of three gates, checked in order, each returning without a message from
                // this method when false. Name "64" gets the player, the directory and the String
                // of name "42"; a later gate never runs if an earlier one fails.
                if (isZero(site$142(fileUtils, site$143(this), serverDir, site$144(this)) ? 1 : 0)) {
                    return;
                }
                // Second gate, name "65". It takes the player, the directory and the String of
                // name "44", the same source sendToServer parses for its second StartJSON int.
                if (isZero(site$145(fileUtils, site$146(this), serverDir, site$147(this)) ? 1 : 0)) {
                    return;
                }
                // Third gate, name "66". The argument order differs from the first two: the config
                // file's String comes before the player.
                if (isZero(site$148(fileUtils, site$149(configFile), site$150(this)) ? 1 : 0)) {
                    return;
                }
                {
                    try {
                        // The throw never runs, but its presence lets the IOException catch below
                        // compile. The site helpers declare no checked exceptions, even though
                        // Linkage$.pass can rethrow one.
                        if (false) {
                            throw (IOException) null;
                        }
                        // First message, built like sendToServer's: Toml of name "33" and the
                        // stringConstants[25]/[26] pair.
                        site$151(site$152(this),
                                site$153(site$154(site$155(site$156(this))),
                                site$157(site$158(this), stringConstants[intConstants[25]], stringConstants[intConstants[26]])));
                        // Second message, Toml of name "52" and the stringConstants[27]/[28] pair.
                        // Both messages go out before the launch, so a failed launch follows them.
                        site$159(site$160(this),
                                site$161(site$162(site$163(site$164(this))),
                                site$165(site$166(this), stringConstants[intConstants[27]], stringConstants[intConstants[28]])));
                        // Launch through name "69": the Runtime of name "67", a command built like
                        // sendToServer's startCommand, a null String[], and the File that name
                        // "68" makes from serverDir. The returned Process is not kept.
                        site$167(site$168(),
                                site$169(site$170(site$171(site$172(site$173(this)), stringConstants[intConstants[29]]),
                                stringConstants[intConstants[30]], site$174(site$175(this))), stringConstants[intConstants[31]],
                                site$176(serverId, stringConstants[intConstants[32]])[intConstants[0]]), null,
                                site$177(serverDir));
                        "".length();
                    } catch (IOException exception) {
                        // Name "70" receives the IOException before the early return.
                        site$178(exception);
                        // Nothing was launched, so no success message and no move follow.
                        return;
                    }
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                // Reached only when the launch call returned normally; the Logger comes from name
                // "20".
                site$179(site$180(proxy), "Successfully started -> ID: " + serverId);
                // Delayed task that moves the player onto the started server
                site$181(site$182(proxy), site$183(this), () -> {
                    // The task is scheduled through name "55" with the same delay and unit names
                    // as the remote path. When it runs it looks up a ServerInfo for element 0 of
                    // serverId's String[] (separator stringConstants[34]) and passes it with the
                    // player to name "58".
                    site$184(site$185(this),
                            site$186(proxy, site$187(serverId, stringConstants[intConstants[34]])[intConstants[0]]));
                    // Message from the Toml of name "59" with the stringConstants[35]/[36] pair.
                    // Name "25" then fills stringConstants[37] with element 0 of serverId's
                    // String[] for stringConstants[38].
                    site$188(site$189(this),
                            site$190(site$191(site$192(site$193(this))),
                            site$194(site$195(site$196(this), stringConstants[intConstants[35]], stringConstants[intConstants[36]]),
                            stringConstants[intConstants[37]], site$197(serverId, stringConstants[intConstants[38]])[intConstants[0]])));
                    // Name "29" gets the list of name "60" and the player, as in the remote task.
                    site$198(site$199(), site$200(this));
                    "".length();
                }, site$201(this), site$202());
                "".length();
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                // Port already answered: the player gets the constant stringConstants[33] through
                // ChatUtil, and nothing is started or scheduled.
                site$203(site$204(this), site$205(site$206(site$207(site$208(this))), stringConstants[intConstants[33]]));
            }
        });
        "".length();
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    /**
     * Allocates stringConstants with the size held in intConstants[111]; this method assigns no
     * entries.
     */
    private static void initStringTable() {
        stringConstants = new String[intConstants[111]];
    }

    /**
     * Every helper below reads its own slot in Linkage$.cells. site$0 uses slot 0, handle$0 uses slot
     * 1 and site$k uses slot k+1, so a new helper needs an unused slot or it will pick up another
     * helper's cached entry.
     */
    // Each site$ helper links its call site lazily through the bootstrap method and caches it in Linkage$.
    private static ProxyServer site$0() {
        // Links name "2" as ()ProxyServer; site$22 and site$114 link the same name in cells 23 and
        // 115.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The lookup is created inside ServerStarter, so the bootstrap can reach this
                // class's private members. "2" is a decimal methodNames index, not a member name.
                linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$1()), null);
            } catch (LinkageError error) {
                // The LinkageError, usually a BootstrapMethodError from Linkage$.site, is stored.
                // Every later call rethrows that same error without trying to link again.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast and the arguments to match type$1 exactly, and
            // (ProxyServer) with no arguments does. A mismatch would throw
            // WrongMethodTypeException.
            return (ProxyServer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Whatever the target throws, checked or not, leaves this method unwrapped.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Every helper calls this on its first link only. The bootstrap handle is found once and
     * shared through cell 1.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // The lookup is for a static method on this class with type$0's signature.
                // Renaming "bootstrapCallSite" or changing its parameter list breaks every call site at
                // link time.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(ServerStarter.class, "bootstrapCallSite", type$0()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A ReflectiveOperationException becomes the matching LinkageError subtype before
                // it is stored.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                // Once an error is stored here, every helper that has not linked yet fails with
                // this same error.
                linked = Linkage$.keep(1, null, error);
            }
        }
        // get rethrows a stored error rather than returning null.
        return (MethodHandle) linked.get();
    }

    /**
     * Mirrors bootstrapCallSite's parameter list and return type exactly, as findStatic requires.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * ()ProxyServer, shared by site$0, site$22 and site$114. Linkage$.site compares the linked
     * target's type against this value.
     */
    private static MethodType type$1() {
        Class<?>[] parameters = {};
        return MethodType.methodType(ProxyServer.class, parameters);
    }

    /**
     * Name "12", (DataBase,String)String. Gives sendToServer its serverId; site$121 links the same
     * name for runAction.
     */
    private static String site$1(DataBase p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Shared by names "12", "14" and "19". The type alone does not tell them apart; only the name
     * passed to the bootstrap does.
     */
    private static MethodType type$2() {
        Class<?>[] parameters = {DataBase.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "8", (Core)DataBase: the DataBase step of the serverId lookup. site$9, site$18,
     * site$122 and site$133 link the same name.
     */
    private static DataBase site$2(Core p0) {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Core)DataBase for the five name "8" helpers.
     */
    private static MethodType type$3() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(DataBase.class, parameters);
    }

    /**
     * Name "4", (PlayerServers)Core. Seventeen helpers link this name, each in its own cell.
     */
    private static Core site$3(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (PlayerServers)Core, used by every name "4" helper.
     */
    private static MethodType type$4() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Core.class, parameters);
    }

    /**
     * Name "3", (ServerStarter)PlayerServers, called with this. Twenty-three helpers link this
     * name.
     */
    private static PlayerServers site$4(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * One ServerStarter parameter returning PlayerServers, used by all twenty-three name "3"
     * helpers.
     */
    private static MethodType type$5() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(PlayerServers.class, parameters);
    }

    /**
     * Name "11", (UUID)String: turns the player's UUID into the text used as the DataBase key.
     * site$125 is the runAction counterpart.
     */
    private static String site$5(UUID p0) {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (UUID)String for names "11" only.
     */
    private static MethodType type$6() {
        Class<?>[] parameters = {UUID.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "10", (ProxiedPlayer)UUID. site$126 links the same name.
     */
    private static UUID site$6(ProxiedPlayer p0) {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (UUID) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ProxiedPlayer)UUID for the two name "10" helpers.
     */
    private static MethodType type$7() {
        Class<?>[] parameters = {ProxiedPlayer.class};
        return MethodType.methodType(UUID.class, parameters);
    }

    /**
     * Name "9", (ServerStarter)ProxiedPlayer. Nineteen helpers link this name to get the player
     * for this instance.
     */
    private static ProxiedPlayer site$7(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ServerStarter)ProxiedPlayer, shared by all nineteen name "9" helpers.
     */
    private static MethodType type$8() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(ProxiedPlayer.class, parameters);
    }

    /**
     * Name "14", linked by this helper alone: gives nodeName from a DataBase and serverId.
     */
    private static String site$8(DataBase p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "8", giving the DataBase used for the nodeName lookup.
     */
    private static DataBase site$9(Core p0) {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4", applied to the PlayerServers from site$11 rather than to this instance's plugin.
     */
    private static Core site$10(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "13", ()PlayerServers: the only no-argument PlayerServers source here, used only for
     * nodeName.
     */
    private static PlayerServers site$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No parameters, returning PlayerServers.
     */
    private static MethodType type$9() {
        Class<?>[] parameters = {};
        return MethodType.methodType(PlayerServers.class, parameters);
    }

    /**
     * Name "18", (String,String)String[]: turns the node text into nodeAddress with
     * stringConstants[5]. Six other helpers link the same name.
     */
    private static String[] site$12(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (String,String)String[] for all seven name "18" helpers.
     */
    private static MethodType type$10() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String[].class, parameters);
    }

    /**
     * Name "17", (Toml,String)String: reads the node text under nodeName. site$57 links the same
     * name for a StartJSON value.
     */
    private static String site$13(Toml p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Toml,String)String for names "17".
     */
    private static MethodType type$11() {
        Class<?>[] parameters = {Toml.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "16", linked by this helper alone: narrows the plugin Toml with stringConstants[4].
     */
    private static Toml site$14(Toml p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same parameters as type$11 but returns Toml. Handing a helper the wrong one fails the type
     * check in Linkage$.site.
     */
    private static MethodType type$12() {
        Class<?>[] parameters = {Toml.class, String.class};
        return MethodType.methodType(Toml.class, parameters);
    }

    /**
     * Name "15", (PlayerServers)Toml. site$58 links the same name.
     */
    private static Toml site$15(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (PlayerServers)Toml.
     */
    private static MethodType type$13() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Toml.class, parameters);
    }

    /**
     * Name "3", giving the PlayerServers for the nodeAddress Toml.
     */
    private static PlayerServers site$16(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "19": gives serverPort for serverId. site$132 links the same name for runAction's
     * probe.
     */
    private static String site$17(DataBase p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "8": DataBase for the serverPort lookup.
     */
    private static DataBase site$18(Core p0) {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for the serverPort lookup.
     */
    private static Core site$19(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for the serverPort lookup.
     */
    private static PlayerServers site$20(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "20", (ProxyServer)Logger. site$180 links the same name.
     */
    private static Logger site$21(ProxyServer p0) {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        try {
            return (Logger) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ProxyServer)Logger.
     */
    private static MethodType type$14() {
        Class<?>[] parameters = {ProxyServer.class};
        return MethodType.methodType(Logger.class, parameters);
    }

    /**
     * Name "2" again. This ProxyServer feeds only the logger, separately from the proxy local.
     */
    private static ProxyServer site$22() {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        try {
            return (ProxyServer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "25", the outer of the two startCommand calls; six helpers link this name.
     */
    private static String site$23(String p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Three Strings in, one String out, for every name "25" helper.
     */
    private static MethodType type$15() {
        Class<?>[] parameters = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "25", the inner startCommand call; it runs first on the Configuration template.
     */
    private static String site$24(String p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "22", (Configuration,String)String: reads the template under stringConstants[6].
     * site$171 links the same name.
     */
    private static String site$25(Configuration p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Configuration,String)String.
     */
    private static MethodType type$16() {
        Class<?>[] parameters = {Configuration.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "21", (PlayerServers)Configuration. site$172 links the same name.
     */
    private static Configuration site$26(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage$.keep(27, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(27, null, error);
            }
        }
        try {
            return (Configuration) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (PlayerServers)Configuration.
     */
    private static MethodType type$17() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Configuration.class, parameters);
    }

    /**
     * Name "3": PlayerServers for the Configuration template.
     */
    private static PlayerServers site$27(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage$.keep(28, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(28, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "24", (Integer)String: gives the text that the inner startCommand call inserts.
     * site$174 links the same name.
     */
    private static String site$28(Integer p0) {
        Linkage$ linked = Linkage$.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage$.keep(29, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Integer)String.
     */
    private static MethodType type$18() {
        Class<?>[] parameters = {Integer.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "23", (ServerStarter)Integer. site$70 and site$175 link the same name.
     */
    private static Integer site$29(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage$.keep(30, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(30, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ServerStarter)Integer.
     */
    private static MethodType type$19() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    /**
     * Name "18" on serverId with stringConstants[9]. Only element 0 is read, so an empty result
     * throws ArrayIndexOutOfBoundsException before the try.
     */
    private static String[] site$30(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage$.keep(31, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(31, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "27", (PingUtil,String,String)boolean; the remote path passes host then port. site$128
     * links the same name.
     */
    private static boolean site$31(PingUtil p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage$.keep(32, Linkage$.site(handle$0(), MethodHandles.lookup(), "27", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(32, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (PingUtil,String,String)boolean.
     */
    private static MethodType type$20() {
        Class<?>[] parameters = {PingUtil.class, String.class, String.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Name "26", (Core)PingUtil. site$129 links the same name.
     */
    private static PingUtil site$32(Core p0) {
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage$.keep(33, Linkage$.site(handle$0(), MethodHandles.lookup(), "26", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(33, null, error);
            }
        }
        try {
            return (PingUtil) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Core)PingUtil.
     */
    private static MethodType type$21() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(PingUtil.class, parameters);
    }

    /**
     * Name "4": Core for the port probe.
     */
    private static Core site$33(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage$.keep(34, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for the port probe.
     */
    private static PlayerServers site$34(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage$.keep(35, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "29", (ArrayList,Object)boolean, used in the already-running branch; site$102 and
     * site$198 link the same name.
     */
    private static boolean site$35(ArrayList p0, Object p1) {
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage$.keep(36, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$22()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The second parameter is Object, so the player is passed widened and the exact type still
     * matches.
     */
    private static MethodType type$22() {
        Class<?>[] parameters = {ArrayList.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Name "28", ()ArrayList, linked only here. The delayed tasks use name "60" instead.
     */
    private static ArrayList site$36() {
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage$.keep(37, Linkage$.site(handle$0(), MethodHandles.lookup(), "28", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        try {
            return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No parameters, returning ArrayList; shared by names "28" and "60".
     */
    private static MethodType type$23() {
        Class<?>[] parameters = {};
        return MethodType.methodType(ArrayList.class, parameters);
    }

    /**
     * Name "9": the player passed to name "29" in the already-running branch.
     */
    private static ProxiedPlayer site$37(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage$.keep(38, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "32", (ProxiedPlayer,BaseComponent[])void; nine helpers link it. The helper has no
     * return value because the type is void.
     */
    private static void site$38(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage$.keep(39, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ProxiedPlayer,BaseComponent[])void.
     */
    private static MethodType type$24() {
        Class<?>[] parameters = {ProxiedPlayer.class, BaseComponent[].class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "9": recipient of the already-running message.
     */
    private static ProxiedPlayer site$39(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "31", (ChatUtil,String)BaseComponent[]; nine helpers link it.
     */
    private static BaseComponent[] site$40(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ChatUtil,String)BaseComponent[].
     */
    private static MethodType type$25() {
        Class<?>[] parameters = {ChatUtil.class, String.class};
        return MethodType.methodType(BaseComponent[].class, parameters);
    }

    /**
     * Name "30", (Core)ChatUtil; nine helpers link it.
     */
    private static ChatUtil site$41(Core p0) {
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage$.keep(42, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Core)ChatUtil.
     */
    private static MethodType type$26() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(ChatUtil.class, parameters);
    }

    /**
     * Name "4": Core for the already-running message's ChatUtil.
     */
    private static Core site$42(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage$.keep(43, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$43(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "32": gives the first message inside the try to the player.
     */
    private static void site$44(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": recipient of the first message inside the try.
     */
    private static ProxiedPlayer site$45(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "31": turns that message's text into components.
     */
    private static BaseComponent[] site$46(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "30": ChatUtil for the first message inside the try.
     */
    private static ChatUtil site$47(Core p0) {
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$48(PlayerServers p0) {
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$49(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "34", (Toml,String,String)String: reads message text with two string arguments; six
     * helpers link it.
     */
    private static String site$50(Toml p0, String p1, String p2) {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Differs from type$15 only in its first parameter, Toml instead of String.
     */
    private static MethodType type$27() {
        Class<?>[] parameters = {Toml.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "33", (ServerStarter)Toml. site$158 links it too; names "52" and "59" share this type
     * but are separate entries.
     */
    private static Toml site$51(ServerStarter p0) {
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52, Linkage$.site(handle$0(), MethodHandles.lookup(), "33", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ServerStarter)Toml, shared by names "33", "52" and "59".
     */
    private static MethodType type$28() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(Toml.class, parameters);
    }

    /**
     * Name "35", (Logger,String)void; site$76 and site$179 link the same name.
     */
    private static void site$52(Logger p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Logger,String)void.
     */
    private static MethodType type$29() {
        Class<?>[] parameters = {Logger.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "36", (String)int: parses the port text. site$63 and site$66 link the same name for the
     * StartJSON ints.
     */
    private static int site$53(String p0) {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$30()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (String)int.
     */
    private static MethodType type$30() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Name "37", (Socket)OutputStream, linked only here.
     */
    private static OutputStream site$54(Socket p0) {
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55, Linkage$.site(handle$0(), MethodHandles.lookup(), "37", type$31()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (OutputStream) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Socket)OutputStream.
     */
    private static MethodType type$31() {
        Class<?>[] parameters = {Socket.class};
        return MethodType.methodType(OutputStream.class, parameters);
    }

    /**
     * Name "38", the first of the four (StartJSON,String)void entries.
     */
    private static void site$55(StartJSON p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56, Linkage$.site(handle$0(), MethodHandles.lookup(), "38", type$32()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (StartJSON,String)void, shared by names "38" to "41".
     */
    private static MethodType type$32() {
        Class<?>[] parameters = {StartJSON.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "39": stores the Toml value read under stringConstants[14].
     */
    private static void site$56(StartJSON p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57, Linkage$.site(handle$0(), MethodHandles.lookup(), "39", type$32()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /*
     * Call-site wrappers: each one links its call site once through Linkage$, keeping either the
     * linked site or the linkage error in its cell, and then invokes the linked target.
     */
    private static String site$57(Toml toml, String key) {
// Name "17", reached here with the plugin Toml and the key stringConstants[14].
Linkage$ site = Linkage$.cells.get(58);
if (site == null) {
try {
site = Linkage$.keep(58, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$11()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(58, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(toml, key);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "15": the plugin Toml for the second StartJSON value.
     */
    private static Toml site$58(PlayerServers servers) {
Linkage$ site = Linkage$.cells.get(59);
if (site == null) {
try {
site = Linkage$.keep(59, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$13()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(59, null, failure);
}
}
try {
return (Toml) ((CallSite) site.get()).getTarget().invokeExact(servers);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "3": PlayerServers for that Toml.
     */
    private static PlayerServers site$59(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(60);
if (site == null) {
try {
site = Linkage$.keep(60, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(60, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "40": stores serverId in the request.
     */
    private static void site$60(StartJSON json, String value) {
Linkage$ site = Linkage$.cells.get(61);
if (site == null) {
try {
site = Linkage$.keep(61, Linkage$.site(handle$0(), MethodHandles.lookup(), "40", type$32()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(61, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "41": stores the start command in the request.
     */
    private static void site$61(StartJSON json, String value) {
Linkage$ site = Linkage$.cells.get(62);
if (site == null) {
try {
site = Linkage$.keep(62, Linkage$.site(handle$0(), MethodHandles.lookup(), "41", type$32()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(62, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "43", the first (StartJSON,int)void entry. The int parameter means the value must
     * already be parsed.
     */
    private static void site$62(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(63);
if (site == null) {
try {
site = Linkage$.keep(63, Linkage$.site(handle$0(), MethodHandles.lookup(), "43", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(63, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (StartJSON,int)void, shared by names "43", "45" and "47".
     */
    private static MethodType type$33() {
Class<?>[] parameters = {StartJSON.class, int.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * Name "36": parses the String of name "42" for the first StartJSON int.
     */
    private static int site$63(String text) {
Linkage$ site = Linkage$.cells.get(64);
if (site == null) {
try {
site = Linkage$.keep(64, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$30()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(64, null, failure);
}
}
try {
return (int) ((CallSite) site.get()).getTarget().invokeExact(text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "42", (ServerStarter)String. site$144 links it for the first FileUtils gate.
     */
    private static String site$64(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(65);
if (site == null) {
try {
site = Linkage$.keep(65, Linkage$.site(handle$0(), MethodHandles.lookup(), "42", type$34()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(65, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (ServerStarter)String, shared by names "42", "44" and "61".
     */
    private static MethodType type$34() {
Class<?>[] parameters = {ServerStarter.class};
return MethodType.methodType(String.class, parameters);
}

    /**
     * Name "45": stores the second StartJSON int.
     */
    private static void site$65(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(66);
if (site == null) {
try {
site = Linkage$.keep(66, Linkage$.site(handle$0(), MethodHandles.lookup(), "45", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(66, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "36": parses the String of name "44".
     */
    private static int site$66(String text) {
Linkage$ site = Linkage$.cells.get(67);
if (site == null) {
try {
site = Linkage$.keep(67, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$30()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(67, null, failure);
}
}
try {
return (int) ((CallSite) site.get()).getTarget().invokeExact(text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "44". site$147 links it for the second FileUtils gate.
     */
    private static String site$67(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(68);
if (site == null) {
try {
site = Linkage$.keep(68, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$34()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(68, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "47": stores the third StartJSON int.
     */
    private static void site$68(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(69);
if (site == null) {
try {
site = Linkage$.keep(69, Linkage$.site(handle$0(), MethodHandles.lookup(), "47", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(69, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "46", (Integer)int, linked only here; turns the name "23" Integer into a primitive.
     */
    private static int site$69(Integer value) {
Linkage$ site = Linkage$.cells.get(70);
if (site == null) {
try {
site = Linkage$.keep(70, Linkage$.site(handle$0(), MethodHandles.lookup(), "46", type$35()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(70, null, failure);
}
}
try {
return (int) ((CallSite) site.get()).getTarget().invokeExact(value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (Integer)int.
     */
    private static MethodType type$35() {
Class<?>[] parameters = {Integer.class};
return MethodType.methodType(int.class, parameters);
}

    /**
     * Name "23": the Integer that becomes the third StartJSON int.
     */
    private static Integer site$70(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(71);
if (site == null) {
try {
site = Linkage$.keep(71, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$19()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(71, null, failure);
}
}
try {
return (Integer) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "48", (ObjectMapper,Writer,Object)void. The StringWriter goes in as Writer and the
     * StartJSON as Object, matching the type exactly.
     */
    private static void site$71(ObjectMapper mapper, Writer writer, Object value) {
Linkage$ site = Linkage$.cells.get(72);
if (site == null) {
try {
site = Linkage$.keep(72, Linkage$.site(handle$0(), MethodHandles.lookup(), "48", type$36()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(72, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(mapper, writer, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (ObjectMapper,Writer,Object)void.
     */
    private static MethodType type$36() {
Class<?>[] parameters = {ObjectMapper.class, Writer.class, Object.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * Name "50", (DataOutputStream,String)void: writes the JSON text. site$74 links the same name
     * for the trailing constant.
     */
    private static void site$72(DataOutputStream out, String text) {
Linkage$ site = Linkage$.cells.get(73);
if (site == null) {
try {
site = Linkage$.keep(73, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$37()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(73, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(out, text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (DataOutputStream,String)void.
     */
    private static MethodType type$37() {
Class<?>[] parameters = {DataOutputStream.class, String.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * Name "49", (StringWriter)String: reads the serialised text back from the writer.
     */
    private static String site$73(StringWriter writer) {
Linkage$ site = Linkage$.cells.get(74);
if (site == null) {
try {
site = Linkage$.keep(74, Linkage$.site(handle$0(), MethodHandles.lookup(), "49", type$38()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(74, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(writer);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (StringWriter)String.
     */
    private static MethodType type$38() {
Class<?>[] parameters = {StringWriter.class};
return MethodType.methodType(String.class, parameters);
}

    /**
     * Name "50" again, writing stringConstants[15] after the JSON.
     */
    private static void site$74(DataOutputStream out, String text) {
Linkage$ site = Linkage$.cells.get(75);
if (site == null) {
try {
site = Linkage$.keep(75, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$37()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(75, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(out, text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "51", (Socket)void, applied after both writes.
     */
    private static void site$75(Socket socket) {
Linkage$ site = Linkage$.cells.get(76);
if (site == null) {
try {
site = Linkage$.keep(76, Linkage$.site(handle$0(), MethodHandles.lookup(), "51", type$39()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(76, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(socket);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (Socket)void.
     */
    private static MethodType type$39() {
Class<?>[] parameters = {Socket.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * Name "35": logs that the request was sent.
     */
    private static void site$76(Logger logger, String message) {
Linkage$ site = Linkage$.cells.get(77);
if (site == null) {
try {
site = Linkage$.keep(77, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$29()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(77, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(logger, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "32": gives the second message inside the try to the player.
     */
    private static void site$77(ProxiedPlayer player, BaseComponent[] message) {
Linkage$ site = Linkage$.cells.get(78);
if (site == null) {
try {
site = Linkage$.keep(78, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(78, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(player, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "9": recipient of the second message.
     */
    private static ProxiedPlayer site$78(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(79);
if (site == null) {
try {
site = Linkage$.keep(79, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(79, null, failure);
}
}
try {
return (ProxiedPlayer) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "31": components for the second message.
     */
    private static BaseComponent[] site$79(ChatUtil chatUtil, String message) {
Linkage$ site = Linkage$.cells.get(80);
if (site == null) {
try {
site = Linkage$.keep(80, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(80, null, failure);
}
}
try {
return (BaseComponent[]) ((CallSite) site.get()).getTarget().invokeExact(chatUtil, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "30": ChatUtil for the second message.
     */
    private static ChatUtil site$80(Core core) {
Linkage$ site = Linkage$.cells.get(81);
if (site == null) {
try {
site = Linkage$.keep(81, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(81, null, failure);
}
}
try {
return (ChatUtil) ((CallSite) site.get()).getTarget().invokeExact(core);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$81(PlayerServers servers) {
Linkage$ site = Linkage$.cells.get(82);
if (site == null) {
try {
site = Linkage$.keep(82, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(82, null, failure);
}
}
try {
return (Core) ((CallSite) site.get()).getTarget().invokeExact(servers);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$82(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(83);
if (site == null) {
try {
site = Linkage$.keep(83, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(83, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "34": text for the second message, with stringConstants[16]/[17].
     */
    private static String site$83(Toml toml, String key, String fallback) {
Linkage$ site = Linkage$.cells.get(84);
if (site == null) {
try {
site = Linkage$.keep(84, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(84, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(toml, key, fallback);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "52", (ServerStarter)Toml. site$166 links the same name.
     */
    private static Toml site$84(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(85);
if (site == null) {
try {
site = Linkage$.keep(85, Linkage$.site(handle$0(), MethodHandles.lookup(), "52", type$28()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(85, null, failure);
}
}
try {
return (Toml) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Name "55": five arguments with a long delay and a TimeUnit. The int delay of name "53" is
     * widened at the call. site$181 links the same name.
     */
    private static ScheduledTask site$85(TaskScheduler scheduler, Plugin plugin, Runnable task, long delay, TimeUnit unit) {
Linkage$ site = Linkage$.cells.get(86);
if (site == null) {
try {
site = Linkage$.keep(86, Linkage$.site(handle$0(), MethodHandles.lookup(), "55", type$40()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(86, null, failure);
}
}
try {
return (ScheduledTask) ((CallSite) site.get()).getTarget().invokeExact(scheduler, plugin, task, delay, unit);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (TaskScheduler,Plugin,Runnable,long,TimeUnit)ScheduledTask.
     */
    private static MethodType type$40() {
Class<?>[] parameters = {TaskScheduler.class, Plugin.class, Runnable.class, long.class, TimeUnit.class};
return MethodType.methodType(ScheduledTask.class, parameters);
}

    /**
     * Name "6", (ProxyServer)TaskScheduler; site$119 and site$182 link it too.
     */
    private static TaskScheduler site$86(ProxyServer proxy) {
Linkage$ site = Linkage$.cells.get(87);
if (site == null) {
try {
site = Linkage$.keep(87, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$41()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(87, null, failure);
}
}
try {
return (TaskScheduler) ((CallSite) site.get()).getTarget().invokeExact(proxy);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * (ProxyServer)TaskScheduler.
     */
    private static MethodType type$41() {
Class<?>[] parameters = {ProxyServer.class};
return MethodType.methodType(TaskScheduler.class, parameters);
}

    /**
     * Name "3": the plugin the remote task is registered under.
     */
    private static PlayerServers site$87(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(88);
if (site == null) {
try {
site = Linkage$.keep(88, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(88, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * Start action for a player server. Every call it makes goes through one of the site helpers
     * below. Each helper owns the Linkage$ cell numbered one above its own suffix: site$88 uses 89 and
     * site$119 uses 120. Reusing a cell number in another helper would let that helper pick up
     * whatever this one already stored there.
     */
    // Each site$ helper links its call site once, caches it (or the linkage error) in a
    // numbered cell, and then invokes the cached target.
    private static void site$88(ProxiedPlayer player, ServerInfo server) {
        // Name "58", (ProxiedPlayer,ServerInfo)void, run inside the remote task. site$184 links
        // the same name.
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$42()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, server);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ProxiedPlayer,ServerInfo)void.
     */
    private static MethodType type$42() {
        Class<?>[] parameters = {ProxiedPlayer.class, ServerInfo.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "9": the player handed to name "58".
     */
    private static ProxiedPlayer site$89(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage$.keep(90, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "57", (ProxyServer,String)ServerInfo: finds the server by element 0 of serverId's
     * String[]. site$186 links it too.
     */
    private static ServerInfo site$90(ProxyServer proxy, String name) {
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage$.keep(91, Linkage$.site(handle$0(), MethodHandles.lookup(), "57", type$43()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (ServerInfo) ((CallSite) linked.get()).getTarget().invokeExact(proxy, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ProxyServer,String)ServerInfo.
     */
    private static MethodType type$43() {
        Class<?>[] parameters = {ProxyServer.class, String.class};
        return MethodType.methodType(ServerInfo.class, parameters);
    }

    /**
     * Name "18" with stringConstants[19]; only element 0 is used.
     */
    private static String[] site$91(String text, String separator) {
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, separator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "32": gives the task's message to the player.
     */
    private static void site$92(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": recipient of the task's message.
     */
    private static ProxiedPlayer site$93(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(94);
        if (linked == null) {
            try {
                linked = Linkage$.keep(94, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(94, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "31": components for the task's message.
     */
    private static BaseComponent[] site$94(ChatUtil chatUtil, String text) {
        Linkage$ linked = Linkage$.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage$.keep(95, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(95, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "30": ChatUtil for the task's message.
     */
    private static ChatUtil site$95(Core core) {
        Linkage$ linked = Linkage$.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage$.keep(96, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(96, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$96(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage$.keep(97, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(97, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$97(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(98);
        if (linked == null) {
            try {
                linked = Linkage$.keep(98, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(98, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "25": outer replacement, putting element 0 of serverId's String[] into the task's
     * message.
     */
    private static String site$98(String text, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage$.keep(99, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(99, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "34": reads the task's message with the stringConstants[20]/[21] pair.
     */
    private static String site$99(Toml toml, String key, String fallback) {
        Linkage$ linked = Linkage$.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage$.keep(100, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(100, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(toml, key, fallback);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "59", (ServerStarter)Toml. site$196 links the same name for runAction's task.
     */
    private static Toml site$100(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(101);
        if (linked == null) {
            try {
                linked = Linkage$.keep(101, Linkage$.site(handle$0(), MethodHandles.lookup(), "59", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(101, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "18" with stringConstants[23], giving the element inserted into the message.
     */
    private static String[] site$101(String text, String separator) {
        Linkage$ linked = Linkage$.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage$.keep(102, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(102, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, separator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "29": last step of the remote task, with the list of name "60" and the player.
     */
    private static boolean site$102(ArrayList list, Object element) {
        Linkage$ linked = Linkage$.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage$.keep(103, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$22()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(103, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, element);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "60", ()ArrayList. site$199 links it for runAction's task.
     */
    private static ArrayList site$103() {
        Linkage$ linked = Linkage$.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage$.keep(104, Linkage$.site(handle$0(), MethodHandles.lookup(), "60", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(104, null, error);
            }
        }
        try {
            return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": the player given to name "29".
     */
    private static ProxiedPlayer site$104(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage$.keep(105, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(105, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "53", (ServerStarter)int: gives the delay before the task runs. site$201 links the same
     * name.
     */
    private static int site$105(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage$.keep(106, Linkage$.site(handle$0(), MethodHandles.lookup(), "53", type$44()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(106, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ServerStarter)int.
     */
    private static MethodType type$44() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Name "54", ()TimeUnit: the unit for that delay. site$202 links the same name.
     */
    private static TimeUnit site$106() {
        Linkage$ linked = Linkage$.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage$.keep(107, Linkage$.site(handle$0(), MethodHandles.lookup(), "54", type$45()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(107, null, error);
            }
        }
        try {
            return (TimeUnit) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No parameters, returning TimeUnit.
     */
    private static MethodType type$45() {
        Class<?>[] parameters = {};
        return MethodType.methodType(TimeUnit.class, parameters);
    }

    /**
     * Name "32": gives the failure message to the player.
     */
    private static void site$107(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage$.keep(108, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(108, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": recipient of the failure message.
     */
    private static ProxiedPlayer site$108(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(109, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "31": components for the constant failure text.
     */
    private static BaseComponent[] site$109(ChatUtil chatUtil, String text) {
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(110, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "30": ChatUtil for the failure message.
     */
    private static ChatUtil site$110(Core core) {
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(111, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$111(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(112, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$112(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(113, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "56", (Exception)void, linked only here. runAction uses name "70" with an IOException
     * type instead.
     */
    private static void site$113(Exception exception) {
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(handle$0(), MethodHandles.lookup(), "56", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(114, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(exception);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Exception)void.
     */
    private static MethodType type$46() {
        Class<?>[] parameters = {Exception.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "2": the proxy for runAction.
     */
    private static ProxyServer site$114() {
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(115, null, error);
            }
        }
        try {
            return (ProxyServer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": the Core from which FileUtils is taken.
     */
    private static Core site$115(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(116, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$116(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(117, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "5", (Core)FileUtils, linked only here.
     */
    private static FileUtils site$117(Core core) {
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(118, null, error);
            }
        }
        try {
            return (FileUtils) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Core)FileUtils.
     */
    private static MethodType type$47() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(FileUtils.class, parameters);
    }

    /**
     * Name "7": three arguments with no delay, used for runAction's outer task.
     */
    private static ScheduledTask site$118(TaskScheduler scheduler, Plugin plugin, Runnable task) {
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(119, null, error);
            }
        }
        try {
            return (ScheduledTask) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin, task);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (TaskScheduler,Plugin,Runnable)ScheduledTask.
     */
    private static MethodType type$48() {
        Class<?>[] parameters = {TaskScheduler.class, Plugin.class, Runnable.class};
        return MethodType.methodType(ScheduledTask.class, parameters);
    }

    /**
     * Name "6": scheduler for the outer task.
     */
    private static TaskScheduler site$119(ProxyServer proxy) {
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(120, null, error);
            }
        }
        try {
            return (TaskScheduler) ((CallSite) linked.get()).getTarget().invokeExact(proxy);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /*
     * Each site method links its call site on first use, caches the result (or the
     * linkage error) in Linkage$.cells and then invokes the linked target.
     */
    private static PlayerServers site$120(ServerStarter starter) {
        // Name "3": the plugin the outer task is registered under.
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(121, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "12": serverId inside runAction's task.
     */
    private static String site$121(DataBase dataBase, String key) {
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(122, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(dataBase, key);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "8": DataBase for that serverId.
     */
    private static DataBase site$122(Core core) {
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(123, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that DataBase.
     */
    private static Core site$123(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(124, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$124(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(125, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "11": UUID text used as the lookup key.
     */
    private static String site$125(UUID uuid) {
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(126, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(uuid);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "10": the player's UUID.
     */
    private static UUID site$126(ProxiedPlayer player) {
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(127, null, error);
            }
        }
        try {
            return (UUID) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": the player whose UUID is used.
     */
    private static ProxiedPlayer site$127(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(128, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "27": runAction's port probe, with a constant first argument.
     */
    private static boolean site$128(PingUtil pingUtil, String first, String second) {
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(handle$0(), MethodHandles.lookup(), "27", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(129, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(pingUtil, first, second);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "26": PingUtil for the probe.
     */
    private static PingUtil site$129(Core core) {
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(handle$0(), MethodHandles.lookup(), "26", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(130, null, error);
            }
        }
        try {
            return (PingUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that PingUtil.
     */
    private static Core site$130(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(131);
        if (linked == null) {
            try {
                linked = Linkage$.keep(131, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(131, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$131(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(132);
        if (linked == null) {
            try {
                linked = Linkage$.keep(132, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(132, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "19": the port for serverId, the same lookup as sendToServer's serverPort.
     */
    private static String site$132(DataBase dataBase, String key) {
        Linkage$ linked = Linkage$.cells.get(133);
        if (linked == null) {
            try {
                linked = Linkage$.keep(133, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(133, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(dataBase, key);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "8": DataBase for the port lookup.
     */
    private static DataBase site$133(Core core) {
        Linkage$ linked = Linkage$.cells.get(134);
        if (linked == null) {
            try {
                linked = Linkage$.keep(134, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(134, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for the port lookup.
     */
    private static Core site$134(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(135);
        if (linked == null) {
            try {
                linked = Linkage$.keep(135, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(135, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for the port lookup.
     */
    private static PlayerServers site$135(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(136);
        if (linked == null) {
            try {
                linked = Linkage$.keep(136, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(136, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "61", linked only here: the leading text of serverDir's path.
     */
    private static String site$136(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(137);
        if (linked == null) {
            try {
                linked = Linkage$.keep(137, Linkage$.site(handle$0(), MethodHandles.lookup(), "61", type$34()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(137, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "62", ()char: the separator placed between path parts. Three more helpers link it for
     * configFile.
     */
    private static char site$137() {
        Linkage$ linked = Linkage$.cells.get(138);
        if (linked == null) {
            try {
                linked = Linkage$.keep(138, Linkage$.site(handle$0(), MethodHandles.lookup(), "62", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(138, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No parameters, returning char.
     */
    private static MethodType type$49() {
        Class<?>[] parameters = {};
        return MethodType.methodType(char.class, parameters);
    }

    /**
     * Name "63", (File)String: path text of serverDir. site$149 links it for configFile.
     */
    private static String site$138(File file) {
        Linkage$ linked = Linkage$.cells.get(139);
        if (linked == null) {
            try {
                linked = Linkage$.keep(139, Linkage$.site(handle$0(), MethodHandles.lookup(), "63", type$50()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(139, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(file);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (File)String.
     */
    private static MethodType type$50() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name "62": separator after the serverDir text.
     */
    private static char site$139() {
        Linkage$ linked = Linkage$.cells.get(140);
        if (linked == null) {
            try {
                linked = Linkage$.keep(140, Linkage$.site(handle$0(), MethodHandles.lookup(), "62", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(140, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "62": separator after "plugins".
     */
    private static char site$140() {
        Linkage$ linked = Linkage$.cells.get(141);
        if (linked == null) {
            try {
                linked = Linkage$.keep(141, Linkage$.site(handle$0(), MethodHandles.lookup(), "62", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(141, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "62": separator before "config.yml".
     */
    private static char site$141() {
        Linkage$ linked = Linkage$.cells.get(142);
        if (linked == null) {
            try {
                linked = Linkage$.keep(142, Linkage$.site(handle$0(), MethodHandles.lookup(), "62", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(142, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "64": first FileUtils gate.
     */
    private static boolean site$142(FileUtils fileUtils, ProxiedPlayer player, File file, String text) {
        Linkage$ linked = Linkage$.cells.get(143);
        if (linked == null) {
            try {
                linked = Linkage$.keep(143, Linkage$.site(handle$0(), MethodHandles.lookup(), "64", type$51()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(143, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fileUtils, player, file, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (FileUtils,ProxiedPlayer,File,String)boolean, shared by names "64" and "65".
     */
    private static MethodType type$51() {
        Class<?>[] parameters = {FileUtils.class, ProxiedPlayer.class, File.class, String.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Name "9": player for the first gate.
     */
    private static ProxiedPlayer site$143(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(144);
        if (linked == null) {
            try {
                linked = Linkage$.keep(144, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(144, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "42": String argument of the first gate.
     */
    private static String site$144(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(145);
        if (linked == null) {
            try {
                linked = Linkage$.keep(145, Linkage$.site(handle$0(), MethodHandles.lookup(), "42", type$34()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(145, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "65": second FileUtils gate, on the same directory.
     */
    private static boolean site$145(FileUtils fileUtils, ProxiedPlayer player, File file, String text) {
        Linkage$ linked = Linkage$.cells.get(146);
        if (linked == null) {
            try {
                linked = Linkage$.keep(146, Linkage$.site(handle$0(), MethodHandles.lookup(), "65", type$51()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(146, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fileUtils, player, file, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": player for the second gate.
     */
    private static ProxiedPlayer site$146(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(147);
        if (linked == null) {
            try {
                linked = Linkage$.keep(147, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(147, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "44": String argument of the second gate.
     */
    private static String site$147(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(148);
        if (linked == null) {
            try {
                linked = Linkage$.keep(148, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$34()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(148, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "66": third gate, taking the config path text before the player.
     */
    private static boolean site$148(FileUtils fileUtils, String text, ProxiedPlayer player) {
        Linkage$ linked = Linkage$.cells.get(149);
        if (linked == null) {
            try {
                linked = Linkage$.keep(149, Linkage$.site(handle$0(), MethodHandles.lookup(), "66", type$52()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(149, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fileUtils, text, player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (FileUtils,String,ProxiedPlayer)boolean.
     */
    private static MethodType type$52() {
        Class<?>[] parameters = {FileUtils.class, String.class, ProxiedPlayer.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Name "63": path text of configFile for the third gate.
     */
    private static String site$149(File file) {
        Linkage$ linked = Linkage$.cells.get(150);
        if (linked == null) {
            try {
                linked = Linkage$.keep(150, Linkage$.site(handle$0(), MethodHandles.lookup(), "63", type$50()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(150, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(file);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": player for the third gate.
     */
    private static ProxiedPlayer site$150(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(151);
        if (linked == null) {
            try {
                linked = Linkage$.keep(151, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(151, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "32": gives runAction's first message to the player.
     */
    private static void site$151(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linked = Linkage$.cells.get(152);
        if (linked == null) {
            try {
                linked = Linkage$.keep(152, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(152, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": recipient of that message.
     */
    private static ProxiedPlayer site$152(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(153);
        if (linked == null) {
            try {
                linked = Linkage$.keep(153, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(153, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * ServerStarter implements ServerAction. Every helper below is private and static, and each is
     * tied to one fixed cell index in Linkage$.
     */
    // Each site$ method links its call site on first use, caches it in Linkage$ by index and invokes it.

    private static BaseComponent[] site$153(ChatUtil chatUtil, String text) {
        // Name "31": components for runAction's first message.
        Linkage$ linked = Linkage$.cells.get(154);
        if (linked == null) {
            try {
                linked = Linkage$.keep(154, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(154, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "30": ChatUtil for the first message.
     */
    private static ChatUtil site$154(Core core) {
        Linkage$ linked = Linkage$.cells.get(155);
        if (linked == null) {
            try {
                linked = Linkage$.keep(155, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(155, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$155(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(156);
        if (linked == null) {
            try {
                linked = Linkage$.keep(156, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(156, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$156(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(157);
        if (linked == null) {
            try {
                linked = Linkage$.keep(157, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(157, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "34": text of the first message, with the stringConstants[25]/[26] pair.
     */
    private static String site$157(Toml toml, String key, String fallback) {
        Linkage$ linked = Linkage$.cells.get(158);
        if (linked == null) {
            try {
                linked = Linkage$.keep(158, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(158, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(toml, key, fallback);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "33": Toml the first message is read from.
     */
    private static Toml site$158(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(159);
        if (linked == null) {
            try {
                linked = Linkage$.keep(159, Linkage$.site(handle$0(), MethodHandles.lookup(), "33", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(159, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "32": gives runAction's second message to the player.
     */
    private static void site$159(ProxiedPlayer player, BaseComponent[] components) {
        Linkage$ linked = Linkage$.cells.get(160);
        if (linked == null) {
            try {
                linked = Linkage$.keep(160, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(160, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, components);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": recipient of the second message.
     */
    private static ProxiedPlayer site$160(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(161);
        if (linked == null) {
            try {
                linked = Linkage$.keep(161, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(161, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "31": components for the second message.
     */
    private static BaseComponent[] site$161(ChatUtil chatUtil, String text) {
        Linkage$ linked = Linkage$.cells.get(162);
        if (linked == null) {
            try {
                linked = Linkage$.keep(162, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(162, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "30": ChatUtil for the second message.
     */
    private static ChatUtil site$162(Core core) {
        Linkage$ linked = Linkage$.cells.get(163);
        if (linked == null) {
            try {
                linked = Linkage$.keep(163, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(163, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$163(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(164);
        if (linked == null) {
            try {
                linked = Linkage$.keep(164, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(164, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$164(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(165);
        if (linked == null) {
            try {
                linked = Linkage$.keep(165, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(165, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "34": text of the second message, with the stringConstants[27]/[28] pair.
     */
    private static String site$165(Toml toml, String key, String fallback) {
        Linkage$ linked = Linkage$.cells.get(166);
        if (linked == null) {
            try {
                linked = Linkage$.keep(166, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(166, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(toml, key, fallback);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "52": Toml the second message is read from.
     */
    private static Toml site$166(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(167);
        if (linked == null) {
            try {
                linked = Linkage$.keep(167, Linkage$.site(handle$0(), MethodHandles.lookup(), "52", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(167, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "69": receives the Runtime, the command, a String[] (null here) and a directory, and
     * returns a Process.
     */
    private static Process site$167(Runtime runtime, String command, String[] environment, File directory) {
        Linkage$ linked = Linkage$.cells.get(168);
        if (linked == null) {
            try {
                linked = Linkage$.keep(168, Linkage$.site(handle$0(), MethodHandles.lookup(), "69", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(168, null, error);
            }
        }
        try {
            return (Process) ((CallSite) linked.get()).getTarget().invokeExact(runtime, command, environment, directory);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (Runtime,String,String[],File)Process.
     */
    private static MethodType type$53() {
        Class<?>[] parameters = {Runtime.class, String.class, String[].class, File.class};
        return MethodType.methodType(Process.class, parameters);
    }

    /**
     * Name "67", ()Runtime, linked only here.
     */
    private static Runtime site$168() {
        Linkage$ linked = Linkage$.cells.get(169);
        if (linked == null) {
            try {
                linked = Linkage$.keep(169, Linkage$.site(handle$0(), MethodHandles.lookup(), "67", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(169, null, error);
            }
        }
        try {
            return (Runtime) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No parameters, returning Runtime.
     */
    private static MethodType type$54() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Runtime.class, parameters);
    }

    /**
     * Name "25": outer replacement of the local command, with the stringConstants[31] pair.
     */
    private static String site$169(String text, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(170);
        if (linked == null) {
            try {
                linked = Linkage$.keep(170, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(170, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "25": inner replacement, with the stringConstants[30] pair and the text of name "24".
     */
    private static String site$170(String text, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(171);
        if (linked == null) {
            try {
                linked = Linkage$.keep(171, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "22": reads the command template under stringConstants[29].
     */
    private static String site$171(Configuration config, String path) {
        Linkage$ linked = Linkage$.cells.get(172);
        if (linked == null) {
            try {
                linked = Linkage$.keep(172, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(172, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(config, path);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "21": Configuration holding the template.
     */
    private static Configuration site$172(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(173);
        if (linked == null) {
            try {
                linked = Linkage$.keep(173, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(173, null, error);
            }
        }
        try {
            return (Configuration) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": PlayerServers for that Configuration.
     */
    private static PlayerServers site$173(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(174);
        if (linked == null) {
            try {
                linked = Linkage$.keep(174, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(174, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "24": text form of the name "23" Integer.
     */
    private static String site$174(Integer value) {
        Linkage$ linked = Linkage$.cells.get(175);
        if (linked == null) {
            try {
                linked = Linkage$.keep(175, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(175, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "23": the Integer inserted into the local command.
     */
    private static Integer site$175(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(176);
        if (linked == null) {
            try {
                linked = Linkage$.keep(176, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(176, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "18" with stringConstants[32]; element 0 goes into the command.
     */
    private static String[] site$176(String text, String separator) {
        Linkage$ linked = Linkage$.cells.get(177);
        if (linked == null) {
            try {
                linked = Linkage$.keep(177, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(177, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, separator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "68", (File)File: the working directory passed for the launch.
     */
    private static File site$177(File file) {
        Linkage$ linked = Linkage$.cells.get(178);
        if (linked == null) {
            try {
                linked = Linkage$.keep(178, Linkage$.site(handle$0(), MethodHandles.lookup(), "68", type$55()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(178, null, error);
            }
        }
        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(file);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (File)File.
     */
    private static MethodType type$55() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(File.class, parameters);
    }

    /**
     * Name "70", (IOException)void, linked only here.
     */
    private static void site$178(IOException exception) {
        Linkage$ linked = Linkage$.cells.get(179);
        if (linked == null) {
            try {
                linked = Linkage$.keep(179, Linkage$.site(handle$0(), MethodHandles.lookup(), "70", type$56()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(179, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(exception);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (IOException)void.
     */
    private static MethodType type$56() {
        Class<?>[] parameters = {IOException.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Name "35": logs the local success line.
     */
    private static void site$179(Logger logger, String message) {
        Linkage$ linked = Linkage$.cells.get(180);
        if (linked == null) {
            try {
                linked = Linkage$.keep(180, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(logger, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "20": Logger for that line.
     */
    private static Logger site$180(ProxyServer proxy) {
        Linkage$ linked = Linkage$.cells.get(181);
        if (linked == null) {
            try {
                linked = Linkage$.keep(181, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(181, null, error);
            }
        }
        try {
            return (Logger) ((CallSite) linked.get()).getTarget().invokeExact(proxy);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "55": schedules runAction's delayed task.
     */
    private static ScheduledTask site$181(TaskScheduler scheduler, Plugin plugin, Runnable task, long delay, TimeUnit unit) {
        Linkage$ linked = Linkage$.cells.get(182);
        if (linked == null) {
            try {
                linked = Linkage$.keep(182, Linkage$.site(handle$0(), MethodHandles.lookup(), "55", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(182, null, error);
            }
        }
        try {
            return (ScheduledTask) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin, task, delay, unit);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "6": scheduler for the delayed task.
     */
    private static TaskScheduler site$182(ProxyServer proxy) {
        Linkage$ linked = Linkage$.cells.get(183);
        if (linked == null) {
            try {
                linked = Linkage$.keep(183, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(183, null, error);
            }
        }
        try {
            return (TaskScheduler) ((CallSite) linked.get()).getTarget().invokeExact(proxy);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "3": the plugin that task is registered under.
     */
    private static PlayerServers site$183(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(184);
        if (linked == null) {
            try {
                linked = Linkage$.keep(184, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(184, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "58": runAction task's call with player and ServerInfo.
     */
    private static void site$184(ProxiedPlayer player, ServerInfo server) {
        Linkage$ linked = Linkage$.cells.get(185);
        if (linked == null) {
            try {
                linked = Linkage$.keep(185, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$42()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(185, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, server);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "9": the player for name "58".
     */
    private static ProxiedPlayer site$185(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(186);
        if (linked == null) {
            try {
                linked = Linkage$.keep(186, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(186, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name "57": ServerInfo for element 0 of serverId's String[].
     */
    private static ServerInfo site$186(ProxyServer proxyServer, String serverName) {
        Linkage$ linkage = Linkage$.cells.get(187);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(187, Linkage$.site(handle$0(), MethodHandles.lookup(), "57", type$43()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(187, null, t);
            }
        }

        try {
            return (ServerInfo) ((CallSite) linkage.get()).getTarget().invokeExact(proxyServer, serverName);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "18" with stringConstants[34].
     */
    private static String[] site$187(String value, String regex) {
        Linkage$ linkage = Linkage$.cells.get(188);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(188, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(188, null, t);
            }
        }

        try {
            return (String[]) ((CallSite) linkage.get()).getTarget().invokeExact(value, regex);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "32": gives the local task's message to the player.
     */
    private static void site$188(ProxiedPlayer player, BaseComponent[] component) {
        Linkage$ linkage = Linkage$.cells.get(189);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(189, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(189, null, t);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(player, component);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "9": recipient of that message.
     */
    private static ProxiedPlayer site$189(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(190);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(190, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(190, null, t);
            }
        }

        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "31": components for the local task's message.
     */
    private static BaseComponent[] site$190(ChatUtil chatUtil, String message) {
        Linkage$ linkage = Linkage$.cells.get(191);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(191, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(191, null, t);
            }
        }

        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, message);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "30": ChatUtil for that message.
     */
    private static ChatUtil site$191(Core core) {
        Linkage$ linkage = Linkage$.cells.get(192);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(192, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(192, null, t);
            }
        }

        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$192(PlayerServers playerServers) {
        Linkage$ linkage = Linkage$.cells.get(193);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(193, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(193, null, t);
            }
        }

        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$193(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(194);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(194, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(194, null, t);
            }
        }

        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "25": puts element 0 of serverId's String[] into the message for stringConstants[37].
     */
    private static String site$194(String first, String second, String third) {
        Linkage$ linkage = Linkage$.cells.get(195);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(195, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(195, null, t);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(first, second, third);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "34": reads the message with the stringConstants[35]/[36] pair.
     */
    private static String site$195(Toml toml, String key, String fallback) {
        Linkage$ linkage = Linkage$.cells.get(196);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(196, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(196, null, t);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(toml, key, fallback);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "59": Toml for the local task's message.
     */
    private static Toml site$196(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(197);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(197, Linkage$.site(handle$0(), MethodHandles.lookup(), "59", type$28()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(197, null, t);
            }
        }

        try {
            return (Toml) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "18" with stringConstants[38].
     */
    private static String[] site$197(String value, String regex) {
        Linkage$ linkage = Linkage$.cells.get(198);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(198, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(198, null, t);
            }
        }

        try {
            return (String[]) ((CallSite) linkage.get()).getTarget().invokeExact(value, regex);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "29": last step of runAction's task.
     */
    private static boolean site$198(ArrayList list, Object value) {
        Linkage$ linkage = Linkage$.cells.get(199);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(199, Linkage$.site(handle$0(), MethodHandles.lookup(), "29", type$22()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(199, null, t);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(list, value);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "60": the list passed to name "29".
     */
    private static ArrayList site$199() {
        Linkage$ linkage = Linkage$.cells.get(200);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(200, Linkage$.site(handle$0(), MethodHandles.lookup(), "60", type$23()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(200, null, t);
            }
        }

        try {
            return (ArrayList) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "9": the player passed to name "29".
     */
    private static ProxiedPlayer site$200(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(201);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(201, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(201, null, t);
            }
        }

        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "53": delay of runAction's task, widened to long at the call.
     */
    private static int site$201(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(202);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(202, Linkage$.site(handle$0(), MethodHandles.lookup(), "53", type$44()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(202, null, t);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "54": unit of that delay.
     */
    private static TimeUnit site$202() {
        Linkage$ linkage = Linkage$.cells.get(203);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(203, Linkage$.site(handle$0(), MethodHandles.lookup(), "54", type$45()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(203, null, t);
            }
        }

        try {
            return (TimeUnit) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "32": gives the port-answered message to the player.
     */
    private static void site$203(ProxiedPlayer player, BaseComponent[] message) {
        Linkage$ linkage = Linkage$.cells.get(204);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(204, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(204, null, t);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(player, message);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "9": recipient of that message.
     */
    private static ProxiedPlayer site$204(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(205);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(205, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(205, null, t);
            }
        }

        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "31": components for the constant text stringConstants[33].
     */
    private static BaseComponent[] site$205(ChatUtil chatUtil, String message) {
        Linkage$ linkage = Linkage$.cells.get(206);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(206, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(206, null, t);
            }
        }

        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, message);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "30": ChatUtil for that message.
     */
    private static ChatUtil site$206(Core core) {
        Linkage$ linkage = Linkage$.cells.get(207);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(207, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(207, null, t);
            }
        }

        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "4": Core for that ChatUtil.
     */
    private static Core site$207(PlayerServers playerServers) {
        Linkage$ linkage = Linkage$.cells.get(208);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(208, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(208, null, t);
            }
        }

        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "3": PlayerServers for that Core.
     */
    private static PlayerServers site$208(ServerStarter serverStarter) {
        Linkage$ linkage = Linkage$.cells.get(209);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(209, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(209, null, t);
            }
        }

        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "1", (Map,Object)Object: the key lookup behind messages.
     */
    private static Object site$209(Map map, Object key) {
        Linkage$ linkage = Linkage$.cells.get(210);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(210, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$57()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(210, null, t);
            }
        }

        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(map, key);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * (Map,Object)Object, shared by the three name "1" helpers.
     */
    private static MethodType type$57() {
        Class<?>[] parameterTypes = {Map.class, Object.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * Name "0", ()Map: the Map the messages Toml is read from.
     */
    private static Map site$210() {
        Linkage$ linkage = Linkage$.cells.get(211);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(211, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$58()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(211, null, t);
            }
        }

        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * No parameters, returning Map.
     */
    private static MethodType type$58() {
        Class<?>[] parameterTypes = {};
        return MethodType.methodType(Map.class, parameterTypes);
    }

    /**
     * Name "1": the key lookup behind global.
     */
    private static Object site$211(Map m, Object key) {
        Linkage$ linkage = Linkage$.cells.get(212);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(212, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$57()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(212, null, t);
            }
        }

        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(m, key);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "0": the Map for global.
     */
    private static Map site$212() {
        Linkage$ linkage = Linkage$.cells.get(213);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(213, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$58()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(213, null, t);
            }
        }

        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "1": the key lookup behind connect.
     */
    private static Object site$213(Map m, Object key) {
        Linkage$ linkage = Linkage$.cells.get(214);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(214, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$57()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(214, null, t);
            }
        }

        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(m, key);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Name "0", in cell 215, the highest cell any helper uses; cells therefore needs exactly 216
     * slots.
     */
    private static Map site$214() {
        Linkage$ linkage = Linkage$.cells.get(215);
        if (linkage == null) {
            try {
                linkage = Linkage$.keep(215, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$58()), null);
            } catch(LinkageError t) {
                linkage = Linkage$.keep(215, null, t);
            }
        }

        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * One immutable result per call-site cell: either the linked object or the LinkageError, never
     * replaced once stored.
     */
    private static final class Linkage$ {
        /**
         * The CallSite or MethodHandle stored for a cell; null when error is set.
         */
        final Object value;

        /**
         * Non-null only when linking failed; get rethrows it on every call.
         */
        final LinkageError error;

        /**
         * Slot 0 belongs to site$0, slot 1 to handle$0, slot k+1 to site$k. AtomicReferenceArray
         * lets threads race to fill a slot without a lock.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<Linkage$>(216);

        /**
         * Built only through keep, so exactly one of the two arguments is normally non-null.
         */
        Linkage$(Object value, LinkageError error) {
            this.value = value;

            this.error = error;
        }

        /**
         * Two threads linking the same cell may both build a result, but compareAndSet stores only
         * the first, and both threads get that stored object back.
         */
        static Linkage$ keep(int idx, Object value, LinkageError error) {
            // Only the first linkage stored in a cell wins.
            Linkage$ linkage = new Linkage$(value, error);

            // A failed compareAndSet is ignored because the existing value is what is returned
            // next.
            cells.compareAndSet(idx, null, linkage);

            // A stored error also wins over a later success, so a cell that failed once keeps
            // failing.
            return cells.get(idx);
        }


        /**
         * Returns the linked object, or throws the stored LinkageError.
         */
        Object get() {
            // Same error object every time, so stack traces point at the first link attempt.
            if (this.error != null) {
                throw this.error;
            }

            return this.value;
        }


        // Rethrows any throwable without wrapping it, checked ones included.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // At call sites written as throw Linkage$.pass(t), T is inferred as RuntimeException,
            // so checked exceptions pass through without being declared or wrapped.
            throw (T) throwable;
        }


        /**
         * args are lookup, name and MethodType in that order, matching the bootstrap method's
         * parameters.
         */
        static Object site(MethodHandle bootstrap, Object... args) {

            try {

                // invokeWithArguments adapts the arguments to the bootstrap handle's type and
                // calls it.
                Object callSite = bootstrap.invokeWithArguments(args);

                // A null from bootstrapCallSite also fails this check and becomes a
                // ClassCastException.
                if (!(callSite instanceof CallSite)) {

                    throw new ClassCastException();

                }

                // The call site must have the type passed to the bootstrap method.
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) {

                    // The target's type must equal the MethodType the helper passed; for example,
                    // a getter of type (ServerStarter)Toml passed with type$13 would fail here.
                    throw new WrongMethodTypeException();

                }

                // Returned as Object; each helper casts it back to CallSite before use.
                return callSite;
            } catch (Error t) {

                // Errors such as LinkageError are rethrown as they are.
                throw t;
            } catch (Throwable t) {

                // Any other failure, including the ClassCastException and WrongMethodTypeException
                // above, is wrapped so the helper's LinkageError catch stores it.
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Calls the bootstrap and passes its result through an identity handle of the Class in
         * args[2], so a result of another type fails with ClassCastException.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // The bootstrap must take at least two parameters, the first being
                // MethodHandles.Lookup.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                // invoke, not invokeExact, so the bootstrap result is converted to the identity
                // handle's parameter type.
                return MethodHandles.identity(((Class) args[2])).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error t) {
                throw t;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective exception to the LinkageError the JVM would raise for the same
         * problem.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            // A LinkageError cause is returned unwrapped.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }

            // IncompatibleClassChangeError is the fallback for any type not matched below.
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            // The checks run in sequence and each match replaces err; the three exception types
            // are disjoint, so at most one applies.
            if (ex instanceof IllegalAccessException) {
                err = new IllegalAccessError(ex.getMessage());
            }

            if (ex instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(ex.getMessage());
            }

            if (ex instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(ex.getMessage());
            }

            // The cause is ex's own cause when it has one, otherwise ex itself.
            err.initCause(ex.getCause() == null ? ex : ex.getCause());

            return err;
        }
    }
}
