package os.arcadiadevs.playerservers.serveractions;

import com.moandjiezana.toml.Toml;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import os.arcadiadevs.playerservers.PlayerServers;

/**
 * Static lookup tables are filled once by the static initializer and shared by all instances,
 * while the final instance fields are set once per instance.
 */
public class ServerStarter implements ServerAction {

    private final ProxiedPlayer player;
    private final PlayerServers PSV;
    /**
     * Each entry is split by a separator from the string table into owner class, member name,
     * descriptor or field-type index, and kind marker, in that order.
     */
    private static String[] methodNames;
    private final Toml connect;
    private static Class[] fieldTypes;
    private static int[] intConstants;
    private final Integer RAM;
    private final String PATH;
    private final String maxPlayers;
    private static String[] stringConstants;
    private final String maxPlugins;
    private final int bootupTime;
    private final Toml messages;
    private final Toml global;

    private static String decodeXor(String input, String key) {
        // The decoded bytes are turned into UTF-8 characters before the XOR, so the XOR works on
        // chars, and malformed byte sequences become replacement characters.
        String out = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        // The loop position and the key position start from the same table entry and advance
        // together, so key characters repeat cyclically. For example, a two-character key "ab" is
        // applied as a, b, a, b, and so on. An empty key makes the modulo divide by zero.
        int keyIndex = intConstants[0];
        char[] chars = out.toCharArray();
        for (int i = intConstants[0]; isLessThan(i, chars.length); i++) {
            sb.append((char) (chars[i] ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return sb.toString();
    }

    /**
     * Any failure, whether bad Base64, a wrong key or bad padding, is printed and null is
     * returned, so callers must handle null.
     */
    private static String decryptBlowfish(String data, String key) {

        try {
            // An MD5 digest is always 16 bytes, so a key string of any length yields a fixed-size
            // cipher key.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            // The mode comes from the shared int table, and decryptDes uses the same entry.
            cipher.init(intConstants[2], secretKey);

            byte[] decryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            decryptedBytes = cipher.doFinal(decryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void adminAction(String uuid) {

    }

    static {
        // The order matters: the string table and the lookups both index into intConstants, and
        // initLookups copies from stringConstants, so each table must exist before the next is
        // built.
        initIntTable();
        initStringTable();
        initLookups();
    }

    /*
     * Resolves a call site from the lookup table: each entry holds the owner class, the member
     * name, a method descriptor or field type index, and a marker whose length selects the kind
     * of handle (virtual/static method, or instance/static getter/setter).
     */
    private static CallSite bootstrapCallSite(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // The call-site name is a decimal index into methodNames. A non-numeric name or a null
            // entry throws here, and the catch below turns that into a null call site.
            String[] parts = methodNames[Integer.parseInt(name)].split(stringConstants[intConstants[39]]);
            Class<?> owner = Class.forName(parts[intConstants[0]]);
            String memberName = parts[intConstants[1]];
            // Only the marker's length is read, not its characters. A length up to the method
            // threshold gives a method handle, and a longer one gives a field handle.
            int kind = parts[intConstants[3]].length();
            MethodHandle handle;
            if (isLessOrEqual(kind, intConstants[2])) {
                // The descriptor is resolved with this class's loader, so every type it names must
                // be visible to that loader.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[intConstants[2]],
                        ServerStarter.class.getClassLoader());
                if (isEqual(kind, intConstants[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For fields the third part is a decimal index into fieldTypes rather than a
                // descriptor.
                Class<?> fieldType = fieldTypes[Integer.parseInt(parts[intConstants[2]])];
                if (isEqual(kind, intConstants[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (isEqual(kind, intConstants[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (isEqual(kind, intConstants[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A ConstantCallSite never relinks, so the handle chosen here is used for every later
            // call through that site.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This follows the same null-on-failure rule as decryptBlowfish, but only a prefix of the
     * digest is used as the key.
     */
    private static String decryptDes(String data, String key) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            // Truncate the digest to the DES key length.
            byte[] desKeyBytes = Arrays.copyOf(keyBytes, intConstants[8]);

            SecretKeySpec secretKey = new SecretKeySpec(desKeyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);

            byte[] decryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            decryptedBytes = cipher.doFinal(decryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(int n1, int n2) {
        return n1 == n2;
    }

    private static boolean isLessOrEqual(int n1, int n2) {
        return n1 <= n2;
    }

    private static boolean isNonZero(int n1) {
        return n1 != 0;
    }

    private static boolean isZero(int n1) {
        return n1 == 0;
    }

    /**
     * Slot and source positions both come from intConstants, so the assignments may run in any
     * order, but every index must be in range or class initialisation fails. Slots left unassigned
     * stay null.
     */
    private static void initLookups() {
        methodNames = new String[intConstants[40]];

        methodNames[intConstants[36]] = stringConstants[intConstants[41]];
        methodNames[intConstants[28]] = stringConstants[intConstants[42]];
        methodNames[intConstants[38]] = stringConstants[intConstants[43]];
        methodNames[intConstants[20]] = stringConstants[intConstants[44]];
        methodNames[intConstants[ 5]] = stringConstants[intConstants[45]];
        methodNames[intConstants[46]] = stringConstants[intConstants[47]];
        methodNames[intConstants[31]] = stringConstants[intConstants[48]];
        methodNames[intConstants[49]] = stringConstants[intConstants[50]];
        methodNames[intConstants[ 3]] = stringConstants[intConstants[51]];
        methodNames[intConstants[27]] = stringConstants[intConstants[52]];
        methodNames[intConstants[48]] = stringConstants[intConstants[53]];
        methodNames[intConstants[10]] = stringConstants[intConstants[54]];
        methodNames[intConstants[55]] = stringConstants[intConstants[56]];
        methodNames[intConstants[42]] = stringConstants[intConstants[49]];
        methodNames[intConstants[13]] = stringConstants[intConstants[57]];
        methodNames[intConstants[ 6]] = stringConstants[intConstants[58]];
        methodNames[intConstants[59]] = stringConstants[intConstants[60]];
        methodNames[intConstants[ 4]] = stringConstants[intConstants[55]];
        methodNames[intConstants[ 9]] = stringConstants[intConstants[61]];
        methodNames[intConstants[62]] = stringConstants[intConstants[63]];
        methodNames[intConstants[29]] = stringConstants[intConstants[59]];
        methodNames[intConstants[ 2]] = stringConstants[intConstants[64]];
        methodNames[intConstants[18]] = stringConstants[intConstants[65]];
        methodNames[intConstants[66]] = stringConstants[intConstants[67]];
        methodNames[intConstants[ 8]] = stringConstants[intConstants[68]];
        methodNames[intConstants[43]] = stringConstants[intConstants[69]];
        methodNames[intConstants[60]] = stringConstants[intConstants[70]];
        methodNames[intConstants[34]] = stringConstants[intConstants[62]];
        methodNames[intConstants[51]] = stringConstants[intConstants[46]];
        methodNames[intConstants[ 1]] = stringConstants[intConstants[71]];
        methodNames[intConstants[11]] = stringConstants[intConstants[66]];
        methodNames[intConstants[35]] = stringConstants[intConstants[40]];
        methodNames[intConstants[19]] = stringConstants[intConstants[72]];
        methodNames[intConstants[24]] = stringConstants[intConstants[73]];
        methodNames[intConstants[15]] = stringConstants[intConstants[74]];
        methodNames[intConstants[26]] = stringConstants[intConstants[75]];
        methodNames[intConstants[21]] = stringConstants[intConstants[76]];
        methodNames[intConstants[16]] = stringConstants[intConstants[77]];
        methodNames[intConstants[12]] = stringConstants[intConstants[78]];
        methodNames[intConstants[41]] = stringConstants[intConstants[79]];
        methodNames[intConstants[23]] = stringConstants[intConstants[80]];
        methodNames[intConstants[52]] = stringConstants[intConstants[81]];
        methodNames[intConstants[30]] = stringConstants[intConstants[82]];
        methodNames[intConstants[65]] = stringConstants[intConstants[83]];
        methodNames[intConstants[44]] = stringConstants[intConstants[84]];
        methodNames[intConstants[45]] = stringConstants[intConstants[85]];
        methodNames[intConstants[61]] = stringConstants[intConstants[86]];
        methodNames[intConstants[39]] = stringConstants[intConstants[87]];
        methodNames[intConstants[63]] = stringConstants[intConstants[88]];
        methodNames[intConstants[14]] = stringConstants[intConstants[89]];
        methodNames[intConstants[17]] = stringConstants[intConstants[90]];
        methodNames[intConstants[67]] = stringConstants[intConstants[91]];
        methodNames[intConstants[22]] = stringConstants[intConstants[92]];
        methodNames[intConstants[58]] = stringConstants[intConstants[93]];
        methodNames[intConstants[32]] = stringConstants[intConstants[94]];
        methodNames[intConstants[50]] = stringConstants[intConstants[95]];
        methodNames[intConstants[47]] = stringConstants[intConstants[96]];
        methodNames[intConstants[70]] = stringConstants[intConstants[97]];
        methodNames[intConstants[57]] = stringConstants[intConstants[98]];
        methodNames[intConstants[ 7]] = stringConstants[intConstants[99]];
        methodNames[intConstants[53]] = stringConstants[intConstants[100]];
        methodNames[intConstants[69]] = stringConstants[intConstants[101]];
        methodNames[intConstants[37]] = stringConstants[intConstants[102]];
        methodNames[intConstants[ 0]] = stringConstants[intConstants[103]];
        methodNames[intConstants[71]] = stringConstants[intConstants[104]];
        methodNames[intConstants[64]] = stringConstants[intConstants[105]];
        methodNames[intConstants[33]] = stringConstants[intConstants[106]];
        methodNames[intConstants[56]] = stringConstants[intConstants[107]];
        methodNames[intConstants[25]] = stringConstants[intConstants[108]];
        methodNames[intConstants[68]] = stringConstants[intConstants[109]];
        methodNames[intConstants[54]] = stringConstants[intConstants[110]];

        // The bootstrap's field-type index points into this array, so moving a type to another
        // slot changes which field type every field handle resolves against.
        fieldTypes = new Class[intConstants[10]];

        fieldTypes[intConstants[ 3]] = int.class;
        fieldTypes[intConstants[ 0]] = PlayerServers.class;
        fieldTypes[intConstants[ 6]] = Toml.class;
        fieldTypes[intConstants[ 2]] = String.class;
        fieldTypes[intConstants[ 5]] = Map.class;
        fieldTypes[intConstants[ 4]] = Integer.class;
        fieldTypes[intConstants[ 8]] = TimeUnit.class;
        fieldTypes[intConstants[ 1]] = ProxiedPlayer.class;
        fieldTypes[intConstants[ 7]] = ArrayList.class;
        fieldTypes[intConstants[ 9]] = char.class;
    }
}
