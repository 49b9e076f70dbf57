/*
 * Runs an external process for one player's server and reports each step to that player in chat.
 * runAction does its work inside a scheduled task. It reads a value keyed by the player's UUID
 * string from a DataBase and uses that value as the key for a second lookup. It then checks the
 * result through PingUtil and either sends a message and stops, or sends a notice, starts a
 * process with the looked-up text and, after a delay, dispatches a command as the player. Every
 * call to the proxy, database, chat and settings types goes through a private static helper that
 * builds a call site on first use and caches it in a numbered Linkage cell. The call sites are
 * resolved from the refs, strings and ints tables, which the static initializer fills in the order
 * each one needs.
 */
package os.arcadiadevs.playerservers.serveractions;

import com.moandjiezana.toml.Toml;

import java.io.IOException;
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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.PlayerServers;
import os.arcadiadevs.playerservers.data.DataBase;
import os.arcadiadevs.playerservers.utilities.ChatUtil;
import os.arcadiadevs.playerservers.utilities.PingUtil;

/**
 * Server action that runs the configured command for the player's server and,
 * after a short delay, dispatches a follow-up command for the player.
 */
public class ServerRestarter implements ServerAction {
    /**
     * Plugin instance supplied by the caller. The classes table lists PlayerServers, and bootstrap
     * uses that table as the field type whenever a refs entry describes a field getter or setter.
     */
    private final PlayerServers PSV;
    /**
     * Player this action serves. The playerFor... helpers receive this object and return a
     * ProxiedPlayer, and ProxiedPlayer is also one of the field types in the classes table.
     */
    private final ProxiedPlayer player;
    /**
     * Toml section read in the constructor; globalOf hands it, through a call site, to noticeText
     * for the success notice.
     */
    private final Toml global;
    /**
     * Toml section whose text is used when the PingUtil check fails and the action stops early.
     */
    private final Toml messages;
    /**
     * Toml section whose text is sent just before the external process is started.
     */
    private final Toml kill;

    /**
     * Needs the static tables to be filled already; the class's static initializer runs before any
     * constructor, so the strings lookups below always see filled slots or null where a decoder
     * failed.
     */
    public ServerRestarter(PlayerServers PSV, ProxiedPlayer player) {
        this.PSV = PSV;
        this.player = player;
        // Each section comes from a settings map and a key from the string table, passed through a
        // (Map, Object) -> Object call site and then cast to Toml. A result of another type throws
        // ClassCastException here in the constructor, not later in runAction.
        this.global = (Toml) globalSetting(globalSettings(), strings[ints[0]]);
        this.messages = (Toml) messageSetting(messageSettings(), strings[ints[1]]);
        this.kill = (Toml) killSetting(killSettings(), strings[ints[2]]);
    }

    /**
     * Returns as soon as the task is queued, because all the work is inside the Runnable given to
     * schedule. The proxy is fetched once and reused for the scheduler here, the second scheduler
     * lookup and the plugin manager in the delayed task.
     */
    @Override
    public void runAction() {
        ProxyServer proxyServer = proxy();

        // The body runs later on the scheduler's thread, not the caller's. Exceptions thrown
        // inside it, including linkage errors rethrown by the helpers, surface there rather than
        // in runAction.
        schedule(scheduler(proxyServer), pluginForSchedule(this), () -> {
            // The first lookup is keyed by the player's UUID in string form; its result
            // restartServer becomes the key of the second lookup two lines down, so these lookups
            // must stay in this order.
            DataBase dataBase = getDatabase(coreOfDatabase(pluginForDatabase(this)));
            String restartServer = dataValue(dataBase, uuidString(playerUuid(playerForUuid(this))));

            // A second database handle is obtained through its own call site and cell; the value
            // remoteLookup found with restartServer is both checked below and run as the process
            // command.
            DataBase remoteLookupDatabase = fetchDatabase(coreOfLookup(pluginForPing(this)));
            String remoteLookup = dataValueBy(remoteLookupDatabase, restartServer);
            // PingUtil is reached through the plugin and its Core, the same chain used for the
            // database and chat helpers.
            PingUtil pingUtil = pingUtil(coreOfPing(pluginForMessage(this)));

            // The boolean from pingCheck is turned into 1 or 0 and passed to isZero. For example,
            // a false check gives 0, isZero returns true, and the player gets the message text and
            // the task ends; a true check gives 1 and execution continues.
            if (isZero(pingCheck(pingUtil, strings[ints[4]], remoteLookup) ? 1 : 0)) {
                // Message text comes from the messages section using two keys from the string
                // table; it is formatted by a ChatUtil into BaseComponent[] before being sent.
                sendMessage(playerForMessage(this), formatMessage(chatOf(coreOfChat(pluginForChat(this))),
                    messageText(messagesOf(this), strings[ints[5]], strings[ints[6]])));
                return;
            }

            // This text from the kill section reaches the player before the process starts, so it
            // is sent even if the process launch then fails.
            sendKillMessage(playerForKill(this), formatKill(chatOfKill(coreOfKill(pluginForKill(this))),
                killText(killsOf(this), strings[ints[7]], strings[ints[8]])));

            try {
                // Runs the looked-up text through the (Runtime, String) -> Process call site. An
                // IOException from it is rethrown unchanged by Linkage.pass and caught below; the
                // returned Process is not kept.
                execute(runtime(), "" + remoteLookup + "");
                // Reached only when execute returned normally, so the notice from the global
                // section confirms that the process was started.
                sendNotice(playerForNotice(this), formatNotice(chatOfNotice(coreOfNotice(pluginForNotice(this))),
                    noticeText(globalOf(this), strings[ints[9]], strings[ints[10]])));
            } catch (IOException e) {
                // The error path sends a fixed string from the table directly, without a Toml
                // lookup, then logs the exception.
                sendError(playerForError(this), formatError(chatOfError(coreOfError(pluginForError(this))), strings[ints[11]]));
                printStackTrace(e);
                // Returning here skips the delayed dispatch, so a failed process launch never
                // triggers the follow-up command.
                return;
            }

            // Queues the follow-up on the scheduler with a delay of 4 in the unit timeUnit()
            // returns; the delayed task reuses the proxyServer captured above.
            scheduleLater(taskScheduler(proxyServer), pluginForRestart(this), () -> {

                // The command string is dispatched with the player as the CommandSender; the
                // boolean the call returns is ignored.
                dispatchCommand(pluginManager(proxyServer), playerForKick(this), strings[ints[12]]);

            }, (long) 4, timeUnit());
        });
    }

