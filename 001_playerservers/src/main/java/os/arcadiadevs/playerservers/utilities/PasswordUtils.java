/*
 * Generates random passwords from four character rules and builds salted, iterated PBE key hashes
 * of passwords, both through static helpers. Most library calls go through cached call sites. Each
 * wrapper method checks its slot in CallLinkage.cells, and on first use links it through
 * bootstrap, which resolves a method or field handle from a description string in linkNames; it
 * then calls the handle with invokeExact. The static initializer has to fill ints, then
 * linkStrings, then linkNames, because each later step indexes arrays the earlier ones filled. A
 * link result or link error is stored once per slot and shared by every later call.
 */
package os.arcadiadevs.playerservers.utilities;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.passay.CharacterData;
import org.passay.CharacterRule;
import org.passay.EnglishCharacterData;
import org.passay.PasswordGenerator;

public class PasswordUtils {
   /**
    * Decoded strings. Slot 0 names the key-factory algorithm, slot 1 the SecureRandom algorithm,
    * and slot 2 the separator that bootstrap splits on; slots 3 to 19 are copied into linkNames.
    */
   private static String[] linkStrings;
   /**
    * Indexed by call-site number. Each entry splits into an owner class, a member name, a
    * descriptor or class index, and a kind field whose length picks the lookup.
    */
   private static String[] linkNames;
   /**
    * Constants read everywhere in place of literals. For example, ints[0] is 210000 (hash
    * iterations), ints[1] is 512 (key bits) and ints[4] is 16 (salt bytes and hex radix).
    */
   private static int[] ints;
   /**
    * Field types for field-kind links. Bootstrap parses the third description part as an index
    * into this array, so with its single entry only index 0 resolves.
    */
   private static Class[] classes;

   static {
      // The order matters: both later initializers read ints, and initLinkNames copies entries
      // that initLinkStrings has already filled.
      initInts();
      initLinkStrings();
      initLinkNames();
   }

   private static void initInts() {
      // Sized 23, and slots 0 to 22 are each written once. Other code indexes through this table,
      // e.g. ints[22]=20 sizes linkStrings and ints[10]=17 sizes linkNames.
      ints = new int[23];
      ints[0] = 210000;
      ints[1] = 512;
      ints[2] = 0;
      ints[3] = 1;
      ints[4] = 16;
      ints[5] = 2;
      ints[6] = 10;
      ints[7] = 4;
      ints[8] = 3;
      ints[9] = 5;
      ints[10] = 17;
      ints[11] = 11;
      ints[12] = 9;
      ints[13] = 7;
      ints[14] = 6;
      ints[15] = 8;
      ints[16] = 12;
      ints[17] = 13;
      ints[18] = 14;
      ints[19] = 15;
      ints[20] = 18;
      ints[21] = 19;
      ints[22] = 20;
   }

   private static void initLinkStrings() {
      // Twenty slots, each written exactly once below in shuffled order. Indices come through
      // ints: ints[8] is 3, so the decryptDesFull result on that line lands in slot 3.
      linkStrings = new String[ints[22]];
      linkStrings[ints[2]] = decryptDes("", "");
      linkStrings[ints[3]] = decryptDes("", "");
      linkStrings[ints[5]] = decodeXor("", "");
      linkStrings[ints[8]] = decryptDesFull("", "");
      linkStrings[ints[7]] = decryptDesFull("", "");
      linkStrings[ints[9]] = decryptDesFull("", "");
      linkStrings[ints[14]] = decodeXor("", "");
      linkStrings[ints[13]] = decryptDes("", "");
      linkStrings[ints[15]] = decryptDes("", "");
      linkStrings[ints[12]] = decryptDes("", "");
      linkStrings[ints[6]] = decodeXor("", "");
      linkStrings[ints[11]] = decodeXor("", "");
      linkStrings[ints[16]] = decryptDesFull("", "");
      linkStrings[ints[17]] = decodeXor("", "");
      linkStrings[ints[18]] = decryptDes("", "");
      linkStrings[ints[19]] = decryptDesFull("", "");
      linkStrings[ints[4]] = decryptDes("", "");
      linkStrings[ints[10]] = decodeXor("", "");
      linkStrings[ints[20]] = decryptDes("", "");
      linkStrings[ints[21]] = decryptDesFull("", "");
   }

