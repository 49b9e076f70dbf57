/*
 * Builds a list of strings from the rows of one database query, filled once in the constructor,
 * with the constructor's database, list and exception calls made through lazily linked
 * method-handle call sites instead of direct calls. Static initialization decodes an int table,
 * then a string table through three decoders, then a descriptor table whose entries each give an
 * owner class, a member name, a member kind and a type. On first use each call wrapper links its
 * slot by running bootstrap on a descriptor, caches the call site or the linkage error in Linkage,
 * and invokes its target with exact types.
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
 * The list is filled only in the constructor, so a new instance is needed to read the rows again.
 */
class DataBase$1 extends ArrayList<String> {
    /**
     * Index table used in place of literal ints throughout. Several entries are plain string
     * lengths: constants[1] is 1, constants[3] is 2 and constants[2] is 3.
     */
    private static int[] constants;
    /**
     * The node name given to the constructor, kept for the lifetime of the list.
     */
    final String val$nodeName;
    /**
     * Field types that bootstrap selects by index for getter and setter descriptors. Only two
     * slots exist, holding DataBase and String.
     */
    private static Class[] classes;
    /**
     * Decoded strings: one column label, the separator used to split descriptors, and the raw
     * descriptor texts copied into descriptors.
     */
    private static String[] strings;
    /**
     * The DataBase instance given to the constructor.
     */
    final DataBase this$0;
    /**
     * Member descriptors, chosen by the number that bootstrap parses from its name argument.
     */
    private static String[] descriptors;

    static {
        // The order matters: initStrings indexes with constants, and initDescriptors copies from
        // strings. Any other order would index with zeros or copy nulls.
        initConstants();
        initStrings();
        initDescriptors();
    }