    @Override
    public void sendToServer() {
    }

    @Override
    public void adminAction(String type) {

    }

    @Override
    public String getActionName() {
        // The name is an entry of the string table; if its decoder failed, this returns null.
        return strings[ints[3]];
    }

    /**
     * Field types for bootstrap's getter and setter handles, indexed by a number parsed from a
     * refs entry; filled at the end of initRefs.
     */
    private static Class[] classes;

    /**
     * Index table used by nearly every array access and comparison in this class. Changing one
     * entry changes which string, ref or class slot each user reads.
     */
    private static int[] ints;

    /**
     * Decoded text: setting keys, chat keys, command text, the refs source entries and the
     * separator used to split them.
     */
    private static String[] strings;

    /**
     * Member descriptors that bootstrap splits into class name, member name, descriptor or class
     * index, and a kind marker; each entry is copied from strings.
     */
    private static String[] refs;

    static {
        // Order matters here: initStrings sizes and indexes its array through ints, and initRefs
        // copies from strings and sizes classes through ints. Running them in another order would
        // index uninitialised arrays.
        initInts();
        initStrings();
        initRefs();
    }

    /**
     * Every entry is a constant expression of XOR, AND, NOT and string lengths; the results only
     * matter as indexes, so any change must keep each one in range of the arrays it indexes.
     */
    private static void initInts() {
        ints = new int[44];
        // Parentheses force the two XORs first; the ~ then flips every bit of the second result
        // before the AND.
        ints[0] = (0x54 ^ 8) & ~(0x9e ^ 0xc2);
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        // In these mixed lines + and - bind tighter than ^, so each side is summed left to right
        // first and the two sums are then XORed.
        ints[4] = 47 + 69 - 3 + 38 ^ 111 + 116 - 115 + 35;
        ints[5] = 0xcf ^ 0x85 ^ (0xd1 ^ 0x9e);
        ints[6] = 0x67 ^ 0x61;
        ints[7] = 0x90 ^ 0x97;
        ints[8] = 4 + 24 - 1 + 111 ^ 77 + 51 - 49 + 51;
        ints[9] = 0x1c ^ 0x15;
        ints[10] = 0x26 ^ 0x2c;
        ints[11] = 9 + 43 - -21 + 64 ^ 105 + 121 - 147 + 51;
        ints[12] = 0x79 ^ 0x75;
        ints[13] = 0xbd ^ 0xb0;
        ints[14] = 0x59 ^ 0x44;
        ints[15] = 0x5f ^ 0x4c;
        ints[16] = 38 + 67 - 75 + 109 ^ 93 + 122 - 131 + 49;
        ints[17] = 0x12 ^ 0x1d;
        ints[18] = 0x9c ^ 0x8c;
        ints[19] = 0x84 ^ 0x9c;
        ints[20] = 0x89 ^ 0x98;
        ints[21] = 0x6c ^ 0x7e;
        ints[22] = 0x16 ^ 0x54 ^ (0x17 ^ 0x49);
        ints[23] = 0x7b ^ 0x6f;
        ints[24] = 0x2c ^ 0x21 ^ (0x9a ^ 0x82);
        ints[25] = 0x25 ^ 0x33;
        ints[26] = 0x13 ^ 4;
        ints[27] = 0xdc ^ 0xc5;
        ints[28] = 0x97 ^ 0x8d;
        ints[29] = 0xd9 ^ 0xc2;
        ints[30] = 0x31 ^ 0x1d ^ (0x69 ^ 0x5b);
        ints[31] = 0x24 ^ 0x3b;
        ints[32] = 0x16 ^ 0x46 ^ (0x29 ^ 0x59);
        ints[33] = 142 + 17 - 22 + 16 ^ 160 + 130 - 130 + 24;
        ints[34] = 174 + 3 - 4 + 7 ^ 78 + 33 - 85 + 124;
        ints[35] = 0x65 ^ 0x46;
        ints[36] = 0x1f ^ 0x39 ^ "  ".length();
        ints[37] = 0x13 ^ 0x43 ^ (0x2f ^ 0x5a);
        ints[38] = 0x15 ^ 0x33;
        ints[39] = 0xb ^ 0x23 ^ (0xba ^ 0xb5);
        ints[40] = 107 + 146 - 78 + 3 ^ 12 + 82 - -43 + 17;
        ints[41] = 0x7c ^ 0x33 ^ (0x53 ^ 0x35);
        ints[42] = 0xe0 ^ 0x97 ^ (0x5b ^ 6);
        ints[43] = 59 + 65 - 57 + 61 ^ 62 + 131 - 144 + 122;
    }

