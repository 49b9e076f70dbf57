/*
 * Checks that a text of the form host plus separator plus port is well formed and turns it into an
 * InetSocketAddress, and tests whether a TCP port accepts a connection. Each library operation the
 * two public methods need goes through a private static wrapper that, on first use, has bootstrap
 * build a ConstantCallSite from one entry of descriptors, stores that site or its LinkageError in
 * one slot of Linkage.cells, and then calls the target with invokeExact. The static initializer
 * must fill constants before strings and strings before descriptors, because each step indexes the
 * arrays built by the step before. The class has no instance fields, so every instance shares the
 * same static tables.
 */
package os.arcadiadevs.playerservers.utilities;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PingUtil {
    /**
     * Field types for the field-access branch of bootstrap, indexed by a number parsed from a
     * descriptor part.
     */
    private static Class[] fieldTypes;
    /**
     * Index table; every other array in the class is sized and indexed through it, so it must be
     * filled first.
     */
    private static int[] constants;
    /**
     * Member descriptors that bootstrap picks by the index parsed from its name argument and
     * splits into owner, member, type and kind parts.
     */
    private static String[] descriptors;
    /**
     * Text table filled by the decoders at class load; a decoder that fails leaves null in its
     * slot.
     */
    private static String[] strings;

    static {
        // Order matters: initStrings sizes its array from constants[15], and initDescriptors
        // copies entries out of strings.
        initConstants();
        initStrings();
        initDescriptors();
    }

    /**
     * Returns null as soon as any check fails, so callers get either null or a complete address;
     * an out-of-range port still reaches the constructor, which throws IllegalArgumentException
     * instead.
     */
    public InetSocketAddress getIp(String ip) {

        // isZero(x ? 1 : 0) is true exactly when x is false, so the method returns null unless
        // both checks pass.
        if (isZero(checkPairA(ip, strings[constants[0]]) ? 1 : 0) ||
                isZero(checkPairB(ip, strings[constants[1]]) ? 1 : 0)) return null;

        String[] ips = splitPair(ip, strings[constants[2]]);

        // Two further splits of the same input must give exactly 2 and 4 pieces (constants[2] and
        // constants[4]); any other count rejects the text.
        if (notEquals(splitPairB(ip, strings[constants[3]]).length, constants[2])) return null;
        if (notEquals(splitPairC(ip, strings[constants[4]]).length, constants[4]))
            return null;


        // The host element is joined with two fixed strings before checking, so characters of
        // those strings must also pass isValidChar.
        for (char c : toCharArray(concatThree(ips[constants[0]], strings[constants[5]], strings[constants[6]]))) {
            if (isZero(isValidChar(c) ? 1 : 0)) {
                return null;
            }
        }

        // Each character of the element at index 1 must pass isValidCharB before it is parsed as
        // the port.
        for (char c : toCharArrayB(ips[constants[1]])) {
            if (isZero(isValidCharB(c) ? 1 : 0)) {
                return null;
            }
        }

        return new InetSocketAddress(ips[constants[0]], parseInt(ips[constants[1]]));
    }

    /**
     * Reports true only when a socket connects and closes without an IOException; the port text is
     * parsed first, so a parse failure propagates to the caller instead of yielding false.
     */
    public boolean isOnline(String ip, String port) {
        boolean online = false;
        try {
            // The constructor connects at once and blocks until the attempt succeeds or fails.
            Socket socket = new Socket(ip, parseIntB(port));
            // If closing throws an IOException, Linkage.pass rethrows it unchanged, the catch
            // below takes it and online stays false, even though the connection was made.
            closeSocket(socket);
            online = true;
        } catch (IOException e) {
            // unreachable host or closed port: reported as offline
        }
        return online;
    }

    /**
     * Paired with (flag ? 1 : 0) at each call so a boolean test reads as a comparison with zero.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static int parseIntB(String p0) {
        // Cell 12 is this wrapper's own slot; each of the 14 cells serves exactly one wrapper or
        // the bootstrap handle.
        Linkage linked = Linkage.cells.get(12);
        // First caller links the site; if two threads race, both may build one, but keep stores
        // only the first and both use the stored value.
        if (linked == null) try {
            linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", parseType()), null);
        } catch (LinkageError e) {
            // A linkage failure is stored too, so every later call rethrows the same error from
            // get() without retrying.
            linked = Linkage.keep(12, null, e);
        }
        try {
            // invokeExact demands the exact call type (String)int, matching parseType; changing
            // the argument or the cast type breaks the call at run time.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            // Rethrows whatever the target threw, checked exceptions included, without wrapping;
            // the declared return type only lets the line read as a throw.
            throw Linkage.pass(t);
        }
    }

    private static int parseInt(String p0) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) try {
            linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", parseType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(11, null, e);
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The three split wrappers share splitType but use cells 3, 4 and 5, so each binds its own
     * descriptor.
     */
    private static String[] splitPair(String p0, String p1) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) try {
            linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(3, null, e);
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String[] splitPairB(String p0, String p1) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) try {
            linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(4, null, e);
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String[] splitPairC(String p0, String p1) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) try {
            linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(5, null, e);
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cells 6 and 9 bind two separate (String)char[] sites through toCharsType.
     */
    private static char[] toCharArray(String p0) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) try {
            linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", toCharsType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(6, null, e);
        }
        try {
            return (char[]) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cells 8 and 10 hold the two character tests; each takes a char and returns boolean via
     * charCheckType.
     */
    private static boolean isValidChar(char p0) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) try {
            linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", charCheckType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(8, null, e);
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static char[] toCharArrayB(String p0) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) try {
            linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", toCharsType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(9, null, e);
        }
        try {
            return (char[]) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static boolean checkPairB(String p0, CharSequence p1) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) try {
            linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", checkType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(2, null, e);
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static boolean checkPairA(String p0, CharSequence p1) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) try {
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", checkType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(0, null, e);
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static boolean isValidCharB(char p0) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) try {
            linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", charCheckType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(10, null, e);
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The target returns void, so the result of invokeExact is not cast; the call type must stay
     * (Socket)void.
     */
    private static void closeSocket(Socket p0) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) try {
            linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", closeType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(13, null, e);
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    /**
     * Its three arguments are String, CharSequence, CharSequence, matching concatThreeType
     * exactly, as invokeExact requires.
     */
    private static String concatThree(String p0, CharSequence p1, CharSequence p2) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) try {
            linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", concatThreeType()), null);
        } catch (LinkageError e) {
            linked = Linkage.keep(7, null, e);
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static boolean equals(int a, int b) {
        return a == b;
    }

    private static void initConstants() {
        // each entry holds its own index
        constants = new int[16];
        constants[0] = (60 + 105 - -57 + 31 ^ 96 + 50 - 53 + 89) & (0x9a ^ 0xa4 ^ (0x1d ^ 0x68) ^ -1);
        // From here every entry equals its index, so constants[k] reads as k for 1 through 15.
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
        constants[12] = 12;
        constants[13] = 13;
        constants[14] = 14;
        constants[15] = 15;
    }

    private static void initStrings() {
        // Fifteen slots, filled at indices 0 through 14 below.
        strings = new String[constants[15]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decodeBase64("", "");
        strings[constants[2]] = decodeBase64("", "");
        strings[constants[3]] = decodeBase64("", "");
        strings[constants[4]] = decodeBase64("", "");
        strings[constants[5]] = decryptAes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptAes("", "");
        strings[constants[8]] = decodeBase64("", "");
        strings[constants[9]] = decryptAes("",
            "");
        strings[constants[10]] = decryptAes("",
            "");
        strings[constants[11]] = decodeBase64("", "");
        strings[constants[12]] = decryptAes("",
            "");
        strings[constants[13]] = decodeBase64("", "");
        strings[constants[14]] = decryptDes("",
            "");
    }


    private static void initDescriptors() {
        // Seven descriptors, each an alias of an entry already in strings, so strings must be
        // complete before this runs.
        descriptors = new String[constants[7]];
        descriptors[constants[0]] = strings[constants[12]];
        descriptors[constants[1]] = strings[constants[13]];
        descriptors[constants[2]] = strings[constants[9]];
        descriptors[constants[3]] = strings[constants[10]];
        descriptors[constants[4]] = strings[constants[14]];
        descriptors[constants[5]] = strings[constants[11]];
        descriptors[constants[6]] = strings[constants[8]];
        // bootstrap's field branch reads from this array by a parsed index; an index outside its
        // length throws inside bootstrap's try and ends as a null call site.
        fieldTypes = new Class[constants[0]];
    }

    /**
     * Caches the handle to the bootstrap method in cell 1; a ReflectiveOperationException from
     * findStatic is turned into a matching LinkageError by Linkage.failure and cached like any
     * other failure.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(PingUtil.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException e) {
            linked = Linkage.keep(1, null, Linkage.failure(e));
        } catch (LinkageError e) {
            linked = Linkage.keep(1, null, e);
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Builds the call site for a wrapper: the name gives the descriptors index, and the split
     * parts choose a method or field handle on the owner class.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // descriptor parts: owner class, member name, member type, and a marker whose length selects the lookup kind
            String[] parts = descriptors[Integer.parseInt(name)].split(strings[constants[7]]);
            Class<?> owner = Class.forName(parts[constants[0]]);
            String member = parts[constants[1]];
            MethodHandle handle = null;
            // Only the length of the marker part matters: lengths 0 to 2 select method handles, 3
            // and above select field handles.
            int kind = parts[constants[3]].length();
            if (lessOrEqual(kind, constants[2])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[2]],
                        PingUtil.class.getClassLoader());
                // Kind 2 binds a virtual method, taking the receiver as first argument; kinds 0
                // and 1 bind a static method.
                if (equals(kind, constants[2])) {
                    handle = lookup.findVirtual(owner, member, methodType);
                } else {
                    handle = lookup.findStatic(owner, member, methodType);
                }
            } else {
                // For field kinds the third part is a number indexing fieldTypes; 3 is a getter, 4
                // a static getter, 5 a setter, and any other length a static setter.
                Class fieldType = fieldTypes[Integer.parseInt(parts[constants[2]])];
                if (equals(kind, constants[3])) {
                    handle = lookup.findGetter(owner, member, fieldType);
                } else if (equals(kind, constants[4])) {
                    handle = lookup.findStaticGetter(owner, member, fieldType);
                } else if (equals(kind, constants[5])) {
                    handle = lookup.findSetter(owner, member, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, member, fieldType);
                }
            }
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches bootstrap's parameters (Lookup, String, MethodType) returning CallSite, which
     * findStatic needs for the lookup to succeed.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * These type factories give the call types the wrappers pass to bootstrap; Linkage.site
     * compares each site's target type against them.
     */
    private static MethodType checkType() {
        Class<?>[] parameters = {String.class, CharSequence.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType splitType() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String[].class, parameters);
    }

    private static MethodType toCharsType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(char[].class, parameters);
    }

    private static MethodType concatThreeType() {
        Class<?>[] parameters = {String.class, CharSequence.class, CharSequence.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType charCheckType() {
        Class<?>[] parameters = {char.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType parseType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType closeType() {
        Class<?>[] parameters = {Socket.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Digests the UTF-8 key and uses the whole digest as key material, then Base64-decodes and
     * decrypts the input; any failure prints the trace and returns null.
     */
    private static String decryptAes(String input, String key) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("");
            byte[] sha1Hash = sha1.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(sha1Hash, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decodedInput = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedInput);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String input, String key) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("");

            byte[] sha1Hash = sha1.digest(key.getBytes(StandardCharsets.UTF_8));

            // DES keys are 8 bytes, so the digest is cut to constants[8] = 8 bytes.
            byte[] keyBytes = Arrays.copyOf(sha1Hash, constants[8]);

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decodedInput = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(decodedInput);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeBase64(String input, String key) {
        Base64.Decoder decoder = Base64.getDecoder();

        // The decoded bytes are read as UTF-8 before the XOR, so the key is applied per char, not
        // per byte.
        input = new String(decoder.decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        char[] charArray = input.toCharArray();
        int length = charArray.length;
        // keyIndex advances with each char and wraps modulo the key length, so with a 3-char key
        // every key char is reused every 3 input chars.
        for (int i = constants[0]; lessThan(i, length); i++) {
            char c = charArray[i];
            output.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(output);
    }

    /**
     * Holds one linked value or linkage error per wrapper slot, plus helpers that invoke
     * bootstraps and convert failures.
     */
    private static final class Linkage {
        /**
         * Fourteen slots, one each for cells 0 through 13 used by the wrappers and
         * bootstrapHandle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(14);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet writes only into an empty slot, so the first stored result wins and
         * callers always get what the slot holds, not necessarily what they passed.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown on every call, so one failed link makes that wrapper fail each
         * time.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Runs the bootstrap and accepts the result only if it is a CallSite whose target type
         * equals arguments[2], the type the wrapper asked for; other failures come out as
         * BootstrapMethodError, while Errors pass through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Accepts only a bootstrap with at least two parameters whose first is Lookup, then passes
         * its result through an identity handle of the class in arguments[2], which converts it to
         * that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Reuses a LinkageError cause when present; otherwise picks the error matching the
         * exception type, defaulting to IncompatibleClassChangeError, with the original cause, or
         * the exception itself, attached.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError rebuilt = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) rebuilt = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) rebuilt = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) rebuilt = new NoSuchFieldError(e.getMessage());
            rebuilt.initCause(e.getCause() == null ? e : e.getCause());
            return rebuilt;
        }

        /**
         * The unchecked cast to T lets a checked Throwable leave without being declared or
         * wrapped.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
