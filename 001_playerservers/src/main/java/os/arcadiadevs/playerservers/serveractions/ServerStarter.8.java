package os.arcadiadevs.playerservers.serveractions;
import com.moandjiezana.toml.Toml;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.utilities.ChatUtil;

/**
 * Each call this class makes goes through one of the private site$ wrappers below. Each wrapper
 * links its call site on first use and keeps the result in Linkage$.cells.
 */
public class ServerStarter implements ServerAction {
    /**
     * Wrapper pattern used by every site$ method. It reads the cell and links only if the cell is
     * empty, then invokes the stored call site's target. A cached LinkageError is rethrown by
     * get() on every later call, so a failed link is not retried.
     */
    private static ServerInfo site$186(ProxyServer proxyServer, String serverName) {
        // The cell index is one more than the wrapper's number, so every wrapper owns a separate
        // cell. Wrappers that pass the same name and type still link and cache separately.
        Linkage$ linkage = Linkage$.cells.get(187);
        if (linkage == null) {
            try {
                // The bootstrap receives (lookup, name, type). Linkage$.site checks args[2], the
                // type, against the target it gets back.
                linkage = Linkage$.keep(187, Linkage$.site(handle$0(), MethodHandles.lookup(), "57", type$43()), null);
            } catch(LinkageError t) {
                // A failed link is stored like a successful one, so every thread sees the same
                // error from then on.
                linkage = Linkage$.keep(187, null, t);
            }
        }

        try {
            // invokeExact needs the static argument types and the cast return type to match the
            // target's type exactly. Changing a parameter type or the cast here causes
            // WrongMethodTypeException even if the values would fit.
            return (ServerInfo) ((CallSite) linkage.get()).getTarget().invokeExact(proxyServer, serverName);
        } catch(Throwable bypass) {
            // pass never returns. Its RuntimeException return type lets this be written as a
            // throw, so the compiler sees the method end, while the original throwable reaches the
            // caller unwrapped.
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Same name and type as site$197, but a different cell, so the two are linked independently.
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
     * Uses cell 198 while site$187 uses cell 188. Resolving one does not resolve the other.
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
     * The raw ArrayList and Object parameters are part of the exact type that invokeExact checks.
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
            // The (boolean) cast makes the expected return type primitive boolean. A Boolean cast
            // would not match the target type.
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(list, value);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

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
            // The (int) cast gives a primitive int return type, which must equal the linked type.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(serverStarter);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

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
     * Parameters (Map, Object) with an Object return match type$57, the type passed to the
     * bootstrap in this method.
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
            // The (Object) cast looks redundant, but it fixes the return type that invokeExact
            // checks as Object. Leaving it out would make that return type void.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(map, key);
        } catch(Throwable bypass) {
            throw Linkage$.pass(bypass);
        }
    }

    /**
     * Type (Map, Object)Object, shared by site$209, site$211 and site$213.
     */
    private static MethodType type$57() {
        Class<?>[] parameterTypes = {Map.class, Object.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }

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
     * Type ()Map with no parameters, shared by site$210, site$212 and site$214.
     */
    private static MethodType type$58() {
        Class<?>[] parameterTypes = {};
        return MethodType.methodType(Map.class, parameterTypes);
    }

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
     * Holds the outcome of linking one call site. Exactly one of value or error is meaningful;
     * value is null when linking failed.
     */
    private static final class Linkage$ {
        final Object value;

        final LinkageError error;

        /**
         * Fixed size 216. A wrapper using an index of 216 or more fails with
         * IndexOutOfBoundsException instead of linking.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<Linkage$>(216);

        Linkage$(Object value, LinkageError error) {
            this.value = value;

            this.error = error;
        }

        /**
         * Threads racing on the first call may each run the bootstrap. Only the first result
         * stored survives, and every caller gets that stored linkage back, not necessarily its
         * own.
         */
        static Linkage$ keep(int idx, Object value, LinkageError error) {
            // Only the first linkage stored in a cell wins.
            Linkage$ linkage = new Linkage$(value, error);

            // Succeeds only while the cell is null. Cells are written nowhere else, so a filled
            // cell does not change.
            cells.compareAndSet(idx, null, linkage);

            // Non-null here whether this thread's compareAndSet won or lost.
            return cells.get(idx);
        }


        /**
         * Returns the call site, or throws the cached linkage error on every call.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }

            return this.value;
        }


        // Rethrows any throwable without wrapping it, checked ones included.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }


        /**
         * args must be (lookup, name, MethodType) in that order, because args[2] is compared to
         * the target's type below.
         */
        static Object site(MethodHandle bootstrap, Object... args) {

            try {

                Object callSite = bootstrap.invokeWithArguments(args);

                // A bootstrap that returns something other than a CallSite fails here. The
                // exception is wrapped below as a BootstrapMethodError, which is a LinkageError,
                // so the caller caches it.
                if (!(callSite instanceof CallSite)) {

                    throw new ClassCastException();

                }

                // The call site must have the type passed to the bootstrap method.
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) {

                    // This is a RuntimeException, so it is also wrapped into BootstrapMethodError
                    // below and ends up cached in the cell.
                    throw new WrongMethodTypeException();

                }

                return callSite;
            } catch (Error t) {

                // Errors pass through unchanged. Those that are not LinkageErrors escape the
                // caller's catch, so nothing is cached and the next call links again.
                throw t;
            } catch (Throwable t) {

                // Checked and runtime failures become BootstrapMethodError, which the wrappers
                // catch and store.
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Calls a bootstrap that must take a Lookup first and at least two parameters. args[2]
         * must be a Class, and the result is converted to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Rejects bootstraps whose first parameter is not a Lookup, before invoking them.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                // identity(Class).invoke adapts the bootstrap result to args[2]. A result of the
                // wrong class fails with ClassCastException, which is wrapped as
                // BootstrapMethodError.
                return MethodHandles.identity(((Class) args[2])).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error t) {
                throw t;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError. A LinkageError cause is returned
         * as it is.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }

            // IncompatibleClassChangeError is the default. The checks below replace it for access,
            // method and field failures, in that order.
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                err = new IllegalAccessError(ex.getMessage());
            }

            if (ex instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(ex.getMessage());
            }

            if (ex instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(ex.getMessage());
            }

            // The cause is the underlying cause when there is one, otherwise the reflective
            // exception itself.
            err.initCause(ex.getCause() == null ? ex : ex.getCause());

            return err;
        }
    }
}
