package os.arcadiadevs.playerservers.serveractions;
import com.moandjiezana.toml.Toml;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.utilities.ChatUtil;
import os.arcadiadevs.playerservers.utilities.FileUtils;

/**
 * Start action for a player server. Every call it makes goes through one of the site helpers
 * below. Each helper owns the Linkage$ cell numbered one above its own suffix: site$88 uses 89 and
 * site$119 uses 120. Reusing a cell number in another helper would let that helper pick up
 * whatever this one already stored there.
 */
public class ServerStarter implements ServerAction {

    // Each site$ helper links its call site once, caches it (or the linkage error) in a
    // numbered cell, and then invokes the cached target.
    private static void site$88(ProxiedPlayer player, ServerInfo server) {
        // No lock is taken here. If two threads both find the cell empty, both run the linking
        // step, and each one goes on with the value that keep returned to it.
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive, so the lookup carries
                // ServerStarter's access rights. Moving this call into another class changes what
                // the linked target may reach. The type passed here must equal the one used by
                // invokeExact below.
                linked = Linkage$.keep(89, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$42()), null);
            } catch (LinkageError error) {
                // Only LinkageError is recorded in the cell. Any other exception thrown while
                // linking passes straight out without calling keep.
                linked = Linkage$.keep(89, null, error);
            }
        }
        // invokeExact only accepts the call when the static argument and return types exactly
        // match the site type, here (ProxiedPlayer, ServerInfo)void. That is why there is no cast
        // and no assignment: either one would change the void return.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, server);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so this catch lets the helper compile
            // without a throws clause. It also receives exceptions raised by the target itself,
            // not only linking failures.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Used only by site$88. The parameter order must stay in step with the arguments given to
     * invokeExact.
     */
    private static MethodType type$42() {
        Class<?>[] parameters = {ProxiedPlayer.class, ServerInfo.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * site$89, site$93, site$104 and site$108 all link "9" with type$8, but they keep separate
     * cells (90, 94, 105, 109). Each one therefore links on its own first run.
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
            // This cast fixes the symbolic return type, so type$8 must be
            // (ServerStarter)ProxiedPlayer.
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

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
            // type$43 is (ProxyServer, String)ServerInfo and must keep matching these argument and
            // cast types.
            return (ServerInfo) ((CallSite) linked.get()).getTarget().invokeExact(proxy, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$43() {
        Class<?>[] parameters = {ProxyServer.class, String.class};
        return MethodType.methodType(ServerInfo.class, parameters);
    }

    /**
     * site$91 and site$101 both link "18" with type$10, in cells 92 and 102. type$10 must be
     * (String, String)String[].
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
     * site$92 and site$107 both link "32" with type$24, which must be (ProxiedPlayer,
     * BaseComponent[])void.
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
     * site$94 and site$109 share "31" and type$25, which must be (ChatUtil,
     * String)BaseComponent[].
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
     * site$95 and site$110 share "30" and type$26, which must be (ChatUtil's owner Core)ChatUtil,
     * that is (Core)ChatUtil.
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
     * site$96, site$111 and site$115 share "4" and type$4, which must be (PlayerServers)Core.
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
     * site$97, site$112 and site$116 share "3" and type$5, which must be
     * (ServerStarter)PlayerServers.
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
     * type$15 must be (String, String, String)String. The arguments reach the target in the order
     * text, target, replacement.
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
     * type$27 must be (Toml, String, String)String, with the fallback passed last.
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
     * type$28 must be (ServerStarter)Toml.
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
     * The parameters are declared as raw ArrayList and Object. type$22 must use exactly those
     * types, because a generic or narrower declaration would change the static types seen by
     * invokeExact.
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
            // The cast is to primitive boolean. Casting to Boolean would make the symbolic return
            // type Boolean, and invokeExact would then throw WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, element);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes no arguments, so type$23 must be ()ArrayList.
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
     * Returns a primitive. type$44 must keep int, not Integer, as its return type.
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
            // The (int) cast is what gives the call site an int return type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$44() {
        Class<?>[] parameters = {ServerStarter.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Takes no arguments. type$45 builds its type from an empty parameter array, which gives
     * ()TimeUnit.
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

    private static MethodType type$45() {
        Class<?>[] parameters = {};
        return MethodType.methodType(TimeUnit.class, parameters);
    }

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
     * The parameter is declared as Exception, so callers may pass any subclass: invokeExact only
     * sees this declared type.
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
     * Used only by site$113. The return type stays void because the invocation above is a bare
     * statement.
     */
    private static MethodType type$46() {
        Class<?>[] parameters = {Exception.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * type$1 must be ()ProxyServer, since nothing is passed to invokeExact.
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
     * type$47 is (Core)FileUtils and is used only here.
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

    private static MethodType type$47() {
        Class<?>[] parameters = {Core.class};
        return MethodType.methodType(FileUtils.class, parameters);
    }

    /**
     * plugin is declared as Plugin, so a PlayerServers instance is widened when the helper is
     * called, and the site type stays (TaskScheduler, Plugin, Runnable)ScheduledTask.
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
     * The parameter order must match the invokeExact arguments: scheduler, then plugin, then task.
     */
    private static MethodType type$48() {
        Class<?>[] parameters = {TaskScheduler.class, Plugin.class, Runnable.class};
        return MethodType.methodType(ScheduledTask.class, parameters);
    }

    /**
     * type$41 must be (ProxyServer)TaskScheduler for the cast and argument here to be accepted.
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
}
