package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Scanner;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class FileUtils {
    private static String[] IIIIllll;
    private static Class[] IIllIlll;
    private static String[] llIlIlll;
    private static int[] IlIIIIIIl;

    // Bootstrap for the dynamic call sites: the entry picked by name holds owner, member name and
    // a descriptor or field type index; the length of the last part selects the kind of lookup.
    private static CallSite llllIllIIl(MethodHandles.Lookup lookup, String name,
            MethodType type) throws NoSuchMethodException, IllegalAccessException {
        try {
            // The name passed in is the decimal index of an llIlIlll entry, so "11" reads
            // llIlIlll[11]. String.split treats the separator taken from IIIIllll as a regular
            // expression, not literal text.
            String[] parts = llIlIlll[Integer.parseInt(name)].split(IIIIllll[IlIIIIIIl[47]]);
            Class<?> owner = Class.forName(parts[IlIIIIIIl[0]]);
            String memberName = parts[IlIIIIIIl[1]];
            MethodHandle handle = null;
            // The kind is the character length of one part, not its content. Only the count of
            // characters decides which lookup is used below.
            int kind = parts[IlIIIIIIl[3]].length();
            // When the lllIlIllIl check on the kind passes, the entry carries a method descriptor.
            // Otherwise that same part is parsed as an index into IIllIlll for a field type.
            if (lllIlIllIl(kind, IlIIIIIIl[2])) {
                // Descriptor classes resolve through this class's loader. A class that loader
                // cannot see makes the lookup throw, and the catch below handles it.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[IlIIIIIIl[2]],
                        FileUtils.class.getClassLoader());
                if (IIIllIllIl(kind, IlIIIIIIl[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                    "".length();
                    if ((0xc7 ^ 0xc3) == 0) {
                        return null;
                    }
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
                "".length();
                if (null != null) {
                    return null;
                }
            } else {
                // A part that is not a decimal integer throws NumberFormatException here. The
                // catch below handles it, so no call site is built.
                Class fieldType = IIllIlll[Integer.parseInt(parts[IlIIIIIIl[2]])];
                if (IIIllIllIl(kind, IlIIIIIIl[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                    "".length();
                    if (-(122 + 64 - 138 + 139 ^ 98 + 132 - 92 + 52) >= 0) {
                        return null;
                    }
                } else if (IIIllIllIl(kind, IlIIIIIIl[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                    "".length();
                    if ("   ".length() <= 0) {
                        return null;
                    }
                } else if (IIIllIllIl(kind, IlIIIIIIl[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                    "".length();
                    if (-" ".length() >= " ".length()) {
                        return null;
                    }
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // The ConstantCallSite fixes the target for good, so each cached site keeps the handle
            // found on its first link.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean IlIlIIllIl(Object o) {
        return o != null;
    }

    private static boolean llIlIIllIl(int i, int i1) {
        return i < i1;
    }

    public void createPanelConfig(String filePath, String firstValue, String secondValue,
            String password) {
        try {
            // Lets the multi-catch below name the checked exceptions thrown through the call sites
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (InvalidKeySpecException) null;
            }
            // The password goes through site$159 before it is joined to the text. Both values are
            // placed between fixed IIIIllll entries, in this order: firstValue, then secondValue,
            // then the password.
            String content = site$156(site$157(site$158(IIIIllll[IlIIIIIIl[38]], IIIIllll[IlIIIIIIl[39]],
                    firstValue), IIIIllll[IlIIIIIIl[40]], secondValue), IIIIllll[IlIIIIIIl[41]],
                    site$159(password));
            // FileWriter(File) creates the file or truncates an existing one. A missing parent
            // directory makes it throw, which the catch below receives.
            FileWriter writer = new FileWriter(new File(filePath));
            site$160(writer, content);
            site$161(writer);
        } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            // The exception is handed to site$162 and not rethrown. The caller gets no signal that
            // the file was not written.
            site$162(e);
            return;
        }
        "".length();
        if ((0x72 ^ 0x76) == 0) {
            return;
        }
    }

    // Each site$ method links its call site once through the bootstrap and caches it by index.
    private static String site$0(File p0) {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The string "11" becomes the name argument of llllIllIIl and selects
                // llIlIlll[11]. The type passed here must equal the type of the invokeExact call
                // below.
                linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // The (String) cast makes the invoked type exactly (File)String, which matches type$1.
            // Without the cast, invokeExact throws WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This holds the bootstrap handle that every site$ method shares, looked up once and kept in
     * cell 1.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // This lookup finds llllIllIIl only while its parameters and return type match
                // type$0. Renaming it or changing its signature breaks every call site.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(FileUtils.class, "llllIllIIl", type$0()),
                        null);
            } catch (ReflectiveOperationException error) {
                // The checked lookup error goes through Linkage$.failure so it can be stored in
                // the same way as a LinkageError.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType type$0() {
        // This must mirror the bootstrap's parameters: Lookup, then String, then MethodType,
        // returning CallSite.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType type$1() {
        Class<?>[] parameters = {File.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * site$1, site$2 and site$3 all link entry "12" with type$2. Each one still gets its own
     * CallSite in its own cell, 2, 3 and 4.
     */
    private static char site$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            // The (char) cast keeps the call type at ()char. Widening it to int would no longer
            // match type$2 under invokeExact.
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Three call sites share this type, so changing it changes all of them.
     */
    private static MethodType type$2() {
        Class<?>[] parameters = {};
        return MethodType.methodType(char.class, parameters);
    }

    private static char site$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static char site$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$4 and site$8 both link entry "13" with type$3, in cells 5 and 9.
     */
    private static int site$4(String p0) {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This type is shared by site$4 and site$8.
     */
    private static MethodType type$3() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static boolean site$5(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$4() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String site$6(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$5() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * The second argument is declared as CharSequence rather than String, so callers' String
     * arguments must match type$6 at that position.
     */
    private static boolean site$7(String p0, CharSequence p1) {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$6() {
        Class<?>[] parameters = {String.class, CharSequence.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static int site$8(String p0) {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String[] site$9(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$7() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String[].class, parameters);
    }

    private static StringBuilder site$10(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$8() {
        Class<?>[] parameters = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static StringBuilder site$11(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This site takes no arguments. Entry "19" has to resolve to a member that needs no receiver,
     * either a static method or a static field getter.
     */
    private static String site$12() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$9() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static void site$13(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$10() {
        Class<?>[] parameters = {Scanner.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * site$14 and site$20 both link entry "22" with type$11, in cells 15 and 21.
     */
    private static void site$14(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$11() {
        Class<?>[] parameters = {ProxiedPlayer.class, BaseComponent[].class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * site$15 and site$21 both link entry "21" with type$12. The first argument is the receiver, a
     * ChatUtil.
     */
    private static BaseComponent[] site$15(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$12() {
        Class<?>[] parameters = {ChatUtil.class, String.class};
        return MethodType.methodType(BaseComponent[].class, parameters);
    }

    private static void site$16(FileNotFoundException p0) {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$13() {
        Class<?>[] parameters = {FileNotFoundException.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Entry "5" is linked with a (FileWriter, String)void type, so it must accept a writer first
     * and the text second.
     */
    private static void site$17(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$14() {
        Class<?>[] parameters = {FileWriter.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String site$18(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$15() {
        Class<?>[] parameters = {StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Entry "6" is linked with a (FileWriter)void type.
     */
    private static void site$19(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$16() {
        Class<?>[] parameters = {FileWriter.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void site$20(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseComponent[] site$21(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
