/*
 * Builds a list of strings from a database query when constructed: the constructor opens a
 * connection, runs one prepared statement, appends one named column of every row to the list
 * itself, and then closes the connection. Each JDBC and list call goes through a small static
 * wrapper that links a call site once, caches it in Linkage.cells at a fixed index, and invokes
 * its target with invokeExact. The call sites come from bootstrap, which reads member descriptions
 * from names; names is filled from strings, and strings is built using ints. The static
 * initializer must therefore run initInts, initStrings and initNames in that order. SQL failures
 * go to logError, and any other failure propagates after the connection is closed.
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
 * The list is filled during construction, so a new instance already holds every value the query
 * returned, or the rows read before an SQLException.
 */
class DataBase$3 extends ArrayList<String> {
    /**
     * Set from the constructor argument before any query work begins; nothing in this class reads
     * it afterwards.
     */
    final DataBase owner;
    /**
     * Type table for field lookups in bootstrap, indexed by the number in the third part of a
     * names entry.
     */
    private static Class[] classes;
    /**
     * Decoded text table: entry 0 is the query text, entry 1 the column name, entry 2 the
     * separator bootstrap splits on, and the rest are copied into names.
     */
    private static String[] strings;
    /**
     * Small index constants used in place of literal indices throughout the class; see initInts
     * for their values.
     */
    private static int[] ints;
    /**
     * Encoded member descriptions, indexed by the numeric call-site name that bootstrap parses.
     */
    private static String[] names;
    
    static {
        // Order matters: initStrings indexes with ints, and initNames reads both ints and strings,
        // so reordering these calls would index null arrays.
        initInts();
        initStrings();
        initNames();
    }
    
    /**
     * The constructor uses this so a connection is closed only when one was actually obtained.
     */
    private static boolean nonNull(final Object o) {
        return o != null;
    }
    
    /**
     * Decrypts Base64 text with DES, using a key derived from a digest of the password.
     */
    private static String decryptDes(final String input, final String password) {
        try {
            // The digest is cut or zero-padded to ints[7], which is 8 bytes, the key length DES
            // expects.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), DataBase$3.ints[7]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(DataBase$3.ints[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure prints the trace and yields null, so the matching strings slot holds
            // null rather than aborting class initialization.
            ex.printStackTrace();
            return null;
        }
    }
    
    // Resolves a call site from an encoded "owner/name/descriptor/kind" entry in names.
    private static CallSite bootstrap(final MethodHandles.Lookup lookup, final String name, final MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
        try {
            // Each entry has four parts: owner class name, member name, a descriptor or classes
            // index, and a kind marker whose length picks the lookup.
            final String[] split = DataBase$3.names[Integer.parseInt(name)].split(DataBase$3.strings[DataBase$3.ints[2]]);
            // A missing owner class lands in the catch below and makes this method return null.
            final Class<?> forName = Class.forName(split[DataBase$3.ints[0]]);
            final String s = split[DataBase$3.ints[1]];
            MethodHandle methodHandle = null;
            // Marker length chooses the handle: 1 or less gives findStatic, 2 findVirtual, 3
            // findGetter, 4 findStaticGetter, 5 findSetter, and 6 or more findStaticSetter.
            final int length = split[DataBase$3.ints[3]].length();
            if (lessOrEqual(length, DataBase$3.ints[2])) {
                // Method descriptors are resolved with this class's loader, so every type they
                // name must be visible to it.
                final MethodType fromMethodDescriptorString = MethodType.fromMethodDescriptorString(split[DataBase$3.ints[2]], DataBase$3.class.getClassLoader());
                if (equal(length, DataBase$3.ints[2])) {
                    methodHandle = lookup.findVirtual(forName, s, fromMethodDescriptorString);
                    "".length();
                    if (-" ".length() > ((0x54 ^ 0x50 ^ " ".length()) & ~(0x6 ^ 0x5 ^ -" ".length()))) {
                        return null;
                    }
                }
                else {
                    methodHandle = lookup.findStatic(forName, s, fromMethodDescriptorString);
                }
                "".length();
                if (((0x2e ^ 0x35) & ~(0x8e ^ 0x95)) != 0) {
                    return null;
                }
            }
            else {
                // Field entries use part 2 as a classes index; classes holds one entry, so only
                // index 0 (DataBase.class) resolves, and any other index throws and returns null.
                final Class<?> clazz = DataBase$3.classes[Integer.parseInt(split[DataBase$3.ints[2]])];
                if (equal(length, DataBase$3.ints[3])) {
                    methodHandle = lookup.findGetter(forName, s, clazz);
                    "".length();
                    if (((0x27 ^ 0x3 ^ (0x2c ^ 0x6)) & (0x25 ^ 0x2c ^ (0x7e ^ 0x51) ^ -" ".length())) < -" ".length()) {
                        return null;
                    }
                }
                else if (equal(length, DataBase$3.ints[4])) {
                    methodHandle = lookup.findStaticGetter(forName, s, clazz);
                    "".length();
                    if ((0x30 ^ 0x34) < ((0x2f ^ 0xf) & ~(0x27 ^ 7))) {
                        return null;
                    }
                }
                else if (equal(length, DataBase$3.ints[5])) {
                    methodHandle = lookup.findSetter(forName, s, clazz);
                    "".length();
                    if (null != null) {
                        return null;
                    }
                }
                else {
                    methodHandle = lookup.findStaticSetter(forName, s, clazz);
                }
            }
            // A ConstantCallSite fixes the target for good, so every later call through the cached
            // Linkage invokes this same handle.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A null result fails the instanceof check in Linkage.site, which throws
            // ClassCastException and wraps it as BootstrapMethodError.
            return null;
        }
    }
    