   // Maps each call-site index to its encoded target description
   private static void initLinkNames() {
      // Slots 0 to 16 each receive one of linkStrings 3 to 19. For example, linkNames[11] takes
      // linkStrings[3], because ints[11] is 11 and ints[8] is 3. The number of a call site selects
      // its description here.
      linkNames = new String[ints[10]];
      linkNames[ints[11]] = linkStrings[ints[8]];
      linkNames[ints[7]] = linkStrings[ints[7]];
      linkNames[ints[12]] = linkStrings[ints[9]];
      linkNames[ints[13]] = linkStrings[ints[14]];
      linkNames[ints[8]] = linkStrings[ints[13]];
      linkNames[ints[4]] = linkStrings[ints[15]];
      linkNames[ints[5]] = linkStrings[ints[12]];
      linkNames[ints[9]] = linkStrings[ints[6]];
      linkNames[ints[14]] = linkStrings[ints[11]];
      linkNames[ints[15]] = linkStrings[ints[16]];
      linkNames[ints[6]] = linkStrings[ints[17]];
      linkNames[ints[16]] = linkStrings[ints[18]];
      linkNames[ints[17]] = linkStrings[ints[19]];
      linkNames[ints[19]] = linkStrings[ints[4]];
      linkNames[ints[18]] = linkStrings[ints[10]];
      linkNames[ints[3]] = linkStrings[ints[20]];
      linkNames[ints[2]] = linkStrings[ints[21]];
      // One entry, so field-kind links can only resolve fields typed EnglishCharacterData.
      classes = new Class[ints[3]];
      classes[ints[2]] = EnglishCharacterData.class;
   }

