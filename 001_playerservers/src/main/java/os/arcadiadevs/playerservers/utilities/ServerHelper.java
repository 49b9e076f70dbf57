/*
 * Provides static operations over a proxy's table of servers: looking one up by name, listing
 * them, adding one, testing whether one exists and removing one. Removing a server first passes
 * each of its players, together with a server found through that player's listener, to connect.
 * None of these operations calls the proxy API directly. Each step goes through a private wrapper
 * that, on first use, links a method handle through the static bootstrap method and caches the
 * result in its own Linkage slot. The bootstrap method resolves its target from memberNames, which
 * the static initializer builds from decoded strings, so the initializer must finish before any
 * wrapper runs.
 */
package os.arcadiadevs.playerservers.utilities;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * The public methods are built only from wrapper calls. The private bootstrap, decoding and
 * table-building methods hold the tables those wrappers resolve against, and no instance state is
 * involved.
 */
public class ServerHelper {

    /**
     * Field types for getter and setter entries, looked up by the decimal number stored in an
     * entry's third part. It is allocated at the end of initMemberNames with length constants[1].
     */
    private static Class[] classTable;
    /**
     * Twenty decoded strings (constants[20] traces to 20). Slot 0 is the separator that bootstrap
     * splits entries on, and slots 1 to 19 are copied into memberNames. A slot filled by a failed
     * decryptAes or decryptDes call holds null.
     */
    private static String[] encodedStrings;
    /**
     * Nineteen entries (constants[6] traces to 19) indexed by the call-site name that bootstrap
     * parses as a decimal int. Each entry is one string holding the owner class, member name,
     * descriptor or class-table index, and a kind marker, joined by the separator.
     */
    private static String[] memberNames;
    /**
     * Every array index and cipher mode in this class is read from here. The array must therefore
     * be filled before any other table is built or any decoder runs.
     */
    private static int[] constants;

    static {
        // The order is fixed by data dependencies: the decoders and both table builders index
        // constants, and initMemberNames copies from encodedStrings. Reordering these calls would
        // make them read null arrays.
        initConstants();
        initEncodedStrings();
        initMemberNames();
    }

    /**
     * Gets the map from wrapper slot 2, looks the name up in it through slot 0, and casts the
     * result. A name with no entry yields whatever the linked lookup returns for it, which
     * getServerInfo passes back unchanged.
     */
    public static ServerInfo getServerInfo(String name) {
        ServerInfo serverInfo = (ServerInfo) mapGet(
                getServerMap(),
                name);
        return serverInfo;
    }

    /**
     * Fills all twenty slots. Traced through initConstants, the index expressions used here cover
     * the values 0 to 19 exactly once each, so no slot is skipped or overwritten. For example,
     * constants[1] is 0 and constants[6] is 19.
     */
    private static void initEncodedStrings() {
        encodedStrings = new String[constants[20]];
        encodedStrings[constants[1]] = decodeXor(
                "",
                "");
        encodedStrings[constants[0]] = decryptAes(
                "",
                "");
        encodedStrings[constants[3]] = decryptDes(
                "",
                "");
        encodedStrings[constants[2]] = decodeXor(
                "",
                "");
        encodedStrings[constants[4]] = decodeXor(
                "",
                "");
        encodedStrings[constants[5]] = decodeXor(
                "",
                "");
        encodedStrings[constants[12]] = decodeXor(
                "",
                "");
        encodedStrings[constants[13]] = decodeXor(
                "",
                "");
        encodedStrings[constants[15]] = decryptAes(
                "",
                "");
        encodedStrings[constants[16]] = decodeXor(
                "",
                "");
        encodedStrings[constants[7]] = decryptDes(
                "",
                "");
        encodedStrings[constants[8]] = decodeXor(
                "",
                "");
        encodedStrings[constants[17]] = decryptDes(
                "",
                "");
        encodedStrings[constants[18]] = decryptDes(
                "",
                "");
        encodedStrings[constants[10]] = decryptDes(
                "",
                "");
        encodedStrings[constants[19]] = decryptAes(
                "",
                "");
        encodedStrings[constants[9]] = decryptDes(
                "",
                "");
        encodedStrings[constants[11]] = decodeXor(
                "",
                "");
        encodedStrings[constants[14]] = decodeXor(
                "",
                "");
        encodedStrings[constants[6]] = decodeXor(
                "",
                "");
    }

