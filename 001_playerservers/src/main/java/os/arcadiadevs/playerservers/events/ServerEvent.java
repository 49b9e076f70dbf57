/*
 * An abstract BungeeCord event that carries a ServerInfo, whose constructor and getter reach that
 * value through method handles linked at run time instead of touching a field directly. The static
 * initializer first fills a table of small integers, then a table of decoded strings, then a link
 * table built from those strings. bootstrap turns one link-table entry into a ConstantCallSite.
 * Linkage caches the bootstrap handle and the getter and setter call sites in three atomic cells,
 * so each is linked at most once, and any linking error is stored and rethrown on every later use.
 */
package os.arcadiadevs.playerservers.events;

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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Event;

public abstract class ServerEvent extends Event{
    /**
     * Three slots: slot 0 is the separator that bootstrap splits link entries on, and slots 1 and
     * 2 are copied into linkTable.
     */
    private static String[] decodedStrings;
    /**
     * Entries are addressed by the decimal index string passed to bootstrap.
     */
    private static String[] linkTable;
    /**
     * Field types for field-accessor entries, indexed by the number in an entry's third piece;
     * only index 0 (ServerInfo) exists.
     */
    private static Class[] classArgs;
    /**
     * Small constants used as indices, lengths and modes; it must be filled first because every
     * other initializer reads it.
     */
    private static int[] numbers;
    private ServerInfo serverModified;

    static {
        // The order is required: initDecodedStrings sizes its array from numbers, and
        // initLinkTable copies from decodedStrings.
        initNumbers();
        initDecodedStrings();
        initLinkTable();
    }

    private static void initLinkTable() {
        // The length is numbers[3], which is 2; entry 0 receives decodedStrings[1] and entry 1
        // receives decodedStrings[2].
        ServerEvent.linkTable = new String[ServerEvent.numbers[3]];
        ServerEvent.linkTable[ServerEvent.numbers[0]] = ServerEvent.decodedStrings[ServerEvent.numbers[1]];
        ServerEvent.linkTable[ServerEvent.numbers[1]] = ServerEvent.decodedStrings[ServerEvent.numbers[3]];
        ServerEvent.classArgs = new Class[ServerEvent.numbers[1]];
        ServerEvent.classArgs[ServerEvent.numbers[0]] = ServerInfo.class;
    }

    // Resolves a link table entry ("owner", "name", kind marker, descriptor or class index) to a method handle.
    // A kind marker of length 2 or less means a method (2: virtual, otherwise static); longer markers mean
    // a field accessor (3: getter, 4: static getter, 5: setter, otherwise static setter).
    private static CallSite bootstrap(final MethodHandles.Lookup lookup, final String s, final MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
        try {
            // s must parse as an index into linkTable; a non-number or an out-of-range index lands
            // in the catch and yields null.
            final String[] split = ServerEvent.linkTable[Integer.parseInt(s)].split(ServerEvent.decodedStrings[ServerEvent.numbers[0]]);
            final Class<?> class1 = Class.forName(split[ServerEvent.numbers[0]]);
            final String s3 = split[ServerEvent.numbers[1]];
            MethodHandle methodHandle = null;
            // The kind comes from the fourth piece (index numbers[2], which is 3), while the third
            // piece (index numbers[3], which is 2) holds the descriptor or class index; for
            // example, a marker of length 2 leads to findVirtual.
            final int kind = split[ServerEvent.numbers[2]].length();
            if (isAtMost(kind, ServerEvent.numbers[3])) {
                // The descriptor is resolved against the loader of this class, so the types it
                // names must be visible there.
                final MethodType fromMethodDescriptorString = MethodType.fromMethodDescriptorString(split[ServerEvent.numbers[3]], ServerEvent.class.getClassLoader());
                if (isEqual(kind, ServerEvent.numbers[3])) {
                    methodHandle = lookup.findVirtual(class1, s3, fromMethodDescriptorString);
                } else {
                    methodHandle = lookup.findStatic(class1, s3, fromMethodDescriptorString);
                }
            } else {
                // The third piece is parsed as an index into classArgs, where only 0 is present.
                final Class class2 = ServerEvent.classArgs[Integer.parseInt(split[ServerEvent.numbers[3]])];
                if (isEqual(kind, ServerEvent.numbers[2])) {
                    methodHandle = lookup.findGetter(class1, s3, class2);
                } else if (isEqual(kind, ServerEvent.numbers[4])) {
                    methodHandle = lookup.findStaticGetter(class1, s3, class2);
                } else if (isEqual(kind, ServerEvent.numbers[5])) {
                    methodHandle = lookup.findSetter(class1, s3, class2);
                } else {
                    methodHandle = lookup.findStaticSetter(class1, s3, class2);
                }
            }
            // A ConstantCallSite keeps this target for good once linked.
            return new ConstantCallSite(methodHandle);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Linkage.site turns this null into a ClassCastException wrapped in a
            // BootstrapMethodError, which the callers then cache.
            return null;
        }
    }

    private static String decrypt(final String s, final String s2) {
        try {
            // The key is a message digest of the second argument.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ServerEvent.numbers[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A failure returns null, and that null is stored as it stands into decodedStrings.
            return null;
        }
    }