    /**
     * Copies strings entries into names in a shuffled order, so the index bootstrap receives
     * differs from the strings index holding the text.
     */
    private static void initNames() {
        DataBase$3.names = new String[DataBase$3.ints[6]];
        DataBase$3.names[DataBase$3.ints[7]] = DataBase$3.strings[DataBase$3.ints[3]];
        DataBase$3.names[DataBase$3.ints[3]] = DataBase$3.strings[DataBase$3.ints[4]];
        DataBase$3.names[DataBase$3.ints[1]] = DataBase$3.strings[DataBase$3.ints[5]];
        DataBase$3.names[DataBase$3.ints[5]] = DataBase$3.strings[DataBase$3.ints[8]];
        DataBase$3.names[DataBase$3.ints[0]] = DataBase$3.strings[DataBase$3.ints[9]];
        DataBase$3.names[DataBase$3.ints[4]] = DataBase$3.strings[DataBase$3.ints[7]];
        DataBase$3.names[DataBase$3.ints[8]] = DataBase$3.strings[DataBase$3.ints[6]];
        DataBase$3.names[DataBase$3.ints[9]] = DataBase$3.strings[DataBase$3.ints[10]];
        DataBase$3.names[DataBase$3.ints[2]] = DataBase$3.strings[DataBase$3.ints[11]];
        // classes gets a single slot holding DataBase.class; it is the only type a field lookup in
        // bootstrap can use.
        DataBase$3.classes = new Class[DataBase$3.ints[1]];
        DataBase$3.classes[DataBase$3.ints[0]] = DataBase.class;
    }
    
