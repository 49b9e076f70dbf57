package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Scanner;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class FileUtils {

    // Each site$ method links its call site on first use and caches the result in Linkage$.cells.
    private static StringBuilder site$93(StringBuilder p0, String p1) {
        // The cell key is always one above the stub's own number, so site$93 reads cell 94 and
        // site$129 reads cell 130. A new stub needs a key that no other stub uses, or two call
        // sites would share one linked result.
        Linkage$ linked = Linkage$.cells.get(94);
        // No lock guards the gap between this null check and keep. Concurrent first calls may each
        // link the site, and each then uses whatever keep returns to it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside FileUtils, so the site is linked with
                // this class's access rights. Moving a stub into another class changes what its
                // target may reach.
                linked = Linkage$.keep(94, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                // A LinkageError is handed to keep in place of a site instead of being thrown
                // here. Any other exception from site escapes before keep runs and leaves the cell
                // empty, so the next call tries to link again.
                linked = Linkage$.keep(94, null, thrown);
            }
        }
        try {
            // invokeExact needs the static types at this call to match the linked site's type
            // exactly. The (StringBuilder) cast and the StringBuilder, String parameters must
            // agree with type$8(). Dropping the cast or widening a parameter to Object makes the
            // call fail at run time with WrongMethodTypeException, not at compile time.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, but this stub declares no checked
            // exceptions, so every throwable goes through pass. The leading throw ends the branch,
            // so no return value is needed after the catch.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name "18" and type as site$93 but a separate cell. Each call site is linked and cached
     * on its own even when the target is identical.
     */
    private static StringBuilder site$94(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage$.keep(95, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(95, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$95(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage$.keep(96, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(96, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$96(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage$.keep(97, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(97, null, thrown);
            }
        }
        // For a void target the call stands alone as a statement. Assigning or casting its result
        // would change the type invokeExact expects, and the call would no longer match type$14().
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$97(String p0) {
        Linkage$ linked = Linkage$.cells.get(98);
        if (linked == null) {
            try {
                linked = Linkage$.keep(98, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(98, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes a StringBuilder and returns String. The (String) cast below is part of the exact type
     * and must stay in step with type$15().
     */
    private static String site$98(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage$.keep(99, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(99, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Single-argument void call on a FileWriter, linked under name "6". site$106 and site$129 link
     * the same name and type in their own cells.
     */
    private static void site$99(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage$.keep(100, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(100, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$100(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(101);
        if (linked == null) {
            try {
                linked = Linkage$.keep(101, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(101, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$101(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage$.keep(102, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(102, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$102(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage$.keep(103, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(103, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$103(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage$.keep(104, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(104, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$104(String p0) {
        Linkage$ linked = Linkage$.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage$.keep(105, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$26()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(105, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$105(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage$.keep(106, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(106, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$106(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage$.keep(107, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(107, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The BaseComponent[] argument has the same type that site$108 returns, so the two stubs chain
     * without conversion. Both are linked the same way again in site$124 and site$125.
     */
    private static void site$107(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage$.keep(108, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(108, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseComponent[] site$108(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(109, null, thrown);
            }
        }
        try {
            // The cast is to the array type BaseComponent[], which must match the return type in
            // type$12() exactly. A cast to Object or Object[] would not match under invokeExact.
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes the caught IOException as its only argument and returns nothing, matching type$30()
     * below.
     */
    private static void site$109(IOException p0) {
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$30()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(110, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Describes a void target that takes one IOException. site$109 is the only stub shown that
     * uses it, so any change here must be matched by that stub's parameter and invokeExact call.
     */
    private static MethodType type$30() {
        return MethodType.methodType(void.class, IOException.class);
    }

    private static boolean site$110(FileUtils p0, ProxiedPlayer p1, File p2, String p3) {
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$31()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(111, null, thrown);
            }
        }
        try {
            // The result is cast to primitive boolean, not Boolean, to match type$31() exactly. A
            // boxed cast would not match under invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Shared by site$110 and site$111, which link different names, "9" and "10", to the same
     * shape. A FileUtils value comes first, then a ProxiedPlayer, a File and a String, and the
     * result is boolean.
     */
    private static MethodType type$31() {
        return MethodType.methodType(boolean.class, FileUtils.class, ProxiedPlayer.class, File.class, String.class);
    }

    private static boolean site$111(FileUtils p0, ProxiedPlayer p1, File p2, String p3) {
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$31()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(112, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$112(File p0) {
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$1()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(113, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static char site$113() {
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$2()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(114, null, thrown);
            }
        }
        try {
            // The call passes no arguments, so it must agree with a zero-argument type from
            // type$2(). The char cast fixes the primitive return type.
            return (char) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$114 and site$118 link the same name "13" with type$3() from separate cells (115 and
     * 119).
     */
    private static int site$114(String p0) {
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(115, null, thrown);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$115(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(handle$0(), MethodHandles.lookup(), "14", type$4()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(116, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$116(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(handle$0(), MethodHandles.lookup(), "15", type$5()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(117, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The second parameter is declared CharSequence, not String, and that declared type, not the
     * runtime class of the argument, is what invokeExact matches against type$6().
     */
    private static boolean site$117(String p0, CharSequence p1) {
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(handle$0(), MethodHandles.lookup(), "16", type$6()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(118, null, thrown);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$118(String p0) {
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(handle$0(), MethodHandles.lookup(), "13", type$3()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(119, null, thrown);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Returns String[] from two String arguments, linked under name "17". The array cast must
     * match type$7() exactly.
     */
    private static String[] site$119(String p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$7()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(120, null, thrown);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$120(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(121, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$121(StringBuilder p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$8()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(122, null, thrown);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * No-argument site returning String, linked under name "19" through type$9().
     */
    private static String site$122() {
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$9()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(123, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$123(Scanner p0) {
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$10()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(124, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$124(ProxiedPlayer p0, BaseComponent[] p1) {
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$11()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(125, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseComponent[] site$125(ChatUtil p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$12()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(126, null, thrown);
            }
        }
        try {
            return (BaseComponent[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes the caught FileNotFoundException as its only argument, linked under name "23".
     * FileNotFoundException is a subclass of IOException, but this site uses its own type$13(),
     * not type$30().
     */
    private static void site$126(FileNotFoundException p0) {
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$13()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(127, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$127(FileWriter p0, String p1) {
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$14()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(128, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$128(StringBuilder p0) {
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$15()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(129, null, thrown);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$129(FileWriter p0) {
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$16()), null);
            } catch (LinkageError thrown) {
                linked = Linkage$.keep(130, null, thrown);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

}
