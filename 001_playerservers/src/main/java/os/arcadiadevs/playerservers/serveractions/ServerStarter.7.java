package os.arcadiadevs.playerservers.serveractions;
import com.moandjiezana.toml.Toml;
import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import net.md_5.bungee.config.Configuration;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.utilities.ChatUtil;

/**
 * ServerStarter implements ServerAction. Every helper below is private and static, and each is
 * tied to one fixed cell index in Linkage$.
 */
public class ServerStarter implements ServerAction {

    // Each site$ method links its call site on first use, caches it in Linkage$ by index and invokes it.

    private static BaseComponent[] site$153(ChatUtil chatUtil, String text) {
        // The cell index is the method suffix plus one: site$153 reads cell 154 and site$185 reads
        // cell 186. If two helpers used the same index, the second would get whatever the first
        // stored there, because linking is skipped whenever the cell is non-null.
        Linkage$ linked = Linkage$.cells.get(154);
        if (linked == null) {
            try {
                // keep receives either a linked site with a null error or a null site with the
                // caught error, never both. Only LinkageError is caught here. Any other failure
                // thrown by site leaves this helper without anything being passed to keep.
                linked = Linkage$.keep(154, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(154, null, error);
            }
        }
        try {
            // invokeExact needs the static argument types and the cast to match type$25 exactly.
            // Removing the cast or changing a parameter type changes the call type and fails with
            // WrongMethodTypeException instead of converting.
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            // Every Throwable from the target goes through pass, checked ones included, and
            // whatever pass returns is thrown. That is why no helper here declares a checked
            // exception.
            throw Linkage$.pass(thrown);
        }
    }

    private static ChatUtil site$154(Core core) {
        Linkage$ linked = Linkage$.cells.get(155);
        if (linked == null) {
            try {
                linked = Linkage$.keep(155, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(155, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This helper and site$163 link the same name "4" with type$4, but in separate cells, 156 and
     * 164.
     */
    private static Core site$155(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(156);
        if (linked == null) {
            try {
                linked = Linkage$.keep(156, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(156, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$164, site$173 and site$183 link the same name "3" with type$5. The four helpers hold
     * four separate cells: 157, 165, 174 and 184.
     */
    private static PlayerServers site$156(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(157);
        if (linked == null) {
            try {
                linked = Linkage$.keep(157, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(157, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$157(Toml toml, String key, String fallback) {
        Linkage$ linked = Linkage$.cells.get(158);
        if (linked == null) {
            try {
                linked = Linkage$.keep(158, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(158, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(toml, key, fallback);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$166 has the same type$28 signature but links name "52" instead of "33", so the two are
     * not interchangeable.
     */
    private static Toml site$158(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(159);
        if (linked == null) {
            try {
                linked = Linkage$.keep(159, Linkage$.site(handle$0(), MethodHandles.lookup(), "33", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(159, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * There is no cast on the invoke below, so the call type returns void. type$24 has to describe
     * a void target for invokeExact to accept it.
     */
    private static void site$159(ProxiedPlayer player, BaseComponent[] components) {
        Linkage$ linked = Linkage$.cells.get(160);
        if (linked == null) {
            try {
                linked = Linkage$.keep(160, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(160, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, components);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$185 links the same name "9" with type$8 in its own cell, 186, rather than sharing cell
     * 161.
     */
    private static ProxiedPlayer site$160(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(161);
        if (linked == null) {
            try {
                linked = Linkage$.keep(161, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(161, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$161 through site$165 repeat site$153 through site$157 with the same names and types.
     * They use cells 162 to 166 instead of 154 to 158, so each pair links independently.
     */
    private static BaseComponent[] site$161(ChatUtil chatUtil, String text) {
        Linkage$ linked = Linkage$.cells.get(162);
        if (linked == null) {
            try {
                linked = Linkage$.keep(162, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(162, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(chatUtil, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ChatUtil site$162(Core core) {
        Linkage$ linked = Linkage$.cells.get(163);
        if (linked == null) {
            try {
                linked = Linkage$.keep(163, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(163, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linked.get()).getTarget().invokeExact(core);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Core site$163(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(164);
        if (linked == null) {
            try {
                linked = Linkage$.keep(164, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(164, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PlayerServers site$164(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(165);
        if (linked == null) {
            try {
                linked = Linkage$.keep(165, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(165, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$165(Toml toml, String key, String fallback) {
        Linkage$ linked = Linkage$.cells.get(166);
        if (linked == null) {
            try {
                linked = Linkage$.keep(166, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(166, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(toml, key, fallback);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same parameter and return types as site$158, but linked under "52". Swapping the two would
     * change which target runs, even though the code still compiles.
     */
    private static Toml site$166(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(167);
        if (linked == null) {
            try {
                linked = Linkage$.keep(167, Linkage$.site(handle$0(), MethodHandles.lookup(), "52", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(167, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The Runtime instance is passed as the first argument, so the target's type lists Runtime
     * ahead of the command, environment and directory. The arguments go to the target unchanged.
     */
    private static Process site$167(Runtime runtime, String command, String[] environment, File directory) {
        Linkage$ linked = Linkage$.cells.get(168);
        if (linked == null) {
            try {
                linked = Linkage$.keep(168, Linkage$.site(handle$0(), MethodHandles.lookup(), "69", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(168, null, error);
            }
        }
        try {
            // The argument order here must match the order of the parameters array in type$53.
            return (Process) ((CallSite) linked.get()).getTarget().invokeExact(runtime, command, environment, directory);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The parameter order is Runtime, String, String[], File and the return type is Process.
     * Reordering this array without also reordering the invoke at 263 breaks the exact match.
     */
    private static MethodType type$53() {
        Class<?>[] parameters = {Runtime.class, String.class, String[].class, File.class};
        return MethodType.methodType(Process.class, parameters);
    }

    /**
     * This is the only helper with no arguments at all, matching the empty parameter list in
     * type$54.
     */
    private static Runtime site$168() {
        Linkage$ linked = Linkage$.cells.get(169);
        if (linked == null) {
            try {
                linked = Linkage$.keep(169, Linkage$.site(handle$0(), MethodHandles.lookup(), "67", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(169, null, error);
            }
        }
        try {
            return (Runtime) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The parameters array is empty, so the target is invoked with nothing and must return a
     * Runtime.
     */
    private static MethodType type$54() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Runtime.class, parameters);
    }

    /**
     * site$169 and site$170 are identical apart from their cells, 170 and 171. Both link name "25"
     * with type$15.
     */
    private static String site$169(String text, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(170);
        if (linked == null) {
            try {
                linked = Linkage$.keep(170, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(170, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$170(String text, String target, String replacement) {
        Linkage$ linked = Linkage$.cells.get(171);
        if (linked == null) {
            try {
                linked = Linkage$.keep(171, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$171(Configuration config, String path) {
        Linkage$ linked = Linkage$.cells.get(172);
        if (linked == null) {
            try {
                linked = Linkage$.keep(172, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(172, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(config, path);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Configuration site$172(PlayerServers plugin) {
        Linkage$ linked = Linkage$.cells.get(173);
        if (linked == null) {
            try {
                linked = Linkage$.keep(173, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(173, null, error);
            }
        }
        try {
            return (Configuration) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PlayerServers site$173(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(174);
        if (linked == null) {
            try {
                linked = Linkage$.keep(174, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(174, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The parameter is declared as Integer, the same boxed type that site$175 returns. Changing it
     * to int would change the exact call type used at 385.
     */
    private static String site$174(Integer value) {
        Linkage$ linked = Linkage$.cells.get(175);
        if (linked == null) {
            try {
                linked = Linkage$.keep(175, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(175, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Integer site$175(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(176);
        if (linked == null) {
            try {
                linked = Linkage$.keep(176, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(176, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The arguments are passed in the order text, separator, which has to match the parameter
     * order of type$10.
     */
    private static String[] site$176(String text, String separator) {
        Linkage$ linked = Linkage$.cells.get(177);
        if (linked == null) {
            try {
                linked = Linkage$.keep(177, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(177, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, separator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The return type and the single parameter are both File, as type$55 declares.
     */
    private static File site$177(File file) {
        Linkage$ linked = Linkage$.cells.get(178);
        if (linked == null) {
            try {
                linked = Linkage$.keep(178, Linkage$.site(handle$0(), MethodHandles.lookup(), "68", type$55()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(178, null, error);
            }
        }
        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(file);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This type has one File parameter and a File result. It is used only by site$177, in cell
     * 178.
     */
    private static MethodType type$55() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(File.class, parameters);
    }

    /**
     * The only parameter is the IOException itself. There is no receiver.
     */
    private static void site$178(IOException exception) {
        Linkage$ linked = Linkage$.cells.get(179);
        if (linked == null) {
            try {
                linked = Linkage$.keep(179, Linkage$.site(handle$0(), MethodHandles.lookup(), "70", type$56()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(179, null, error);
            }
        }
        // Because nothing is cast here, the call type returns void, which matches void.class in
        // type$56.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(exception);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The void return is required because site$178 invokes the target without a cast.
     */
    private static MethodType type$56() {
        Class<?>[] parameters = {IOException.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The logger comes first and the message second, in the same order the target type expects.
     */
    private static void site$179(Logger logger, String message) {
        Linkage$ linked = Linkage$.cells.get(180);
        if (linked == null) {
            try {
                linked = Linkage$.keep(180, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(logger, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Logger site$180(ProxyServer proxy) {
        Linkage$ linked = Linkage$.cells.get(181);
        if (linked == null) {
            try {
                linked = Linkage$.keep(181, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(181, null, error);
            }
        }
        try {
            return (Logger) ((CallSite) linked.get()).getTarget().invokeExact(proxy);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * delay is a primitive long and unit a TimeUnit. Passing a boxed Long at 507 would not match
     * the exact type of type$40.
     */
    private static ScheduledTask site$181(TaskScheduler scheduler, Plugin plugin, Runnable task, long delay, TimeUnit unit) {
        Linkage$ linked = Linkage$.cells.get(182);
        if (linked == null) {
            try {
                linked = Linkage$.keep(182, Linkage$.site(handle$0(), MethodHandles.lookup(), "55", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(182, null, error);
            }
        }
        try {
            return (ScheduledTask) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin, task, delay, unit);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TaskScheduler site$182(ProxyServer proxy) {
        Linkage$ linked = Linkage$.cells.get(183);
        if (linked == null) {
            try {
                linked = Linkage$.keep(183, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(183, null, error);
            }
        }
        try {
            return (TaskScheduler) ((CallSite) linked.get()).getTarget().invokeExact(proxy);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PlayerServers site$183(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(184);
        if (linked == null) {
            try {
                linked = Linkage$.keep(184, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(184, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This call returns void: nothing is cast on the invoke, so type$42 must describe a void
     * target taking a ProxiedPlayer and a ServerInfo.
     */
    private static void site$184(ProxiedPlayer player, ServerInfo server) {
        Linkage$ linked = Linkage$.cells.get(185);
        if (linked == null) {
            try {
                linked = Linkage$.keep(185, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$42()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(185, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, server);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ProxiedPlayer site$185(ServerStarter starter) {
        Linkage$ linked = Linkage$.cells.get(186);
        if (linked == null) {
            try {
                linked = Linkage$.keep(186, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(186, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(starter);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
