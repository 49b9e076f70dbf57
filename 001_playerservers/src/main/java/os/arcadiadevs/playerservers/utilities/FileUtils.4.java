package os.arcadiadevs.playerservers.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.Scanner;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class FileUtils {
    private static String[] stringTable;
    private static Class[] classTable;
    private static String[] stringKeys;
    private static int[] intTable;

    // Fills the table of integer constants used as indices throughout the class.
    private static void initIntTable() {
        // Must run before initStringTable and before either file method, since they read their
        // indices from this table. The array size caps valid indices at 82.
        intTable = new int[83];
        intTable[0] = (60 + 113 - 43 + 80 ^ 65 + 75 - -25 + 29)
                & (161 + 103 - 119 + 18 ^ 99 + 84 - 14 + 10 ^ -" ".length());
        // Entries 1, 2 and 3 hold 1, 2 and 3, the lengths of one, two and three spaces.
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0xdc ^ 0x99 ^ (0xfa ^ 0xbb);
        intTable[5] = 7 ^ 2;
        intTable[6] = 0xc0 ^ 0xc6;
        intTable[7] = 30 + 41 - 59 + 142 ^ 51 + 140 - 109 + 75;
        intTable[8] = 1 ^ 0xc ^ (0xbc ^ 0xb9);
        intTable[9] = 0x7f ^ 0x76;
        intTable[10] = 140 + 197 - 223 + 91 ^ 149 + 26 - -14 + 10;
        intTable[11] = 0x69 ^ 0x1c ^ (0x41 ^ 0x3f);
        intTable[12] = 0x30 ^ 0x3c;
        intTable[13] = 0x6c ^ 0x61;
        intTable[14] = 0xff ^ 0x91 ^ (0x19 ^ 0x79);
        intTable[15] = 0x24 ^ 0x50 ^ (0xdd ^ 0xa6);
        intTable[16] = 0x73 ^ 0x63;
        intTable[17] = 0x40 ^ 0x51;
        intTable[18] = 0 ^ 0x12;
        intTable[19] = 0x8c ^ 0x9f;
        intTable[20] = 0x34 ^ 0x20;
        intTable[21] = 115 + 31 - 18 + 23 ^ 56 + 4 - 3 + 73;
        intTable[22] = 0x1f ^ 0x17 ^ (0x4d ^ 0x53);
        intTable[23] = 0x7f ^ 0x68;
        intTable[24] = 0x84 ^ 0x9c;
        intTable[25] = 0x9d ^ 0x84;
        intTable[26] = 0x4c ^ 0x56;
        intTable[27] = 0x1f ^ 4;
        intTable[28] = 0x43 ^ 0x70 ^ (0x8f ^ 0xa0);
        intTable[29] = 0x98 ^ 0xb0 ^ (0xb4 ^ 0x81);
        intTable[30] = 31 + 125 - 147 + 129 ^ 65 + 139 - 98 + 42;
        intTable[31] = 50 + 78 - -57 + 2 ^ 30 + 17 - -14 + 103;
        intTable[32] = 0x4f ^ 0xa ^ (0x6d ^ 8);
        intTable[33] = 0x63 ^ 0x42;
        intTable[34] = 0x50 ^ 0x72;
        intTable[35] = 0xd ^ 0x2e;
        intTable[36] = 0xa1 ^ 0x85;
        intTable[37] = 0x20 ^ 5;
        intTable[38] = 0x37 ^ 0x39 ^ (0x1f ^ 0x37);
        intTable[39] = 141 + 102 - 74 + 22 ^ 8 + 69 - 41 + 116;
        intTable[40] = 0xae ^ 0x86;
        intTable[41] = 0x21 ^ 8;
        intTable[42] = 0x1a ^ 0x2d ^ (0x8d ^ 0x90);
        intTable[43] = 0xed ^ 0xa4 ^ (0x68 ^ 0xa);
        intTable[44] = 1 ^ 0x2d;
        intTable[45] = 151 + 197 - 232 + 117 ^ 170 + 146 - 293 + 173;
        intTable[46] = 0x71 ^ 0x5f;
        intTable[47] = 0x60 ^ 0x7f ^ (0x9a ^ 0xaa);
        intTable[48] = 76 + 28 - 88 + 156 ^ 20 + 145 - 94 + 85;
        intTable[49] = 154 + 3 - 107 + 113 ^ 58 + 113 - 55 + 30;
        intTable[50] = 0x2a ^ 0x18;
        intTable[51] = 0x4f ^ 0x7c;
        intTable[52] = 0x72 ^ 0x46;
        intTable[53] = 0xa8 ^ 0x9d;
        intTable[54] = 0x21 ^ 0x47 ^ (0x4e ^ 0x1e);
        intTable[55] = 0x7b ^ 0x59 ^ (0x3f ^ 0x2a);
        intTable[56] = 163 + 29 - 55 + 42 ^ 37 + 131 - 113 + 84;
        intTable[57] = 0x47 ^ 0x7e;
        intTable[58] = 115 + 40 - 121 + 100 ^ 67 + 55 - 10 + 76;
        intTable[59] = 0x13 ^ 0x43 ^ (0x13 ^ 0x78);
        intTable[60] = 0x6d ^ 0x5d ^ (0xb4 ^ 0xb8);
        intTable[61] = 114 + 169 - 156 + 45 ^ 41 + 101 - 120 + 123;
        intTable[62] = 0x2a ^ 0x13 ^ (0x65 ^ 0x62);
        intTable[63] = 0xfe ^ 0xc1;
        intTable[64] = 0x4e ^ 0xe;
        intTable[65] = 0x7d ^ 0x3c;
        intTable[66] = 0x2e ^ 0x6c;
        intTable[67] = 0xfc ^ 0x8c ^ (0x9b ^ 0xa8);
        intTable[68] = 45 + 165 - 30 + 69 ^ 110 + 84 - 94 + 89;
        intTable[69] = 0xb9 ^ 0x97 ^ (0xc1 ^ 0xaa);
        intTable[70] = 0x2e ^ 0x68;
        intTable[71] = 0x5f ^ 0x18;
        intTable[72] = 0x3a ^ 0x20 ^ (0xe8 ^ 0xba);
        intTable[73] = 0xe9 ^ 0xa0;
        intTable[74] = 0xe6 ^ 0x8a ^ (0x83 ^ 0xa5);
        intTable[75] = 0xf6 ^ 0xbd;
        intTable[76] = 0xb9 ^ 0x99 ^ (0xf0 ^ 0x9c);
        intTable[77] = 0x48 ^ 5;
        intTable[78] = 0x28 ^ 0x66;
        intTable[79] = 0x71 ^ 0x3e;
        intTable[80] = 0x2c ^ 0x5f ^ (0x7a ^ 0x59);
        intTable[81] = 0 ^ 0x5b ^ (0xb4 ^ 0xbe);
        intTable[82] = 0x44 ^ 0x16;
    }

    // Rewrites the max-players entry in the server's server.properties file.
    private boolean fixMaxPlayersStage1(ProxiedPlayer player, File serverDir, String maxPlayers) {
        File propertiesFile = new File(directoryPath(serverDir) + separatorBeforeServerProps() + "server.properties");
        // The whole file is buffered here so it can be written back in a single pass after reading
        // ends.
        StringBuilder content = new StringBuilder();
        int maxPlayersValue = parseMaxPlayers(maxPlayers);
        try {
            Scanner scanner = new Scanner(propertiesFile);
            while (isNonZero(hasNextLine(scanner) ? 1 : 0)) {
                String line = nextLine(scanner);
                if (isNonZero(contains(line, stringTable[intTable[10]]) ? 1 : 0)) {
                    int currentValue = parseInt(split(line, stringTable[intTable[11]])[intTable[1]]);
                    // The line is swapped only when the helper accepts the current value against
                    // the requested one. Otherwise it is copied unchanged.
                    if (shouldReplaceMaxPlayers(currentValue, maxPlayersValue)) {
                        // The new line is built from the caller's text, not the parsed number, so
                        // the file gets maxPlayers exactly as passed. The whole line is replaced,
                        // so anything after the value on that line is dropped.
                        line = "max-players=" + maxPlayers;
                    }
                }
                // Every line is kept, changed or not, and each gets a line separator, so the
                // rewritten file ends with one even if the original did not.
                appendLine(appendContent(content, line), lineSeparator());
                "".length();
                "".length();
                if (null != null) {
                    return ((0x15 ^ 0x5f) & ~(0x6f ^ 0x25)) != 0;
                }
            }
            closeScanner(scanner);
        } catch (FileNotFoundException e) {
            ChatUtil chat = new ChatUtil();
            sendMessage(player, buildMessage(chat, stringTable[intTable[12]]));
            printError(e);
            return intTable[0] != 0;
        }
        "".length();
        if ("   ".length() == -" ".length()) {
            return ((9 ^ 0x41) & ~(0xf7 ^ 0xbf)) != 0;
        }
        try {
            // Opening a FileWriter empties the file at once, so the read loop above must finish
            // and the scanner be closed before this line. Reading after it would see an empty
            // file.
            FileWriter writer = new FileWriter(propertiesFile);
            writeText(writer, toText(content));
            closeWriter(writer);
            // intTable[1] is 1, so this returns true only after the whole content was written and
            // the writer closed.
            return intTable[1] != 0;
        } catch (Exception ex) {
            ChatUtil chat = new ChatUtil();
            sendWriteErrorMessage(player, buildWriteErrorMessage(chat, stringTable[intTable[13]]));
            printWriteError(ex);
            return intTable[0] != 0;
        }
    }

    // Fills the string key table and the class table from the string table.
    private static void initStringTable() {
        // Reads both intTable and stringTable, so both must already be filled when this runs.
        stringKeys = new String[intTable[34]];
        stringKeys[intTable[22]] = stringTable[intTable[48]];
        stringKeys[intTable[3]] = stringTable[intTable[49]];
        stringKeys[intTable[7]] = stringTable[intTable[50]];
        stringKeys[intTable[15]] = stringTable[intTable[51]];
        stringKeys[intTable[27]] = stringTable[intTable[52]];
        stringKeys[intTable[13]] = stringTable[intTable[53]];
        stringKeys[intTable[6]] = stringTable[intTable[54]];
        stringKeys[intTable[21]] = stringTable[intTable[55]];
        stringKeys[intTable[12]] = stringTable[intTable[56]];
        stringKeys[intTable[25]] = stringTable[intTable[57]];
        stringKeys[intTable[31]] = stringTable[intTable[58]];
        stringKeys[intTable[16]] = stringTable[intTable[59]];
        stringKeys[intTable[19]] = stringTable[intTable[60]];
        stringKeys[intTable[29]] = stringTable[intTable[61]];
        stringKeys[intTable[2]] = stringTable[intTable[62]];
        stringKeys[intTable[26]] = stringTable[intTable[63]];
        stringKeys[intTable[0]] = stringTable[intTable[64]];
        stringKeys[intTable[8]] = stringTable[intTable[65]];
        stringKeys[intTable[4]] = stringTable[intTable[66]];
        stringKeys[intTable[14]] = stringTable[intTable[67]];
        stringKeys[intTable[33]] = stringTable[intTable[68]];
        stringKeys[intTable[1]] = stringTable[intTable[69]];
        stringKeys[intTable[18]] = stringTable[intTable[70]];
        stringKeys[intTable[23]] = stringTable[intTable[71]];
        stringKeys[intTable[30]] = stringTable[intTable[72]];
        stringKeys[intTable[10]] = stringTable[intTable[73]];
        stringKeys[intTable[17]] = stringTable[intTable[74]];
        stringKeys[intTable[24]] = stringTable[intTable[75]];
        stringKeys[intTable[20]] = stringTable[intTable[76]];
        stringKeys[intTable[5]] = stringTable[intTable[77]];
        stringKeys[intTable[28]] = stringTable[intTable[78]];
        stringKeys[intTable[9]] = stringTable[intTable[79]];
        stringKeys[intTable[11]] = stringTable[intTable[80]];
        stringKeys[intTable[32]] = stringTable[intTable[81]];
        // A one-element table whose only entry is char.class.
        classTable = new Class[intTable[1]];
        classTable[intTable[0]] = char.class;
    }

    private static boolean lessOrEqual(int i, int i1) {
        return i <= i1;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    // Rewrites the MaxPlayers entry in the server's PSServerCore plugin config.yml file.
    private boolean fixMaxPlayersStage2(ProxiedPlayer player, File serverDir, String maxPlayers) {
        File configFile = new File(configDirectoryPath(serverDir) + separatorBeforePlugins() + "plugins" + separatorBeforeCore()
                + "PSServerCore" + separatorBeforeConfig() + "config.yml");
        StringBuilder content = new StringBuilder();
        int maxPlayersValue = parseConfigMaxPlayers(maxPlayers);
        try {
            Scanner scanner = new Scanner(configFile);
            while (isNonZero(configHasNextLine(scanner) ? 1 : 0)) {
                String line = configNextLine(scanner);
                if (isNonZero(configContains(line, stringTable[intTable[6]]) ? 1 : 0)) {
                    int currentValue = configParseInt(configSplit(line, stringTable[intTable[7]])[intTable[1]]);
                    if (shouldReplaceMaxPlayersConfig(currentValue, maxPlayersValue)) {
                        // Same rule as in server.properties: the caller's text is written as
                        // given, and any indentation or trailing text on the matched line is lost.
                        line = "MaxPlayers: " + maxPlayers;
                    }
                }
                configAppendLine(configAppendContent(content, line), configLineSeparator());
                "".length();
                "".length();
                if (((0xb4 ^ 0x9c) & ~(0xb5 ^ 0x9d)) != ((0x5e ^ 0x1d) & ~(0xc6 ^ 0x85))) {
                    return ((0x60 ^ 0x3c) & ~(0xfe ^ 0xa2)) != 0;
                }
            }
            closeConfigScanner(scanner);
        } catch (FileNotFoundException e) {
            ChatUtil chat = new ChatUtil();
            sendConfigMessage(player, buildConfigMessage(chat, stringTable[intTable[8]]));
            printConfigError(e);
            return intTable[0] != 0;
        }
        "".length();
        if (-" ".length() != -" ".length()) {
            return ((6 ^ 0x15) & ~(0x50 ^ 0x43)) != 0;
        }
        try {
            // This also truncates config.yml on open, so the whole file must already be buffered
            // in content.
            FileWriter writer = new FileWriter(configFile);
            writeConfigText(writer, configToText(content));
            closeConfigWriter(writer);
            return intTable[1] != 0;
        } catch (Exception ex) {
            ChatUtil chat = new ChatUtil();
            sendConfigWriteErrorMessage(player, buildConfigWriteErrorMessage(chat, stringTable[intTable[9]]));
            printConfigWriteError(ex);
            return intTable[0] != 0;
        }
    }
}