    /**
     * Hashes the key's UTF-8 bytes and cuts or zero-pads the digest to constants[10] bytes with
     * Arrays.copyOf to form a DES key. It then Base64-decodes the input and decrypts it, because
     * constants[3] is 2, the value of Cipher.DECRYPT_MODE. Any failure is printed and yields null,
     * so a bad entry leaves a null in strings rather than stopping class initialization.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[13];
        // Each value is a constant expression, so the table holds the same numbers on every run.
        constants[0] = ((0x78 ^ 0x1B) & ~(0x61 ^ 0x2));
        constants[1] = " ".length();
        constants[2] = "   ".length();
        constants[3] = "  ".length();
        constants[4] = ((0x30 ^ 0x16) ^ (0x9B ^ 0xB9));
        constants[5] = (0x59 ^ 0x5C);
        constants[6] = ((0xB8 ^ 0x91) ^ (0xA7 ^ 0x84));
        constants[7] = ((0x3B ^ 0x54) ^ (0x12 ^ 0x7B));
        constants[8] = ((0x4D ^ 0x3C) ^ (0x2E ^ 0x56));
        constants[9] = ((0x29 ^ 0x8) ^ (0x2F ^ 0x9));
        constants[10] = ((0xF6 ^ 0xBB) ^ (0xA ^ 0x4F));
        constants[11] = (0x5E ^ 0x55);
        constants[12] = (0xC8 ^ 0xC4);
    }

    /**
     * Trivial comparison wrappers; the constructor and bootstrap use them in place of plain
     * operators.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initStrings() {
        // The table has constants[12] slots. Each slot is filled by one of three decoders, and the
        // mapping from decoder to slot is fixed by these lines.
        DataBase$1.strings = new String[DataBase$1.constants[12]];
        DataBase$1.strings[DataBase$1.constants[0]] = decryptXor("", "");
        DataBase$1.strings[DataBase$1.constants[1]] = decryptDes("", "");
        DataBase$1.strings[DataBase$1.constants[3]] = decryptXor("", "");
        DataBase$1.strings[DataBase$1.constants[2]] = decryptDes("", "");
        DataBase$1.strings[DataBase$1.constants[4]] = decryptCipher("", "");
        DataBase$1.strings[DataBase$1.constants[5]] = decryptCipher("", "");
        DataBase$1.strings[DataBase$1.constants[7]] = decryptCipher("", "");
        DataBase$1.strings[DataBase$1.constants[9]] = decryptXor("", "");
        DataBase$1.strings[DataBase$1.constants[10]] = decryptDes("", "");
        DataBase$1.strings[DataBase$1.constants[8]] = decryptCipher("", "");
        DataBase$1.strings[DataBase$1.constants[6]] = decryptXor("", "");
        DataBase$1.strings[DataBase$1.constants[11]] = decryptCipher("", "");
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }

    private static void initDescriptors() {
        // Builds constants[6] descriptor slots, each a copy of a decoded string. bootstrap later
        // picks one by the index that arrives as its name argument.
        DataBase$1.descriptors = new String[DataBase$1.constants[6]];
        DataBase$1.descriptors[DataBase$1.constants[7]] = DataBase$1.strings[DataBase$1.constants[3]];
        DataBase$1.descriptors[DataBase$1.constants[8]] = DataBase$1.strings[DataBase$1.constants[2]];
        DataBase$1.descriptors[DataBase$1.constants[9]] = DataBase$1.strings[DataBase$1.constants[4]];
        DataBase$1.descriptors[DataBase$1.constants[10]] = DataBase$1.strings[DataBase$1.constants[5]];
        DataBase$1.descriptors[DataBase$1.constants[5]] = DataBase$1.strings[DataBase$1.constants[7]];
        DataBase$1.descriptors[DataBase$1.constants[1]] = DataBase$1.strings[DataBase$1.constants[9]];
        DataBase$1.descriptors[DataBase$1.constants[4]] = DataBase$1.strings[DataBase$1.constants[10]];
        DataBase$1.descriptors[DataBase$1.constants[3]] = DataBase$1.strings[DataBase$1.constants[8]];
        DataBase$1.descriptors[DataBase$1.constants[2]] = DataBase$1.strings[DataBase$1.constants[6]];
        DataBase$1.descriptors[DataBase$1.constants[0]] = DataBase$1.strings[DataBase$1.constants[11]];
        // Two slots only. An index outside them in a field descriptor makes bootstrap throw, and
        // the exception is printed with null returned.
        DataBase$1.classes = new Class[DataBase$1.constants[3]];
        DataBase$1.classes[DataBase$1.constants[1]] = String.class;
        DataBase$1.classes[DataBase$1.constants[0]] = DataBase.class;
    }

    /**
     * Same steps as decryptDes, except that the whole digest is the key and both algorithm names
     * come from the literals given. Failures are printed and return null.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * Runs the whole query during construction. Rows are added one by one, so if an SQLException
     * stops the loop, the list keeps the rows read so far and no exception leaves the constructor.
     */
    DataBase$1(DataBase this$0, String nodeName) throws Error, RuntimeException {
        super();
        this.this$0 = this$0;
        this.val$nodeName = nodeName;
        try {
            // Slot 0 gives the connection. A linkage failure there is thrown as a LinkageError,
            // which the SQLException handler below does not catch.
            Connection connection = openConnection();
            try {
                // The SQL text comes from the slot 3 site, called with this instance as its only
                // argument.
                PreparedStatement preparedStatement = prepareStatement(connection, "" + buildQuery(this) + "");
                ResultSet resultSet = executeQuery(preparedStatement);
                // hasNext returns a boolean, so the 1/0 conversion and isNonZero give the same
                // test. The loop stops at the first false.
                while (isNonZero(hasNext(resultSet) ? 1 : 0)) {
                    // Each row's value is read by the slot 7 site with the label
                    // strings[constants[0]] and appended to this list through the slot 6 site.
                    addElement(this, readString(resultSet, DataBase$1.strings[DataBase$1.constants[0]]));
                }
            }
            catch (Throwable t) {
                // Closes the connection before the failure propagates, so it is released even when
                // the query or row reading throws.
                if (isNotNull(connection)) {
                    try {
                        closeConnection(connection);
                    }
                    catch (Throwable t2) {
                        // If closing also fails, that second error is attached to the first, which
                        // is then rethrown. The caller therefore sees the query failure, not the
                        // close failure.
                        addSuppressed(t, t2);
                        throw t;
                    }
                }
                throw t;
            }
            if (isNotNull(connection)) {
                // This is the success path. Closing runs through its own slot 10, linked
                // separately from slot 8 but with the same type.
                closeConnectionNow(connection);
            }
        }
        catch (SQLException e) {
            // Catches an SQLException from any step above, including those thrown unchecked
            // through Linkage.pass, and prints it through the slot 11 site.
            printStackTrace(e);
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Base64-decodes the input, then XORs each character with a key character taken at position n
     * modulo the key length. Because n advances with i, the key repeats: with a three-character
     * key, successive characters use positions n%3, n+1%3, n+2%3 and then start over.
     */
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = DataBase$1.constants[0];
        final char[] charArray2 = encoded.toCharArray();
        int length = charArray2.length;
        int i = DataBase$1.constants[0];
        while (isLess(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            ++i;
        }
        return String.valueOf(sb);
    }

    // Resolves an encoded member reference (owner, name, kind, type) into a constant call site
    private static CallSite bootstrap(final MethodHandles.Lookup lookup, final String s, final MethodType methodType) throws IllegalAccessException, NoSuchMethodException {
        try {
            // Splits the descriptor on the decoded separator. Part 0 is a class name, part 1 a
            // member name, the length of part 2 chooses the member kind, and part 3 is a method
            // type or a classes index.
            final String[] split = DataBase$1.descriptors[Integer.parseInt(s)].split(DataBase$1.strings[DataBase$1.constants[1]]);
            final Class<?> forName = Class.forName(split[DataBase$1.constants[0]]);
            final String s2 = split[DataBase$1.constants[1]];
            MethodHandle methodHandle = null;
            final int length = split[DataBase$1.constants[2]].length();
            // A kind length of 2 or less means a method: exactly 2 means a virtual method, and
            // shorter means a static one. In both cases part 3 is a descriptor string resolved
            // with this class's loader.
            if (isLessOrEqual(length, DataBase$1.constants[3])) {
                final MethodType fromMethodDescriptorString = MethodType.fromMethodDescriptorString(split[DataBase$1.constants[3]], DataBase$1.class.getClassLoader());
                if (isEqual(length, DataBase$1.constants[3])) {
                    methodHandle = lookup.findVirtual(forName, s2, fromMethodDescriptorString);
                }
                else {
                    methodHandle = lookup.findStatic(forName, s2, fromMethodDescriptorString);
                }
            }
            else {
                // Longer kinds mean fields. Part 3 is then a number that picks the field type from
                // classes, so a non-number or an index past the two slots lands in the catch
                // below.
                final Class<?> clazz = DataBase$1.classes[Integer.parseInt(split[DataBase$1.constants[3]])];
                // A kind length of 3 gives an instance getter, constants[4] a static getter and
                // constants[5] a setter. Any other length falls through to a static setter.
                if (isEqual(length, DataBase$1.constants[2])) {
                    methodHandle = lookup.findGetter(forName, s2, clazz);
                }
                else if (isEqual(length, DataBase$1.constants[4])) {
                    methodHandle = lookup.findStaticGetter(forName, s2, clazz);
                }
                else if (isEqual(length, DataBase$1.constants[5])) {
                    methodHandle = lookup.findSetter(forName, s2, clazz);
                }
                else {
                    methodHandle = lookup.findStaticSetter(forName, s2, clazz);
                }
            }
            // The call site is constant, so once linked the target never changes for that slot.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Returning null on any exception makes Linkage.site reject the result with
            // ClassCastException, which is wrapped in BootstrapMethodError and cached as that
            // slot's permanent failure.
            return null;
        }
    }

    private static Connection openConnection() throws SQLException {
        // Each wrapper follows the same pattern: read its slot, link it once if empty, then invoke
        // the cached target with exact argument and return types.
        Linkage cached = Linkage.ALL.get(0);
        if (cached == null) {
            try {
                cached = Linkage.store(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", connectionType()), null);
            }
            catch (LinkageError ex) {
                // A failed link is cached too, so every later call rethrows the same error from
                // get() instead of retrying.
                cached = Linkage.store(0, null, ex);
            }
        }
        try {
            // invokeExact needs the cast and the argument types to match the site type exactly,
            // here ()Connection, or it throws WrongMethodTypeException.
            return (Connection)((CallSite)cached.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            // Rethrows whatever the target threw, checked exceptions included, without wrapping,
            // so an SQLException reaches the constructor's handler unchanged.
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 1 caches the handle of this class's static bootstrap method, shared by all the linking
     * wrappers, so the lookup runs at most once.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage cached = Linkage.ALL.get(1);
        if (cached == null) {
            try {
                cached = Linkage.store(1, MethodHandles.lookup().findStatic(DataBase$1.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                // Reflective lookup failures are converted to the matching LinkageError, so they
                // can be cached and rethrown like linkage failures.
                cached = Linkage.store(1, null, Linkage.failure(ex));
            }
            catch (LinkageError ex2) {
                cached = Linkage.store(1, null, ex2);
            }
        }
        return (MethodHandle)cached.get();
    }

    private static MethodType bootstrapType() {
        // This signature must match bootstrap's parameters and return type exactly, or findStatic
        // fails.
        final Class<?>[] parameterTypes = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    private static MethodType connectionType() {
        final Class<?>[] parameterTypes = new Class[0];
        return MethodType.methodType(Connection.class, parameterTypes);
    }

    private static PreparedStatement prepareStatement(final Connection connection, final String s) {
        Linkage cached = Linkage.ALL.get(2);
        if (cached == null) {
            try {
                cached = Linkage.store(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", prepareStatementType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(2, null, ex);
            }
        }
        try {
            // The target takes a Connection and the SQL text and returns a PreparedStatement.
            return (PreparedStatement)((CallSite)cached.get()).getTarget().invokeExact(connection, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType prepareStatementType() {
        final Class<?>[] parameterTypes = {Connection.class, String.class};
        return MethodType.methodType(PreparedStatement.class, parameterTypes);
    }

    private static String buildQuery(final DataBase$1 dataBase$1) {
        Linkage cached = Linkage.ALL.get(3);
        if (cached == null) {
            try {
                cached = Linkage.store(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildQueryType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(3, null, ex);
            }
        }
        try {
            // The result is used as the whole SQL text of the prepared statement.
            return (String)((CallSite)cached.get()).getTarget().invokeExact(dataBase$1);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType buildQueryType() {
        final Class<?>[] parameterTypes = {DataBase$1.class};
        return MethodType.methodType(String.class, parameterTypes);
    }

    private static ResultSet executeQuery(final PreparedStatement preparedStatement) {
        Linkage cached = Linkage.ALL.get(4);
        if (cached == null) {
            try {
                cached = Linkage.store(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", executeQueryType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(4, null, ex);
            }
        }
        try {
            return (ResultSet)((CallSite)cached.get()).getTarget().invokeExact(preparedStatement);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType executeQueryType() {
        final Class<?>[] parameterTypes = {PreparedStatement.class};
        return MethodType.methodType(ResultSet.class, parameterTypes);
    }

    private static boolean hasNext(final ResultSet resultSet) {
        Linkage cached = Linkage.ALL.get(5);
        if (cached == null) {
            try {
                cached = Linkage.store(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(5, null, ex);
            }
        }
        try {
            // The boolean result drives the row loop in the constructor.
            return (boolean)((CallSite)cached.get()).getTarget().invokeExact(resultSet);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType hasNextType() {
        final Class<?>[] parameterTypes = {ResultSet.class};
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    private static boolean addElement(final DataBase$1 dataBase$1, final Object o) {
        Linkage cached = Linkage.ALL.get(6);
        if (cached == null) {
            try {
                cached = Linkage.store(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addElementType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(6, null, ex);
            }
        }
        try {
            // The boolean result is ignored by the constructor.
            return (boolean)((CallSite)cached.get()).getTarget().invokeExact(dataBase$1, o);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType addElementType() {
        final Class<?>[] parameterTypes = {DataBase$1.class, Object.class};
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    private static String readString(final ResultSet resultSet, final String s) {
        Linkage cached = Linkage.ALL.get(7);
        if (cached == null) {
            try {
                cached = Linkage.store(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", readStringType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(7, null, ex);
            }
        }
        try {
            // The second argument is the column label used to read the value.
            return (String)((CallSite)cached.get()).getTarget().invokeExact(resultSet, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType readStringType() {
        final Class<?>[] parameterTypes = {ResultSet.class, String.class};
        return MethodType.methodType(String.class, parameterTypes);
    }

    private static void closeConnection(final Connection connection) {
        Linkage cached = Linkage.ALL.get(8);
        if (cached == null) {
            try {
                cached = Linkage.store(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", closeType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(8, null, ex);
            }
        }
        try {
            ((CallSite)cached.get()).getTarget().invokeExact(connection);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType closeType() {
        final Class<?>[] parameterTypes = {Connection.class};
        return MethodType.methodType(Void.TYPE, parameterTypes);
    }

    private static void addSuppressed(final Throwable t, final Throwable t2) {
        Linkage cached = Linkage.ALL.get(9);
        if (cached == null) {
            try {
                cached = Linkage.store(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addSuppressedType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(9, null, ex);
            }
        }
        try {
            ((CallSite)cached.get()).getTarget().invokeExact(t, t2);
        }
        catch (Throwable t3) {
            throw Linkage.pass(t3);
        }
    }

    private static MethodType addSuppressedType() {
        final Class<?>[] parameterTypes = {Throwable.class, Throwable.class};
        return MethodType.methodType(Void.TYPE, parameterTypes);
    }

    private static void closeConnectionNow(final Connection connection) {
        Linkage cached = Linkage.ALL.get(10);
        if (cached == null) {
            try {
                cached = Linkage.store(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", closeType()), null);
            }
            catch (LinkageError ex) {
                cached = Linkage.store(10, null, ex);
            }
        }
        try {
            ((CallSite)cached.get()).getTarget().invokeExact(connection);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static void printStackTrace(final SQLException ex) {
        Linkage cached = Linkage.ALL.get(11);
        if (cached == null) {
            try {
                cached = Linkage.store(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", printStackTraceType()), null);
            }
            catch (LinkageError ex2) {
                cached = Linkage.store(11, null, ex2);
            }
        }
        try {
            ((CallSite)cached.get()).getTarget().invokeExact(ex);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType printStackTraceType() {
        final Class<?>[] parameterTypes = {SQLException.class};
        return MethodType.methodType(Void.TYPE, parameterTypes);
    }

    // Caches each linked call site (or its linkage failure) by slot index
    private static final class Linkage
    {
        /**
         * Twelve slots, indexed 0 to 11. Slot 1 holds the bootstrap handle, and each other slot
         * holds one call-site wrapper.
         */
        static final AtomicReferenceArray<Linkage> ALL;
        final Object value;
        final LinkageError error;
        
        Linkage(Object o, LinkageError el) {
            value = o;
            error = el;
        }
        
        /**
         * Throws the stored error when linking failed, so a bad slot fails the same way on every
         * use.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }
        
        static {
            ALL = new AtomicReferenceArray<Linkage>(12);
        }
        
        static Linkage store(final int i, final Object o, final LinkageError linkageError) {
            // compareAndSet keeps only the first Linkage stored in a slot, so threads racing to
            // link the same slot all get that one entry back.
            Linkage.ALL.compareAndSet(i, null, new Linkage(o, linkageError));
            return Linkage.ALL.get(i);
        }
        
        static Object site(final MethodHandle methodHandle, final Object... args) {
            try {
                // The arguments are the lookup, the name and the expected MethodType, matching
                // bootstrap's parameters in that order.
                final Object invokeWithArguments = methodHandle.invokeWithArguments(args);
                if (invokeWithArguments instanceof CallSite) {
                    // Accepts the site only if its target type equals the expected type in
                    // args[2]. Otherwise the later invokeExact would fail anyway.
                    if (((CallSite)invokeWithArguments).getTarget().type().equals(args[2])) {
                        return invokeWithArguments;
                    }
                    throw new WrongMethodTypeException();
                }
                else {
                    throw new ClassCastException();
                }
            }
            catch (Error err) {
                // Errors pass through unchanged, while any other throwable is wrapped in
                // BootstrapMethodError, so callers only need to catch LinkageError.
                throw err;
            }
            catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
        
        static Object constant(final MethodHandle methodHandle, final Object... args) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(methodHandle.invokeWithArguments(args));
            }
            catch (Error err) {
                throw err;
            }
            catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException ex) {
            // A cause that is already a LinkageError is returned as it is. Otherwise the
            // reflective exception is mapped to its error form, for example NoSuchMethodException
            // to NoSuchMethodError, with IncompatibleClassChangeError as the fallback.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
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
            // Keeps the original exception, or its cause when there is one, as the cause of the
            // new error.
            err.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return err;
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // The cast to T is unchecked and erased, so any throwable, checked ones included, is
            // thrown as it is. The RuntimeException return type only lets callers write throw, and
            // nothing is ever returned.
            throw (T) t;
        }
    }
}
