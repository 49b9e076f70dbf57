package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class FileUtils {
  private static String[] IIIIllll;
  private static int[] IlIIIIIIl;

  // Decrypts Base64 DES ciphertext with a key taken from the MD5 digest of the given key string.
  private static String IIlllllIIl(String input, String key) {
    try {
      // The key is the MD5 digest of the key string, cut or zero-padded to IlIIIIIIl[8] bytes by
      // Arrays.copyOf, so the same key string always gives the same DES key.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
          .digest(key.getBytes(StandardCharsets.UTF_8)), IlIIIIIIl[8]), "DES");
      // "DES" with no mode or padding uses the provider's defaults, so the input must have been
      // encrypted with those same defaults.
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(IlIIIIIIl[2], keySpec);
      byte[] decrypted = cipher.doFinal(
          Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))
      );
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  public void deleteDir(File dir) {
    File[] children = site$29(dir);
    if (IlIlIIllIl(children)) {
      for (int i = IlIIIIIIl[0]; llIlIIllIl(i, children.length); i++) {
        File child = children[i];
        if (IIllIIllIl(site$30(site$31(child)) ? 1 : 0)) {
          site$32(this, child);
        }
      }
    }
    site$33(dir);
  }

  private static boolean lIllIIllIl(int i) {
    return i != 0;
  }

  // Base64-decodes the input and XORs it with the repeating key.
  private static String IIIIIIIlIl(String s, String key) {
    // The decoded bytes become UTF-8 chars before the XOR, so the key is applied per char, not per
    // byte.
    s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder sb = new StringBuilder();
    char[] keys = key.toCharArray();
    int j = IlIIIIIIl[0];
    char[] chars = s.toCharArray();
    int length = chars.length;

    // j always equals i, so the key repeats from its start; with a 3-char key, char 4 uses
    // keys[1]. An empty key fails on j % 0 as soon as the input has any chars.
    for (int i = IlIIIIIIl[0]; llIlIIllIl(i, length); ++i) {
      char aChar = chars[i];
      sb.append((char) (aChar ^ keys[j % keys.length]));
      ++j;
    }

    return String.valueOf(sb);
  }

  private static boolean IIIllIllIl(int i, int i1) {
    return i == i1;
  }

  public void createProperties(String serverFolderName, String serverItemPort, String maxPlayers) {
    try {
      // Fixed defaults; only the two substrings from IIIIllll are replaced below, and every other
      // entry is written as shown.
      String text = "#Minecraft server properties\n" +
          "#Fri Apr 17 13:39:08 CEST 2020\n" +
          "broadcast-rcon-to-ops=true\n" +
          "view-distance=10\n" +
          "max-build-height=256\n" +
          "server-ip=\n" +
          "rcon.port=25575\n" +
          "level-seed=\n" +
          "allow-nether=true\n" +
          "gamemode=0\n" +
          "enable-command-block=false\n" +
          "server-port=25565\n" +
          "enable-rcon=false\n" +
          "enable-query=false\n" +
          "op-permission-level=4\n" +
          "prevent-proxy-connections=false\n" +
          "generator-settings=\n" +
          "resource-pack=\n" +
          "player-idle-timeout=0\n" +
          "level-name=world\n" +
          "rcon.password=\n" +
          "motd=A Minecraft Server\n" +
          "query.port=25565\n" +
          "announce-player-achievements=true\n" +
          "force-gamemode=false\n" +
          "debug=false\n" +
          "hardcore=false\n" +
          "white-list=false\n" +
          "broadcast-console-to-ops=true\n" +
          "pvp=true\n" +
          "spawn-npcs=true\n" +
          "spawn-animals=true\n" +
          "generate-structures=true\n" +
          "snooper-enabled=true\n" +
          "difficulty=1\n" +
          "function-permission-level=2\n" +
          "network-compression-threshold=256\n" +
          "level-type=default\n" +
          "max-tick-time=60000\n" +
          "spawn-monsters=true\n" +
          "enforce-whitelist=false\n" +
          "max-players=20\n" +
          "use-native-transport=false\n" +
          "spawn-protection=16\n" +
          "resource-pack-sha1=\n" +
          "online-mode=false\n" +
          "allow-flight=false\n" +
          "max-world-size=29999984\n" +
          "resource-pack-hash=";

      // The port substitution runs first, and the max-players substitution runs on its result.
      text = site$34(
          site$35(text, IIIIllll[IlIIIIIIl[0]], "server-port=" + serverItemPort),
          IIIIllll[IlIIIIIIl[1]],
          "max-players=" + maxPlayers
      );

      // The argument is used as the file path itself, and any existing file is overwritten.
      FileWriter writer = new FileWriter(new File(serverFolderName));
      site$36(writer, text);
      site$37(writer);
    } catch (Exception ex) {
      site$38(ex);
    }
  }

  private static boolean lIIIlIllIl(int i, int i1) {
    return i > i1;
  }

  public void createConfig(String serverFolderName, String owner, String uuid, int creationDateInMs, String maxPlayers, String maxPlugins, List<String> activePlugins, String password, String panelPort) {
    StringBuilder pluginsBuilder = new StringBuilder();
    StringBuilder deniedBuilder = new StringBuilder();
    site$39(activePlugins, (item) -> {
      site$40(site$41(pluginsBuilder, (String) item), IIIIllll[IlIIIIIIl[45]]);
    });

    String pluginsList;
    try {
      // The end index is the builder's length minus one, which drops the separator after the last
      // item. With no items it is -1, and the catch supplies the fallback string.
      pluginsList = site$42(site$43(site$44(pluginsBuilder)), IlIIIIIIl[0], site$45(site$46(pluginsBuilder)) - IlIIIIIIl[1]);
    } catch (StringIndexOutOfBoundsException ex) {
      pluginsList = IIIIllll[IlIIIIIIl[25]];
    }

    site$47(site$48(site$49(site$50()), IIIIllll[IlIIIIIIl[26]]), (item) -> {
      site$51(site$52(deniedBuilder, (String) item), IIIIllll[IlIIIIIIl[44]]);
    });

    String deniedList;
    try {
      deniedList = site$53(site$54(site$55(deniedBuilder)), IlIIIIIIl[0], site$56(site$57(deniedBuilder)) - IlIIIIIIl[1]);
    } catch (StringIndexOutOfBoundsException ex) {
      deniedList = IIIIllll[IlIIIIIIl[27]];
    }

    // Each step replaces one placeholder in the previous result, so a placeholder missing from the
    // template leaves its value unwritten.
    String config = IIIIllll[IlIIIIIIl[28]];
    config = site$66(
        config,
        IIIIllll[IlIIIIIIl[29]],
        "Owner: " + owner
    );
    config = site$65(
        config,
        IIIIllll[IlIIIIIIl[30]],
        "ServerUUID: " + uuid
    );
    config = site$64(
        config,
        IIIIllll[IlIIIIIIl[31]],
        "LastJoin: " + creationDateInMs
    );
    config = site$63(
        config,
        IIIIllll[IlIIIIIIl[32]],
        "MaxPlayers: " + maxPlayers
    );
    config = site$62(
        config,
        IIIIllll[IlIIIIIIl[33]],
        "MaxPlugins: " + maxPlugins
    );
    config = site$61(
        config,
        IIIIllll[IlIIIIIIl[34]],
        "PluginsEnabled: [" + pluginsList + "]"
    );
    config = site$60(
        config,
        IIIIllll[IlIIIIIIl[35]],
        "DisabledAccess: [" + deniedList + "]"
    );
    config = site$59(
        config,
        IIIIllll[IlIIIIIIl[36]],
        "Password: " + password
    );
    config = site$58(
        config,
        IIIIllll[IlIIIIIIl[37]],
        "PanelPort: " + panelPort
    );

    try {
      FileWriter writer = new FileWriter(new File(serverFolderName));
      site$67(writer, config);
      site$68(writer);
    } catch (Exception ex) {
      site$69(ex);
    }

  }

  public boolean fixPluginAccess(String fileToCheck, ProxiedPlayer sender) {

    try {
      StringBuilder stringBuilder = new StringBuilder();
      StringBuilder playersInListTemp = new StringBuilder();

      Scanner s = new Scanner(new File(fileToCheck));
      // The whole file is read into stringBuilder, with a separator appended after every line.
      while (lIllIIllIl(site$70(s) ? 1 : 0)) {
        site$71(site$72(stringBuilder, site$73(s)), IIIIllll[IlIIIIIIl[14]]);
      }
      String permittedPlayersList = site$74(site$75(stringBuilder));

      site$76(site$77(site$78(site$79()), IIIIllll[IlIIIIIIl[15]]), (item) -> {
        site$80(site$81(playersInListTemp, (String) item), IIIIllll[IlIIIIIIl[46]]);
      });

      String playersInPlayerListAdjusted;
      try {
        playersInPlayerListAdjusted = site$82(site$83(site$84(playersInListTemp)), IlIIIIIIl[0], site$85(site$86(playersInListTemp)) - IlIIIIIIl[1]);
      } catch (StringIndexOutOfBoundsException ex) {
        playersInPlayerListAdjusted = IIIIllll[IlIIIIIIl[16]];
      }

      // Here the file is read again and kept only up to the first line matching
      // IIIIllll[IlIIIIIIl[18]]. That line and everything after it are dropped before the new list
      // is appended.
      if (lIllIIllIl(site$87(permittedPlayersList, IIIIllll[IlIIIIIIl[17]]) ? 1 : 0)) {
        Scanner s2 = new Scanner(new File(fileToCheck));
        StringBuilder sb = new StringBuilder();
        while (lIllIIllIl(site$88(s2) ? 1 : 0)) {
          String line = site$89(s2);
          if (lIllIIllIl(site$90(line, IIIIllll[IlIIIIIIl[18]]) ? 1 : 0)) break;
          else site$91(site$92(sb, line), IIIIllll[IlIIIIIIl[19]]);
        }

        site$93(site$94(site$95(sb, IIIIllll[IlIIIIIIl[20]]), playersInPlayerListAdjusted), IIIIllll[IlIIIIIIl[21]]);

        FileWriter fileWriter = new FileWriter(new File(fileToCheck));
        site$96(fileWriter, site$97(site$98(sb)));
        site$99(fileWriter);
      } else {
        // Otherwise the full original content is kept and the list is appended after it.
        site$100(site$101(site$102(stringBuilder, IIIIllll[IlIIIIIIl[22]]), playersInPlayerListAdjusted), IIIIllll[IlIIIIIIl[23]]);

        FileWriter fileWriter = new FileWriter(new File(fileToCheck));
        site$103(fileWriter, site$104(site$105(stringBuilder)));
        site$106(fileWriter);
      }

      return IlIIIIIIl[1] != 0;
    } catch (IOException ex) {
      ChatUtil chatUtil = new ChatUtil();
      site$107(sender, site$108(chatUtil, IIIIllll[IlIIIIIIl[24]]));
      site$109(ex);
      return IlIIIIIIl[0] != 0;
    }
  }

  public boolean fixMaxPlayers(ProxiedPlayer sender, File configFile, String slot) {
    int result;
    // The && stops early: if the first check is false, the second is never run.
    if (lIllIIllIl(site$110(this, sender, configFile, slot) ? 1 : 0) && lIllIIllIl(site$111(this, sender, configFile, slot) ? 1 : 0))
      result = IlIIIIIIl[1];
    else
      result = IlIIIIIIl[0];

    return (result & 1) != 0;
  }
}
