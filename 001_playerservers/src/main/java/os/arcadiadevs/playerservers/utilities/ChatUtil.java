/*
 * Turns a string into chat components by calling two members whose owner, name and type are only
 * known at run time. The static block computes small integer constants, decrypts three strings and
 * builds two member descriptors from them. format then sends the text through two call sites;
 * bootstrap builds each one the first time it is used, and a Linkage slot caches it. linkInts and
 * the decrypted strings must be ready before any call site links, so the order in the static block
 * matters.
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
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.chat.BaseComponent;

public class ChatUtil {


    /**
     * Two descriptors, each split on linkStrings[0] into owner class, member name, type part and
     * kind part; entry 0 backs call site "0" and entry 1 backs call site "1".
     */
    private static String[] linkNames;
    /**
     * Field types for getter and setter descriptors, indexed by the number in the type part; it is
     * created with length linkInts[1], which is 0.
     */
    private static Class[] linkClasses;
    private static String[] linkStrings;
    /**
     * Small constants used as indices and tags throughout; the traced values are [1]=0, [2]=1,
     * [4]=2, [3]=3, [5]=4 and [6]=5.
     */
    private static int[] linkInts;

    static {
        // linkInts must come first because the other two size and index their arrays with it, and
        // names copy from strings, so strings come before names.
        initLinkInts();
        initLinkStrings();
        initLinkNames();
    }

    private static void initLinkInts() {
        linkInts = new int[7];
        // Plus and minus bind tighter than ^, so this is 128 ^ 166 = 38, the char value that
        // format passes to resolveText.
        linkInts[0] = 2 + 37 - -74 + 15 ^ 140 + 49 - 128 + 105;
        // 156 ^ 185 is 37, the right side is 37 ^ -1, which is ~37, and 37 & ~37 is 0.
        linkInts[1] = (72 + 104 - 80 + 60 ^ 143 + 156 - 156 + 42) & (0xD7 ^ 0xC3 ^ (0xF6 ^ 0xC7) ^ -" ".length());
        linkInts[2] = " ".length();
        linkInts[3] = "   ".length();
        linkInts[4] = "  ".length();
        linkInts[5] = 0xB9 ^ 0xBD;
        // 0x6B ^ 0x3D is 0x56, 0x10 ^ 0x43 is 0x53, and 0x56 ^ 0x53 is 5.
        linkInts[6] = 0x6B ^ 0x3D ^ (0x10 ^ 0x43);
    }

    // Bootstrap for the linked call sites; resolved by name in bootstrapHandle().
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String s, MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
        try {
            // s is the call-site name, "0" or "1", parsed as an index into linkNames.
            String[] split = linkNames[Integer.parseInt(s)].split(linkStrings[linkInts[1]]);
            Class<?> forName = Class.forName(split[linkInts[1]]);
            String name = split[linkInts[2]];
            MethodHandle methodHandle = null;
            // The length of the fourth part picks the member kind: 2 means virtual method, up to 1
            // static method, 3 getter, 4 static getter, 5 setter, any other static setter.
            int n = split[linkInts[3]].length();
            if (lessOrEqual(n, linkInts[4])) {
                // For methods the type part is a JVM method descriptor, and its classes are
                // resolved with ChatUtil's class loader.
                MethodType fromMethodDescriptorString = MethodType.fromMethodDescriptorString(split[linkInts[4]], ChatUtil.class.getClassLoader());
                if (equal(n, linkInts[4])) {
                    methodHandle = lookup.findVirtual(forName, name, fromMethodDescriptorString);
                "".length();
                if (((0x37 ^ 0x2E) & ~(0xBC ^ 0xA5)) != 0) {
                    return null;
                }
                } else {
                    methodHandle = lookup.findStatic(forName, name, fromMethodDescriptorString);
                }
                "".length();
                if ((145 + 137 - 209 + 73 ^ 127 + 12 - 82 + 93) < 0) {
                return null;
                }
            } else {
                // For fields the type part is instead a decimal index into linkClasses that gives
                // the field type.
                Class<?> clazz = linkClasses[Integer.parseInt(split[linkInts[4]])];
                if (equal(n, linkInts[3])) {
                    methodHandle = lookup.findGetter(forName, name, clazz);
                "".length();
                if (null != null) {
                    return null;
                }
            } else if (equal(n, linkInts[5])) {
                    methodHandle = lookup.findStaticGetter(forName, name, clazz);
                "".length();
                if ("  ".length() <= -" ".length()) {
                    return null;
                }
                } else if (equal(n, linkInts[6])) {
                    methodHandle = lookup.findSetter(forName, name, clazz);
                "".length();
                if (-" ".length() > (0x53 ^ 0x57)) {
                return null;
                }
            } else {
                    methodHandle = lookup.findStaticSetter(forName, name, clazz);
                }
            }
            // A ConstantCallSite fixes the target, so each descriptor is looked up at most once
            // per Linkage slot.
            return new ConstantCallSite(methodHandle);
        } catch (Exception ex) {
            // Any lookup failure is printed and null is returned; Linkage.site then rejects the
            // null as not a CallSite and raises BootstrapMethodError.
            ex.printStackTrace();
            return null;
        }
    }

    private static void initLinkNames() {
        linkNames = new String[linkInts[4]];
        linkNames[linkInts[2]] = linkStrings[linkInts[2]];
        linkNames[linkInts[1]] = linkStrings[linkInts[4]];
        linkClasses = new Class[linkInts[1]];
    }

    // Blowfish decryption of a Base64 string, keyed with the MD5 of secretKey.
    private static String decrypt(String encryptedString, String secretKey) {
        // Any failure, such as bad Base64, a wrong key or bad padding, is printed and null is
        // returned.
        String encryptedStringtmp = "";
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // linkInts[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(linkInts[4], key);
            byte[] doFinal = cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)));
            encryptedStringtmp = new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return encryptedStringtmp;
    }

    private static boolean lessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    public BaseComponent[] format(String s) {
        // The text and the char value 38 first go through call site "0", and that result goes
        // through call site "1" to give the components; all state is static.
        return formatLinked(resolveText((char) linkInts[0], s));
    }

    private static void initLinkStrings() {
        // linkStrings[0] is the separator that bootstrap splits on; [1] and [2] become
        // linkNames[1] and linkNames[0].
        linkStrings = new String[linkInts[3]];
        linkStrings[linkInts[1]] = decrypt("5Ld48ha6A8s=", "BAxpN");
        linkStrings[linkInts[2]] = decrypt("vHlbdiRJqlJG35tsUVK5I1zYZE0K8LR1TSWs/xGjxMGIzCQ6zd/jqRsPZLv9C799m3tZluKtMvPGikOwKKsmhbuurnbCsqqtdzgfkEtYP2UIrlx8ybqLubsZ3S8x2o8W1mBkSvK8IZj1Q+BLnlMZdfGf/2bBmGwE", "AaToP");
        linkStrings[linkInts[4]] = decrypt("Rr6RlJBdo7D6ZthzuNh2g/9LipB8PaPthu/UHnT75lWC3QAtYi4o+EKQYS3VkzwSfj/d5n6IDRR5E5wax/Dwwd5dgnd4hfKcYuXh12+NOKSKphsEBaWiPPITdd3T2Aj1OMCyoVMVJhg=", "YnrjT");
    }

    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }

    private static BaseComponent[] formatLinked(final String s) {
        // Slot 0 holds call site "1"; a LinkageError from the first link is stored in its place,
        // so every later call rethrows it without linking again.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                // Lookup, name and type are the same three arguments a JVM passes to an
                // invokedynamic bootstrap method.
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", formatType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the static types to match formatType exactly, so the String
            // argument and the BaseComponent[] cast must stay as they are.
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(s);
        } catch (Throwable t) {
            // pass rethrows whatever the target threw, checked or not, without wrapping it.
            throw Linkage.pass(t);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches a handle to bootstrap itself, which both call sites share.
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(ChatUtil.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                // Reflective failures become the matching LinkageError, so they can be cached and
                // rethrown like the other slots.
                linkage = Linkage.keep(1, null, Linkage.failure(ex));
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        final Class[] parameterArray = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameterArray);
    }

    private static MethodType formatType() {
        final Class[] parameterArray = {String.class};
        return MethodType.methodType(BaseComponent[].class, parameterArray);
    }

    private static String resolveText(final char c, final String s) {
        // Slot 2 holds call site "0", built from linkNames[0] with resolveType.
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", resolveType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            // The char must stay primitive; a boxed Character would change the call type and
            // invokeExact would throw WrongMethodTypeException.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(c, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType resolveType() {
        final Class[] parameterArray = {Character.TYPE, String.class};
        return MethodType.methodType(String.class, parameterArray);
    }

    private static final class Linkage {
        /**
         * Three slots, used by formatLinked, bootstrapHandle and resolveText in that order; null
         * means the slot is not linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells;
        final Object value;
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(final int n, final Object o, final LinkageError linkageError) {
            // compareAndSet keeps the first value stored, so if two threads link at once both get
            // the same winner and the other result is dropped.
            Linkage.cells.compareAndSet(n, null, new Linkage(o, linkageError));
            return Linkage.cells.get(n);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * array holds lookup, name and type; the result must be a CallSite whose target type
         * equals the requested type, and any other failure is wrapped as BootstrapMethodError.
         */
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object withArguments = methodHandle.invokeWithArguments(array);
                if (!(withArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) withArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return withArguments;
            } catch (Error error) {
                // Errors pass through unwrapped, so a LinkageError reaches the caller's catch and
                // is cached as it is.
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) array[2]).invoke(methodHandle.invokeWithArguments(array));
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(final ReflectiveOperationException ex) {
            // A LinkageError already inside the reflective exception is reused as it is.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            // The default is IncompatibleClassChangeError, and the checks below narrow it for
            // access, method and field failures; the cause is set to the inner cause, or to the
            // exception itself when it has none.
            LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(ex.getMessage());
            }
            linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return linkageError;
        }

        /**
         * The unchecked generic cast lets a checked Throwable be thrown without being declared;
         * the RuntimeException return type only lets callers write throw pass(t), because the
         * method never returns.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }

        static {
            cells = new AtomicReferenceArray<Linkage>(3);
        }
    }
}