   private static String toHex(byte[] bytes) throws NoSuchAlgorithmException {
      // Signum ints[3]=1 reads the bytes as a non-negative magnitude, even when the first byte has
      // its high bit set.
      BigInteger number = new BigInteger(ints[3], bytes);
      // Radix ints[4] is 16, so the expected length is two digits per byte.
      String hex = bigIntegerToString(number, ints[4]);
      // Leading zero digits are not kept in the number. For 16 bytes whose digit string is 30
      // characters long, the padding is 32 - 30 = 2.
      int padding = ints[5] * bytes.length - stringLength(hex);
      // With no shortfall the digits are returned unchanged. A positive shortfall gets a formatted
      // prefix.
      if (positive(padding)) {
         String format = "" + padding + "";
         Object[] formatArgs = new Object[ints[3]];
         formatArgs[ints[2]] = valueOfInt(ints[2]);
         // The format built around the padding count is applied to the single argument Integer 0,
         // and its output goes in front of the digits.
         format = formatString(format, formatArgs);
         return format + hex;
      } else {
         return hex;
      }
   }

   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static String bigIntegerToString(BigInteger value, int radix) {
      // Slot 0 belongs to this call. The first call links it and later calls reuse the cached
      // CallSite; every wrapper below follows the same pattern with its own slot and signature.
      CallLinkage linked = CallLinkage.cells.get(0);
      if (linked == null) {
         try {
            // CallLinkage.site rejects a site whose target type differs from signature1, so the
            // invokeExact below cannot mismatch. bootstrapHandle() sits inside this try, so its
            // failure is cached here too.
            linked = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature1()), null);
         } catch (LinkageError error) {
            // A failed link is cached as well. Every later call rethrows this same error from
            // get() and never relinks.
            linked = CallLinkage.keep(0, null, error);
         }
      }

      try {
         // The String cast is part of the exact call type (BigInteger,int)String. Dropping or
         // changing the cast changes that type, and invokeExact then throws
         // WrongMethodTypeException.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value, radix);
      } catch (Throwable thrown) {
         // pass rethrows any Throwable, checked ones included, unchanged and unwrapped.
         throw CallLinkage.pass(thrown);
      }
   }

   private static int stringLength(String value) {
      // Slot 2, call type (String)int.
      CallLinkage linked = CallLinkage.cells.get(2);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature2()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(2, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static Integer valueOfInt(int value) {
      // Slot 3, call type (int)Integer. toHex gets its single format argument from here.
      CallLinkage linked = CallLinkage.cells.get(3);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature3()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(3, null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static byte[] getSalt() throws NoSuchAlgorithmException {
      // The algorithm name comes from linkStrings[1]. Any failure to obtain the generator comes
      // out of the linked call.
      SecureRandom random = getSecureRandom(linkStrings[ints[3]]);
      // The salt length is ints[4], which is 16 bytes.
      byte[] salt = new byte[ints[4]];
      fillRandomBytes(random, salt);
      return salt;
   }

   private static SecureRandom getSecureRandom(String algorithm) {
      // Slot 12, call type (String)SecureRandom.
      CallLinkage linked = CallLinkage.cells.get(12);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature11()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(12, null, error);
         }
      }

      try {
         return (SecureRandom)((CallSite)linked.get()).getTarget().invokeExact(algorithm);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static boolean positive(int value) {
      return value > 0;
   }

   private static String formatString(String format, Object[] args) {
      // Slot 4. The argument array goes in as a single Object[] parameter, matching signature4.
      CallLinkage linked = CallLinkage.cells.get(4);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature4()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(4, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(format, args);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static char[] toCharArray(String value) {
      // Slot 5, call type (String)char[]. It converts the password for PBEKeySpec.
      CallLinkage linked = CallLinkage.cells.get(5);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature5()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(5, null, error);
         }
      }

      try {
         return (char[])((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static byte[] newSaltBuffer() {
      // Slot 6, a call with no arguments that returns byte[]. generateStrongPasswordHash takes its
      // salt from here.
      CallLinkage linked = CallLinkage.cells.get(6);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature6()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(6, null, error);
         }
      }

      try {
         return (byte[])((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static SecretKeyFactory getSecretKeyFactory(String algorithm) {
      // Slot 7. The algorithm argument is linkStrings[0].
      CallLinkage linked = CallLinkage.cells.get(7);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature7()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(7, null, error);
         }
      }

      try {
         return (SecretKeyFactory)((CallSite)linked.get()).getTarget().invokeExact(algorithm);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static byte[] getEncodedKey(SecretKey key) {
      // Slot 8. It extracts the derived key bytes that become the stored hash.
      CallLinkage linked = CallLinkage.cells.get(8);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature8()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(8, null, error);
         }
      }

      try {
         return (byte[])((CallSite)linked.get()).getTarget().invokeExact(key);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static SecretKey generateSecretKey(SecretKeyFactory factory, KeySpec spec) {
      // Slot 9. Any InvalidKeySpecException from the target passes through pass unchanged.
      CallLinkage linked = CallLinkage.cells.get(9);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature9()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(9, null, error);
         }
      }

      try {
         return (SecretKey)((CallSite)linked.get()).getTarget().invokeExact(factory, spec);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static String encodeSalt(byte[] salt) {
      // encodeSalt and encodeHash share signature10 but use slots 10 and 11, so each links its own
      // description from linkNames.
      CallLinkage linked = CallLinkage.cells.get(10);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature10()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(10, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(salt);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static String encodeHash(byte[] hash) {
      CallLinkage linked = CallLinkage.cells.get(11);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature10()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(11, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(hash);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static String decodeXor(String encoded, String key) {
      // The input is Base64 text. It is decoded to bytes and read back as UTF-8 before the XOR.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[2];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = ints[2];

      while(intLess(index, length)) {
         char current = chars[index];
         // The key repeats cyclically. With a 3-character key, character 4 is XORed with key
         // character 4 % 3 = 1.
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if (-" ".length() > "  ".length()) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   private static boolean intLess(int left, int right) {
      return left < right;
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         // The key digest is cut or zero-padded to ints[15]=8 bytes by Arrays.copyOf, because DES
         // takes an 8-byte key.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[15]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Mode ints[5]=2 is Cipher.DECRYPT_MODE.
         cipher.init(ints[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure prints the trace and yields null, and that null is what ends up stored in
         // linkStrings.
         exception.printStackTrace();
         return null;
      }
   }

   private static void fillRandomBytes(SecureRandom random, byte[] bytes) {
      // Slot 13. The void target fills the given array in place, so invokeExact is called as a
      // statement with no result.
      CallLinkage linked = CallLinkage.cells.get(13);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature12()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(13, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(random, bytes);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   public static String generatePassayPassword() {
      // The code builds four CharacterRules, each given the count ints[5]=2 through a linked call,
      // and then generates a password of length ints[6]=10 from them.
      PasswordGenerator generator = new PasswordGenerator();
      // Slots 14, 16 and 18 each supply one EnglishCharacterData value for the first three rules.
      CharacterData data = englishData();
      CharacterRule firstRule = new CharacterRule(data);
      setRuleCount(firstRule, ints[5]);
      data = englishDataSecond();
      CharacterRule secondRule = new CharacterRule(data);
      setRuleCount2(secondRule, ints[5]);
      data = englishDataThird();
      CharacterRule thirdRule = new CharacterRule(data);
      setRuleCount3(thirdRule, ints[5]);
      // This anonymous CharacterData supplies the fourth character set. Its error code and
      // characters come from two strings decrypted once, when the class initializes.
      data = new CharacterData() {
         private static String[] characterStrings;
         private static int[] characterInts;

         public String getErrorCode() {
            return characterStrings[characterInts[0]];
         }

         public String getCharacters() {
            return characterStrings[characterInts[1]];
         }

         private static void initCharacterStrings() {
            // characterInts[2]=2 sizes this array and, below, also selects Cipher.DECRYPT_MODE.
            characterStrings = new String[characterInts[2]];
            characterStrings[characterInts[0]] = decryptCharacterString("", "");
            characterStrings[characterInts[1]] = decryptCharacterString("", "");
         }

         private static String decryptCharacterString(String encrypted, String key) {
            try {
               // Same scheme as decryptDes: the digest is cut to characterInts[3]=8 bytes for the
               // DES key.
               SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), characterInts[3]), "DES");
               Cipher cipher = Cipher.getInstance("DES");
               cipher.init(characterInts[2], keySpec);
               return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception exception) {
               exception.printStackTrace();
               return null;
            }
         }

         private static void initCharacterInts() {
            characterInts = new int[4];
            characterInts[0] = 0;
            characterInts[1] = 1;
            characterInts[2] = 2;
            characterInts[3] = 8;
         }

         static {
            // The ints come first because initCharacterStrings indexes characterInts for array
            // size, slots, key length and mode.
            initCharacterInts();
            initCharacterStrings();
         }
      };
      CharacterRule specialRule = new CharacterRule(data);
      setRuleCount4(specialRule, ints[5]);
      int length = ints[6];
      // ints[7]=4 slots. The custom rule comes first, followed by the three EnglishCharacterData
      // rules in creation order.
      CharacterRule[] rules = new CharacterRule[ints[7]];
      rules[ints[2]] = specialRule;
      rules[ints[3]] = firstRule;
      rules[ints[5]] = secondRule;
      rules[ints[8]] = thirdRule;
      return generatePassword(generator, length, rules);
   }

   private static boolean intLessOrEqual(int left, int right) {
      return left <= right;
   }

   // Resolves an invokedynamic call site from its encoded owner, member name and descriptor
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
      try {
         // The name given to the call site is parsed as an index into linkNames, and that
         // description is split on linkStrings[2].
         String[] parts = linkNames[Integer.parseInt(name)].split(linkStrings[ints[5]]);
         Class<?> owner = Class.forName(parts[ints[2]]);
         String memberName = parts[ints[3]];
         MethodHandle handle = null;
         // The length of the fourth part picks the lookup. Length 2 means findVirtual and 0 or 1
         // means findStatic; for fields, 3 means getter, 4 static getter, 5 setter, and any other
         // length static setter.
         int kind = parts[ints[8]].length();
         if (intLessOrEqual(kind, ints[5])) {
            // For methods the third part is a JVM descriptor, resolved with this class's loader.
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[5]], PasswordUtils.class.getClassLoader());
            if (intEquals(kind, ints[5])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
               "".length();
               if ("  ".length() == " ".length()) {
                  return null;
               }
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }

            "".length();
            if (" ".length() > "  ".length()) {
               return null;
            }
         } else {
            // For fields the third part is an index into classes, the only field-type table.
            Class fieldType = classes[Integer.parseInt(parts[ints[5]])];
            if (intEquals(kind, ints[8])) {
               handle = lookup.findGetter(owner, memberName, fieldType);
               "".length();
               if (((0 ^ 8) & ~(0 ^ 13 ^ 1 ^ 0)) > "   ".length()) {
                  return null;
               }
            } else if (intEquals(kind, ints[7])) {
               handle = lookup.findStaticGetter(owner, memberName, fieldType);
               "".length();
               if (null != null) {
                  return null;
               }
            } else if (intEquals(kind, ints[9])) {
               handle = lookup.findSetter(owner, memberName, fieldType);
               "".length();
               if (((0 ^ 120 ^ 123 ^ 115) & (10 | 109 >> 4) ^ -" ".length()) > (32 >> 3 ^ 3 >> 4 ^ 10)) {
                  return null;
               }
            } else {
               handle = lookup.findStaticSetter(owner, memberName, fieldType);
            }
         }

         // ConstantCallSite fixes the target, so the cached cell never needs updating.
         return new ConstantCallSite(handle);
      } catch (Exception exception) {
         // On failure, null is returned. CallLinkage.site then throws ClassCastException, which it
         // wraps in BootstrapMethodError, a LinkageError that the calling wrapper caches.
         exception.printStackTrace();
         return null;
      }
   }

   public static String generateStrongPasswordHash(String password) throws InvalidKeySpecException, NoSuchAlgorithmException {
      // The key is derived with 210000 iterations and a 512-bit length. The count, the salt and
      // the hash are all needed to derive the same key again from a candidate password.
      int iterations = ints[0];
      char[] chars = toCharArray(password);
      byte[] salt = newSaltBuffer();
      PBEKeySpec spec = new PBEKeySpec(chars, salt, iterations, ints[1]);
      // The factory algorithm is linkStrings[0].
      SecretKeyFactory factory = getSecretKeyFactory(linkStrings[ints[2]]);
      byte[] hash = getEncodedKey(generateSecretKey(factory, spec));
      // The result joins the iteration count, the encoded salt and the encoded hash, in that
      // order.
      return iterations + "" + encodeSalt(salt) + "" + encodeHash(hash);
   }

   private static void setRuleCount(CharacterRule rule, int count) {
      // Slots 15, 17, 19 and 20 link four separate sites with the same signature14, one per rule.
      CallLinkage linked = CallLinkage.cells.get(15);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature14()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(15, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(rule, count);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void setRuleCount2(CharacterRule rule, int count) {
      CallLinkage linked = CallLinkage.cells.get(17);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature14()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(17, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(rule, count);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void setRuleCount3(CharacterRule rule, int count) {
      CallLinkage linked = CallLinkage.cells.get(19);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature14()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(19, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(rule, count);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static EnglishCharacterData englishData() {
      CallLinkage linked = CallLinkage.cells.get(14);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature13()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(14, null, error);
         }
      }

      try {
         return (EnglishCharacterData)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void setRuleCount4(CharacterRule rule, int count) {
      CallLinkage linked = CallLinkage.cells.get(20);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature14()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(20, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(rule, count);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static String generatePassword(PasswordGenerator generator, int length, CharacterRule[] rules) {
      // Slot 21, with call type (PasswordGenerator,int,CharacterRule[])String matching
      // signature15.
      CallLinkage linked = CallLinkage.cells.get(21);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature15()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(21, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(generator, length, rules);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static String decryptDesFull(String encrypted, String key) {
      try {
         // Unlike decryptDes, this uses the whole digest as the key, not cut to 8 bytes.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(ints[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static EnglishCharacterData englishDataSecond() {
      CallLinkage linked = CallLinkage.cells.get(16);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature13()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(16, null, error);
         }
      }

      try {
         return (EnglishCharacterData)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static EnglishCharacterData englishDataThird() {
      CallLinkage linked = CallLinkage.cells.get(18);
      if (linked == null) {
         try {
            linked = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", signature13()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(18, null, error);
         }
      }

      try {
         return (EnglishCharacterData)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Slot 1 holds the bootstrap MethodHandle itself, not a CallSite. Every wrapper's first link
      // passes through here.
      CallLinkage linked = CallLinkage.cells.get(1);
      if (linked == null) {
         try {
            // This is a static lookup in this class with signature0's shape,
            // (Lookup,String,MethodType)CallSite, which is the same shape as bootstrap.
            linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(PasswordUtils.class, "", signature0()), (LinkageError)null);
         } catch (ReflectiveOperationException exception) {
            // The reflective exception becomes a matching LinkageError so that the failure can be
            // cached like any other link error.
            linked = CallLinkage.keep(1, (Object)null, CallLinkage.failure(exception));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(1, (Object)null, error);
         }
      }

      // get() rethrows a cached link error, so a failed lookup fails the same way on every call.
      return (MethodHandle)linked.get();
   }

   private static MethodType signature0() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Each signatureN is the exact type its wrapper uses with invokeExact; here it is
    * (BigInteger,int)String for bigIntegerToString.
    */
   private static MethodType signature1() {
      Class<?>[] parameters = {BigInteger.class, int.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static MethodType signature2() {
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(int.class, parameters);
   }

   private static MethodType signature3() {
      Class<?>[] parameters = {int.class};
      return MethodType.methodType(Integer.class, parameters);
   }

   private static MethodType signature4() {
      Class<?>[] parameters = {String.class, Object[].class};
      return MethodType.methodType(String.class, parameters);
   }

   private static MethodType signature5() {
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(char[].class, parameters);
   }

   private static MethodType signature6() {
      Class<?>[] parameters = {};
      return MethodType.methodType(byte[].class, parameters);
   }

   private static MethodType signature7() {
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(SecretKeyFactory.class, parameters);
   }

   private static MethodType signature8() {
      Class<?>[] parameters = {SecretKey.class};
      return MethodType.methodType(byte[].class, parameters);
   }

   private static MethodType signature9() {
      Class<?>[] parameters = {SecretKeyFactory.class, KeySpec.class};
      return MethodType.methodType(SecretKey.class, parameters);
   }

   /**
    * Shared by encodeSalt and encodeHash.
    */
   private static MethodType signature10() {
      Class<?>[] parameters = {byte[].class};
      return MethodType.methodType(String.class, parameters);
   }

   private static MethodType signature11() {
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(SecureRandom.class, parameters);
   }

   private static MethodType signature12() {
      Class<?>[] parameters = {SecureRandom.class, byte[].class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Shared by the three EnglishCharacterData wrappers.
    */
   private static MethodType signature13() {
      Class<?>[] parameters = {};
      return MethodType.methodType(EnglishCharacterData.class, parameters);
   }

   /**
    * Shared by the four rule-count wrappers.
    */
   private static MethodType signature14() {
      Class<?>[] parameters = {CharacterRule.class, int.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static MethodType signature15() {
      Class<?>[] parameters = {PasswordGenerator.class, int.class, CharacterRule[].class};
      return MethodType.methodType(String.class, parameters);
   }

   // Caches each linked call site, or the linkage error raised while linking it
   private static final class CallLinkage {
      /**
       * Holds a CallSite, or in slot 1 the bootstrap MethodHandle.
       */
      final Object value;
      /**
       * When set, the link failed and value is null.
       */
      final LinkageError error;
      /**
       * One cell per slot 0 to 21, each used by exactly one method.
       */
      static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(22);

      CallLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallLinkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet stores only the first result for a cell. A thread that loses the race
         // reads back and uses the winner's entry.
         cells.compareAndSet(cell, null, new CallLinkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               // The bootstrap's result passes through an identity handle typed by arguments[2].
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               // Only a bootstrap whose first parameter is Lookup and which takes at least two
               // parameters is accepted.
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (made instanceof CallSite) {
               // The target type must equal the requested MethodType, arguments[2]. Otherwise
               // invokeExact in the wrapper would fail on each call instead of once at link time.
               if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            } else {
               throw new ClassCastException();
            }
         } catch (Error error) {
            // Errors pass through as they are. Any other Throwable, including the exceptions
            // thrown above, becomes a BootstrapMethodError.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned as it is, with no wrapping.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         }

         // IncompatibleClassChangeError is the default. Each later matching check replaces it with
         // a more specific error.
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }

         if (thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }

         if (thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }

         // The cause is the original cause if there is one, otherwise the reflective exception
         // itself.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
