/*
 * An event that carries a proxy server and the command sender asking for its removal, and that
 * listeners can cancel. The public constructor and accessors never touch the fields directly: each
 * calls a private static helper that links a constant call site through this class's own bootstrap
 * method on first use, caches it in a slot of Linkage.cells, and then invokes its target with an
 * exact signature. The static initializer must fill ints, then strings, then entries and classes,
 * because bootstrap reads entries, strings and classes, and decoding reads ints. A linking failure
 * is cached as well and rethrown on every later call.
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

public class ServerRemoveEvent extends ServerEvent implements Cancellable {
    private CommandSender sender;
    private boolean cancelled;

    static {
        // The order is required: initStrings indexes through ints, and initEntries copies from
        // strings, so swapping these calls would read null arrays.
        initInts();
        initStrings();
        initEntries();
    }

    public ServerRemoveEvent(ServerInfo server, CommandSender sender) {
        super(server);
        // The sender is stored through the call site cached in slot 0, whose target has the shape
        // (ServerRemoveEvent, CommandSender) returning void.
        initSender(this, sender);
    }

    @Override
    public boolean isCancelled() {
        return readCancelled(this);
    }

    @Override
    public void setCancelled(boolean value) {
        writeCancelled(this, value);
    }

    public CommandSender getSender() {
        return readSender(this);
    }

    private static void initSender(final ServerRemoveEvent _self, final CommandSender value) {
        // The slot is read without a lock, so two threads may both link it; keep's compareAndSet
        // holds on to the first Linkage stored, and both callers then use that one.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Linkage.site invokes the bootstrap handle with the lookup, the name and the
                // expected type, and rejects any returned site whose target type differs from
                // initSenderType.
                linked = Linkage.keep(0, Linkage.site(ServerRemoveEvent.bootstrapHandle(), MethodHandles.lookup(), "", ServerRemoveEvent.initSenderType()), null);
            } catch (LinkageError error) {
                // The error is stored in place of a site so that later calls rethrow it through
                // get instead of linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(_self, value);
        } catch (Throwable _t) {
            // pass rethrows any Throwable, checked ones included, without wrapping it; the throw
            // keyword only satisfies the compiler, since pass never returns normally.
            throw Linkage.pass(_t);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle of the bootstrap method itself rather than a call site, and all
        // four accessor links share it.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // A ReflectiveOperationException is turned by failure into the matching
                // LinkageError subclass so it can be cached like the other errors.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ServerRemoveEvent.class, "", ServerRemoveEvent.bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // This is the standard bootstrap shape (Lookup, String, MethodType) returning CallSite,
        // which suits Linkage.site passing exactly three arguments.
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    private static MethodType initSenderType() {
        return MethodType.methodType(void.class, new Class[]{ServerRemoveEvent.class, CommandSender.class});
    }

    private static void writeCancelled(final ServerRemoveEvent _self, final boolean value) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(ServerRemoveEvent.bootstrapHandle(), MethodHandles.lookup(), "", ServerRemoveEvent.writeCancelledType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(_self, value);
        } catch (Throwable _t) {
            throw Linkage.pass(_t);
        }
    }

    private static MethodType writeCancelledType() {
        return MethodType.methodType(void.class, new Class[]{ServerRemoveEvent.class, boolean.class});
    }

    private static boolean readCancelled(final ServerRemoveEvent _self) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(ServerRemoveEvent.bootstrapHandle(), MethodHandles.lookup(), "", ServerRemoveEvent.readCancelledType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            // The cast to boolean gives invokeExact the return type boolean, matching
            // readCancelledType; without it the exact invocation would fail.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(_self);
        } catch (Throwable _t) {
            throw Linkage.pass(_t);
        }
    }

    private static MethodType readCancelledType() {
        return MethodType.methodType(boolean.class, new Class[]{ServerRemoveEvent.class});
    }

    private static CommandSender readSender(final ServerRemoveEvent _self) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(ServerRemoveEvent.bootstrapHandle(), MethodHandles.lookup(), "", ServerRemoveEvent.readSenderType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (CommandSender) ((CallSite) linked.get()).getTarget().invokeExact(_self);
        } catch (Throwable _t) {
            throw Linkage.pass(_t);
        }
    }

    private static MethodType readSenderType() {
        return MethodType.methodType(CommandSender.class, new Class[]{ServerRemoveEvent.class});
    }

    // Resolves the method or field handle described by the entry at the call-site index given as name.
    private static CallSite bootstrap(MethodHandles.Lookup _l, String _n, MethodType _t) throws IllegalAccessException, NoSuchMethodException {
        try {
            // The entry is split on strings[0] into a class name, a member name, a descriptor or
            // class index, and a part whose length picks the kind of lookup.
            String[] _bp = entries[Integer.parseInt(_n)].split(strings[0]);
            Class<?> _cls = Class.forName(_bp[0]);
            String _name = _bp[1];
            MethodHandle _handle = null;
            // Lengths 0 or 1 give findStatic, 2 gives findVirtual, 3 an instance getter, 4 a
            // static getter, 5 an instance setter, and anything longer a static setter.
            int _op = _bp[3].length();
            if (isAtMost(_op, 2)) {
                // The descriptor is resolved with this class's loader, so the types it names
                // resolve the same way as in this class.
                MethodType _type = MethodType.fromMethodDescriptorString(_bp[2], ServerRemoveEvent.class.getClassLoader());
                if (isEqual(_op, 2)) {
                    _handle = _l.findVirtual(_cls, _name, _type);
                } else {
                    _handle = _l.findStatic(_cls, _name, _type);
                }
            } else {
                // For fields the third part indexes classes; for example "1" selects the primitive
                // boolean type.
                Class<?> _type = classes[Integer.parseInt(_bp[2])];
                if (isEqual(_op, 3)) {
                    _handle = _l.findGetter(_cls, _name, _type);
                } else if (isEqual(_op, 4)) {
                    _handle = _l.findStaticGetter(_cls, _name, _type);
                } else if (isEqual(_op, 5)) {
                    _handle = _l.findSetter(_cls, _name, _type);
                } else {
                    _handle = _l.findStaticSetter(_cls, _name, _type);
                }
            }
            return new ConstantCallSite(_handle);
        } catch (Exception e) {
            // On any exception the trace is printed and null is returned; Linkage.site then throws
            // ClassCastException for the non-CallSite result and wraps it in a
            // BootstrapMethodError, which the caller caches.
            e.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        // Index table used instead of literals: ints[5]=5 sizes strings, ints[4]=4 sizes entries
        // and ints[3]=2 sizes classes.
        ints = new int[]{0, 1, 3, 2, 4, 5};
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        // Indices 0 to 4 are each assigned once (ints[3]=2, ints[2]=3); only slot 3 comes from
        // decryptAes.
        strings[ints[0]] = decodeXor("", "");
        strings[ints[1]] = decodeXor("", "");
        strings[ints[3]] = decodeXor("", "");
        strings[ints[2]] = decryptAes("", "");
        strings[ints[4]] = decodeXor("", "");
    }

    private static void initEntries() {
        entries = new String[ints[4]];
        // This copies strings 1, 2, 3 and 4 into entries 2, 1, 0 and 3; strings[0] is not copied
        // because it is the separator bootstrap splits on.
        entries[ints[3]] = strings[ints[1]];
        entries[ints[1]] = strings[ints[3]];
        entries[ints[0]] = strings[ints[2]];
        entries[ints[2]] = strings[ints[4]];
        classes = new Class[ints[3]];
        classes[ints[0]] = CommandSender.class;
        classes[ints[1]] = Boolean.TYPE;
    }

    /**
     * Assigned only by the static initializer and only read afterwards.
     */
    private static String[] strings;
    private static String[] entries;
    private static Class[] classes;
    private static int[] ints;

    private static String decryptAes(String _text, String _key) {
        try {
            MessageDigest _sha = MessageDigest.getInstance("");
            // The key bytes are a digest of the UTF-8 key text, the ciphertext is Base64 decoded
            // first, and the plaintext is read as UTF-8.
            byte[] _keyBytes = _sha.digest(_key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec _secretKey = new SecretKeySpec(_keyBytes, "");
            Cipher _cipher = Cipher.getInstance("");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            _cipher.init(ints[3], _secretKey);
            byte[] _decodedBytes = Base64.getDecoder().decode(_text.getBytes(StandardCharsets.UTF_8));
            byte[] _plainBytes = _cipher.doFinal(_decodedBytes);
            return new String(_plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String _p, String _k) {
        // After Base64 decoding, each char is XORed with the key char at the same position modulo
        // the key length; with a 3-char key, the 4th char reuses key char 0.
        _p = new String(Base64.getDecoder().decode(_p.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder _sb = new StringBuilder();
        char[] _kc = _k.toCharArray();
        int _ki = ints[0];
        for (char _c : _p.toCharArray()) {
            _sb.append((char) (_c ^ _kc[_ki++ % _kc.length]));
        }
        return String.valueOf(_sb);
    }

    private static boolean isEqual(int _lhs, int _rhs) {
        return _lhs == _rhs;
    }

    /**
     * In bootstrap this is called with 2 to separate method lookups from field lookups.
     */
    private static boolean isAtMost(int _lhs, int _rhs) {
        return _lhs <= _rhs;
    }

    /**
     * Holds either a resolved value or the LinkageError raised while resolving it.
     */
    private static final class Linkage {
        Linkage(Object _v, LinkageError _e) {
            value = _v;
            error = _e;
        }

        static Linkage keep(int _i, Object _v, LinkageError _e) {
            // A Linkage is installed only into an empty slot, and the slot's current value is
            // returned, so a thread that loses the race receives the winner's Linkage.
            cells.compareAndSet(_i, null, new Linkage(_v, _e));
            return cells.get(_i);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle _b, Object... _a) {
            try {
                Object _r = _b.invokeWithArguments(_a);
                if (!(_r instanceof CallSite)) throw new ClassCastException();
                // _a[2] is the expected MethodType.
                if (!((CallSite) _r).getTarget().type().equals(_a[2])) throw new WrongMethodTypeException();
                return _r;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle _b, Object... _a) {
            try {
                // Requires a bootstrap whose first parameter is Lookup, then passes its result
                // through an identity handle for the class given as the third argument.
                if (_b.type().parameterCount() < 2 || _b.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) _a[2]).invoke(_b.invokeWithArguments(_a));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static LinkageError failure(ReflectiveOperationException _e) {
            // If the cause is already a LinkageError it is reused; otherwise the checks run in
            // order and the last match wins, with IncompatibleClassChangeError as the default.
            if (_e.getCause() instanceof LinkageError) return (LinkageError) _e.getCause();
            LinkageError _err = new IncompatibleClassChangeError(_e.getMessage());
            if (_e instanceof IllegalAccessException) _err = new IllegalAccessError(_e.getMessage());
            if (_e instanceof NoSuchMethodException) _err = new NoSuchMethodError(_e.getMessage());
            if (_e instanceof NoSuchFieldException) _err = new NoSuchFieldError(_e.getMessage());
            _err.initCause(_e.getCause() != null ? _e.getCause() : _e);
            return _err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable _t) throws T {
            // The cast to T is erased, so checked throwables escape without being declared.
            throw (T) _t;
        }

        final Object value;
        final LinkageError error;

        /**
         * Five slots: 0 sender store, 1 bootstrap handle, 2 cancelled write, 3 cancelled read, 4
         * sender read.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(5);
    }
}
