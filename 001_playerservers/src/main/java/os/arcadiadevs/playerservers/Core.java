/*
 * Gives the rest of the plugin one object holding the plugin instance, the database and three
 * utility helpers; the constructor stores the first two and creates the helpers. The public
 * getters do not read the fields directly; each calls a static resolver that builds a call site
 * once, caches it in a shared slot, then invokes its handle with the Core instance. Call sites
 * come from the bootstrap method, which looks up a member from the names and classes tables. Those
 * tables are built in the static initializer, in a fixed order, from decoded strings. A link
 * failure is cached and rethrown on every later call.
 */
package os.arcadiadevs.playerservers;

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

import os.arcadiadevs.playerservers.data.DataBase;
import os.arcadiadevs.playerservers.utilities.ChatUtil;
import os.arcadiadevs.playerservers.utilities.FileUtils;
import os.arcadiadevs.playerservers.utilities.PingUtil;

public class Core {

    private final PlayerServers PSV;
    private final DataBase dataBase;
    private final ChatUtil chatUtil;
    private final PingUtil pingUtil;
    private final FileUtils fileUtils;

    /**
     * PSV and dataBase are kept as passed in, null included, while each Core gets its own new
     * ChatUtil, PingUtil and FileUtils.
     */
    public Core( final PlayerServers PSV, final DataBase dataBase ) {
        this.PSV = PSV;
        this.dataBase = dataBase;
        this.chatUtil = new ChatUtil();
        this.pingUtil = new PingUtil();
        this.fileUtils = new FileUtils();

    }

    /**
     * The first call per resolver does the member lookup and later calls reuse the cached call
     * site. Because the cache is static, every Core instance shares one linked handle, and the
     * instance is passed to it as the only argument.
     */
    public PlayerServers getPSV() {
        return resolvePlayerServers(this);
    }
    public DataBase getDataBase() {
        return resolveDataBase(this);
    }
    public ChatUtil getChatUtil() {
        return resolveChatUtil(this);
    }
    public PingUtil getPingUtil() {
        return resolvePingUtil(this);
    }

