package os.arcadiadevs.playerservers.serveractions;
import com.moandjiezana.toml.Toml;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.config.Configuration;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.data.DataBase;

/**
 * Every helper below reads its own slot in Linkage$.cells. site$0 uses slot 0, handle$0 uses slot
 * 1 and site$k uses slot k+1, so a new helper needs an unused slot or it will pick up another
 * helper's cached entry.
 */
public class ServerStarter implements ServerAction {
    private final ProxiedPlayer player;
    private final PlayerServers PSV;
    private final Toml connect;
    private static int[] intConstants;
    private final String maxPlayers;
    private static String[] stringConstants;
    private final String maxPlugins;
    private final Toml messages;
    private final Toml global;
    private final Integer RAM;
    private final String PATH;
    private final int bootupTime;

    /**
     * The seven plain fields are assigned before the three Toml lookups. Both static tables must
     * be filled before any instance is built, because a null intConstants or stringConstants makes
     * this constructor throw NullPointerException.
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
        // intConstants entries 0, 1 and 2 are used as indexes into stringConstants, so each must
        // lie within that array's bounds.
        messages = (Toml) site$209(site$210(), stringConstants[intConstants[0]]);
        global = (Toml) site$211(site$212(), stringConstants[intConstants[1]]);
        connect = (Toml) site$213(site$214(), stringConstants[intConstants[2]]);
    }

    // Each site$ helper links its call site lazily through the bootstrap method and caches it in Linkage$.
    private static ProxyServer site$0() {
        // A null slot means nothing has been linked yet. Once keep has stored either a call site
        // or an error, later calls skip straight to the invoke.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The name "2" and type$1 are passed to the bootstrap handle as they stand. The
                // cast on the result below must match type$1's return type exactly.
                linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$1()), null);
            } catch (LinkageError error) {
                // A failed link is stored too, so this slot is not linked again on later calls.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast and the argument list to match the call site's type
            // exactly. Changing ProxyServer here without changing type$1 gives a
            // WrongMethodTypeException at run time.
            return (ProxyServer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // The result of pass is thrown rather than returned. That lets the compiler accept
            // that this branch never falls through to a missing return.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This is the single bootstrap handle shared by every site$ helper, cached in slot 1. If it
     * fails to resolve, every helper that needs linking fails with it.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // The lookup is for a static method on this class with type$0's signature.
                // Renaming "lIIIIllll" or changing its parameter list breaks every call site at
                // link time.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(ServerStarter.class, "lIIIIllll", type$0()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A checked reflection failure is first wrapped by Linkage$.failure so it can be
                // cached in the same slot a LinkageError would use.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This is the parameter shape a bootstrap method receives: a Lookup, the site name and the
     * site's MethodType, returning the CallSite.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * An empty parameter list means the sites using this type take no receiver and no arguments.
     */
    private static MethodType type$1() {
        Class<?>[] parameters = {};
        return MethodType.methodType(ProxyServer.class, parameters);
    }

    /**
     * This type$2 shape, DataBase and String to String, is also used by site$8 and site$17. Those
     * helpers differ only in the name passed to the bootstrap method and in their slot.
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
     * This type is shared by three helpers, so changing it changes the exact invoke type of all of
     * them.
     */
    private static MethodType type$2() {
        Class<?>[] parameters = {DataBase.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * site$2, site$9 and site$18 pass the same name "8" and type$3 but use slots 3, 10 and 19.
     * Each gets its own call site, and linking one does not link the others.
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
     * This type is shared by site$2, site$9 and site$18.
     */
    private static MethodType type$3() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(DataBase.class, parameters);
    }

    /**
     * site$3, site$10 and site$19 are linked the same way with name "4", each in its own slot.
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

    private static MethodType type$4() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Core.class, parameters);
    }

    /**
     * site$4, site$16 and site$20 all take a ServerStarter and link name "3" through type$5, in
     * slots 5, 17 and 21.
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

    private static MethodType type$5() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(PlayerServers.class, parameters);
    }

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

    private static MethodType type$6() {
        Class<?>[] parameters = {UUID.class};
        return MethodType.methodType(String.class, parameters);
    }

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

    private static MethodType type$7() {
        Class<?>[] parameters = {ProxiedPlayer.class};
        return MethodType.methodType(UUID.class, parameters);
    }

    /**
     * This takes the ServerStarter whose player is wanted. The bootstrap method links it under
     * name "9" with type$8.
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

    private static MethodType type$8() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(ProxiedPlayer.class, parameters);
    }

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
     * Like site$0 and site$22, this links a no-argument site. The returned type here is
     * PlayerServers rather than ProxyServer, so it uses type$9 and not type$1.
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

    private static MethodType type$9() {
        Class<?>[] parameters = {};
        return MethodType.methodType(PlayerServers.class, parameters);
    }

    /**
     * The result is a String array, so the cast must stay String[] for invokeExact to match
     * type$10.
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

    private static MethodType type$10() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String[].class, parameters);
    }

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

    private static MethodType type$11() {
        Class<?>[] parameters = {Toml.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * This has the same parameter types as site$13 but returns Toml. It therefore needs its own
     * type$12, because invokeExact does not convert return types.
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

    private static MethodType type$12() {
        Class<?>[] parameters = {Toml.class, String.class};
        return MethodType.methodType(Toml.class, parameters);
    }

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

    private static MethodType type$13() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Toml.class, parameters);
    }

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
     * This takes the ProxyServer instance as its only argument. A null proxy is passed straight to
     * the linked target.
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

    private static MethodType type$14() {
        Class<?>[] parameters = {ProxyServer.class};
        return MethodType.methodType(Logger.class, parameters);
    }

    /**
     * This has the same name "2" and type$1 as site$0 but is cached in slot 23, so it is linked
     * separately from slot 0.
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
     * site$23 and site$24 are identical apart from slots 24 and 25. Both link name "25" with three
     * String arguments.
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

    private static MethodType type$15() {
        Class<?>[] parameters = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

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
     * The Configuration argument is passed through unchanged. What a missing key yields depends on
     * the linked target.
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

    private static MethodType type$16() {
        Class<?>[] parameters = {Configuration.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * This links name "21" with type$17, taking the PlayerServers instance and returning its
     * Configuration.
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

    private static MethodType type$17() {
        Class<?>[] parameters = {PlayerServers.class};
        return MethodType.methodType(Configuration.class, parameters);
    }
}