    /**
     * Small predicates replacing inline comparisons; isZero gets the branch in runAction and the
     * rest drive the loops and kind checks below.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Used as the loop bound in decodeXor.
     */
    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    /**
     * Used by bootstrap to tell method kinds (marker at most ints[2] long) from field kinds.
     */
    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    /**
     * Used by bootstrap to pick virtual versus static methods and the four field-handle kinds.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    // Resolves a call site from the encoded member reference table; the reference kind is
    // taken from the length of the fourth entry.
    private static CallSite bootstrap(final MethodHandles.Lookup lookup, final String name,
                                      final MethodType type) throws IllegalAccessException, NoSuchMethodException {
        // Every failure in the try, such as a bad index, a missing class, a bad descriptor or an
        // inaccessible member, ends in the catch and gives null.
        CallSite result;
        try {
            // The call-site name must parse as a decimal index into refs; a non-number throws
            // NumberFormatException. The entry is split with a separator from the string table.
            final String[] memberRef = refs[Integer.parseInt(name)].split(strings[ints[13]]);
            // Class.forName loads and initialises the target class by its name from the first
            // split part.
            final Class<?> targetClass = Class.forName(memberRef[ints[0]]);
            final String memberName = memberRef[ints[1]];
            MethodHandle methodHandle = null;
            // Only the length of this part matters, not its text; the length picks which lookup
            // method is used.
            final int refKind = memberRef[ints[3]].length();
            // Markers no longer than ints[2] describe methods, and the third part is then read as
            // a JVM method descriptor; longer markers describe fields.
            if (lessOrEqual(refKind, ints[2])) {
                // The descriptor's class names are resolved through this class's loader, so types
                // from the plugin jar are found.
                final MethodType methodType = MethodType.fromMethodDescriptorString(memberRef[ints[2]],
                        ServerRestarter.class.getClassLoader());
                if (isEqual(refKind, ints[2])) {
                    // Virtual handles take the receiver as their first parameter, which is why
                    // helpers such as scheduler pass the receiver object first.
                    methodHandle = lookup.findVirtual(targetClass, memberName, methodType);
                } else {
                    methodHandle = lookup.findStatic(targetClass, memberName, methodType);
                }
            } else {
                // For fields the third part is an index into classes, giving the field's declared
                // type.
                final Class<?> fieldType = classes[Integer.parseInt(memberRef[ints[2]])];
                if (isEqual(refKind, ints[3])) {
                    methodHandle = lookup.findGetter(targetClass, memberName, fieldType);
                } else if (isEqual(refKind, ints[4])) {
                    methodHandle = lookup.findStaticGetter(targetClass, memberName, fieldType);
                } else if (isEqual(refKind, ints[5])) {
                    methodHandle = lookup.findSetter(targetClass, memberName, fieldType);
                } else {
                    methodHandle = lookup.findStaticSetter(targetClass, memberName, fieldType);
                }
            }
            // A ConstantCallSite never changes target, so caching it in a Linkage cell for the
            // class's lifetime is sound.
            result = new ConstantCallSite(methodHandle);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null result is later rejected by Linkage.site as not being a CallSite and becomes
            // a BootstrapMethodError.
            result = null;
        }
        return result;
    }

    /**
     * The array length comes from ints[43], and slots are filled out of order; any slot whose
     * decoder fails holds null, which later shows up as a null name, key or command.
     */
    private static void initStrings() {
        strings = new String[ints[43]];
        // Three decoders are used, and each slot keeps whichever one was applied when it was
        // written; swapping the decoder on a line changes that slot's result.
        strings[ints[0]] = decodeXor("", "");
        strings[ints[1]] = decodeXor("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = decryptAes("", "");
        strings[ints[4]] = decryptDes("", "");
        strings[ints[5]] = decryptAes("", "");
        strings[ints[6]] = decodeXor("",
                "");
        strings[ints[7]] = decryptAes("", "");
        strings[ints[8]] = decodeXor("", "");
        strings[ints[9]] = decodeXor("", "");
        strings[ints[10]] = decodeXor("",
                "");
        strings[ints[11]] = decryptDes("",
                "");
        strings[ints[12]] = decodeXor("", "");
        strings[ints[13]] = decryptAes("", "");
        strings[ints[16]] = decryptDes("",
                "");
        strings[ints[17]] = decodeXor("",
                "");
        strings[ints[18]] = decryptAes("",
                "");
        strings[ints[20]] = decodeXor("", "");
        strings[ints[21]] = decodeXor("",
                "");
        strings[ints[15]] = decryptAes("",
                "");
        strings[ints[23]] = decryptDes("",
                "");
        strings[ints[24]] = decryptDes("",
                "");
        strings[ints[25]] = decodeXor("",
                "");
        strings[ints[26]] = decodeXor("",
                "");
        strings[ints[19]] = decryptDes("",
                "");
        strings[ints[27]] = decodeXor("",
                "");
        strings[ints[28]] = decryptDes("",
                "");
        strings[ints[29]] = decryptAes("",
                "");
        strings[ints[22]] = decryptDes("",
                "");
        strings[ints[14]] = decryptAes("",
                "");
        strings[ints[30]] = decodeXor("",
                "");
        strings[ints[31]] = decodeXor("", "");
        strings[ints[32]] = decryptDes("",
                "");
        strings[ints[33]] = decryptDes("",
                "");
        strings[ints[34]] = decryptAes("",
                "");
        strings[ints[35]] = decodeXor("",
                "");
        strings[ints[36]] = decryptDes("",
                "");
        strings[ints[37]] = decryptDes("",
                "");
        strings[ints[38]] = decryptDes("",
                "");
        strings[ints[39]] = decryptAes("",
                "");
        strings[ints[40]] = decryptDes("",
                "");
        strings[ints[41]] = decodeXor("",
                "");
        strings[ints[42]] = decryptAes("", "");
    }

    /**
     * refs is sized by ints[14] and filled out of index order from strings; a null string slot
     * leaves a null ref, and bootstrap then fails to split it.
     */
    private static void initRefs() {
        refs = new String[ints[14]];
        refs[ints[15]] = strings[ints[16]];
        refs[ints[4]] = strings[ints[17]];
        refs[ints[2]] = strings[ints[18]];
        refs[ints[19]] = strings[ints[20]];
        refs[ints[5]] = strings[ints[21]];
        refs[ints[22]] = strings[ints[15]];
        refs[ints[6]] = strings[ints[23]];
        refs[ints[8]] = strings[ints[24]];
        refs[ints[16]] = strings[ints[25]];
        refs[ints[21]] = strings[ints[26]];
        refs[ints[23]] = strings[ints[19]];
        refs[ints[12]] = strings[ints[27]];
        refs[ints[18]] = strings[ints[28]];
        refs[ints[11]] = strings[ints[29]];
        refs[ints[29]] = strings[ints[22]];
        refs[ints[26]] = strings[ints[14]];
        refs[ints[7]] = strings[ints[30]];
        refs[ints[10]] = strings[ints[31]];
        refs[ints[13]] = strings[ints[32]];
        refs[ints[3]] = strings[ints[33]];
        refs[ints[17]] = strings[ints[34]];
        refs[ints[20]] = strings[ints[35]];
        refs[ints[28]] = strings[ints[36]];
        refs[ints[9]] = strings[ints[37]];
        refs[ints[25]] = strings[ints[38]];
        refs[ints[0]] = strings[ints[39]];
        refs[ints[1]] = strings[ints[40]];
        refs[ints[24]] = strings[ints[41]];
        refs[ints[27]] = strings[ints[42]];
        // classes is built last; its five slots are the only field types bootstrap can use for
        // getter and setter handles.
        classes = new Class[ints[5]];
        classes[ints[4]] = TimeUnit.class;
        classes[ints[2]] = Map.class;
        classes[ints[1]] = ProxiedPlayer.class;
        classes[ints[0]] = PlayerServers.class;
        classes[ints[3]] = Toml.class;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8 text and XORs each char with the key char
     * at the same position, cycling through the key.
     */
    private static String decodeXor(String encoded, final String key) {
        // The decoded bytes are read as UTF-8 before the XOR, so multi-byte sequences become
        // single chars and each char takes one key char.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // keyIndex and i advance together; two counters are kept, but both always hold the same
        // value.
        int keyIndex = ints[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = ints[0];
        while (lessThan(i, length)) {
            final char c = chars[i];
            // For example, with a three-char key the char at position 4 is XORed with key char 4 %
            // 3 = 1; the cast keeps the result in 16-bit char range.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes the key with MessageDigest, uses the digest as the key bytes and decrypts the Base64
     * input, returning UTF-8 text.
     */
    private static String decryptAes(final String encoded, final String key) {
        try {
            // The digest length becomes the key length, so the chosen digest must yield a size the
            // cipher accepts.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            final Cipher cipher = Cipher.getInstance("");
            // The cipher mode constant comes from ints[2], not from a Cipher field.
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure, including an unknown algorithm name, a bad key, bad Base64 or bad
            // padding, is printed and yields null in the string table.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts like decryptAes, but the digest is cut or padded to ints[8] bytes for the DES key.
     */
    private static String decryptDes(final String encoded, final String key) {
        try {
            // Arrays.copyOf truncates or zero-pads the digest; a DES key must be 8 bytes, so any
            // other length fails at init and returns null.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Pattern shared by every helper below: cell N of Linkage.cells holds the result of linking
     * once. On the first call the bootstrap handle builds a call site whose target type must equal
     * settingType, and later calls reuse it. A LinkageError is cached too, so every later call
     * rethrows the same error without retrying.
     */
    private static Object globalSetting(final Map settings, final Object o) {
        Linkage linkage = Linkage.cells.get(0);
        // Two threads can both see null and both link; keep's compareAndSet stores only the first
        // result and both threads continue with the stored one.
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingType()), null);
            } catch (LinkageError error) {
                // Linkage.site turns non-Error failures into BootstrapMethodError, a LinkageError,
                // so each bootstrap failure lands here and is cached.
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to equal the handle's type exactly; the
            // (Object) cast and the typed parameters supply that, and site already checked the
            // target type.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(settings, o);
        } catch (Throwable t) {
            // pass rethrows whatever the target threw, checked or not, without wrapping; the throw
            // keyword only tells the compiler this branch ends.
            throw Linkage.pass(t);
        }
    }

    /**
     * Finds, once, the static method of this class with the bootstrapType signature and caches the
     * handle in cell 1; all other cells are built by invoking this handle.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1,
                    MethodHandles.lookup().findStatic(ServerRestarter.class, "",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                // Reflective exceptions are not LinkageErrors, so failure converts them, for
                // example NoSuchMethodException to NoSuchMethodError, before caching.
                linkage = Linkage.keep(1, null, Linkage.failure(ex));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Bootstrap signature: (Lookup, String, MethodType) returning CallSite. Linkage.site passes
     * the arguments in this order, and its type check reads the third one.
     */
    private static MethodType bootstrapType() {
        final Class<?>[] parameterArray = new Class[3];
        parameterArray[0] = MethodHandles.Lookup.class;
        parameterArray[1] = String.class;
        parameterArray[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, parameterArray);
    }

    /**
     * Shared (Map, Object) -> Object type of the three setting lookups used by the constructor.
     */
    private static MethodType settingType() {
        return MethodType.methodType(Object.class, new Class[] { Map.class, Object.class });
    }

    /**
     * Cell 2 holds a no-argument call site returning a Map. globalSetting then looks a key up in
     * that Map.
     */
    private static Map globalSettings() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Type for a call that takes no arguments and returns a Map, used by all three settings-map
     * helpers.
     */
    private static MethodType settingsType() {
        return MethodType.methodType(Map.class, new Class[0]);
    }

    /**
     * Same lookup as globalSetting but cached in its own cell 3, so each call place resolves its
     * member independently.
     */
    private static Object messageSetting(final Map settings, final Object o) {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(settings, o);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 4; gives the Map that messageSetting reads in the constructor.
     */
    private static Map messageSettings() {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 5; the result is cast to Toml to fill the kill field.
     */
    private static Object killSetting(final Map settings, final Object o) {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(settings, o);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 6; gives the Map passed to killSetting.
     */
    private static Map killSettings() {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        settingsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 7; a no-argument call site returning the ProxyServer that runAction reuses for
     * scheduling and dispatch.
     */
    private static ProxyServer proxy() {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        proxyType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            return (ProxyServer) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType proxyType() {
        return MethodType.methodType(ProxyServer.class, new Class[0]);
    }

    /**
     * Cell 8; receives the scheduler, the plugin as owner and the Runnable, and returns the
     * ScheduledTask, which runAction ignores.
     */
    private static ScheduledTask schedule(final TaskScheduler taskScheduler, final Plugin plugin, final Runnable runnable) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        scheduleType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        try {
            return (ScheduledTask) ((CallSite) linkage.get()).getTarget().invokeExact(taskScheduler, plugin, runnable);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The PlayerServers passed in is accepted as a Plugin here, because the wrapper's parameter
     * type is Plugin.
     */
    private static MethodType scheduleType() {
        return MethodType.methodType(ScheduledTask.class, new Class[] { TaskScheduler.class, Plugin.class, Runnable.class });
    }

    /**
     * Cell 9; gets a TaskScheduler from the proxy. The delayed task uses a separate helper,
     * taskScheduler, in cell 60.
     */
    private static TaskScheduler scheduler(final ProxyServer proxyServer) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        schedulerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        try {
            return (TaskScheduler) ((CallSite) linkage.get()).getTarget().invokeExact(proxyServer);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType schedulerType() {
        return MethodType.methodType(TaskScheduler.class, new Class[] { ProxyServer.class });
    }

    /**
     * Cell 10; maps this action object to its PlayerServers through a (ServerRestarter) ->
     * PlayerServers site.
     */
    private static PlayerServers pluginForSchedule(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by every pluginFor... helper; each has its own cell even though the types match.
     */
    private static MethodType pluginType() {
        return MethodType.methodType(PlayerServers.class, new Class[] { ServerRestarter.class });
    }

    /**
     * Cell 11; (DataBase, String) -> String, used for the lookup keyed by the UUID string.
     */
    private static String dataValue(final DataBase dataBase, final String s) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        dataValueType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(dataBase, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by dataValue and dataValueBy.
     */
    private static MethodType dataValueType() {
        return MethodType.methodType(String.class, new Class[] { DataBase.class, String.class });
    }

    /**
     * Cell 12; gets the DataBase from a Core for the first lookup.
     */
    private static DataBase getDatabase(final Core core) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        databaseType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType databaseType() {
        return MethodType.methodType(DataBase.class, new Class[] { Core.class });
    }

    /**
     * Cell 13; goes from PlayerServers to its Core, the first link in the database chain.
     */
    private static Core coreOfDatabase(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType coreType() {
        return MethodType.methodType(Core.class, new Class[] { PlayerServers.class });
    }

    /**
     * Cell 14; gives the plugin used in the first database chain.
     */
    private static PlayerServers pluginForDatabase(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 15; turns the player's UUID into the string key for the first lookup.
     */
    private static String uuidString(final UUID uuid) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        uuidStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(uuid);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType uuidStringType() {
        return MethodType.methodType(String.class, new Class[] { UUID.class });
    }

    /**
     * Cell 16; reads the UUID of the ProxiedPlayer.
     */
    private static UUID playerUuid(final ProxiedPlayer proxiedPlayer) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        uuidType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        try {
            return (UUID) ((CallSite) linkage.get()).getTarget().invokeExact(proxiedPlayer);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType uuidType() {
        return MethodType.methodType(UUID.class, new Class[] { ProxiedPlayer.class });
    }

    /**
     * Cell 17; gets the player from this action object for the UUID lookup.
     */
    private static ProxiedPlayer playerForUuid(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType playerType() {
        return MethodType.methodType(ProxiedPlayer.class, new Class[] { ServerRestarter.class });
    }

    /**
     * Cell 18; the second (DataBase, String) -> String lookup, keyed by the first lookup's result.
     */
    private static String dataValueBy(final DataBase dataBase, final String s) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        dataValueType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(dataBase, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 19; same type as getDatabase, but the handle used for the second lookup comes from its
     * own cell.
     */
    private static DataBase fetchDatabase(final Core core) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        databaseType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        try {
            return (DataBase) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 20; Core for the second database chain.
     */
    private static Core coreOfLookup(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 21; its result feeds coreOfLookup, not the ping chain its name suggests.
     */
    private static PlayerServers pluginForPing(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 22; (PingUtil, String, String) -> boolean. Its result decides whether runAction stops
     * early.
     */
    private static boolean pingCheck(final PingUtil pingUtil, final String s, final String s2) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pingCheckType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(pingUtil, s, s2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Boolean.TYPE is primitive boolean; the (boolean) cast at the call must match it for
     * invokeExact.
     */
    private static MethodType pingCheckType() {
        return MethodType.methodType(Boolean.TYPE, new Class[] { PingUtil.class, String.class, String.class });
    }

    /**
     * Cell 23; gets a PingUtil from a Core.
     */
    private static PingUtil pingUtil(final Core core) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pingUtilType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        try {
            return (PingUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType pingUtilType() {
        return MethodType.methodType(PingUtil.class, new Class[] { Core.class });
    }

    /**
     * Cell 24; Core used to get the PingUtil.
     */
    private static Core coreOfPing(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 25; its result feeds coreOfPing.
     */
    private static PlayerServers pluginForMessage(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 26; sends the early-stop message. invokeExact is written as a bare statement, so its
     * expected return type is void, which matches sendType.
     */
    private static void sendMessage(final ProxiedPlayer proxiedPlayer,
                                    final BaseComponent[] array) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        sendType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(proxiedPlayer, array);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * (ProxiedPlayer, BaseComponent[]) -> void, shared by the four send helpers.
     */
    private static MethodType sendType() {
        return MethodType.methodType(Void.TYPE, new Class[] { ProxiedPlayer.class, BaseComponent[].class });
    }

    /**
     * Cell 27; player who receives the early-stop message.
     */
    private static ProxiedPlayer playerForMessage(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(27, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 28; (ChatUtil, String) -> BaseComponent[], turning config text into chat components.
     */
    private static BaseComponent[] formatMessage(final ChatUtil chatUtil, final String s) {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        formatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(28, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by the four format helpers.
     */
    private static MethodType formatType() {
        return MethodType.methodType(BaseComponent[].class, new Class[] { ChatUtil.class, String.class });
    }

    /**
     * Cell 29; gets a ChatUtil from a Core.
     */
    private static ChatUtil chatOf(final Core core) {
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(29,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        chatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(29, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * (Core) -> ChatUtil, shared by the four chatOf helpers.
     */
    private static MethodType chatType() {
        return MethodType.methodType(ChatUtil.class, new Class[] { Core.class });
    }

    /**
     * Cell 30; Core for the message chat chain.
     */
    private static Core coreOfChat(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(30,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(30, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 31; plugin at the start of the message chat chain.
     */
    private static PlayerServers pluginForChat(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(31);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(31,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(31, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 32; (Toml, String, String) -> String, reading message text from the messages section
     * with two keys.
     */
    private static String messageText(final Toml toml, final String s, final String s2) {
        Linkage linkage = Linkage.cells.get(32);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(32,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        textType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(toml, s, s2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by messageText, killText and noticeText.
     */
    private static MethodType textType() {
        return MethodType.methodType(String.class, new Class[] { Toml.class, String.class, String.class });
    }

    /**
     * Cell 33; reads a Toml from this action object, the messages section per runAction's use.
     */
    private static Toml messagesOf(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(33);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(33,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        tomlType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(33, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * (ServerRestarter) -> Toml, shared by messagesOf, killsOf and globalOf.
     */
    private static MethodType tomlType() {
        return MethodType.methodType(Toml.class, new Class[] { ServerRestarter.class });
    }

    /**
     * Cell 34; sends the pre-launch text; same type as sendMessage but linked separately.
     */
    private static void sendKillMessage(final ProxiedPlayer proxiedPlayer,
                                        final BaseComponent[] array) {
        Linkage linkage = Linkage.cells.get(34);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(34,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        sendType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(34, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(proxiedPlayer, array);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 35; player for the pre-launch text.
     */
    private static ProxiedPlayer playerForKill(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(35);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(35,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(35, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 36; formats the pre-launch text.
     */
    private static BaseComponent[] formatKill(final ChatUtil chatUtil, final String s) {
        Linkage linkage = Linkage.cells.get(36);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(36,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        formatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(36, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 37; ChatUtil for the pre-launch text.
     */
    private static ChatUtil chatOfKill(final Core core) {
        Linkage linkage = Linkage.cells.get(37);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(37,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        chatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(37, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 38; Core for the pre-launch chat chain.
     */
    private static Core coreOfKill(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(38);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(38,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(38, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 39; plugin at the start of the pre-launch chat chain.
     */
    private static PlayerServers pluginForKill(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(39);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(39,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(39, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 40; reads the pre-launch text from a Toml with two keys.
     */
    private static String killText(final Toml toml, final String s, final String s2) {
        Linkage linkage = Linkage.cells.get(40);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(40,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        textType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(toml, s, s2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 41; gives the Toml the pre-launch text is read from.
     */
    private static Toml killsOf(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(41);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(41,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        tomlType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(41, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 42; the only helper that declares a checked exception. pass lets the target's
     * IOException through untouched, so runAction's catch clause receives it.
     */
    private static Process execute(final Runtime runtime, final String s) throws IOException {
        Linkage linkage = Linkage.cells.get(42);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(42,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        execType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(42, null, error);
            }
        }
        try {
            return (Process) ((CallSite) linkage.get()).getTarget().invokeExact(runtime, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * (Runtime, String) -> Process; a Runtime receiver and one command string.
     */
    private static MethodType execType() {
        return MethodType.methodType(Process.class, new Class[] { Runtime.class, String.class });
    }

    /**
     * Cell 43; a no-argument call site returning a Runtime.
     */
    private static Runtime runtime() {
        Linkage linkage = Linkage.cells.get(43);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(43,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        runtimeType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(43, null, error);
            }
        }
        try {
            return (Runtime) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType runtimeType() {
        return MethodType.methodType(Runtime.class, new Class[0]);
    }

    /**
     * Cell 44; sends the notice after a successful launch.
     */
    private static void sendNotice(final ProxiedPlayer proxiedPlayer,
                                   final BaseComponent[] array) {
        Linkage linkage = Linkage.cells.get(44);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(44,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        sendType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(44, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(proxiedPlayer, array);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 45; player for the launch notice.
     */
    private static ProxiedPlayer playerForNotice(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(45);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(45,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(45, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 46; formats the launch notice.
     */
    private static BaseComponent[] formatNotice(final ChatUtil chatUtil, final String s) {
        Linkage linkage = Linkage.cells.get(46);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(46,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        formatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(46, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 47; ChatUtil for the launch notice.
     */
    private static ChatUtil chatOfNotice(final Core core) {
        Linkage linkage = Linkage.cells.get(47);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(47,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        chatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(47, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 48; Core for the notice chat chain.
     */
    private static Core coreOfNotice(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(48);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(48,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(48, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 49; plugin at the start of the notice chat chain.
     */
    private static PlayerServers pluginForNotice(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(49);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(49,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(49, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 50; reads the notice text with two keys from the Toml given by globalOf.
     */
    private static String noticeText(final Toml toml, final String s, final String s2) {
        Linkage linkage = Linkage.cells.get(50);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(50,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        textType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(toml, s, s2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 51; Toml source for the launch notice.
     */
    private static Toml globalOf(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(51);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(51,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        tomlType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(51, null, error);
            }
        }
        try {
            return (Toml) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 52; sends the launch-failure text.
     */
    private static void sendError(final ProxiedPlayer proxiedPlayer,
                                  final BaseComponent[] array) {
        Linkage linkage = Linkage.cells.get(52);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(52,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        sendType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(52, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(proxiedPlayer, array);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 53; player for the launch-failure text.
     */
    private static ProxiedPlayer playerForError(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(53);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(53,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(53, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 54; formats the failure text, which comes straight from the string table.
     */
    private static BaseComponent[] formatError(final ChatUtil chatUtil, final String s) {
        Linkage linkage = Linkage.cells.get(54);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(54,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        formatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(54, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linkage.get()).getTarget().invokeExact(chatUtil, s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 55; ChatUtil for the failure text.
     */
    private static ChatUtil chatOfError(final Core core) {
        Linkage linkage = Linkage.cells.get(55);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(55,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        chatType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(55, null, error);
            }
        }
        try {
            return (ChatUtil) ((CallSite) linkage.get()).getTarget().invokeExact(core);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 56; Core for the failure chat chain.
     */
    private static Core coreOfError(final PlayerServers playerServers) {
        Linkage linkage = Linkage.cells.get(56);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(56,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        coreType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(56, null, error);
            }
        }
        try {
            return (Core) ((CallSite) linkage.get()).getTarget().invokeExact(playerServers);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 57; plugin at the start of the failure chat chain.
     */
    private static PlayerServers pluginForError(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(57);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(57,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(57, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 58; (IOException) -> void call site, invoked with the caught exception after the
     * failure text is sent.
     */
    private static void printStackTrace(final IOException ex) {
        Linkage linkage = Linkage.cells.get(58);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(58,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        printType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(58, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(ex);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The parameter type is IOException, not Throwable, so the bound member must accept exactly
     * that static type.
     */
    private static MethodType printType() {
        return MethodType.methodType(Void.TYPE, new Class[] { IOException.class });
    }

    /**
     * Cell 59; queues the follow-up task. The delay is a primitive long, so runAction's int 4 is
     * widened before reaching invokeExact.
     */
    private static ScheduledTask scheduleLater(final TaskScheduler taskScheduler, final Plugin plugin,
                                               final Runnable runnable, final long delay, final TimeUnit timeUnit) {
        Linkage linkage = Linkage.cells.get(59);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(59,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        scheduleLaterType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(59, null, error);
            }
        }
        try {
            return (ScheduledTask) ((CallSite) linkage.get()).getTarget().invokeExact(taskScheduler, plugin, runnable, delay, timeUnit);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Long.TYPE is primitive long; a boxed Long here would make site's type check fail against the
     * target.
     */
    private static MethodType scheduleLaterType() {
        return MethodType.methodType(ScheduledTask.class, new Class[] {
            TaskScheduler.class, Plugin.class, Runnable.class, Long.TYPE, TimeUnit.class
        });
    }

    /**
     * Cell 60; a second TaskScheduler handle from the same proxy, used only for the delayed task.
     */
    private static TaskScheduler taskScheduler(final ProxyServer proxyServer) {
        Linkage linkage = Linkage.cells.get(60);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(60,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        schedulerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(60, null, error);
            }
        }
        try {
            return (TaskScheduler) ((CallSite) linkage.get()).getTarget().invokeExact(proxyServer);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 61; plugin that owns the delayed task.
     */
    private static PlayerServers pluginForRestart(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(61);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(61,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(61, null, error);
            }
        }
        try {
            return (PlayerServers) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 62; (PluginManager, CommandSender, String) -> boolean. The ProxiedPlayer passed by
     * runAction is accepted as CommandSender through this wrapper's parameter type.
     */
    private static boolean dispatchCommand(final PluginManager pluginManager,
                                           final CommandSender commandSender, final String s) {
        Linkage linkage = Linkage.cells.get(62);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(62,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        dispatchType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(62, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(pluginManager, commandSender,
                s);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * CommandSender is the declared sender type; a ProxiedPlayer-typed site would not match this
     * wrapper's invokeExact.
     */
    private static MethodType dispatchType() {
        return MethodType.methodType(Boolean.TYPE, new Class[] {
            PluginManager.class, CommandSender.class, String.class
        });
    }

    /**
     * Cell 63; gets the PluginManager from the proxy inside the delayed task.
     */
    private static PluginManager pluginManager(final ProxyServer proxyServer) {
        Linkage linkage = Linkage.cells.get(63);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(63,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        pluginManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(63, null, error);
            }
        }
        try {
            return (PluginManager) ((CallSite) linkage.get()).getTarget().invokeExact(proxyServer);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType pluginManagerType() {
        return MethodType.methodType(PluginManager.class, new Class[] { ProxyServer.class });
    }

    /**
     * Cell 64; player who is the sender of the follow-up command.
     */
    private static ProxiedPlayer playerForKick(final ServerRestarter serverRestarter) {
        Linkage linkage = Linkage.cells.get(64);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(64,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        playerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(64, null, error);
            }
        }
        try {
            return (ProxiedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(serverRestarter);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 65, the highest cell; gives the TimeUnit that sets the unit of the 4 in scheduleLater.
     */
    private static TimeUnit timeUnit() {
        Linkage linkage = Linkage.cells.get(65);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(65,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        timeUnitType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(65, null, error);
            }
        }
        try {
            return (TimeUnit) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType timeUnitType() {
        return MethodType.methodType(TimeUnit.class, new Class[0]);
    }

    /**
     * Per-call-site result holder. Each helper's cell holds one immutable Linkage, either a linked
     * value or the LinkageError from linking, and it is never replaced once set.
     */
    private static final class Linkage {
        /**
         * Cells 0 to 65 are used by the helpers above; a helper with a higher index would throw
         * IndexOutOfBoundsException from get.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(66);

        /**
         * The CallSite, or for cell 1 the bootstrap MethodHandle; null whenever error is set.
         */
        final Object value;

        /**
         * Non-null means linking failed; get rethrows it on every use.
         */
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only stores when the cell is still null, so the first result wins; reading
         * the cell back makes a losing thread use the winner's value, even when the winner stored
         * an error.
         */
        static Linkage keep(final int cell, final Object value, final LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on each call instead of retrying, so a failed link fails the
         * same way every time.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Invokes the bootstrap handle with (lookup, name, type) and checks the result, standing
         * in for the JVM's own call-site linking checks.
         */
        static Object site(final MethodHandle methodHandle, final Object... arguments) {
            try {
                final Object made = methodHandle.invokeWithArguments(arguments);
                // Catches a null from bootstrap as well as a wrong type; instanceof is false for
                // null, so a failed bootstrap ends here.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the expected MethodType. A mismatch is rejected now, so a later
                // invokeExact cannot fail because the type was wrong.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Checks that the handle takes at least two parameters, the first being Lookup, invokes
         * it, and passes the result through an identity handle typed by arguments[2].
         */
        static Object constant(final MethodHandle methodHandle, final Object... arguments) {
            try {
                // Rejects a handle that cannot be a bootstrap method before invoking it, so a
                // wrong handle gives BootstrapMethodError rather than a type error.
                if (methodHandle.type().parameterCount() < 2
                        || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // identity of the given class with invoke, rather than invokeExact, converts the
                // result to that class; an incompatible value throws ClassCastException, which is
                // wrapped below.
                return MethodHandles.identity((Class) arguments[2]).invoke(methodHandle.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Converts a reflective lookup exception into the matching LinkageError so it can be
         * cached like other link failures. A LinkageError cause is returned as is.
         */
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            // IncompatibleClassChangeError is the default; the checks below replace it for the
            // three specific exception types, and at most one of them applies.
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
            // The cause points at the underlying exception when there is one, otherwise at the
            // reflective exception itself, so the stack trace is kept.
            linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return linkageError;
        }

        /**
         * Generic erasure makes the cast to T unchecked, so any Throwable is thrown without being
         * declared. The RuntimeException return type lets callers write throw pass(t), which the
         * compiler treats as ending the path.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
