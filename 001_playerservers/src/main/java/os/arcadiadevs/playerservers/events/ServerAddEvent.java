/*
 * Implements a cancellable BungeeCord event for adding a server that also carries the command
 * sender behind the request. None of its accessors touch the fields by name: each calls a static
 * link method which, on first use, runs the bootstrap method to resolve a member described in
 * memberNames. The link method stores the resulting constant call site in a shared atomic slot and
 * invokes its target with exact types. The static initializer fills lookup tables that bootstrap
 * later reads. Any failure to link is stored in the slot and thrown again on every later call.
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
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Cancellable;

public class ServerAddEvent extends ServerEvent implements Cancellable {

    /**
     * Never read or written by name in this class; the accessors go through linked call sites
     * instead.
     */
    private boolean cancelled;
    private CommandSender sender;

    static {
        // Order matters: initStrings sizes its array from indices and xorDecode starts from
        // indices[0], initMembers copies from strings, and initTypes sizes its array from
        // indices[3].
        initInts();
        initStrings();
        initMembers();
        initTypes();
    }

    public ServerAddEvent(ServerInfo serverInfo, CommandSender sender) {
        super(serverInfo);
        // Runs after super, so the event object exists before the slot-3 call site receives it as
        // its first argument.
        linkSetSender(this, sender);
    }

    public CommandSender getSender() {
        return linkGetSender(this);
    }

    @Override
    public boolean isCancelled() {
        return linkIsCancelled(this);
    }

    @Override
    public void setCancelled(boolean cancelled) {
        linkSetCancelled(this, cancelled);
    }

    /**
     * The name is a decimal index into memberNames, and the entry is split on the separator in
     * strings[0] into a class name, a member name, a descriptor or type index, and a fourth part.
     * Any exception is printed and null is returned, which Linkage.site rejects as not a CallSite
     * and wraps in BootstrapMethodError.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            final String[] split = memberNames[Integer.parseInt(name)].split(strings[0]);
            final Class<?> targetClass = Class.forName(split[0]);
            final String targetName = split[1];
            MethodHandle handle = null;
            // The length of the fourth part tells which kind of member is linked
            final int kind = split[3].length();
            // Length 0 or 1 means a static method, 2 a virtual method, 3 an instance getter, 4 a
            // static getter, 5 an instance setter, and anything longer a static setter.
            if (kind <= 2) {
                // For a kind of 2, the descriptor is parsed here and findVirtual is used.
                final MethodType methodType = MethodType.fromMethodDescriptorString(split[2], ServerAddEvent.class.getClassLoader());
                if (kind == 2) {
                    handle = lookup.findVirtual(targetClass, targetName, methodType);
                } else {
                    handle = lookup.findStatic(targetClass, targetName, methodType);
                }
            } else {
                // For field kinds, the third part indexes types: 0 is CommandSender and 1 is
                // boolean, so a length-5 fourth part with index 1 gives a boolean setter.
                final Class<?> fieldType = types[Integer.parseInt(split[2])];
                switch (kind) {
                    case 3 -> handle = lookup.findGetter(targetClass, targetName, fieldType);

                    case 4 -> handle = lookup.findStaticGetter(targetClass, targetName, fieldType);

                    case 5 -> handle = lookup.findSetter(targetClass, targetName, fieldType);

                    default -> handle = lookup.findStaticSetter(targetClass, targetName, fieldType);
                }
            }
            // The target of a ConstantCallSite never changes, so caching it in a Linkage slot
            // means each member is looked up once.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Small constant table reused as sizes and values: indices[5]=5 sizes strings, indices[4]=4
     * sizes memberNames, and indices[3]=2 sizes types and serves as the cipher mode.
     */
    private static int[] indices;

    /**
     * Entry 0 is the separator that bootstrap splits on; entries 1 to 4 are copied into
     * memberNames.
     */
    private static String[] strings;

    /**
     * Field types selected by the numeric third part of a memberNames entry.
     */
    private static Class<?>[] types;

    /**
     * Looked up by the numeric name that bootstrap receives.
     */
    private static String[] memberNames;

    private static void initInts() {
        indices = new int[6];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 3;
        indices[3] = 2;
        indices[4] = 4;
        indices[5] = 5;
    }

    private static void initStrings() {
        strings = new String[indices[5]];
        strings[0] = xorDecode("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
    }

    private static void initTypes() {
        types = new Class<?>[indices[3]];
        types[1] = boolean.class;
        types[0] = CommandSender.class;
    }

    private static void initMembers() {
        memberNames = new String[indices[4]];
        memberNames[0] = strings[1];
        memberNames[1] = strings[2];
        memberNames[2] = strings[3];
        memberNames[3] = strings[4];
    }

    private static String xorDecode(final String s, final String key) {
        // The input is Base64-decoded and read as UTF-8 text before the XOR is applied.
        final byte[] x = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
        final String y = new String(x, StandardCharsets.UTF_8);
        final StringBuilder res = new StringBuilder();
        final char[] chars = key.toCharArray();
        int index = indices[0];
        for (final char c : y.toCharArray()) {
            // The key cycles: with a two-character key, the character at position 3 is XORed with
            // key[1] because 3 % 2 = 1.
            res.append((char) (c ^ chars[index % chars.length]));
            index++;
        }
        return String.valueOf(res);
    }

    /**
     * Hashes the key with a message digest and uses the digest bytes as the secret key. It then
     * Base64-decodes s, decrypts it, and returns UTF-8 text; on any failure it prints the trace
     * and returns null.
     */
    private static String decryptCipher(final String s, final String key) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            final byte[] digest = sha.digest(bytes);
            final SecretKeySpec skd = new SecretKeySpec(digest, "");
            final Cipher cipher = Cipher.getInstance("");
            // indices[3] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(indices[3], skd);
            final byte[] message = s.getBytes(StandardCharsets.UTF_8);
            final byte[] decoding = Base64.getDecoder().decode(message);
            return new String(cipher.doFinal(decoding), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses slot 0, and the requested type (ServerAddEvent, boolean)void must match the linked
     * target exactly for invokeExact to succeed.
     */
    private static void linkSetCancelled(final ServerAddEvent event, boolean cancelled) {
        Linkage<?> linked = Linkage.cells.get(0);
        if (linked == null)
            try {
                // Both a successful site and a LinkageError are cached, so later calls reuse the
                // site or rethrow the same error without retrying.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", typeBootstrap()), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        try {
            final CallSite site = (CallSite) linked.get();
            site.getTarget().invokeExact(event, cancelled);
        } catch (final Throwable thrown) {
            // pass never returns; the throw keyword only satisfies the compiler, and the original
            // throwable leaves unwrapped.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in slot 1 a handle to a static method of this class with bootstrap's signature.
     * Reflective failures become matching LinkageErrors through Linkage.failure.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage<?> linked = Linkage.cells.get(1);
        if (linked == null)
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ServerAddEvent.class, "", typeBootstrapHandle()), null);
            } catch (final ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (final LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the parameter and return types declared by bootstrap.
     */
    private static MethodType typeBootstrapHandle() {
        final Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType typeBootstrap() {
        final Class<?>[] parameters = new Class[]{ServerAddEvent.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Same pattern as linkSetCancelled, using slot 2 and a (ServerAddEvent)boolean target.
     */
    private static boolean linkIsCancelled(final ServerAddEvent event) {
        Linkage<?> linked = Linkage.cells.get(2);
        if (linked == null)
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", typeIsCancelled()), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        try {
            final CallSite site = (CallSite) linked.get();
            return (boolean) site.getTarget().invokeExact(event);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType typeIsCancelled() {
        final Class<?>[] parameters = new Class[]{ServerAddEvent.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Same pattern, using slot 3 and a (ServerAddEvent, CommandSender)void target.
     */
    private static void linkSetSender(final ServerAddEvent event, final CommandSender sender) {
        Linkage<?> linked = Linkage.cells.get(3);
        if (linked == null)
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", typeSetSender()), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        try {
            final CallSite site = (CallSite) linked.get();
            site.getTarget().invokeExact(event, sender);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType typeSetSender() {
        final Class<?>[] parameters = new Class[]{ServerAddEvent.class, CommandSender.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Same pattern, using slot 4; the cast to CommandSender is needed for invokeExact to see the
     * exact return type.
     */
    private static CommandSender linkGetSender(final ServerAddEvent event) {
        Linkage<?> linked = Linkage.cells.get(4);
        if (linked == null)
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", typeGetSender()), null);
            } catch (final LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        try {
            final CallSite site = (CallSite) linked.get();
            return (CommandSender) site.getTarget().invokeExact(event);
        } catch (final Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType typeGetSender() {
        final Class<?>[] parameters = new Class[]{ServerAddEvent.class};
        return MethodType.methodType(CommandSender.class, parameters);
    }

    /**
     * Immutable holder of either a resolved object or the error raised while resolving it.
     */
    private static final class Linkage<T> {

        /**
         * Slot 0 is setCancelled, 1 is the bootstrap handle, 2 is isCancelled, 3 is setSender and
         * 4 is getSender.
         */
        private static final AtomicReferenceArray<Linkage<?>> cells = new AtomicReferenceArray<>(5);


        private final Object value;


        private final LinkageError error;


        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }


        /**
         * compareAndSet keeps the first entry stored, so when threads race, every caller gets the
         * same winner from cells.get rather than its own new entry.
         */
        static Linkage<?> keep(final int k, final Object value, final LinkageError error) {
            cells.compareAndSet(k, null, new Linkage<>(value, error));
            return cells.get(k);
        }


        @SuppressWarnings("unchecked")
        T get() {
            // A cached error is thrown on every access, so a member that failed to link fails the
            // same way each time.
            if (error != null) throw error;
            return (T) value;
        }


        /**
         * data holds the lookup, name and expected type. The result must be a CallSite whose
         * target type equals data[2], otherwise ClassCastException or WrongMethodTypeException is
         * wrapped in BootstrapMethodError.
         */
        static Object site(final MethodHandle handle, Object... data) {
            try {
                final Object call = handle.invokeWithArguments(data);
                if (!(call instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) call).getTarget().type().equals(data[2])) throw new WrongMethodTypeException();
                return call;
            } catch (final Error e) {
                throw e;
            } catch (final Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }


        static Object constant(final MethodHandle handle, Object... data) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) data[2]).invoke(handle.invokeWithArguments(data));
            } catch (final Error e) {
                throw e;
            } catch (final Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }


        /**
         * A LinkageError cause is returned as is. Otherwise the exception maps to
         * IllegalAccessError, NoSuchMethodError, NoSuchFieldError or, by default,
         * IncompatibleClassChangeError, keeping the cause where there is one.
         */
        static LinkageError failure(final ReflectiveOperationException original) {
            if (original.getCause() instanceof LinkageError) {
                return (LinkageError) original.getCause();
            } else {
                LinkageError casted = new IncompatibleClassChangeError(original.getMessage());
                if (original instanceof IllegalAccessException) casted = new IllegalAccessError(original.getMessage());
                if (original instanceof NoSuchMethodException) casted = new NoSuchMethodError(original.getMessage());
                if (original instanceof NoSuchFieldException) casted = new NoSuchFieldError(original.getMessage());
                casted.initCause(original.getCause() == null ? original : original.getCause());
                return casted;
            }
        }


        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable e) throws T {
            throw (T) e;
        }
    }
}
