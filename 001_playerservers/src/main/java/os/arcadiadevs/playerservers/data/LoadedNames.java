/*
 * Loads a list of name strings from a database when constructed: the constructor opens a
 * connection, runs one prepared query and appends one column of each row to this list, closing the
 * connection on both success and failure and reporting any SQLException. Every JDBC and list call
 * goes through a small static helper that links a method handle on first use and caches it, or its
 * linkage error, in a numbered slot of Linkage.cells. Linking runs bootstrap, which splits a
 * descriptor from linkTable to find the target class and member. The static initializer fills
 * constants, then stringTable, then linkTable, and that order must hold.
 */
package os.arcadiadevs.playerservers.data;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The list itself holds the loaded names; it is filled once, in the constructor.
 */
class LoadedNames extends ArrayList<String> {
    /**
     * Field types for getter and setter links, indexed by the numeric third field of a link
     * descriptor; it holds only DataBase.class at index 0.
     */
    private static Class[] classTable;
    /**
     * Small integers used as array indexes, array sizes, the cipher mode and link-kind codes;
     * every other static use reads them, so they must be filled first.
     */
    private static int[] constants;
    /**
     * The DataBase passed to the constructor, kept for the life of this list.
     */
    final DataBase owner;
    /**
     * One descriptor per link, each copied from a stringTable entry by initLinks.
     */
    private static String[] linkTable;
    /**
     * Entry 0 is passed with the connection to prepareStatement, entry 1 to getString for each
     * row, entry 2 is the separator bootstrap splits descriptors on, and the remaining entries are
     * copied into linkTable.
     */
    private static String[] stringTable;

    static {
        // initStrings and initLinks both index through constants, and initLinks copies from
        // stringTable, so these three calls cannot be reordered.
        initInts();
        initStrings();
        initLinks();
    }

