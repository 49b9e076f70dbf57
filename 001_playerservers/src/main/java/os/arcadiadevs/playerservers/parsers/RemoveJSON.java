/*
 * Holds three string properties whose public getters and setters never read or write a field
 * directly; each one calls a private helper that invokes a method handle through a call site
 * linked on first use. The static initializer fills the index table, then the decoded strings,
 * then the member descriptors, and each step reads the arrays built before it. The bootstrap
 * method turns a call-site name into a descriptor that names an owner class, a member and an
 * access kind, and looks up the matching handle. The nested Linkage class caches each linked site,
 * or the error from linking it, in one slot of an atomic array so every thread sees the same
 * result.
 */
package os.arcadiadevs.playerservers.parsers;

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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RemoveJSON {
   /**
    * Field types for field-accessor descriptors, indexed by the descriptor's last part.
    */
   private static Class[] classes;
   /**
    * Descriptor strings; bootstrap picks one by parsing the call-site name as an index into this
    * array.
    */
   private static String[] members;
   private String uuid;
   /**
    * Strings decoded at class initialisation; slot ints[0] is the separator that bootstrap splits
    * descriptors on.
    */
   private static String[] strings;
   private String type;
   private String key;
   /**
    * Index and size constants read by every other static method, so they must exist before
    * anything else runs.
    */
   private static int[] ints;

   static {
      // The order matters: initStrings indexes through ints, and initMembers reads both ints and
      // strings.
      initInts();
      initStrings();
      initMembers();
   }

   private static void initMembers() {
      members = new String[ints[6]];
      members[ints[4]] = strings[ints[1]];
      members[ints[0]] = strings[ints[3]];
      members[ints[5]] = strings[ints[2]];
      members[ints[2]] = strings[ints[4]];
      members[ints[1]] = strings[ints[5]];
      members[ints[3]] = strings[ints[6]];
      // ints[1] is the length of a one-space string, so this array has a single slot, and only the
      // index ints[0] in a descriptor resolves to a type.
      classes = new Class[ints[1]];
      classes[ints[0]] = String.class;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   /**
    * Goes through cell 0, whose call site must have the exact type (RemoveJSON)String.
    */
   public String getType() {
      return siteGetType(this);
   }

   public void setType(String type) {
      siteSetType(this, type);
   }

   /**
    * Hashes the password, keeps the first ints[8] bytes as the DES key, Base64-decodes the input
    * and decrypts it; ints[3] is 2, which is Cipher.DECRYPT_MODE. Any exception is printed and the
    * result is null.
    */
   private static String decodeDES(String encoded, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[8]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[3], keySpec);
         return new String(
            cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
         );
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Same decryption path as decodeDES, but the whole digest becomes the key.
    */
   private static String decodeCipher(String encoded, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(ints[3], keySpec);
         return new String(
            cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
         );
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Base64-decodes the input, then XORs each character with the password character at the same
    * position, cycling through the password. With a two-character password, the third input
    * character uses the first one again. An empty password with non-empty input throws
    * ArithmeticException from the modulo.
    */
   private static String decodeXOR(String encoded, String password) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = password.toCharArray();
      // keyIndex and i start from the same value and advance together, so the key position always
      // matches the input position.
      int keyIndex = ints[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = ints[0];
      while (isLessThan(i, length)) {
         char current = chars[i];
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         keyIndex++;
         i++;
         "".length();
         if ((0x8c ^ 0x98 ^ (0xbc ^ 0xac)) <= 0) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   /**
    * Each decoded value lands in the slot that initMembers and bootstrap read through the same
    * ints indices.
    */
   private static void initStrings() {
      strings = new String[ints[7]];
      strings[ints[0]] = decodeCipher("", "");
      strings[ints[1]] = decodeCipher("", "");
      strings[ints[3]] = decodeCipher("", "");
      strings[ints[2]] = decodeXOR("", "");
      strings[ints[4]] = decodeCipher("", "");
      strings[ints[5]] = decodeCipher("", "");
      strings[ints[6]] = decodeDES("", "");
   }

   public String getUuid() {
      return siteGetUuid(this);
   }

   public void setKey(String key) {
      siteSetKey(this, key);
   }

   public String getKey() {
      return siteGetKey(this);
   }

   private static boolean isLessOrEqual(int first, int second) {
      return first <= second;
   }

   public void setUuid(String uuid) {
      siteSetUuid(this, uuid);
   }

   // The length of the third descriptor part selects the member kind:
   // up to 2 a method (2 virtual, otherwise static), above that a field accessor.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType siteType) throws IllegalAccessException, NoSuchMethodException {
      try {
         // String.split treats the separator as a regex. The resulting parts give the owner class
         // name, the member name, the kind string and either a method descriptor or a classes
         // index, so a descriptor needs at least four parts.
         String[] parts = members[Integer.parseInt(name)].split(strings[ints[0]]);
         Class<?> owner = Class.forName(parts[ints[0]]);
         String memberName = parts[ints[1]];
         MethodHandle handle = null;
         // Only the length of this part counts; its characters are ignored.
         int kind = parts[ints[2]].length();
         if (isLessOrEqual(kind, ints[3])) {
            // The descriptor is resolved with this class's loader, so the parameter types must be
            // visible to it.
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[3]], RemoveJSON.class.getClassLoader());
            if (isEqual(kind, ints[3])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
               "".length();
               if ("  ".length() != "  ".length()) {
                  return null;
               }
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }

            "".length();
            if (" ".length() == ((0x2f ^ 0x3b ^ (0x45 ^ 0x55))
                  & (100 + 166 - 235 + 137 ^ 40 + 75 - -41 + 16 ^ -" ".length()))) {
               return null;
            }
         } else {
            // The last part is parsed as an int and must index the single slot of classes.
            Class fieldType = classes[Integer.parseInt(parts[ints[3]])];
            // ints[2] is 3 here. Any length above 2 that matches none of the three tested values
            // falls through to a static setter.
            if (isEqual(kind, ints[2])) {
               handle = lookup.findGetter(owner, memberName, fieldType);
               "".length();
               if ("   ".length() == 0) {
                  return null;
               }
            } else if (isEqual(kind, ints[4])) {
               handle = lookup.findStaticGetter(owner, memberName, fieldType);
               "".length();
               if (" ".length() > "  ".length()) {
                  return null;
               }
            } else if (isEqual(kind, ints[5])) {
               handle = lookup.findSetter(owner, memberName, fieldType);
               "".length();
               if ((115 + 92 - 126 + 112 ^ 185 + 36 - 72 + 48) == "  ".length()) {
                  return null;
               }
            } else {
               handle = lookup.findStaticSetter(owner, memberName, fieldType);
            }
         }

         // ConstantCallSite fixes the target, so a site is never relinked once Linkage has cached
         // it.
         return new ConstantCallSite(handle);
      } catch (Exception exception) {
         // Any lookup or parse failure yields null, which Linkage.site then rejects because it is
         // not a CallSite.
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Nine slots; several are the lengths of one-, two- and three-space strings.
    */
   private static void initInts() {
      ints = new int[9];
      ints[0] = (0x70 ^ 0x2a ^ (0x42 ^ 0x5e)) & (207 + 93 - 213 + 132 ^ 67 + 113 - 74 + 51 ^ -" ".length());
      ints[1] = " ".length();
      ints[2] = "   ".length();
      ints[3] = "  ".length();
      ints[4] = 0xdf ^ 0x90 ^ (0x24 ^ 0x6f);
      ints[5] = 168 + 157 - 200 + 46 ^ 141 + 38 - 151 + 146;
      ints[6] = 0x40 ^ 0x46;
      ints[7] = 0xb4 ^ 0xb3;
      ints[8] = 120 + 43 - 41 + 68 ^ 18 + 76 - -41 + 47;
   }

   /**
    * The first call links cell 0 and caches either the call site or the LinkageError, so later
    * calls neither relink nor retry a failed link.
    */
   private static String siteGetType(RemoveJSON target) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the static types here to match the target exactly: a RemoveJSON
         // argument and a String return.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(target);
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, including checked ones, without wrapping it.
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 1 holds the bootstrap handle shared by all six accessor sites. A reflective failure is
    * turned into a LinkageError so that it can be cached like the others.
    */
   private static MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(RemoveJSON.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Matches the standard bootstrap signature of (Lookup, String, MethodType) returning CallSite.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType getterType() {
      Class<?>[] parameters = {RemoveJSON.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 2; the target must be (RemoveJSON, String)void, as setterType gives.
    */
   private static void siteSetType(RemoveJSON target, String value) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(target, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType setterType() {
      Class<?>[] parameters = {RemoveJSON.class, String.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Cell 3, linked with the getter shape.
    */
   private static String siteGetUuid(RemoveJSON target) {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 4, linked with the setter shape.
    */
   private static void siteSetKey(RemoveJSON target, String value) {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(target, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 5, linked with the getter shape.
    */
   private static String siteGetKey(RemoveJSON target) {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 6, the last of the seven cells in Linkage.
    */
   private static void siteSetUuid(RemoveJSON target, String value) {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(target, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Holds each lazily linked call site, or the error raised while linking it.
   private static final class Linkage {
      /**
       * Cells 0 and 2 through 6 hold call sites and cell 1 holds the bootstrap handle, so the
       * length must stay at 7.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet keeps only the first stored entry. A thread that loses the race returns the
       * winner's entry, so all callers agree even if each linked separately.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * A cached error is thrown again on every call, so a failed link stays failed for the life
       * of the class.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments[2] is the expected MethodType. The result must be a CallSite whose target type
       * equals it exactly. Errors pass through as they are, and any other throwable is wrapped in
       * BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (((CallSite)made).getTarget().type().equals(arguments[2])) {
               return made;
            } else {
               throw new WrongMethodTypeException();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Requires at least two parameters with Lookup first. The bootstrap result is passed through
       * an identity handle for the class in arguments[2], so a value of the wrong type fails with
       * a ClassCastException wrapped in BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A cause that is already a LinkageError is returned as it is. Otherwise the exception maps
       * to a matching error: for example, a NoSuchMethodException without a cause becomes a
       * NoSuchMethodError with its message and itself as the cause. Kinds not tested here become
       * IncompatibleClassChangeError.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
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

            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Because T is erased, the cast is unchecked and the original throwable escapes as it is.
       * The RuntimeException return type only lets callers write "throw pass(...)"; the method
       * never returns.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