    public FileUtils getFileUtils() {
        return resolveFileUtils(this);
    }
    /**
     * Base64-decodes data as UTF-8, then XORs each char with the key char at position i modulo key
     * length. With a 3-char key, data char 4 uses key char 1. An empty key would make the modulo
     * throw ArithmeticException.
     */
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] cArr = key.toCharArray();
        // The counter starts at intConstants[0], which is 0, so the first data char pairs with the
        // first key char.
        int i = intConstants[0];
        for (char c : data.toCharArray()) {
            decoded.append((char) (c ^ cArr[i % cArr.length]));
            i++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Returns the decrypted UTF-8 text, or null after printing the stack trace if any step throws.
     */
    private static String decryptDes(String input, String password) {
        try {
            // The digest of the password is cut or zero-padded to intConstants[7], which is 8
            // bytes, because DES keys are 8 bytes long.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE, so the Base64-decoded input is decrypted, not
            // encrypted.
            instance.init(2, secretKeySpec);
            byte[] decode = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(instance.doFinal(decode), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes, except that the whole digest is the key, with no truncation. On any
     * exception it prints the trace and yields null.
     */
    private static String decryptAes(String input, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(2, secretKeySpec);
            byte[] decode = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(instance.doFinal(decode), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Each entry holds class, member name, descriptor or class index, and a part whose length selects the lookup kind.
    private static CallSite bootstrap(
            MethodHandles.Lookup lookup,
            String name,
            MethodType type
    ) throws NoSuchMethodException, IllegalAccessException {
        try {
            // The name passed in must be a decimal index into names, which has 5 entries, so 0 to
            // 4. The entry is split on encodedStrings[0], which therefore has to be set before any
            // call site is linked.
            String[] cl = names[Integer.parseInt(name)].split(encodedStrings[intConstants[0]]);

            Class<?> clazz = Class.forName(cl[0]);
            String methodName = cl[intConstants[1]];

            MethodHandle methodHandle = null;

            // Only the length of the fourth part matters: 0 to 2 means a method, 3 to 5 means
            // field getters or setters, and anything longer means a static setter.
            int kind = cl[intConstants[2]].length();

            // intConstants[3] is 2, so here the third part is a method descriptor resolved with
            // Core's class loader. Length 2 means a virtual method, while length 0 or 1 means a
            // static one.
            if (lessOrEqual(kind, intConstants[3])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(cl[intConstants[3]], Core.class.getClassLoader());
                if (isEqual(kind, intConstants[3])) {
                    methodHandle = lookup.findVirtual(clazz, methodName, methodType);
                } else {
                    methodHandle = lookup.findStatic(clazz, methodName, methodType);
                }
            } else {
                // For fields, the third part is an index into classes that gives the field type.
                // Lengths 3, 4 and 5 pick getter, static getter and setter, because
                // intConstants[2], [4] and [5] hold 3, 4 and 5.
                Class<?> cl2 = classes[Integer.parseInt(cl[intConstants[3]])];
                if (isEqual(kind, intConstants[2])) {
                    methodHandle = lookup.findGetter(clazz, methodName, cl2);
                } else if (isEqual(kind, intConstants[4])) {
                    methodHandle = lookup.findStaticGetter(clazz, methodName, cl2);
                } else if (isEqual(kind, intConstants[5])) {
                    methodHandle = lookup.findSetter(clazz, methodName, cl2);
                } else {
                    methodHandle = lookup.findStaticSetter(clazz, methodName, cl2);
                }
            }

            // ConstantCallSite fixes the target, so the handle found here is the one the resolvers
            // invoke from then on.
            return new ConstantCallSite(methodHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception, including a bad index or a failed lookup, the trace is printed and
        // null is returned. Linkage.site then turns that null into a BootstrapMethodError.
        return null;
    }

    /**
     * Holds the decoded strings. Index 0 is the separator for name entries, and indexes 1 to 5
     * become the names entries.
     */
    private static String[] encodedStrings;
    private static String[] names;
    /**
     * Field types referred to by index from name entries, filled in initNames.
     */
    private static Class<?>[] classes;
    private static int[] intConstants;

    static {
        // Order matters: the other two initializers index through intConstants, and initNames
        // copies from encodedStrings, so each step needs the one before it.
        initConstants();
        initStrings();
        initNames();
    }

    private static void initConstants() {
        // Not an identity table: index 2 holds 2 and index 3 holds 3 swapped, and index 7 holds 8,
        // so read each use through this mapping.
        intConstants = new int[8];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 3;
        intConstants[3] = 2;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 8;
    }

    private static void initStrings() {
        // Slots 0, 2 and 4 are DES-decrypted, slots 1 and 3 are XOR-decoded, and slot 5 is
        // AES-decrypted. A failed decrypt leaves null in its slot.
        encodedStrings = new String[intConstants[6]];
        encodedStrings[intConstants[0]] = decryptDes("", "");
        encodedStrings[intConstants[1]] = decodeXor("", "");
        encodedStrings[intConstants[3]] = decryptDes("", "");
        encodedStrings[intConstants[2]] = decodeXor("", "");
        encodedStrings[intConstants[4]] = decryptDes("", "");
        encodedStrings[intConstants[5]] = decryptAes("", "");
    }

    /**
     * Mapped through intConstants, names[0..4] receive encodedStrings 4, 1, 5, 3 and 2 in that
     * order.
     */
    private static void initNames() {
        names = new String[intConstants[5]];
        names[intConstants[1]] = encodedStrings[intConstants[1]];
        names[intConstants[4]] = encodedStrings[intConstants[3]];
        names[intConstants[3]] = encodedStrings[intConstants[2]];
        names[intConstants[0]] = encodedStrings[intConstants[4]];
        names[intConstants[2]] = encodedStrings[intConstants[5]];
        // classes[0..4] are PlayerServers, DataBase, ChatUtil, PingUtil and FileUtils.
        classes = new Class[intConstants[5]];
        classes[intConstants[4]] = FileUtils.class;
        classes[intConstants[3]] = ChatUtil.class;
        classes[intConstants[2]] = PingUtil.class;
        classes[intConstants[0]] = PlayerServers.class;
        classes[intConstants[1]] = DataBase.class;
    }

    /**
     * Holds one linking outcome, either a value or a LinkageError, never both, in one of six
     * shared slots.
     */
    private static final class Linkage {
        /**
         * Slot 0 is ChatUtil, 1 the bootstrap handle, 2 PingUtil, 3 FileUtils, 4 PlayerServers and
         * 5 DataBase.
         */
        private static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

        private final Object value;
        private final LinkageError error;

        private Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only writes into an empty slot, so when threads race the first result wins
         * and every caller gets back whatever the slot finally holds.
         */
        private static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        /**
         * A cached error is thrown again each time, so a slot that failed to link stays failed for
         * the life of the class.
         */
        private Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with (lookup, name, type) and checks that it produced a CallSite.
         * Other throwables are wrapped in BootstrapMethodError, so resolvers only need to catch
         * LinkageError.
         */
        private static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the expected MethodType. The target must match it exactly,
                // because the resolvers call it with invokeExact.
                if (!((CallSite) value).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Accepts only a bootstrap whose first parameter is a Lookup and that has at least two
         * parameters. It then passes the result through an identity handle for the class in
         * arguments[2], which casts the value to that type.
         */
        private static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Turns a reflective lookup exception into the matching LinkageError, or reuses its cause
         * if that already is one.
         */
        private static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // IncompatibleClassChangeError is the fallback. The checks below replace it for
            // access, missing method and missing field, and only the last match counts.
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        /**
         * Rethrows any throwable without declaring it. Erasure turns the cast into a no-op, and
         * the RuntimeException return type only lets callers write throw pass(...).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static ChatUtil resolveChatUtil(Core self) {
        // On the first call, links slot 0 by bootstrapping with the type (Core)ChatUtil. Either
        // the call site or the LinkageError is stored, so the slot is not linked again.
        Linkage resolved = Linkage.cells.get(0);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(0,
                        Linkage.site(resolveBootstrap(),
                                MethodHandles.lookup(),
                                "",
                                typeChatUtil()),
                        null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static types to match the handle exactly, hence the ChatUtil
            // cast and the Core argument. Any throwable, including a cached link error, passes
            // through unchanged.
            return (ChatUtil) ((CallSite) resolved.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Looks up Core's own static method with the bootstrap signature and caches the handle in slot
     * 1. A reflective failure is stored as the matching LinkageError.
     */
    private static MethodHandle resolveBootstrap() {
        Linkage resolved = Linkage.cells.get(1);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(Core.class,
                                "",
                                typeBootstrap()),
                        null);
            } catch (ReflectiveOperationException error) {
                resolved = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                resolved = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) resolved.get();
    }

    /**
     * Builds (Lookup, String, MethodType)CallSite, the shape a bootstrap method has to take.
     */
    private static MethodType typeBootstrap() {
        Class<?>[] bootstrapTypes = {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class
        };
        return MethodType.methodType(CallSite.class, bootstrapTypes);
    }

    /**
     * The type (Core)ChatUtil, against which the linked target is checked and invoked.
     */
    private static MethodType typeChatUtil() {
        Class<?>[] chatUtilTypes = {Core.class};
        return MethodType.methodType(ChatUtil.class, chatUtilTypes);
    }

    /**
     * Works like resolveChatUtil, but uses slot 2 and the type (Core)PingUtil.
     */
    private static PingUtil resolvePingUtil(Core self) {
        Linkage resolved = Linkage.cells.get(2);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(2,
                        Linkage.site(resolveBootstrap(),
                                MethodHandles.lookup(),
                                "",
                                typePingUtil()),
                        null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(2, null, error);
            }
        }
        try {
            return (PingUtil) ((CallSite) resolved.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typePingUtil() {
        Class<?>[] pingUtilTypes = {Core.class};
        return MethodType.methodType(PingUtil.class, pingUtilTypes);
    }

    /**
     * Works like resolveChatUtil, but uses slot 3 and the type (Core)FileUtils.
     */
    private static FileUtils resolveFileUtils(Core self) {
        Linkage resolved = Linkage.cells.get(3);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(3,
                        Linkage.site(resolveBootstrap(),
                                MethodHandles.lookup(),
                                "",
                                typeFileUtils()),
                        null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(3, null, error);
            }
        }
        try {
            return (FileUtils) ((CallSite) resolved.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeFileUtils() {
        Class<?>[] fileUtilsTypes = {Core.class};
        return MethodType.methodType(FileUtils.class, fileUtilsTypes);
    }

    /**
     * Works like resolveChatUtil, but uses slot 4 and the type (Core)PlayerServers.
     */
    private static PlayerServers resolvePlayerServers(Core self) {
        Linkage resolved = Linkage.cells.get(4);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(4,
                        Linkage.site(resolveBootstrap(),
                                MethodHandles.lookup(),
                                "",
                                typePlayerServers()),
                        null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(4, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) resolved.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typePlayerServers() {
        Class<?>[] playerServersTypes = {Core.class};
        return MethodType.methodType(PlayerServers.class, playerServersTypes);
    }

    /**
     * Works like resolveChatUtil, but uses slot 5 and the type (Core)DataBase.
     */
    private static DataBase resolveDataBase(Core self) {
        Linkage resolved = Linkage.cells.get(5);
        if (resolved == null) {
            try {
                resolved = Linkage.keep(5,
                        Linkage.site(resolveBootstrap(),
                                MethodHandles.lookup(),
                                "",
                                typeDataBase()),
                        null);
            } catch (LinkageError error) {
                resolved = Linkage.keep(5, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) resolved.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Builds the type (Core)DataBase, matching getDataBase's handle. A mismatch would make
     * Linkage.site throw WrongMethodTypeException.
     */
    private static MethodType typeDataBase() {
        Class<?>[] dataBaseTypes = {Core.class};
        return MethodType.methodType(DataBase.class, dataBaseTypes);
    }
}