    private static void initNumbers() {
        ServerEvent.numbers = new int[7];
        // This evaluates to 0, because 0x3C and ~0x7E share no set bits; the table ends up as 0,
        // 1, 3, 2, 4, 5, 8.
        ServerEvent.numbers[0] = ((0xBC ^ 0x80) & ~(0xEE ^ 0x90));
        ServerEvent.numbers[1] = " ".length();
        ServerEvent.numbers[2] = "   ".length();
        ServerEvent.numbers[3] = "  ".length();
        ServerEvent.numbers[4] = (0x22 ^ 0x26);
        ServerEvent.numbers[5] = (0x94 ^ 0x91);
        // DES key length in bytes
        ServerEvent.numbers[6] = 8;
    }

    private static String decodeXor(final String s, final String s2) {
        String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // n advances in step with i, so the key character used is i modulo the key length; a key
        // "ab" over three characters uses a, b, a. An empty key with non-empty input throws
        // ArithmeticException from the modulo by zero.
        int n = ServerEvent.numbers[0];
        final char[] toCharArray = s3.toCharArray();
        final int length = toCharArray.length;
        for (int i = ServerEvent.numbers[0]; isLess(i, length); ++i) {
            final char c = toCharArray[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        s3 = String.valueOf(sb);
        return s3;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    public ServerInfo getServerModified() {
        // Reads through the call site in cell 0; the first call links it and may throw the cached
        // LinkageError.
        return getServerModifiedSite(this);
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // Arrays.copyOf cuts the digest to 8 bytes (or zero-pads it if shorter), since DES
            // needs an 8-byte key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ServerEvent.numbers[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ServerEvent.numbers[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initDecodedStrings() {
        // The array size is numbers[2], which is 3; slots 0, 1 and 2 are filled by the DES, XOR
        // and digest-keyed decoders in turn.
        ServerEvent.decodedStrings = new String[ServerEvent.numbers[2]];
        ServerEvent.decodedStrings[ServerEvent.numbers[0]] = decryptDes("", "");
        ServerEvent.decodedStrings[ServerEvent.numbers[1]] = decodeXor("", "");
        ServerEvent.decodedStrings[ServerEvent.numbers[3]] = decrypt("", "");
    }

    public ServerEvent(final ServerInfo serverInfo) {
        // The argument is stored through the call site in cell 2, so a linking failure surfaces
        // from the constructor.
        setServerModifiedSite(this, serverInfo);
    }

    // Lazily links and invokes the dynamically resolved getter for the modified server.
    private static ServerInfo getServerModifiedSite(final ServerEvent event) {
        // Cell 0 holds the getter's call site; when it is already set, linking is skipped.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // keep may return a site stored by another thread that won the race, so all
                // callers share one site.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getterType()), null);
            } catch (LinkageError error) {
                // The failure is cached as well, so later calls rethrow the same error without
                // relinking.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The cast fixes the invokeExact call type at (ServerEvent)ServerInfo, which must
            // equal getterType; Linkage.site already checked the target against it.
            return (ServerInfo) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            // pass rethrows the throwable unchanged, checked ones included; the outer throw never
            // runs and only ends the block.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 caches the handle to the static (Lookup, String, MethodType) method that both
        // call sites are linked with.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ServerEvent.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective exceptions become LinkageErrors so they can be cached like the other
                // failures.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // This shape matches bootstrap's signature, and the findStatic lookup needs exactly that
        // shape.
        final Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType getterType() {
        final Class<?>[] parameters = {ServerEvent.class};
        return MethodType.methodType(ServerInfo.class, parameters);
    }

    // Lazily links and invokes the dynamically resolved setter for the modified server.
    private static void setServerModifiedSite(final ServerEvent event, final ServerInfo serverInfo) {
        // Cell 2 holds the setter's call site, linked on first use like cell 0.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        // This statement's call type is (ServerEvent, ServerInfo)void, which must equal setterType
        // exactly.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(event, serverInfo);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType setterType() {
        final Class<?>[] parameters = {ServerEvent.class, ServerInfo.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static final class Linkage
    {
        /**
         * Index 0 is the getter site, 1 the bootstrap handle and 2 the setter site; null means not
         * yet linked.
         */
        static final AtomicReferenceArray<Linkage> cells;
        final Object value;
        /**
         * Set when linking failed; get then throws it instead of returning value.
         */
        final LinkageError error;

        static {
            cells = new AtomicReferenceArray<Linkage>(3);
        }

        static Linkage keep(final int n, final Object o, final LinkageError linkageError) {
            // compareAndSet from null keeps the first stored entry and discards later ones;
            // reading back the cell returns the winner.
            Linkage.cells.compareAndSet(n, null, new Linkage(o, linkageError));
            return Linkage.cells.get(n);
        }

        Linkage(final Object value, final LinkageError error) {
            super();
            this.value = value;
            this.error = error;
        }

        Object get() {
            if (this.error != null) {
                // The same error instance is rethrown on every access.
                throw this.error;
            }
            return this.value;
        }

        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                // array[2] is the requested MethodType, which is checked against the returned
                // target below.
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A site whose target type differs from the requested one is rejected.
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                // Errors, LinkageError among them, pass through unchanged; anything else is
                // wrapped in BootstrapMethodError.
                throw error;
            }
            catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static LinkageError failure(final ReflectiveOperationException ex) {
            // A cause that is already a LinkageError is returned as it is.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            // IncompatibleClassChangeError is the default, replaced by the error that matches the
            // exception's class.
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(ex.getMessage());
            }
            // The cause chain keeps the original cause, or the exception itself when it has none.
            error.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // The cast to T is unchecked and erased, so any throwable leaves here without callers
            // having to declare it.
            throw (T)t;
        }
    }
}
