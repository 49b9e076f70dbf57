package os.arcadiadevs.playerservers.parsers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KillJSON
{
    private int port;

    private String uuid;
    private String key;
    private String type;
    
    private static int[] constants;
    private static String[] encodedNames;
    private static String[] names;
    private static Class[] classes;
    
    public String getType() {
        return this.type;
    }
    
    static {
        initConstants();
        initEncodedNames();
        initNames();
    }
    
    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0xf7 ^ 0xb2 ^ (0x57 ^ 0xc)) & (0x6d ^ 0x22 ^ (0x57 ^ 6) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "   ".length();
        constants[3] = "  ".length();
        constants[4] = 0x68 ^ 0x6c;
        constants[5] = 0xbb ^ 0xbe;
        constants[6] = 0x60 ^ 0x69;
        constants[7] = 0x5e ^ 0x22 ^ (0x16 ^ 0x6d);
        constants[8] = 0xe2 ^ 0x96 ^ (0xb4 ^ 0xc6);
        constants[9] = 103 + 55 - -8 + 10 ^ 130 + 145 - 100 + 9;
        constants[10] = 0x8f ^ 0x93 ^ (0x1a ^ 0xc);
    }
    
    private static void initEncodedNames() {
        encodedNames = new String[constants[10]];
        KillJSON.encodedNames[KillJSON.constants[0]] = decodeXor("", "");
        KillJSON.encodedNames[KillJSON.constants[1]] = decryptDes("", "");
        KillJSON.encodedNames[KillJSON.constants[3]] = decryptDesDigest("", "");
        KillJSON.encodedNames[KillJSON.constants[2]] = decryptDes("", "");
        KillJSON.encodedNames[KillJSON.constants[4]] = decryptDesDigest("", "");
        KillJSON.encodedNames[KillJSON.constants[5]] = decodeXor("", "");
        KillJSON.encodedNames[KillJSON.constants[8]] = decryptDes("", "");
        KillJSON.encodedNames[KillJSON.constants[7]] = decryptDesDigest("", "");
        KillJSON.encodedNames[KillJSON.constants[9]] = decryptDes("", "");
        KillJSON.encodedNames[KillJSON.constants[6]] = decryptDes("", "");
    }
    
    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }
    
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    public String getUuid() {
        return this.uuid;
    }

    public String getKey() {
        return this.key;
    }
    
    // Decrypts a Base64 string with DES, keyed by a truncated digest of the password
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), KillJSON.constants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(KillJSON.constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Decodes a Base64 string and XORs it with the repeating key characters
    private static String decodeXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = KillJSON.constants[0];
        final char[] charArray2 = s3.toCharArray();
        for (int length = charArray2.length, i = KillJSON.constants[0]; intLess(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (-(0x70 ^ 0x53 ^ (0x72 ^ 0x55)) > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    public void setPort(final int port) {
        this.port = port;
    }
    
    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initNames() {
        KillJSON.names = new String[KillJSON.constants[6]];
        KillJSON.names[KillJSON.constants[7]] = KillJSON.encodedNames[KillJSON.constants[1]];
        KillJSON.names[KillJSON.constants[8]] = KillJSON.encodedNames[KillJSON.constants[3]];
        KillJSON.names[KillJSON.constants[5]] = KillJSON.encodedNames[KillJSON.constants[2]];
        KillJSON.names[KillJSON.constants[4]] = KillJSON.encodedNames[KillJSON.constants[4]];
        KillJSON.names[KillJSON.constants[9]] = KillJSON.encodedNames[KillJSON.constants[5]];
        KillJSON.names[KillJSON.constants[1]] = KillJSON.encodedNames[KillJSON.constants[8]];
        KillJSON.names[KillJSON.constants[2]] = KillJSON.encodedNames[KillJSON.constants[7]];
        KillJSON.names[KillJSON.constants[0]] = KillJSON.encodedNames[KillJSON.constants[9]];
        KillJSON.names[KillJSON.constants[3]] = KillJSON.encodedNames[KillJSON.constants[6]];
        KillJSON.classes = new Class[KillJSON.constants[3]];
        KillJSON.classes[KillJSON.constants[1]] = Integer.TYPE;
        KillJSON.classes[KillJSON.constants[0]] = String.class;
    }
    
    public void setKey(final String key) {
        this.key = key;
    }
    
    private static boolean intLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    // Decrypts a Base64 string, keyed by the full digest of the password
    private static String decryptDesDigest(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(KillJSON.constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public Integer getPort() {
        return this.port;
    }
    
    public void setType(final String type) {
        this.type = type;
    }
}
