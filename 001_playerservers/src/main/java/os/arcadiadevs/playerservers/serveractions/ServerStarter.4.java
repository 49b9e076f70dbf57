package os.arcadiadevs.playerservers.serveractions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.moandjiezana.toml.Toml;

import java.io.DataOutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.parsers.StartJSON;
import os.arcadiadevs.playerservers.utilities.ChatUtil;

/*
 * Call-site wrappers: each one links its call site once through Linkage$, keeping either the
 * linked site or the linkage error in its cell, and then invokes the linked target.
 */
public class ServerStarter implements ServerAction {

    /**
     * Every wrapper in this class has the same shape as this one. Each wrapper owns its own cell,
     * here 58, and no two wrappers share one. site$59, site$82 and site$87 link the same name and
     * type, but they use cells 60, 83 and 88, so each one links on its own.
     */
    private static String site$57(Toml toml, String key) {
// The cell is checked before linking. Once keep has filled it, later calls skip linking and go
// straight to the call.
Linkage$ site = Linkage$.cells.get(58);
if (site == null) {
try {
// MethodHandles.lookup() is evaluated here, inside ServerStarter, so the site is linked with this
// class's access. Moving this call into Linkage$ would change the lookup class the site is linked
// with.
site = Linkage$.keep(58, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$11()), null);
} catch (LinkageError failure) {
// Only LinkageError goes to keep. Any other throwable from site is never handed to keep here, so
// it leaves the wrapper and the cell stays as it was.
site = Linkage$.keep(58, null, failure);
}
}
try {
// invokeExact needs the static argument types and the cast result type to match the linked type
// exactly. Dropping the (String) cast, or passing toml typed as Object, fails at call time instead
// of converting.
return (String) ((CallSite) site.get()).getTarget().invokeExact(toml, key);
} catch (Throwable thrown) {
// pass takes any Throwable, checked ones included, and the throw in front of it means no return is
// needed after the catch.
throw Linkage$.pass(thrown);
}
}

    private static Toml site$58(PlayerServers servers) {
Linkage$ site = Linkage$.cells.get(59);
if (site == null) {
try {
site = Linkage$.keep(59, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$13()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(59, null, failure);
}
}
// The (Toml) cast is part of the exact call type, so it must stay even where the caller ignores
// the type.
try {
return (Toml) ((CallSite) site.get()).getTarget().invokeExact(servers);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * site$82 and site$87 link the same name "3" and type$5 as this wrapper, each in a cell of its
     * own.
     */
    private static PlayerServers site$59(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(60);
if (site == null) {
try {
site = Linkage$.keep(60, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(60, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * A void target is invoked with no cast. Adding one, or using the result, would change the
     * call type and fail the exact match.
     */
    private static void site$60(StartJSON json, String value) {
Linkage$ site = Linkage$.cells.get(61);
if (site == null) {
try {
site = Linkage$.keep(61, Linkage$.site(handle$0(), MethodHandles.lookup(), "40", type$32()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(61, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static void site$61(StartJSON json, String value) {
Linkage$ site = Linkage$.cells.get(62);
if (site == null) {
try {
site = Linkage$.keep(62, Linkage$.site(handle$0(), MethodHandles.lookup(), "41", type$32()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(62, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static void site$62(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(63);
if (site == null) {
try {
site = Linkage$.keep(63, Linkage$.site(handle$0(), MethodHandles.lookup(), "43", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(63, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * type$33 is (StartJSON, int) void and is shared by site$62, site$65 and site$68. Their value
     * parameter must stay a primitive int, because an Integer would not match exactly.
     */
    private static MethodType type$33() {
Class<?>[] parameters = {StartJSON.class, int.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * site$66 links the same name "36" and type$30, but in cell 67, so the two wrappers do not
     * share a linked site.
     */
    private static int site$63(String text) {
Linkage$ site = Linkage$.cells.get(64);
if (site == null) {
try {
site = Linkage$.keep(64, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$30()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(64, null, failure);
}
}
try {
// The cast is to primitive int. A cast to Integer would ask for a different return type and the
// exact call would fail.
return (int) ((CallSite) site.get()).getTarget().invokeExact(text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static String site$64(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(65);
if (site == null) {
try {
site = Linkage$.keep(65, Linkage$.site(handle$0(), MethodHandles.lookup(), "42", type$34()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(65, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * type$34 is (ServerStarter) String and is shared by site$64 and site$67.
     */
    private static MethodType type$34() {
Class<?>[] parameters = {ServerStarter.class};
return MethodType.methodType(String.class, parameters);
}

    private static void site$65(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(66);
if (site == null) {
try {
site = Linkage$.keep(66, Linkage$.site(handle$0(), MethodHandles.lookup(), "45", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(66, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static int site$66(String text) {
Linkage$ site = Linkage$.cells.get(67);
if (site == null) {
try {
site = Linkage$.keep(67, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$30()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(67, null, failure);
}
}
try {
return (int) ((CallSite) site.get()).getTarget().invokeExact(text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static String site$67(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(68);
if (site == null) {
try {
site = Linkage$.keep(68, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$34()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(68, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static void site$68(StartJSON json, int value) {
Linkage$ site = Linkage$.cells.get(69);
if (site == null) {
try {
site = Linkage$.keep(69, Linkage$.site(handle$0(), MethodHandles.lookup(), "47", type$33()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(69, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(json, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * This takes a boxed Integer and returns a primitive int, matching type$35 as (Integer) int.
     * The parameter must stay Integer so the exact call still matches.
     */
    private static int site$69(Integer value) {
Linkage$ site = Linkage$.cells.get(70);
if (site == null) {
try {
site = Linkage$.keep(70, Linkage$.site(handle$0(), MethodHandles.lookup(), "46", type$35()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(70, null, failure);
}
}
try {
return (int) ((CallSite) site.get()).getTarget().invokeExact(value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$35() {
Class<?>[] parameters = {Integer.class};
return MethodType.methodType(int.class, parameters);
}

    private static Integer site$70(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(71);
if (site == null) {
try {
site = Linkage$.keep(71, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$19()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(71, null, failure);
}
}
try {
return (Integer) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * value is declared Object because type$36 says Object. Callers may pass any object, and it
     * reaches the call with the static type Object that the exact match needs.
     */
    private static void site$71(ObjectMapper mapper, Writer writer, Object value) {
Linkage$ site = Linkage$.cells.get(72);
if (site == null) {
try {
site = Linkage$.keep(72, Linkage$.site(handle$0(), MethodHandles.lookup(), "48", type$36()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(72, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(mapper, writer, value);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$36() {
Class<?>[] parameters = {ObjectMapper.class, Writer.class, Object.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * site$74 links the same name "50" and type$37 in cell 75, separately from this cell 73.
     */
    private static void site$72(DataOutputStream out, String text) {
Linkage$ site = Linkage$.cells.get(73);
if (site == null) {
try {
site = Linkage$.keep(73, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$37()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(73, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(out, text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$37() {
Class<?>[] parameters = {DataOutputStream.class, String.class};
return MethodType.methodType(void.class, parameters);
}

    /**
     * The StringWriter parameter type must stay as declared in type$38. A Writer-typed argument
     * would not match.
     */
    private static String site$73(StringWriter writer) {
Linkage$ site = Linkage$.cells.get(74);
if (site == null) {
try {
site = Linkage$.keep(74, Linkage$.site(handle$0(), MethodHandles.lookup(), "49", type$38()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(74, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(writer);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$38() {
Class<?>[] parameters = {StringWriter.class};
return MethodType.methodType(String.class, parameters);
}

    private static void site$74(DataOutputStream out, String text) {
Linkage$ site = Linkage$.cells.get(75);
if (site == null) {
try {
site = Linkage$.keep(75, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$37()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(75, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(out, text);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * type$39 is (Socket) void, so nothing is returned from this call.
     */
    private static void site$75(Socket socket) {
Linkage$ site = Linkage$.cells.get(76);
if (site == null) {
try {
site = Linkage$.keep(76, Linkage$.site(handle$0(), MethodHandles.lookup(), "51", type$39()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(76, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(socket);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$39() {
Class<?>[] parameters = {Socket.class};
return MethodType.methodType(void.class, parameters);
}

    private static void site$76(Logger logger, String message) {
Linkage$ site = Linkage$.cells.get(77);
if (site == null) {
try {
site = Linkage$.keep(77, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$29()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(77, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(logger, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * The message parameter is an array type, BaseComponent[], and it must be passed as that exact
     * array type.
     */
    private static void site$77(ProxiedPlayer player, BaseComponent[] message) {
Linkage$ site = Linkage$.cells.get(78);
if (site == null) {
try {
site = Linkage$.keep(78, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$24()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(78, null, failure);
}
}
try {
((CallSite) site.get()).getTarget().invokeExact(player, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static ProxiedPlayer site$78(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(79);
if (site == null) {
try {
site = Linkage$.keep(79, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$8()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(79, null, failure);
}
}
try {
return (ProxiedPlayer) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static BaseComponent[] site$79(ChatUtil chatUtil, String message) {
Linkage$ site = Linkage$.cells.get(80);
if (site == null) {
try {
site = Linkage$.keep(80, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$25()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(80, null, failure);
}
}
try {
return (BaseComponent[]) ((CallSite) site.get()).getTarget().invokeExact(chatUtil, message);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static ChatUtil site$80(Core core) {
Linkage$ site = Linkage$.cells.get(81);
if (site == null) {
try {
site = Linkage$.keep(81, Linkage$.site(handle$0(), MethodHandles.lookup(), "30", type$26()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(81, null, failure);
}
}
try {
return (ChatUtil) ((CallSite) site.get()).getTarget().invokeExact(core);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static Core site$81(PlayerServers servers) {
Linkage$ site = Linkage$.cells.get(82);
if (site == null) {
try {
site = Linkage$.keep(82, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$4()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(82, null, failure);
}
}
try {
return (Core) ((CallSite) site.get()).getTarget().invokeExact(servers);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static PlayerServers site$82(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(83);
if (site == null) {
try {
site = Linkage$.keep(83, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(83, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static String site$83(Toml toml, String key, String fallback) {
Linkage$ site = Linkage$.cells.get(84);
if (site == null) {
try {
site = Linkage$.keep(84, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$27()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(84, null, failure);
}
}
try {
return (String) ((CallSite) site.get()).getTarget().invokeExact(toml, key, fallback);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static Toml site$84(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(85);
if (site == null) {
try {
site = Linkage$.keep(85, Linkage$.site(handle$0(), MethodHandles.lookup(), "52", type$28()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(85, null, failure);
}
}
try {
return (Toml) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * The parameters mirror type$40 in order and type, including the primitive long delay.
     * Reordering them, or passing delay as Long, breaks the exact call.
     */
    private static ScheduledTask site$85(TaskScheduler scheduler, Plugin plugin, Runnable task, long delay, TimeUnit unit) {
Linkage$ site = Linkage$.cells.get(86);
if (site == null) {
try {
site = Linkage$.keep(86, Linkage$.site(handle$0(), MethodHandles.lookup(), "55", type$40()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(86, null, failure);
}
}
try {
return (ScheduledTask) ((CallSite) site.get()).getTarget().invokeExact(scheduler, plugin, task, delay, unit);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    /**
     * type$40 is (TaskScheduler, Plugin, Runnable, long, TimeUnit) ScheduledTask, used only by
     * site$85.
     */
    private static MethodType type$40() {
Class<?>[] parameters = {TaskScheduler.class, Plugin.class, Runnable.class, long.class, TimeUnit.class};
return MethodType.methodType(ScheduledTask.class, parameters);
}

    private static TaskScheduler site$86(ProxyServer proxy) {
Linkage$ site = Linkage$.cells.get(87);
if (site == null) {
try {
site = Linkage$.keep(87, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$41()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(87, null, failure);
}
}
try {
return (TaskScheduler) ((CallSite) site.get()).getTarget().invokeExact(proxy);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

    private static MethodType type$41() {
Class<?>[] parameters = {ProxyServer.class};
return MethodType.methodType(TaskScheduler.class, parameters);
}

    private static PlayerServers site$87(ServerStarter starter) {
Linkage$ site = Linkage$.cells.get(88);
if (site == null) {
try {
site = Linkage$.keep(88, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$5()), null);
} catch (LinkageError failure) {
site = Linkage$.keep(88, null, failure);
}
}
try {
return (PlayerServers) ((CallSite) site.get()).getTarget().invokeExact(starter);
} catch (Throwable thrown) {
throw Linkage$.pass(thrown);
}
}

}