    /**
     * Hashes the UTF-8 bytes of key with MessageDigest and uses the whole digest as the key bytes.
     * It then Base64-decodes the input, decrypts it in one doFinal call and reads the plaintext as
     * UTF-8.
     */
    private static String decryptAes(String input, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher instance = Cipher.getInstance("");
            // constants[3] traces to 2, which is the value of Cipher.DECRYPT_MODE.
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(
                    Base64.getDecoder()
                            .decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure, whether a bad algorithm name, a bad key, bad Base64 or bad padding, is
            // printed and not rethrown. The caller therefore gets null rather than an exception.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the proxy object through slot 4 and hands it to slot 3, whose linked target has type
     * (ProxyServer)Map. It returns that map as is.
     */
    public static Map<String, ServerInfo> getServers() {
        Map<String, ServerInfo> servers = getServersFrom(
                proxyServer());
        return servers;
    }

    /**
     * Reads a string from the server through slot 6 and tests it through slot 5. Only when that
     * test returns false does it store the server in the map from slot 8, under the key from slot
     * 9, and then pass the server to slot 10. The map write always happens before the slot 10
     * call.
     */
    public static void addServer(ServerInfo server) {
        if (!isNonEmpty(serverName(server))) {
            mapPut(
                    getServerMapForAdd(),
                    serverKey(server),
                    server);
            registerServer(server);
        }
    }

    /**
     * True exactly when the handle linked at slot 11 returns a non-null ServerInfo for the name.
     */
    public static boolean serverExists(String name) {
        boolean exists = findServer(name) != null;
        return exists;
    }

    /**
     * Used by bootstrap to compare a kind marker's length with the traced constants 2, 3, 4 and 5.
     */
    private static boolean intEquals(int i, int j) {
        return i == j;
    }

    // Maps call-site indices to their "owner:name:descriptor" entries.
    private static void initMemberNames() {
        // Maps memberNames indices to encodedStrings indices. Traced, the targets are 0 to 18,
        // each set once, and the sources are 1 to 19, each used once. encodedStrings[0] is never
        // copied because it serves only as the separator. For example, memberNames[3]
        // (constants[2]) receives encodedStrings[1] (constants[0]).
        memberNames = new String[constants[6]];
        memberNames[constants[2]] =
                encodedStrings[constants[0]];
        memberNames[constants[7]] =
                encodedStrings[constants[3]];
        memberNames[constants[8]] =
                encodedStrings[constants[2]];
        memberNames[constants[9]] =
                encodedStrings[constants[4]];
        memberNames[constants[10]] =
                encodedStrings[constants[5]];
        memberNames[constants[11]] =
                encodedStrings[constants[12]];
        memberNames[constants[13]] =
                encodedStrings[constants[13]];
        memberNames[constants[14]] =
                encodedStrings[constants[15]];
        memberNames[constants[4]] =
                encodedStrings[constants[16]];
        memberNames[constants[3]] =
                encodedStrings[constants[7]];
        memberNames[constants[15]] =
                encodedStrings[constants[8]];
        memberNames[constants[0]] =
                encodedStrings[constants[17]];
        memberNames[constants[12]] =
                encodedStrings[constants[18]];
        memberNames[constants[16]] =
                encodedStrings[constants[10]];
        memberNames[constants[19]] =
                encodedStrings[constants[19]];
        memberNames[constants[1]] =
                encodedStrings[constants[9]];
        memberNames[constants[17]] =
                encodedStrings[constants[11]];
        memberNames[constants[18]] =
                encodedStrings[constants[14]];
        memberNames[constants[5]] =
                encodedStrings[constants[6]];
        // Created only after all member entries are in place, as the last step of static
        // initialization.
        classTable = new Class[constants[1]];
    }

    /**
     * Each value comes from a string length, XOR or plain arithmetic. Traced in index order, the
     * values are 1, 0, 3, 2, 4, 5, 19, 10, 11, 16, 14, 17, 6, 7, 18, 8, 9, 12, 13, 15, 20. These
     * cover 0 to 20 with no repeats.
     */
    private static void initConstants() {
        constants = new int[21];
        constants[0] = " ".length();
        // 0xC5 ^ 0xCB is 0x0E and 6 ^ 8 is also 0x0E, so 0x0E & ~0x0E gives 0.
        constants[1] = (0xC5 ^ 0xCB) & ~(6 ^ 8);
        constants[2] = "   ".length();
        constants[3] = "  ".length();
        constants[4] = 0xA3 ^ 0xA7;
        // XOR is applied left to right: 0xF5 ^ 0xBB = 0x4E, then ^ 0xC9 = 0x87, then ^ 0x82 = 5.
        constants[5] = 0xF5 ^ 0xBB ^ 0xC9 ^ 0x82;
        constants[6] = 0x73 ^ 0x60;
        constants[7] = 0x44 ^ 0x4E;
        constants[8] = 0x6D ^ 0x66;
        constants[9] = 0x80 ^ 0x90;
        constants[10] = 0xAA ^ 0xC2 ^ (0xA1 ^ 0xC7);
        constants[11] = 0x14 ^ 8 ^ (0x0 ^ 0xD);
        constants[12] = 0xBF ^ 0xB9;
        // Addition and subtraction bind tighter than ^, so this is (122+135-249+140) ^
        // (97+16-60+94). That is 148 ^ 147, which is 7.
        constants[13] = 122 + 135 - 249 + 140 ^ 97 + 16 - 60 + 94;
        // Same precedence: 67+45-44+145 = 213 and 115+14+25+45 = 199 (subtracting -25 adds 25),
        // and 213 ^ 199 = 18.
        constants[14] = 67 + 45 - 44 + 145 ^ 115 + 14 - -25 + 45;
        constants[15] = 0xC4 ^ 0xA2 ^ (0x64 ^ 0xA);
        constants[16] = 0x6C ^ 0x65;
        constants[17] = 0x2E ^ 0x22;
        constants[18] = 0x3F ^ 0x13 ^ (0x53 ^ 0x72);
        constants[19] = 0xBF ^ 0xB4 ^ (0x32 ^ 0x36);
        // 0x5B ^ 0x66 = 0x3D and 0x0A ^ 0x23 = 0x29, and 0x3D ^ 0x29 = 20. That is the length used
        // for encodedStrings.
        constants[20] = 0x5B ^ 0x66 ^ (0xA ^ 0x23);
    }

    /**
     * First Base64-decodes the input and reads it as UTF-8. It then XORs each char with the key's
     * chars in turn, starting at key index constants[1] (0) and wrapping with the modulo. For
     * example, input chars x, y, z with key "ab" are XORed with a, b, a. Unlike the cipher
     * decoders, it catches nothing, so bad Base64 propagates as an IllegalArgumentException.
     */
    private static String decodeXor(String input, String key) {
        input = new String(
                Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[1];
        for (char inputChar : input.toCharArray()) {
            sb.append((char)
                    (inputChar ^ keyChars[j % keyChars.length]));
            j++;
        }

        String output = String.valueOf(sb);
        return output;
    }

    /**
     * Works like decryptAes, except the digest is cut to its first constants[15] (8) bytes with
     * Arrays.copyOf before becoming the key. The key spec and cipher are both requested as "DES",
     * and init again uses mode 2 (Cipher.DECRYPT_MODE).
     */
    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("")
                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                            constants[15]),
                    "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(
                    Base64.getDecoder()
                            .decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // As in decryptAes, the failure is printed and swallowed, so the slot being filled
            // receives null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Runs only when the handle at slot 12 returns true for the name. It looks the server up
     * through slot 13 and walks the collection from slot 15 through slots 14, 16 and 17.
     */
    public static void removeServer(String name) {
        if (isNonEmptyName(name)) {
            ServerInfo server = getServer(name);

            // Move every player on the server to their listener's default server.
            Iterator<ProxiedPlayer> iterator = iterator(
                    getPlayers(server));
            while (hasNext(iterator)) {
                ProxiedPlayer currentPlayer = (ProxiedPlayer) next(
                        iterator);

                // The target is resolved per player, innermost call first: the player's
                // PendingConnection (slot 23), then its ListenerInfo (slot 22), then a String from
                // that listener (slot 21). That string is looked up in the map from slot 20
                // through slot 19, and the result goes to connect (slot 18). Two players on
                // different listeners can therefore be sent to different servers.
                connect(
                        currentPlayer,
                        (ServerInfo) getFromMap(
                                getServerMapForConnect(),
                                getDefaultServerName(
                                        getListenerInfo(
                                                getPendingConnection(currentPlayer)))));

            }

            // Runs only after the loop has handed every player to connect. The map entry is
            // removed through slots 25 and 24, and only then is the name passed to slot 26.
            mapRemove(
                    getServerMapForRemove(),
                    name);
            unregister(name);
        }
    }

    private static boolean isLess(int i, int j) {
        return i < j;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isLessOrEqual(int i, int j) {
        return i <= j;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    // Resolves a call-site index to a method or field handle; the entry's
    // third part selects virtual/static method or getter/setter access.
    private static CallSite bootstrap(
            MethodHandles.Lookup lookup, String name,
            MethodType methodType)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            // The call-site name must parse as a decimal index into memberNames. Because
            // String.split takes a regular expression, the separator in encodedStrings[0] is
            // applied as a regex, not as a literal.
            String[] split = memberNames[
                    Integer.parseInt(name)]
                    .split(
                            encodedStrings[constants[1]]);
            // Part 0 is a binary class name resolved with Class.forName, which also initializes
            // that class. Part 1 is the member name.
            Class<?> clazz = Class.forName(
                    split[constants[1]]);
            String str = split[constants[0]];
            MethodHandle handle = null;
            // The kind is chosen by the length of part 3 (constants[2] traces to 3), not by its
            // content. For example, a two-character marker selects findVirtual and a
            // four-character marker selects findStaticGetter.
            int length = split[constants[2]]
                    .length();
            if (isLessOrEqual(length, constants[3])) {
                // For methods, part 2 is a JVM method descriptor, resolved against this class's
                // class loader so the types it names come from the same loader.
                MethodType fromMethodDescriptorString =
                        MethodType
                                .fromMethodDescriptorString(
                                split[constants[3]],
                                ServerHelper.class
                                        .getClassLoader());
                if (intEquals(
                        length,
                        constants[3])) {
                    // findVirtual produces a handle whose first parameter is the receiver. The
                    // wrapper's MethodType must therefore list the receiver type first, as
                    // serverInfoToStringType does for a ServerInfo receiver.
                    handle = lookup.findVirtual(
                            clazz, str,
                            fromMethodDescriptorString);
                } else {
                    handle = lookup.findStatic(
                            clazz, str,
                            fromMethodDescriptorString);
                }
            } else {
                // For fields, part 2 is instead a decimal index into classTable that gives the
                // field's type.
                Class clazz2 = classTable[Integer
                        .parseInt(split[constants[3]])];
                if (intEquals(
                        length,
                        constants[2]))
                    handle = lookup.findGetter(
                            clazz, str, clazz2);
                else if (intEquals(
                        length,
                        constants[4]))
                    handle = lookup.findStaticGetter(
                            clazz, str, clazz2);
                else if (intEquals(
                        length,
                        constants[5]))
                    handle = lookup.findSetter(
                            clazz, str, clazz2);
                else
                    handle =
                            lookup.findStaticSetter(
                                    clazz, str, clazz2);
            }
            // A ConstantCallSite fixes the target permanently. Together with the Linkage cache,
            // this means each slot is resolved at most once per class load.
            return new ConstantCallSite(handle);
        } catch (Exception ex) {
            // Returning null after printing makes Linkage.site fail its instanceof check. The
            // resulting ClassCastException is wrapped as a BootstrapMethodError, which the calling
            // wrapper stores as a permanent failure for its slot.
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Mirrors bootstrap's signature, (Lookup, String, MethodType) returning CallSite. findStatic
     * in bootstrapHandle needs this exact type to locate that method.
     */
    private static MethodType bootstrapType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                MethodHandles.Lookup.class,
                String.class, MethodType.class
        };
        MethodType methodType = MethodType
                .methodType(
                        CallSite.class,
                        CONSTANT_ARRAY);
        return methodType;
    }

    /**
     * Serves as the template for every wrapper below. It reads cell 0 and, when the cell is empty,
     * links a call site by running the bootstrap with this class's lookup, a name and the required
     * type. Linkage.keep stores either the site or the LinkageError, so a failed link is rethrown
     * on every later call instead of being retried. Any exception from the linked target is
     * rethrown unchanged through Linkage.pass.
     */
    private static Object mapGet(Map map, Object key) {
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                mapGetType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(0, null, error);
            }
        }
        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            // invokeExact requires the call's static types to match the target type exactly: here
            // Map and Object in, Object out. The explicit (Object) cast is what declares the
            // return type, and Linkage.site has already checked that the target has this type.
            Object result = (Object)
                    callSite.getTarget()
                            .invokeExact(map,
                                    key);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }
    }

    /**
     * Caches, in cell 1, a handle to this class's static bootstrap method, looked up with
     * bootstrapType. Unlike the other cells, this one holds a MethodHandle rather than a CallSite.
     * Every wrapper calls this before linking, so a failure stored here makes all of them fail
     * with the same error.
     */
    private static MethodHandle bootstrapHandle() {
        MethodHandles.Lookup lookup;
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                lookup = MethodHandles.lookup();
                linkage =
                        Linkage.keep(1, lookup
                                .findStatic(ServerHelper.class,
                                        "",
                                        bootstrapType()),
                                null);
            } catch (ReflectiveOperationException ex) {
                // A reflective failure is converted by Linkage.failure into the matching
                // LinkageError, so it can be cached and rethrown the same way as linkage errors.
                linkage =
                        Linkage.keep(1, null, Linkage.failure(ex));
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(1, null, error);
            }
        }

        MethodHandle methodHandle = (MethodHandle) linkage.get();
        return methodHandle;
    }

    /**
     * (Map, Object) returning Object. Slots 0, 19 and 24 share this type.
     */
    private static MethodType mapGetType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                Map.class,
                Object.class
        };
        MethodType methodType = MethodType
                .methodType(Object.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 2, with type () returning Map. The result is used by getServerInfo.
     */
    private static Map getServerMap() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                noArgMapType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(2, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Map result = (Map)
                    callSite.getTarget()
                            .invokeExact();
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * No parameters, returning Map. Slots 2, 8, 20 and 25 share this type, but each slot is linked
     * separately.
     */
    private static MethodType noArgMapType() {
        Class<?>[] CONSTANT_ARRAY = new Class[0];
        MethodType methodType = MethodType
                .methodType(Map.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 3, with type (ProxyServer) returning Map. getServers passes it the object from slot 4.
     */
    private static Map getServersFrom(ProxyServer proxy) {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                proxyToMapType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(3, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Map result = (Map)
                    callSite.getTarget()
                            .invokeExact(proxy);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 3.
     */
    private static MethodType proxyToMapType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ProxyServer.class};
        MethodType methodType = MethodType
                .methodType(Map.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 4, with type () returning ProxyServer. Its result feeds slot 3 in getServers.
     */
    private static ProxyServer proxyServer() {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                proxyServerType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(4, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            ProxyServer result =
                    (ProxyServer)
                            callSite.getTarget()
                                    .invokeExact();
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 4.
     */
    private static MethodType proxyServerType() {
        Class<?>[] CONSTANT_ARRAY = new Class[0];
        MethodType methodType = MethodType
                .methodType(ProxyServer.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 5, with type (String) returning boolean. addServer proceeds only when this returns
     * false.
     */
    private static boolean isNonEmpty(String name) {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(5, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            boolean result = (boolean)
                    callSite.getTarget()
                            .invokeExact(
                                    name);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * (String) returning boolean. Slots 5 and 12 share this type.
     */
    private static MethodType stringToBooleanType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                String.class};
        MethodType methodType = MethodType
                .methodType(boolean.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 6, with type (ServerInfo) returning String. Its result is what addServer tests through
     * slot 5.
     */
    private static String serverName(ServerInfo server) {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                serverInfoToStringType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(6, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            String result = (String)
                    callSite.getTarget()
                            .invokeExact(server);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * (ServerInfo) returning String. Slots 6 and 9 share this type.
     */
    private static MethodType serverInfoToStringType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ServerInfo.class};
        MethodType methodType = MethodType
                .methodType(String.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 7, with type (Map, Object, Object) returning Object. addServer ignores the returned
     * value.
     */
    private static Object mapPut(
            Map map, Object key,
            Object value) {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                mapPutType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(7, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Object result = (Object)
                    callSite.getTarget()
                            .invokeExact(map,
                                    key, value);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 7.
     */
    private static MethodType mapPutType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                Map.class,
                Object.class,
                Object.class
        };
        MethodType methodType = MethodType
                .methodType(Object.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 8, with type () returning Map. This is the map addServer writes into.
     */
    private static Map getServerMapForAdd() {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                noArgMapType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(8, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Map result = (Map)
                    callSite.getTarget()
                            .invokeExact();
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 9, with the same type as slot 6 but its own cell. Its result becomes the key under
     * which addServer stores the server.
     */
    private static String serverKey(ServerInfo server) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                serverInfoToStringType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(9, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            String result = (String)
                    callSite.getTarget()
                            .invokeExact(server);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }
    }

    /**
     * Cell 10, with a void return type. invokeExact is called as a statement with no cast, because
     * a cast would change the call's return type away from void and the exact match would fail.
     */
    private static void registerServer(ServerInfo server) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                serverInfoVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(10, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            callSite.getTarget()
                    .invokeExact(server);
        } catch (Throwable th) {
            // No throw keyword is needed here because the method returns void. Linkage.pass still
            // throws, so a failure in the target propagates to addServer.
            Linkage.pass(th);
        }

    }

    /**
     * (ServerInfo) returning void. Used only by slot 10.
     */
    private static MethodType serverInfoVoidType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ServerInfo.class};
        MethodType methodType = MethodType
                .methodType(void.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 11, with type (String) returning ServerInfo. serverExists only compares its result with
     * null.
     */
    private static ServerInfo findServer(String name) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringToServerInfoType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(11, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            ServerInfo result = (ServerInfo)
                    callSite.getTarget()
                            .invokeExact(name);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * (String) returning ServerInfo. Slots 11 and 13 share this type.
     */
    private static MethodType stringToServerInfoType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                String.class};
        MethodType methodType = MethodType
                .methodType(ServerInfo.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 12, with type (String) returning boolean. It gates all of removeServer.
     */
    private static boolean isNonEmptyName(String name) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(12, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            boolean result = (boolean)
                    callSite.getTarget()
                            .invokeExact(
                                    name);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 13, with type (String) returning ServerInfo. Its result is the server whose players
     * removeServer walks.
     */
    private static ServerInfo getServer(String name) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringToServerInfoType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(13, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            ServerInfo result = (ServerInfo)
                    callSite.getTarget()
                            .invokeExact(
                                    name);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 14, with type (Collection) returning Iterator. The raw types let the result be passed
     * straight to hasNext and next.
     */
    private static Iterator iterator(Collection players) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                collectionToIteratorType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(14, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Iterator result = (Iterator)
                    callSite.getTarget()
                            .invokeExact(
                                    players);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 14.
     */
    private static MethodType collectionToIteratorType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                Collection.class};
        MethodType methodType = MethodType
                .methodType(Iterator.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 15, with type (ServerInfo) returning Collection. removeServer walks its elements.
     */
    private static Collection getPlayers(ServerInfo server) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                serverInfoToCollectionType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(15, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Collection result = (Collection)
                    callSite.getTarget()
                            .invokeExact(server);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 15.
     */
    private static MethodType serverInfoToCollectionType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ServerInfo.class};
        MethodType methodType = MethodType
                .methodType(Collection.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 16, with type (Iterator) returning boolean. It drives the loop condition in
     * removeServer.
     */
    private static boolean hasNext(Iterator iterator) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                iteratorToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(16, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            boolean result = (boolean)
                    callSite.getTarget()
                            .invokeExact(
                                    iterator);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 16.
     */
    private static MethodType iteratorToBooleanType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                Iterator.class};
        MethodType methodType = MethodType
                .methodType(boolean.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 17, with type (Iterator) returning Object. removeServer casts each element to
     * ProxiedPlayer, so any other element type raises a ClassCastException there.
     */
    private static Object next(Iterator iterator) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                iteratorToObjectType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(17, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Object result = (Object)
                    callSite.getTarget()
                            .invokeExact(
                                    iterator);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 17.
     */
    private static MethodType iteratorToObjectType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                Iterator.class};
        MethodType methodType = MethodType
                .methodType(Object.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 18, with type (ProxiedPlayer, ServerInfo) returning void. It is called once per element
     * in removeServer, and like slot 10 it is invoked with no cast.
     */
    private static void connect(
            ProxiedPlayer player,
            ServerInfo server) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                playerServerVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(18, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            callSite.getTarget()
                    .invokeExact(player,
                            server);
        } catch (Throwable th) {
            // As in registerServer, pass rethrows the target's exception. A failure for one player
            // stops the loop, and the server is then not removed.
            Linkage.pass(th);
        }

    }

    /**
     * Used only by slot 18.
     */
    private static MethodType playerServerVoidType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ProxiedPlayer.class,
                ServerInfo.class
        };
        MethodType methodType = MethodType
                .methodType(void.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 19, with the same type as slot 0 but its own cell. It resolves the per-player target
     * server in removeServer.
     */
    private static Object getFromMap(
            Map map, Object key) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                mapGetType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(19, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Object result = (Object)
                    callSite.getTarget()
                            .invokeExact(map,
                                    key);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 20, with type () returning Map. This is the map removeServer searches for each player's
     * target.
     */
    private static Map getServerMapForConnect() {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                noArgMapType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(20, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Map result = (Map)
                    callSite.getTarget()
                            .invokeExact();
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 21, with type (ListenerInfo) returning String. Its result is the key looked up through
     * slot 19.
     */
    private static String getDefaultServerName(
            ListenerInfo listener) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                listenerInfoToStringType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(21, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            String result = (String)
                    callSite.getTarget()
                            .invokeExact(listener);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 21.
     */
    private static MethodType
    listenerInfoToStringType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ListenerInfo.class};
        MethodType methodType = MethodType
                .methodType(String.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 22, with type (PendingConnection) returning ListenerInfo.
     */
    private static ListenerInfo getListenerInfo(
            PendingConnection connection) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                pendingToListenerType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(22, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            ListenerInfo result =
                    (ListenerInfo)
                            callSite.getTarget()
                                    .invokeExact(
                                            connection);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 22.
     */
    private static MethodType pendingToListenerType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                PendingConnection.class
        };
        MethodType methodType = MethodType
                .methodType(ListenerInfo.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 23, with type (ProxiedPlayer) returning PendingConnection. This is the first step of
     * the per-player chain in removeServer.
     */
    private static PendingConnection getPendingConnection(
            ProxiedPlayer player) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                playerToPendingType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(23, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            PendingConnection result =
                    (PendingConnection)
                            callSite.getTarget()
                                    .invokeExact(
                                            player);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Used only by slot 23.
     */
    private static MethodType playerToPendingType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                ProxiedPlayer.class};
        MethodType methodType = MethodType
                .methodType(PendingConnection.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    /**
     * Cell 24. It reuses the (Map, Object) returning Object type of slots 0 and 19, so its target
     * must have that exact type.
     */
    private static Object mapRemove(
            Map map, Object key) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                mapGetType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(24, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Object result = (Object)
                    callSite.getTarget()
                            .invokeExact(map,
                                    key);
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 25, with type () returning Map. removeServer deletes the name from this map.
     */
    private static Map getServerMapForRemove() {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                noArgMapType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(25, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            Map result = (Map)
                    callSite.getTarget()
                            .invokeExact();
            return result;
        } catch (Throwable th) {
            throw
                    Linkage.pass(
                            th);
        }

    }

    /**
     * Cell 26, the last of the 27 cells, with type (String) returning void. removeServer calls it
     * after the map removal.
     */
    private static void unregister(String name) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage =
                        Linkage.keep(26, null, error);
            }
        }

        try {
            CallSite callSite =
                    (CallSite) linkage.get();
            callSite.getTarget()
                    .invokeExact(name);
        } catch (Throwable th) {
            Linkage.pass(th);
        }

    }

    /**
     * (String) returning void. Used only by slot 26.
     */
    private static MethodType stringVoidType() {
        Class<?>[] CONSTANT_ARRAY = new Class[]{
                String.class};
        MethodType methodType = MethodType
                .methodType(void.class,
                        CONSTANT_ARRAY);
        return methodType;

    }

    // Caches each linked call site (or its linkage failure) once per slot.
    private static final class Linkage {

        /**
         * One cell for each slot from 0 to 26. Slot 1 is bootstrapHandle's and the rest belong to
         * the wrappers. An AtomicReferenceArray lets an entry stored by one thread be seen by
         * others without locking.
         */
        static final AtomicReferenceArray<Linkage>
                cells = new AtomicReferenceArray<>(27);

        /**
         * The linked CallSite, or the bootstrap MethodHandle in cell 1. It is null when error is
         * set.
         */
        final Object value;
        /**
         * The linkage failure that get rethrows. It is null after a successful link.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new entry only into an empty cell, and the method returns
         * whatever the cell then holds. If two threads link the same slot at once, both end up
         * using the first stored entry, and the other result is dropped.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null,
                    new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown on every call, so one failed link makes every later call
         * through that slot fail the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap handle with (lookup, name, type) and accepts only a CallSite whose
         * target type equals the requested type in args[2]. This check is what lets the wrappers
         * rely on invokeExact matching.
         */
        static Object site(MethodHandle ctor, Object... args) {
            try {
                Object obj = ctor.invokeWithArguments(args);
                if (!(obj instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) obj).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return obj;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Requires the bootstrap handle to take at least two parameters with Lookup first. It
         * invokes the handle and passes the result through MethodHandles.identity for the class in
         * args[2], which converts it to that type.
         */
        static Object constant(MethodHandle ctor, Object... args) {
            try {
                if (ctor.type().parameterCount() < 2 ||
                        ctor.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(ctor.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Prefers an existing LinkageError cause. Otherwise it maps the reflective exception to
         * the LinkageError of the same family. The three checked types are unrelated subclasses,
         * so at most one branch replaces the IncompatibleClassChangeError default.
         */
        static LinkageError failure(
                ReflectiveOperationException ex)
        {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            LinkageError error =
                    new IncompatibleClassChangeError(
                            ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(
                        ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(
                        ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(
                        ex.getMessage());
            }
            // The fresh error was built with only a message, so its cause is still unset and
            // initCause can be called once. It records the original cause, or the exception itself
            // when there is none.
            error.initCause(
                    ex.getCause() == null
                            ? ex
                            : ex.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException
        pass(Throwable ex) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as is,
            // even a checked one. The RuntimeException return type exists only so callers can
            // write throw pass(th) and satisfy flow analysis.
            throw (T) ex;
        }
    }
}