    /**
     * Each slot is decoded by one of three decoders; the two cipher decoders return null on
     * failure, but xorDecode has no catch, so its errors escape the static initializer.
     */
    private static void initStrings() {
        DataBase$3.strings = new String[DataBase$3.ints[12]];
        DataBase$3.strings[DataBase$3.ints[0]] = decryptPlain("", "");
        DataBase$3.strings[DataBase$3.ints[1]] = decryptPlain("", "");
        DataBase$3.strings[DataBase$3.ints[2]] = xorDecode("", "");
        DataBase$3.strings[DataBase$3.ints[3]] = decryptPlain("", "");
        DataBase$3.strings[DataBase$3.ints[4]] = xorDecode("", "");
        DataBase$3.strings[DataBase$3.ints[5]] = decryptDes("", "");
        DataBase$3.strings[DataBase$3.ints[8]] = xorDecode("", "");
        DataBase$3.strings[DataBase$3.ints[9]] = decryptDes("", "");
        DataBase$3.strings[DataBase$3.ints[7]] = decryptPlain("", "");
        DataBase$3.strings[DataBase$3.ints[6]] = xorDecode("", "");
        DataBase$3.strings[DataBase$3.ints[10]] = decryptPlain("", "");
        DataBase$3.strings[DataBase$3.ints[11]] = xorDecode("", "");
    }
    
    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean nonZero(final int n) {
        return n != 0;
    }
    
    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(final String s, final String s2) {
        // The input is Base64-decoded and read as UTF-8 before the XOR, so the key works on chars,
        // not raw bytes.
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // n and i both start at ints[0], which is 0, and advance together, so the key index always
        // equals the text index.
        int n = DataBase$3.ints[0];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        int i = DataBase$3.ints[0];
        while (lessThan(i, length)) {
            final char c = charArray2[i];
            // The key repeats through the modulo: with a 3-char key, text char 4 is XORed with key
            // char 4 % 3 = 1.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Each entry evaluates to its own index. ints[1] to ints[3] are the lengths of one to three
     * spaces, ints[4] is 0x20 ^ 0x24 = 4, and ints[0] works out to 0x41 & ~0x41 = 0, so ints[k] ==
     * k for k from 0 to 12.
     */
    private static void initInts() {
        (DataBase$3.ints = new int[13])[0] = (0x50 ^ 4 ^ (0x2c ^ 0x39)) & (91 + 26 - 42 + 172 ^ 45 + 74 - 63 + 126 ^ -" ".length());
        DataBase$3.ints[1] = " ".length();
        DataBase$3.ints[2] = "  ".length();
        DataBase$3.ints[3] = "   ".length();
        DataBase$3.ints[4] = 0x20 ^ 0x24;
        DataBase$3.ints[5] = 0x5a ^ 0x6f ^ (0x53 ^ 0x63);
        DataBase$3.ints[6] = 0x3a ^ 0x33;
        DataBase$3.ints[7] = 0xcb ^ 0xbf ^ (0x33 ^ 0x4f);
        DataBase$3.ints[8] = 0 + 12 - -34 + 118 ^ 6 + 14 - -82 + 60;
        DataBase$3.ints[9] = 0xe ^ 0x76 ^ 122 + 44 - 43 + 4;
        DataBase$3.ints[10] = 0x18 ^ 0x12;
        DataBase$3.ints[11] = 64 + 52 - 49 + 103 ^ 121 + 84 - 116 + 72;
        DataBase$3.ints[12] = 0x7e ^ 0x72;
    }
    
    private static boolean lessOrEqual(final int n, final int c) {
        return n <= c;
    }
    
    /**
     * Runs the query once and stores its results in this list; only SQLException is absorbed here,
     * and the list keeps any rows added before it.
     */
    DataBase$3(final DataBase owner) throws Error, RuntimeException {
        super();
        this.owner = owner;
        try {
            // keeps the SQLException handler reachable for the compiler
            if (false) {
                throw (SQLException) null;
            }
            // Exceptions from the linked target come back unwrapped through Linkage.pass, so an
            // SQLException from connecting reaches the catch at the end.
            final Connection connect = connect();
            try {
                // The query text is strings[0], and no parameters are bound before it executes.
                final PreparedStatement prepareStatement = prepareStatement(connect, DataBase$3.strings[DataBase$3.ints[0]]);
                final ResultSet executeQuery = executeQuery(prepareStatement);
                // Loops while the result set reports another row, appending that row's value of
                // the column named strings[1] to this list through the linked add.
                while (nonZero(next(executeQuery) ? 1 : 0)) {
                    add(this, getString(executeQuery, DataBase$3.strings[DataBase$3.ints[1]]));
                    "".length();
                    "".length();
                    if (-" ".length() > ((0x42 ^ 0x1F) & ~(0x66 ^ 0x41))) {
                        throw null;
                    }
                }
            }
            catch (Throwable t) {
                // Matches try-with-resources: on any failure the connection is closed, a close
                // failure is attached to the original as suppressed, and the original is rethrown.
                if (nonNull(connect)) {
                    try {
                        close(connect);
                    }
                    catch (Throwable t2) {
                        addSuppressed(t, t2);
                        throw t;
                    }
                    "".length();
                    if (((0x11 ^ 0x52 ^ (0xb1 ^ 0xbd)) & (0xf6 ^ 0x87 ^ (0x6d ^ 0x53) ^ -" ".length())) != ((132 + 24 - 72 + 54 ^ 113 + 119 - 225 + 133) & (0x49 ^ 0x62 ^ (0x33 ^ 0x1e) ^ -" ".length()))) {
                        throw null;
                    }
                }
                throw t;
            }
            // The success path closes through closeConnection, which has its own cache cell 9 but
            // the same type as close.
            if (nonNull(connect)) {
                closeConnection(connect);
                "".length();
                if (null != null) {
                    throw null;
                }
            }
        }
        catch (SQLException ex) {
            // Logging goes through its own linked call site, cell 10, with one SQLException
            // argument.
            logError(ex);
        }
        "".length();
        if (-" ".length() >= 0) {
            throw null;
        }
    }
    
    /**
     * Same flow as decryptDes, but the full digest is the key, and the key and cipher algorithm
     * names come from the literal arguments.
     */
    private static String decryptPlain(final String input, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // ints[2] is 2, Cipher.DECRYPT_MODE.
            instance.init(DataBase$3.ints[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    
    /**
     * Cell 0 caches the link. The first caller runs the bootstrap handle through Linkage.site; a
     * LinkageError is stored instead, so later calls rethrow it without relinking.
     */
    private static Connection connect() {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(0);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", connectType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(0, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            // invokeExact needs the exact type ()Connection, which connectType supplies and the
            // cast to Connection matches.
            return (Connection)((CallSite)keep.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Cell 1 caches the handle to this class's bootstrap method. A reflective failure is turned
     * into a matching LinkageError by failure, and get rethrows any stored error on every call.
     */
    private static MethodHandle bootstrapHandle() {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(1);
        Linkage linkage2;
        if (linkage == null) {
            try {
                linkage2 = Linkage.keep(1, MethodHandles.lookup().findStatic(DataBase$3.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                linkage2 = Linkage.keep(1, null, Linkage.failure(ex));
            }
            catch (LinkageError linkageError) {
                linkage2 = Linkage.keep(1, null, linkageError);
            }
        }
        else {
            linkage2 = linkage;
        }
        return (MethodHandle)linkage2.get();
    }
    
    /**
     * The standard bootstrap shape (Lookup, String, MethodType) returning CallSite, which matches
     * bootstrap's parameters.
     */
    private static MethodType bootstrapType() {
        final Class<?>[] array = 
        		{
        				MethodHandles.Lookup.class, 
        				String.class, 
        				MethodType.class
        		};
        return MethodType.methodType(CallSite.class, array);
    }
    
    /**
     * A target type with no parameters that returns a Connection.
     */
    private static MethodType connectType() {
        final Class<?>[] array = {};
        return MethodType.methodType(Connection.class, array);
    }
    
    /**
     * Cell 2; the target takes the connection and the SQL text and returns the statement.
     */
    private static PreparedStatement prepareStatement(final Connection connection, final String s) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(2);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", prepareType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(2, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            // The argument and return types must match prepareType exactly, or invokeExact throws
            // WrongMethodTypeException.
            return (PreparedStatement)((CallSite)keep.get()).getTarget().invokeExact(connection, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType prepareType() {
        final Class<?>[] array = {  Connection.class, String.class  };
        return MethodType.methodType(PreparedStatement.class, array);
    }
    
    /**
     * Cell 3; the target takes the prepared statement and returns its result set.
     */
    private static ResultSet executeQuery(final PreparedStatement preparedStatement) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(3);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", executeQueryType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(3, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            return (ResultSet)((CallSite)keep.get()).getTarget().invokeExact(preparedStatement);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType executeQueryType() {
        final Class<?>[] array =
        	{
        		PreparedStatement.class
        	};
        return MethodType.methodType(ResultSet.class, array);
    }

    /**
     * Cell 4; the target reports whether the result set moved to another row.
     */
    private static boolean next(final ResultSet resultSet) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(4);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(4, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            // The cast to primitive boolean matches the Boolean.TYPE return in nextType, as
            // invokeExact requires.
            return (boolean)((CallSite)keep.get()).getTarget().invokeExact(resultSet);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType nextType() {
        final Class<?>[] array = 
        	{ 
        		ResultSet.class 
        	};
        return MethodType.methodType(Boolean.TYPE, array);
    }

    /**
     * Cell 5; the target type takes this list as receiver plus an Object, so the linked handle
     * acts on the list itself.
     */
    private static boolean add(final DataBase$3 dataBase$3, final Object o) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(5);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(5, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            return (boolean)((CallSite)keep.get()).getTarget().invokeExact(dataBase$3, o);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType addType() {
        final Class<?>[] array = 
        	{ 
        		DataBase$3.class, 
        		Object.class 
        	};
        return MethodType.methodType(Boolean.TYPE, array);
    }

    /**
     * Cell 6; the target reads a String column by name from the current row.
     */
    private static String getString(final ResultSet resultSet, final String s) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(6);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getStringType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(6, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            return (String)((CallSite)keep.get()).getTarget().invokeExact(resultSet, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType getStringType() {
        final Class<?>[] array = 
        	{ 
        		ResultSet.class, 
        		String.class 
        	};
        return MethodType.methodType(String.class, array);
    }

    /**
     * Cell 7; used only on the failure path of the constructor.
     */
    private static void close(final Connection connection) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(7);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", closeType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(7, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            ((CallSite)keep.get()).getTarget().invokeExact(connection);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by close and closeConnection: one Connection argument and a void return.
     */
    private static MethodType closeType() {
        final Class<?>[] array = 
        	{ 
        		Connection.class 
        	};
        return MethodType.methodType(Void.TYPE, array);
    }

    /**
     * Cell 8; the target attaches the second throwable to the first as suppressed.
     */
    private static void addSuppressed(final Throwable t, final Throwable t2) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(8);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addSuppressedType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(8, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            ((CallSite)keep.get()).getTarget().invokeExact(t, t2);
        }
        catch (Throwable t3) {
            throw Linkage.pass(t3);
        }
    }

    private static MethodType addSuppressedType() {
        final Class<?>[] array = { Throwable.class,   Throwable.class  };
        return MethodType.methodType(Void.TYPE, array);
    }

    /**
     * Cell 9; the success-path close, kept separate from close's cell 7.
     */
    private static void closeConnection(final Connection connection) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(9);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", closeType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(9, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            ((CallSite)keep.get()).getTarget().invokeExact(connection);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 10; the only place an SQLException from the query is reported.
     */
    private static void logError(final SQLException ex) {
        final Linkage linkage = os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(10);
        Linkage keep;
        if (linkage == null) {
            try {
                keep = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", logErrorType()), null);
            }
            catch (LinkageError linkageError) {
                keep = Linkage.keep(10, null, linkageError);
            }
        }
        else {
            keep = linkage;
        }
        try {
            ((CallSite)keep.get()).getTarget().invokeExact(ex);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType logErrorType() {
        final Class<?>[] array = 
        	{ 
        		SQLException.class 
        	};
        return MethodType.methodType(Void.TYPE, array);
    }

    // Caches each lazily linked call site, or the error its linking produced.
    private static final class Linkage
    {
        /**
         * Eleven slots, one per wrapper, indexed 0 to 10; a slot stays null until its wrapper
         * first links.
         */
        static final AtomicReferenceArray<Linkage> cells;
        /**
         * Holds the linked CallSite or MethodHandle; keep receives it with a null error, while
         * failed links pass a null value and the error.
         */
        final Object value;
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only succeeds from null, so the first stored result wins; a thread that
         * loses the race returns the winner, and all callers share one call site.
         */
        static Linkage keep(final int n, final Object o, final LinkageError linkageError) {
            os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.compareAndSet(n, null, new Linkage(o, linkageError));
            return os.arcadiadevs.playerservers.data.DataBase$3.Linkage.cells.get(n);
        }

        /**
         * A stored error is rethrown on every call, so a failed link fails the same way each time.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * array[2] is the requested MethodType; the bootstrap result must be a CallSite whose
         * target has exactly that type.
         */
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                // Errors pass through unchanged; any other throwable is wrapped as
                // BootstrapMethodError.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Accepts only handles whose first parameter is a Lookup and that take at least two
         * parameters, then runs the result through an identity handle for class array[2].
         */
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is. Otherwise the exception maps
         * to IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
         * IncompatibleClassChangeError as the default.
         */
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(ex.getMessage());
            }
            // The new error's cause is the original cause when there is one, or else the exception
            // itself.
            error.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // The cast to T is erased, so checked exceptions leave without being declared; the
            // RuntimeException return type lets callers write throw pass(t).
            throw (T)t;
        }

        static {
            // Size 11 matches cell indices 0 to 10 used by the wrappers.
            cells = new AtomicReferenceArray<Linkage>(11);
        }
    }
}