    private static String decryptFullKey(String string, String string2) {
        try {
            // The key bytes are the digest of the second argument's UTF-8 bytes.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], key);
            // The first argument is Base64 ciphertext; the decrypted bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // On any failure the stack trace is printed and null is returned, leaving that
            // stringTable slot null.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    /**
     * Receives next()'s boolean mapped to 1 or 0 in the constructor's loop.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void closeConnection(Connection connection) {
        // Slot 7 caches this call position; once a handle or a LinkageError is stored, later calls
        // skip linking, and a stored error is rethrown by get on every call.
        Linkage object = Linkage.cells.get(7);
        if (object == null) {
            try {
                // site runs bootstrap with this class's lookup and the expected type, and accepts
                // only a CallSite whose target type equals closeType.
                object = Linkage.keep(7, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.closeType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(7, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            // invokeExact requires the static argument and return types to match closeType
            // exactly, here (Connection)void.
            methodHandle.invokeExact(connection);
        }
        catch (Throwable throwable) {
            // pass rethrows the throwable unchanged, checked exceptions such as SQLException
            // included; its declared return type lets the compiler treat this line as a throw.
            throw Linkage.pass(throwable);
        }
    }

    private static Connection openConnection() {
        // Slot 0; the linked handle takes no arguments and returns a Connection.
        Linkage object = Linkage.cells.get(0);
        if (object == null) {
            try {
                object = Linkage.keep(0, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.openConnectionType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(0, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            // The cast is part of the invokeExact call type and must match openConnectionType.
            return (Connection)methodHandle.invokeExact();
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    LoadedNames(DataBase dataBase) throws Error, RuntimeException {
        super();
        this.owner = dataBase;
        try {
            // This unreachable throw lets the outer block catch SQLException, which the helpers
            // can raise at run time through Linkage.pass without declaring it.
            if (false) {
                throw (SQLException) null;
            }
            Connection connection = LoadedNames.openConnection();
            try {
                // The statement text is stringTable entry 0.
                PreparedStatement preparedStatement = LoadedNames.prepareStatement(connection, stringTable[constants[0]]);
                ResultSet resultSet = LoadedNames.executeQuery(preparedStatement);
                // Loops until next reports no further row; an empty result leaves the list empty.
                while (LoadedNames.isNonZero(LoadedNames.next(resultSet) ? 1 : 0)) {
                    // Each row adds the value of the column named by stringTable entry 1; add's
                    // boolean result is ignored.
                    LoadedNames.add(this, LoadedNames.getString(resultSet, stringTable[constants[1]]));
                }
            }
            catch (Throwable throwable) {
                // On any failure after the connection opened, it is closed before the original
                // throwable is rethrown.
                if (LoadedNames.isNotNull(connection)) {
                    try {
                        LoadedNames.closeConnection(connection);
                    }
                    catch (Throwable throwable2) {
                        // A failure while closing is attached to the original throwable instead of
                        // replacing it.
                        LoadedNames.addSuppressed(throwable, throwable2);
                    }
                }
                throw throwable;
            }
            if (LoadedNames.isNotNull(connection)) {
                // The success path closes through slot 9, a separate call position with the same
                // type as closeConnection.
                LoadedNames.closeOnSuccess(connection);
            }
        }
        catch (SQLException sQLException) {
            // Any SQLException, from the query or from closing, goes to reportFailure and the
            // constructor returns normally, keeping whatever names were added before the failure.
            LoadedNames.reportFailure(sQLException);
        }
    }

    private static void addSuppressed(Throwable throwable, Throwable throwable2) {
        // Slot 8; the handle takes two Throwables and returns nothing.
        Linkage object = Linkage.cells.get(8);
        if (object == null) {
            try {
                object = Linkage.keep(8, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.addSuppressedType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(8, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            methodHandle.invokeExact(throwable, throwable2);
        }
        catch (Throwable throwable3) {
            throw Linkage.pass(throwable3);
        }
    }

    private static String getString(ResultSet resultSet, String string) {
        // Slot 6; the handle takes the result set and a column name and returns a String.
        Linkage object = Linkage.cells.get(6);
        if (object == null) {
            try {
                object = Linkage.keep(6, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.getStringType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(6, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            return (String)methodHandle.invokeExact(resultSet, string);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getStringType() {
        // Must match the static types used by getString's invokeExact call.
        Class[] classArray = new Class[]{ResultSet.class, String.class};
        return MethodType.methodType(String.class, classArray);
    }

    private static boolean add(LoadedNames loadedNames, Object object) {
        // Slot 5; the handle's first parameter is typed LoadedNames, matching addType.
        Linkage object2 = Linkage.cells.get(5);
        if (object2 == null) {
            try {
                object2 = Linkage.keep(5, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.addType()), null);
            }
            catch (LinkageError linkageError) {
                object2 = Linkage.keep(5, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object2.get();
            MethodHandle methodHandle = callSite.getTarget();
            return (boolean)methodHandle.invokeExact(loadedNames, object);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType addType() {
        Class[] classArray = new Class[]{LoadedNames.class, Object.class};
        return MethodType.methodType(Boolean.TYPE, classArray);
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the bootstrap handle itself, found as a static method of this class with
        // bootstrapType's signature.
        Linkage object = Linkage.cells.get(1);
        if (object == null) {
            try {
                object = Linkage.keep(1, MethodHandles.lookup().findStatic(LoadedNames.class, "", LoadedNames.bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                // A reflective failure is converted to a LinkageError so it is cached and rethrown
                // like the other slots' errors.
                object = Linkage.keep(1, null, Linkage.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(1, null, linkageError);
            }
        }
        // get throws the cached error if lookup failed, so every linking helper fails the same
        // way.
        return (MethodHandle)object.get();
    }

    private static ResultSet executeQuery(PreparedStatement preparedStatement) {
        // Slot 3; the handle maps a PreparedStatement to a ResultSet.
        Linkage object = Linkage.cells.get(3);
        if (object == null) {
            try {
                object = Linkage.keep(3, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.executeQueryType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(3, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            return (ResultSet)methodHandle.invokeExact(preparedStatement);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean next(ResultSet resultSet) {
        // Slot 4; the handle maps a ResultSet to a boolean.
        Linkage object = Linkage.cells.get(4);
        if (object == null) {
            try {
                object = Linkage.keep(4, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.nextType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(4, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            return (boolean)methodHandle.invokeExact(resultSet);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType nextType() {
        Class[] classArray = new Class[]{ResultSet.class};
        return MethodType.methodType(Boolean.TYPE, classArray);
    }

    private static void reportFailure(SQLException sQLException) {
        // Slot 10; the handle takes the SQLException and returns nothing.
        Linkage object = Linkage.cells.get(10);
        if (object == null) {
            try {
                object = Linkage.keep(10, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.reportFailureType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(10, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            methodHandle.invokeExact(sQLException);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String decodeXor(String string, String string2) {
        // The input is Base64-decoded before the XOR pass.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        // n2 is the key position; constants[0] is 0, and n2 advances in step with i.
        int n2 = constants[0];
        char[] cArray2 = string.toCharArray();
        int n3 = cArray2.length;
        for (int i = constants[0]; LoadedNames.lessThan(i, n3); ++n2, ++i) {
            char c = cArray2[i];
            // The key repeats cyclically: with a two-char key, the third input char is XORed with
            // key char 2 % 2 = 0.
            stringBuilder.append((char)(c ^ cArray[n2 % cArray.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static void closeOnSuccess(Connection connection) {
        // Slot 9; the handle's type is closeType, shared with closeConnection.
        Linkage object = Linkage.cells.get(9);
        if (object == null) {
            try {
                object = Linkage.keep(9, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.closeType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(9, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            methodHandle.invokeExact(connection);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean lessOrEqual(int n, int n2) {
        return n <= n2;
    }

    /**
     * Shared by closeConnection and closeOnSuccess: (Connection)void.
     */
    private static MethodType closeType() {
        Class[] classArray = new Class[]{Connection.class};
        return MethodType.methodType(Void.TYPE, classArray);
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static MethodType executeQueryType() {
        Class[] classArray = new Class[]{PreparedStatement.class};
        return MethodType.methodType(ResultSet.class, classArray);
    }

    /**
     * Matches bootstrap's own signature, (Lookup, String, MethodType)CallSite, so findStatic can
     * locate it.
     */
    private static MethodType bootstrapType() {
        Class[] classArray = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, classArray);
    }

    private static MethodType openConnectionType() {
        Class[] classArray = new Class[]{};
        return MethodType.methodType(Connection.class, classArray);
    }

    private static PreparedStatement prepareStatement(Connection connection, String string) {
        // Slot 2; the handle takes a Connection and a String and returns a PreparedStatement.
        Linkage object = Linkage.cells.get(2);
        if (object == null) {
            try {
                object = Linkage.keep(2, Linkage.site(LoadedNames.bootstrapHandle(), MethodHandles.lookup(), "", LoadedNames.prepareStatementType()), null);
            }
            catch (LinkageError linkageError) {
                object = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            CallSite callSite = (CallSite)object.get();
            MethodHandle methodHandle = callSite.getTarget();
            return (PreparedStatement)methodHandle.invokeExact(connection, string);
        }
        catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Must match the static types used by prepareStatement's invokeExact call.
     */
    private static MethodType prepareStatementType() {
        Class[] classArray = new Class[]{Connection.class, String.class};
        return MethodType.methodType(PreparedStatement.class, classArray);
    }

    private static MethodType reportFailureType() {
        Class[] classArray = new Class[]{SQLException.class};
        return MethodType.methodType(Void.TYPE, classArray);
    }

    /*
     * The length of the fourth link field selects the handle kind:
     * up to 2 a method (2 virtual, otherwise static), 3 getter,
     * 4 static getter, 5 setter, otherwise static setter.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String string, MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
        try {
            // The name argument is parsed as an index into linkTable, and that descriptor is split
            // on stringTable entry 2.
            String[] stringArray = linkTable[Integer.parseInt(string)].split(stringTable[constants[2]]);
            // Field 0 is the target class name, resolved with Class.forName.
            Class<?> clazz = Class.forName(stringArray[constants[0]]);
            String string2 = stringArray[constants[1]];
            MethodHandle methodHandle = null;
            // Field 3 is read only for its length, which picks the handle kind.
            int kind = stringArray[constants[3]].length();
            if (LoadedNames.lessOrEqual(kind, constants[2])) {
                // For method kinds, field 2 is a method descriptor resolved with this class's
                // loader.
                MethodType methodType2 = MethodType.fromMethodDescriptorString(stringArray[constants[2]], LoadedNames.class.getClassLoader());
                if (LoadedNames.intEquals(kind, constants[2])) {
                    methodHandle = lookup.findVirtual(clazz, string2, methodType2);
                } else {
                    methodHandle = lookup.findStatic(clazz, string2, methodType2);
                }
            } else {
                // For field kinds, field 2 is instead a decimal index into classTable giving the
                // field type.
                Class fieldType = classTable[Integer.parseInt(stringArray[constants[2]])];
                if (LoadedNames.intEquals(kind, constants[3])) {
                    methodHandle = lookup.findGetter(clazz, string2, fieldType);
                } else if (LoadedNames.intEquals(kind, constants[4])) {
                    methodHandle = lookup.findStaticGetter(clazz, string2, fieldType);
                } else if (LoadedNames.intEquals(kind, constants[5])) {
                    methodHandle = lookup.findSetter(clazz, string2, fieldType);
                } else {
                    methodHandle = lookup.findStaticSetter(clazz, string2, fieldType);
                }
            }
            // A ConstantCallSite fixes the target, so each slot resolves to one handle for its
            // lifetime.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception exception) {
            // Any failure prints and returns null; site then rejects the non-CallSite result, and
            // the caller caches the resulting BootstrapMethodError.
            exception.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        // Thirteen entries, indexes 0 to 12.
        constants = new int[13];
        // Evaluates to 0: masking with 1 and then with ~1 clears every bit, whatever the middle
        // term is.
        LoadedNames.constants[0] = " ".length() & (" ".length() ^ (" ".length() << " ".length()) ^ " ".length() << "   ".length() ^ "   ".length() ^ "   ".length() << " ".length()) & ~" ".length();
        LoadedNames.constants[1] = " ".length();
        LoadedNames.constants[2] = "  ".length();
        LoadedNames.constants[3] = "   ".length();
        LoadedNames.constants[4] = 4;
        LoadedNames.constants[5] = 5;
        // Entries 6 to 9 hold 9, 8, 6 and 7, out of order; 9 sizes linkTable and 8 is the DES key
        // length.
        LoadedNames.constants[6] = 9;
        LoadedNames.constants[7] = 8;
        LoadedNames.constants[8] = 6;
        LoadedNames.constants[9] = 7;
        LoadedNames.constants[10] = 10;
        LoadedNames.constants[11] = 11;
        // Shift binds tighter than XOR, so this is 8 ^ 4 ^ 2 ^ 2 = 12, the size of stringTable.
        LoadedNames.constants[12] = " ".length() << "   ".length() ^ " ".length() << "  ".length() ^ " ".length() << " ".length() ^ " ".length() << " ".length();
    }

    private static void initStrings() {
        // Twelve slots, indexes 0 to 11, each filled once below.
        stringTable = new String[constants[12]];
        // Each slot is filled by one of three decoders; a slot is null if its decoder failed.
        stringTable[constants[0]] = LoadedNames.decryptDes("", "");
        stringTable[constants[1]] = LoadedNames.decryptFullKey("", "");
        stringTable[constants[2]] = LoadedNames.decryptDes("", "");
        stringTable[constants[3]] = LoadedNames.decryptFullKey("", "");
        stringTable[constants[4]] = LoadedNames.decryptDes("", "");
        stringTable[constants[5]] = LoadedNames.decryptFullKey("", "");
        stringTable[constants[8]] = LoadedNames.decryptFullKey("", "");
        stringTable[constants[9]] = LoadedNames.decryptDes("", "");
        stringTable[constants[7]] = LoadedNames.decryptDes("", "");
        stringTable[constants[6]] = LoadedNames.decryptDes("", "");
        stringTable[constants[10]] = LoadedNames.decodeXor("", "");
        stringTable[constants[11]] = LoadedNames.decryptDes("", "");
    }

    private static void initLinks() {
        // Nine entries, indexes 0 to 8, each a copy of a stringTable entry from index 3 upward.
        linkTable = new String[constants[6]];
        linkTable[constants[1]] = stringTable[constants[3]];
        linkTable[constants[3]] = stringTable[constants[4]];
        linkTable[constants[7]] = stringTable[constants[5]];
        linkTable[constants[0]] = stringTable[constants[8]];
        linkTable[constants[4]] = stringTable[constants[9]];
        linkTable[constants[8]] = stringTable[constants[7]];
        linkTable[constants[5]] = stringTable[constants[6]];
        linkTable[constants[2]] = stringTable[constants[10]];
        linkTable[constants[9]] = stringTable[constants[11]];
        // One entry, so field-kind descriptors can only name index 0.
        classTable = new Class[constants[1]];
        classTable[constants[0]] = DataBase.class;
    }

    private static MethodType addSuppressedType() {
        Class[] classArray = new Class[]{Throwable.class, Throwable.class};
        return MethodType.methodType(Void.TYPE, classArray);
    }

    private static String decryptDes(String string, String string2) {
        try {
            // Arrays.copyOf keeps the first constants[7] = 8 digest bytes, the key length DES
            // requires.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] = 2 selects decrypt mode, as in decryptFullKey.
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Per call position: the resolved value, or the linkage error to rethrow.
    private static final class Linkage {
        /**
         * Eleven slots, one per call position 0 to 10; each stays null until its first link
         * attempt.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(11);
        final Object value;
        final LinkageError error;

        Linkage(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        static Linkage keep(int n, Object object, LinkageError linkageError) {
            // compareAndSet lets only the first stored Linkage win; a racing thread gets that
            // winner back, so each slot keeps a single result.
            cells.compareAndSet(n, null, new Linkage(object, linkageError));
            return cells.get(n);
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }

        Object get() {
            // A stored error takes precedence; value is returned only when linking succeeded.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            // A reflective exception already caused by a LinkageError yields that cause as is.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            // The default error is refined by type; for example a NoSuchMethodException becomes a
            // NoSuchMethodError carrying the same message.
            IncompatibleClassChangeError incompatibleClassChangeError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                incompatibleClassChangeError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                incompatibleClassChangeError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                incompatibleClassChangeError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The cause is the exception's own cause when it has one, otherwise the exception
            // itself.
            incompatibleClassChangeError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return incompatibleClassChangeError;
        }

        static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object site(MethodHandle methodHandle, Object ... objectArray) {
            try {
                // The arguments are lookup, name and expected MethodType, passed straight to the
                // bootstrap method.
                Object object = methodHandle.invokeWithArguments(objectArray);
                if (object instanceof CallSite) {
                    CallSite callSite = (CallSite) object;
                    // The target type must equal the requested type, objectArray[2]; a mismatch
                    // would break the caller's invokeExact.
                    if (!callSite.getTarget().type().equals(objectArray[2])) {
                        throw new WrongMethodTypeException();
                    }
                } else {
                    // A null result from bootstrap also ends here.
                    throw new ClassCastException();
                }
                return object;
            } catch (Error error) {
                // Errors pass through as is; any other throwable is wrapped in
                // BootstrapMethodError, which the callers catch as a LinkageError and cache.
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }
    }
}
