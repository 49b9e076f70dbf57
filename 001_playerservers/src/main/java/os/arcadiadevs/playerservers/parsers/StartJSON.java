/*
 * Holds the start settings of a player server (uuid, launch script, type, ram, key, plugin and
 * player limits) as private fields, and routes every public getter and setter through a static
 * helper that links a method handle on first use. Each helper looks in a shared Linkage cell; if
 * the cell is empty it runs the bootstrap with a call-site type matching its signature, caches the
 * resulting call site or the linkage error, then invokes the target exactly. The bootstrap
 * resolves the handle from a member spec string picked by the call-site name. The static
 * initializer must build the index table first, then the decrypted string table, then the member
 * specs and field types, because each step reads the previous one.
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

public class StartJSON {
   /**
    * Field types for field handles, indexed by the number in a member spec; initMemberSpecs puts
    * String at index 0 and int at index 1, so no other field type can be resolved.
    */
   private static Class[] typeTable;
   /**
    * Decrypted strings, 16 slots; slot 0 is the delimiter bootstrap splits specs on, and the other
    * 15 are copied into memberSpecs.
    */
   private static String[] stringTable;
   /**
    * Every array index in the class reads through this table, so it must be filled before any
    * other static table is built.
    */
   private static int[] intTable;
   private String uuid;
   private String launchscript;
   private String type;
   private int ram;
   private String key;
   private int max_plugins;
   /**
    * One delimited spec per resolvable member; bootstrap selects one by parsing the call-site name
    * as an index.
    */
   private static String[] memberSpecs;
   private int max_players;

   public Integer getMax_players() {
      // Two linked calls: cell 2 yields a primitive int from this instance, then cell 0 turns it
      // into an Integer, so both call sites must link for this getter to work.
      return getMaxPlayersBoxed(getMaxPlayersValue(this));
   }

   public void setLaunchscript(String launchscript) {
      // Calls the two-argument static overload; overload resolution picks it by arity, not by
      // name.
      setLaunchscript(this, launchscript);
   }

   static {
      // Order matters: initStringTable indexes intTable and initMemberSpecs copies from
      // stringTable, so reordering leaves a null array and class initialization fails with
      // ExceptionInInitializerError.
      initIntTable();
      initStringTable();
      initMemberSpecs();
   }

   private static int getMaxPlayersValue(StartJSON instance) {
      // Cell 2 of the shared cache; linking happens at most once per cell, and later calls reuse
      // the cached site or rethrow the cached error.
      Linkage linked = (Linkage)Linkage.cells.get(2);
      if (linked == null) {
         try {
            // The requested type (StartJSON)int must equal the resolved target's type, which
            // Linkage.site checks, and must also match the int cast at invokeExact below.
            linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            // A failed link is stored as well, so later calls rethrow the same error instead of
            // retrying the bootstrap.
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         // get() throws the cached error if there is one; invokeExact needs the exact signature,
         // hence the (int) cast and the single StartJSON argument.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         // pass rethrows whatever the target threw, checked exceptions included, without wrapping.
         throw Linkage.pass(thrown);
      }
   }

   // Bootstrap for the call sites below: resolves a method or field handle from the decoded member table.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
      try {
         // Parts after the split: 0 is the owner class name, 1 the member name, 2 a method
         // descriptor or a typeTable index, and 3 a marker whose length picks the member kind.
         String[] parts = memberSpecs[Integer.parseInt(name)].split(stringTable[intTable[0]]);
         Class owner = Class.forName(parts[intTable[0]]);
         String memberName = parts[intTable[1]];
         Object handle = null;
         // Only the length of part 3 matters, not its characters: lengths 0 to 2 resolve methods,
         // larger lengths resolve fields.
         int kind = parts[intTable[2]].length();
         if (lessOrEqual(kind, intTable[3])) {
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[intTable[3]], StartJSON.class.getClassLoader());
            // Length 2 gives an instance method via findVirtual; lengths 0 and 1 give a static
            // method.
            if (isEqual(kind, intTable[3])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
               " ".length();
               if (-1 > 1) {
                  return null;
               }
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }

            " ".length();
            if ((82 & 77) != (104 & 64)) {
               return null;
            }
         } else {
            // Part 2 is parsed as a decimal index, 0 for String or 1 for int; any other value
            // throws, and the catch below handles it.
            Class fieldType = typeTable[Integer.parseInt(parts[intTable[3]])];
            // Length 3 is an instance getter, 4 a static getter, 5 an instance setter, and any
            // length above 5 a static setter.
            if (isEqual(kind, intTable[2])) {
               handle = lookup.findGetter(owner, memberName, fieldType);
               " ".length();
               if ("   ".length() < 0) {
                  return null;
               }
            } else if (isEqual(kind, intTable[4])) {
               handle = lookup.findStaticGetter(owner, memberName, fieldType);
               " ".length();
               if ("   ".length() < " ".length()) {
                  return null;
               }
            } else if (isEqual(kind, intTable[5])) {
               handle = lookup.findSetter(owner, memberName, fieldType);
               " ".length();
               if ("  ".length() == 0) {
                  return null;
               }
            } else {
               handle = lookup.findStaticSetter(owner, memberName, fieldType);
            }
         }

         // A ConstantCallSite keeps its target for good, which is why the Linkage cache can hand
         // out the same site on every call.
         return new ConstantCallSite((MethodHandle)handle);
      } catch (Exception e) {
         // Any resolution failure, such as a bad index, an unknown class or a missing member,
         // prints and returns null; Linkage.site then rejects the null as not a CallSite and wraps
         // the ClassCastException in a BootstrapMethodError.
         e.printStackTrace();
         return null;
      }
   }

   private static void setLaunchscript(StartJSON instance, String value) {
      // Cell 3; the statement-form invokeExact below has a void return, matching voidStringType's
      // (StartJSON,String)void.
      Linkage linked = (Linkage)Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType voidStringType() {
      // Receiver first, then the value, as an instance setter handle expects.
      Class[] parameters = new Class[]{StartJSON.class, String.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   public void setType(String type) {
      setType(this, type);
   }

   private static void setType(StartJSON instance, String value) {
      // Cell 4, the same shape as the launch script setter; both request voidStringType, so each
      // resolved handle must take StartJSON and String.
      Linkage linked = (Linkage)Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static boolean lessOrEqual(int value, int other) {
      return value <= other;
   }

   public String getLaunchscript() {
      return getLaunchscriptValue(this);
   }

   private static String getLaunchscriptValue(StartJSON instance) {
      // Cell 5; the String cast at invokeExact must match the (StartJSON)String type requested at
      // linking.
      Linkage linked = (Linkage)Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   public Integer getMax_plugins() {
      // Cell 7 reads the primitive, then cell 6 turns it into an Integer.
      return getMaxPluginsBoxed(getMaxPluginsValue(this));
   }

   private static Integer getMaxPlayersBoxed(int value) {
      // Cell 0; the int-to-Integer conversion is itself a linked handle of type (int)Integer, not
      // plain autoboxing.
      Linkage linked = (Linkage)Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxedIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void initStringTable() {
      // intTable[16] is 16, and the sixteen indices below map one-to-one onto 0..15, so each slot
      // is written exactly once.
      stringTable = new String[intTable[16]];
      // The decrypt helpers return null on failure, so a slot can end up null and only fail later,
      // when bootstrap uses it.
      stringTable[intTable[0]] = decryptDes("", "");
      stringTable[intTable[1]] = decryptPlain("", "");
      // A call through a null StartJSON reference to a static method never dereferences it, so no
      // NullPointerException occurs.
      stringTable[intTable[3]] = ((StartJSON)null).decryptDes("", "");
      stringTable[intTable[2]] = decryptPlain("", "");
      stringTable[intTable[4]] = ((StartJSON)null).decryptPlain("", "");
      stringTable[intTable[5]] = decryptPlain("", "");
      stringTable[intTable[12]] = decryptDes("", "");
      stringTable[intTable[7]] = decryptPlain("", "");
      stringTable[intTable[13]] = ((StartJSON)null).decryptPlain("", "");
      stringTable[intTable[11]] = decryptPlain("", "");
      stringTable[intTable[14]] = xorDecode("", "");
      stringTable[intTable[10]] = decryptDes("", "");
      stringTable[intTable[9]] = ((StartJSON)null).decryptPlain("", "");
      stringTable[intTable[8]] = xorDecode("", "");
      stringTable[intTable[15]] = ((StartJSON)null).xorDecode("", "");
      stringTable[intTable[6]] = ((StartJSON)null).decryptPlain("", "");
   }

   public String getUuid() {
      return getUuidValue(this);
   }

   private static boolean less(int value, int other) {
      // The loop test in xorDecode.
      return value < other;
   }

   private static MethodType bootstrapType() {
      // The (Lookup, String, MethodType)CallSite shape that bootstrap declares; findStatic in
      // bootstrapHandle needs this exact type.
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   // Index constants used by the lookup tables.
   private static void initIntTable() {
      // Index 0 evaluates to 0: 3 & (3 ^ -1) is 3 & -4 = 0, and (40 + 23 - 63) * 2 is 0, so 0 ^ 0
      // = 0. The entries are a one-to-one map of 0..16, for example intTable[2] is 3 and
      // intTable[3] is 2.
      intTable = new int[17];
      intTable[0] = ("   ".length() & ("   ".length() ^ -" ".length())) ^ ((41 & 56) + (7 | 20) - ((39 | 24) - 0)) * 2;
      intTable[1] = 1;
      intTable[2] = 3;
      intTable[3] = 2;
      intTable[4] = 4;
      intTable[5] = 5;
      intTable[6] = 15;
      intTable[7] = 7;
      intTable[8] = 13;
      intTable[9] = 12;
      intTable[10] = 11;
      intTable[11] = 9;
      intTable[12] = 6;
      intTable[13] = 8;
      intTable[14] = 10;
      intTable[15] = 14;
      intTable[16] = 16;
   }

   public void setUuid(String uuid) {
      setUuid(this, uuid);
   }

   public void setMax_players(int maxPlayers) {
      // Goes to cell 13, linked as (StartJSON,int)void.
      setMaxPlayers(this, maxPlayers);
   }

   public String getType() {
      return getTypeValue(this);
   }

   public void setKey(String key) {
      setKey(this, key);
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   public void setRam(int ram) {
      setRam(this, ram);
   }

   public int getRam() {
      // Reads through cell 10 with type (StartJSON)int.
      return getRamValue(this);
   }

   // Decodes Base64 text and decrypts it with a key derived from a digest of the second argument.
   private static String decryptPlain(String encoded, String keyText) {
      try {
         // The whole digest of the UTF-8 key text is key material here, while decryptDes truncates
         // it.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // intTable[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intTable[3], keySpec);
         // UTF-8 bytes are Base64-decoded, decrypted, and read back as UTF-8; bad Base64, a bad
         // key or bad padding all lead to a printed trace and null.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static MethodType voidIntType() {
      // Integer.TYPE is primitive int, so a resolved setter handle must take int, not Integer.
      Class[] parameters = new Class[]{StartJSON.class, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void initMemberSpecs() {
      // Fifteen slots, each written once; stringTable slots 1 to 15 are each copied once, for
      // example memberSpecs[7] gets stringTable[1], and slot 0 is never copied.
      memberSpecs = new String[intTable[6]];
      memberSpecs[intTable[7]] = stringTable[intTable[1]];
      memberSpecs[intTable[8]] = stringTable[intTable[3]];
      memberSpecs[intTable[9]] = stringTable[intTable[2]];
      memberSpecs[intTable[0]] = stringTable[intTable[4]];
      memberSpecs[intTable[10]] = stringTable[intTable[5]];
      memberSpecs[intTable[11]] = stringTable[intTable[12]];
      memberSpecs[intTable[1]] = stringTable[intTable[7]];
      memberSpecs[intTable[5]] = stringTable[intTable[13]];
      memberSpecs[intTable[12]] = stringTable[intTable[11]];
      memberSpecs[intTable[3]] = stringTable[intTable[14]];
      memberSpecs[intTable[2]] = stringTable[intTable[10]];
      memberSpecs[intTable[13]] = stringTable[intTable[9]];
      memberSpecs[intTable[4]] = stringTable[intTable[8]];
      memberSpecs[intTable[15]] = stringTable[intTable[15]];
      memberSpecs[intTable[14]] = stringTable[intTable[6]];
      // Two entries, matching the two field types that setters and getters request.
      typeTable = new Class[intTable[3]];
      typeTable[intTable[0]] = String.class;
      typeTable[intTable[1]] = Integer.TYPE;
   }

   private static MethodType intFromStartJSONType() {
      // Getter signature: takes the instance, returns a primitive int.
      Class[] parameters = new Class[]{StartJSON.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   // Decodes Base64 text and decrypts it with DES, keyed by the first 8 bytes of a digest of the second argument.
   private static String decryptDes(String encoded, String keyText) {
      try {
         // intTable[13] evaluates to 8, the truncation length.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), intTable[13]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public void setMax_plugins(int maxPlugins) {
      setMaxPlugins(this, maxPlugins);
   }

   public String getKey() {
      return getKeyValue(this);
   }

   private static Integer getMaxPluginsBoxed(int value) {
      // Cell 6 asks for the same boxedIntType as cell 0, but it links separately and has its own
      // cached site.
      Linkage linked = (Linkage)Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxedIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static int getMaxPluginsValue(StartJSON instance) {
      // Cell 7, linked as (StartJSON)int.
      Linkage linked = (Linkage)Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setMaxPlugins(StartJSON instance, int value) {
      // Cell 8, linked as (StartJSON,int)void.
      Linkage linked = (Linkage)Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Decodes Base64 text and XORs each character with the repeating key.
   private static String xorDecode(String encoded, String keyText) {
      // The text is read as UTF-8 after Base64 decoding, so the XOR works on chars, not raw bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = keyText.toCharArray();
      // keyIndex and i both start at 0 and always advance together, so the key repeats: the key
      // "ab" over three chars uses a, b, a.
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intTable[0];

      while(less(i, length)) {
         char current = chars[i];
         // A key with no characters makes the modulo divide by zero on the first char; text with
         // no characters returns an empty string without touching the key.
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         " ".length();
         ++keyIndex;
         ++i;
         " ".length();
         if ("   ".length() < -1) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   private static String getKeyValue(StartJSON instance) {
      // Cell 9, linked as (StartJSON)String.
      Linkage linked = (Linkage)Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static int getRamValue(StartJSON instance) {
      // Cell 10, linked as (StartJSON)int.
      Linkage linked = (Linkage)Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String getUuidValue(StartJSON instance) {
      // Cell 11, linked as (StartJSON)String.
      Linkage linked = (Linkage)Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setUuid(StartJSON instance, String value) {
      // Cell 12, linked as (StartJSON,String)void.
      Linkage linked = (Linkage)Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setMaxPlayers(StartJSON instance, int value) {
      // Cell 13, linked as (StartJSON,int)void.
      Linkage linked = (Linkage)Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String getTypeValue(StartJSON instance) {
      // Cell 14, linked as (StartJSON)String.
      Linkage linked = (Linkage)Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromStartJSONType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setKey(StartJSON instance, String value) {
      // Cell 15, linked as (StartJSON,String)void.
      Linkage linked = (Linkage)Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setRam(StartJSON instance, int value) {
      // Cell 16, the last of the 17 cells, linked as (StartJSON,int)void.
      Linkage linked = (Linkage)Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType boxedIntType() {
      // A primitive int in, a boxed Integer out.
      Class[] parameters = new Class[]{Integer.TYPE};
      return MethodType.methodType(Integer.class, parameters);
   }

   private static MethodType stringFromStartJSONType() {
      Class[] parameters = new Class[]{StartJSON.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 caches the bootstrap handle itself; every other cell calls this before linking, so
      // a failure here is cached once and then surfaces from every getter and setter.
      Linkage linked = (Linkage)Linkage.cells.get(1);
      if (linked == null) {
         try {
            // findStatic matches the type exactly, so bootstrap's declared parameters and return
            // type must equal bootstrapType.
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(StartJSON.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            // Reflective exceptions are turned into LinkageErrors so the cache only ever holds
            // LinkageErrors.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   // Caches each linked call site (or its linkage error) in a fixed slot.
   private static final class Linkage {
      /**
       * Static and shared by every instance: cells 0 and 6 convert ints to Integers, cell 1 holds
       * the bootstrap handle, and cells 2 to 5 and 7 to 16 hold accessors.
       */
      static final AtomicReferenceArray cells = new AtomicReferenceArray(17);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet from null means the first store wins; a thread that loses the race drops
         // its own Linkage and returns the winner's, so all threads use one site and a stored
         // result is never replaced.
         cells.compareAndSet(cell, (Object)null, new Linkage(value, error));
         return (Linkage)cells.get(cell);
      }

      Object get() {
         // The error is rethrown on every call, not only the first.
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            // The arguments are lookup, name and requested type, so arguments[2] is the
            // MethodType.
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            // Errors pass through unchanged, so a cached LinkageError keeps its own type.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires at least two parameters with a Lookup first; the bootstrap result is passed
            // through an identity handle for the class in arguments[2], which converts it to that
            // type.
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            // A cause that is already a LinkageError is returned as is.
            return (LinkageError)thrown.getCause();
         } else {
            // IncompatibleClassChangeError is the default; the three exception types are separate
            // subclasses, so at most one of the checks below replaces it.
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

            // The cause is the original cause when there is one, otherwise the reflective
            // exception itself, so its stack trace is kept.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // T erases to Throwable, so the cast does nothing at runtime and the original object is
         // thrown; the RuntimeException return type lets callers write throw pass(x) so the
         // compiler sees that the path ends.
         throw (T)thrown;
      }
   }
}
