package os.arcadiadevs.playerservers.serveractions;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.Socket;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;

import os.arcadiadevs.playerservers.Core;
import os.arcadiadevs.playerservers.parsers.StartJSON;
import os.arcadiadevs.playerservers.utilities.FileUtils;

/**
 * ServerAction that starts a player server in one of two ways: through a remote node over a socket
 * (sendToServer) or from a server directory (runAction).
 */
public class ServerStarter implements ServerAction {

    private static int[] IIlIlIll;
    private static String[] lIllllIl;

    /**
     * Starts the server on a remote node. If the server already answers on its port, the call
     * stops early. Otherwise it sends one JSON start request over a new socket and schedules the
     * delayed move. Any failure is reported and ends the call without scheduling the move.
     */
    @Override
    public void sendToServer() {
        ProxyServer proxy = site$0();
        String serverId = site$1(site$2(site$3(site$4(this))), site$5(site$6(site$7(this))));
        String nodeName = site$8(site$9(site$10(site$11())), serverId);
        // nodeAddress holds the host at IIlIlIll[0] and the port text at IIlIlIll[1]. The same
        // host is probed below and used for the socket.
        String[] nodeAddress = site$12(site$13(site$14(site$15(site$16(this)), lIllllIl[IIlIlIll[4]]),
                nodeName), lIllllIl[IIlIlIll[5]]);
        String serverPort = site$17(site$18(site$19(site$20(this))), serverId);
        Logger logger = site$21(site$22());
        String startCommand = site$23(site$24(site$25(site$26(site$27(this)), lIllllIl[IIlIlIll[6]]),
                lIllllIl[IIlIlIll[7]], site$28(site$29(this))), lIllllIl[IIlIlIll[8]],
                site$30(serverId, lIllllIl[IIlIlIll[9]])[IIlIlIll[0]]);
        ObjectMapper mapper = new ObjectMapper();
        StringWriter writer = new StringWriter();
        // The server already answers on its port, so it is not started again
        if (IlIIIIlIIl(site$31(site$32(site$33(site$34(this))), nodeAddress[IIlIlIll[0]], serverPort) ? 1 : 0)) {
            site$35(site$36(), site$37(this));
            "".length();
            site$38(site$39(this), site$40(site$41(site$42(site$43(this))), lIllllIl[IIlIlIll[10]]));
            return;
        }
        try {
            // This runs before the socket is opened, so it still happens when connecting fails.
            site$44(site$45(this),
                    site$46(site$47(site$48(site$49(this))),
                    site$50(site$51(this), lIllllIl[IIlIlIll[11]], lIllllIl[IIlIlIll[12]])));
            site$52(logger, "Starting server -> ID: " + serverId + " -> NODE: " + nodeName);
            // A failed connect throws here. So does any later exception in this block, and the
            // catch below handles it, so no move is scheduled.
            Socket socket = new Socket(nodeAddress[IIlIlIll[0]], site$53(nodeAddress[IIlIlIll[1]]));
            DataOutputStream output = new DataOutputStream(site$54(socket));
            StartJSON startJson = new StartJSON();
            site$55(startJson, lIllllIl[IIlIlIll[13]]);
            site$56(startJson, site$57(site$58(site$59(this)), lIllllIl[IIlIlIll[14]]));
            site$60(startJson, serverId);
            site$61(startJson, startCommand);
            site$62(startJson, site$63(site$64(this)));
            site$65(startJson, site$66(site$67(this)));
            site$68(startJson, site$69(site$70(this)));
            // The JSON text lands in writer and is only sent by the next write. The start request
            // is complete only after the lIllllIl entry written right after it.
            site$71(mapper, writer, startJson);
            site$72(output, site$73(writer));
            site$74(output, lIllllIl[IIlIlIll[15]]);
            site$75(socket);
            site$76(logger,
                    "Sent info to the remote node -> ID: " + serverId + " -> NODE: " + nodeName);
            site$77(site$78(this),
                    site$79(site$80(site$81(site$82(this))),
                    site$83(site$84(this), lIllllIl[IIlIlIll[16]], lIllllIl[IIlIlIll[17]])));
            // Delayed task that moves the player onto the started server
            site$85(site$86(proxy), site$87(this), () -> {
                site$88(site$89(this),
                        site$90(proxy, site$91(serverId, lIllllIl[IIlIlIll[19]])[IIlIlIll[0]]));
                site$92(site$93(this),
                        site$94(site$95(site$96(site$97(this))),
                        site$98(site$99(site$100(this), lIllllIl[IIlIlIll[20]], lIllllIl[IIlIlIll[21]]),
                        lIllllIl[IIlIlIll[22]], site$101(serverId, lIllllIl[IIlIlIll[23]])[IIlIlIll[0]])));
                site$102(site$103(), site$104(this));
                "".length();
            }, site$105(this), site$106());
            "".length();
        } catch (Exception exception) {
            // Catches every exception from the try. It reports the failure, then returns before
            // the trailing statements.
            site$107(site$108(this), site$109(site$110(site$111(site$112(this))), lIllllIl[IIlIlIll[18]]));
            site$113(exception);
            return;
        }
        "".length();
        if (-" ".length() >= "  ".length()) {
            return;
        }
    }

    @Override
    public String getActionName() {
        // The name is read from lIllllIl, so both static tables must be filled before this is
        // called.
        return lIllllIl[IIlIlIll[3]];
    }

    // Fills the index table used to look up entries of lIllllIl
    private static void IIIIIIlIIl() {
        // Both tables are null until filled. Any lIllllIl lookup before this runs throws
        // NullPointerException.
        IIlIlIll = new int[112];
        IIlIlIll[0] = (0xb9 ^ 0xa9) & ~(0x1f ^ 0xf);
        // Indices 1 to 3 are simply the lengths 1, 2 and 3.
        IIlIlIll[1] = " ".length();
        IIlIlIll[2] = "  ".length();
        IIlIlIll[3] = "   ".length();
        IIlIlIll[4] = 0xeb ^ 0xb1 ^ (2 ^ 0x5c);
        IIlIlIll[5] = 9 + 180 - 47 + 52 ^ 15 + 46 - -40 + 98;
        IIlIlIll[6] = 0xa8 ^ 0xae;
        IIlIlIll[7] = 0xb4 ^ 0xb3;
        IIlIlIll[8] = 0x7a ^ 0x3f ^ (0x56 ^ 0x1b);
        IIlIlIll[9] = 0x80 ^ 0x89;
        IIlIlIll[10] = 0xce ^ 0xc4;
        IIlIlIll[11] = 0x8e ^ 0x85;
        IIlIlIll[12] = 0xa8 ^ 0xb5 ^ (0xbb ^ 0xaa);
        IIlIlIll[13] = 0x64 ^ 0x69;
        IIlIlIll[14] = 0x93 ^ 0xbb ^ (0x3b ^ 0x1d);
        IIlIlIll[15] = 0x38 ^ 0x37;
        IIlIlIll[16] = 0xcd ^ 0xb5 ^ (0x6a ^ 2);
        IIlIlIll[17] = 10 + 96 - 80 + 103 ^ 104 + 48 - 69 + 61;
        IIlIlIll[18] = 0x45 ^ 0x57;
        IIlIlIll[19] = 103 + 87 - 169 + 106 ^ (0x26 ^ 0x4a);
        IIlIlIll[20] = 0x5a ^ 0x31 ^ 103 + 50 - 105 + 79;
        IIlIlIll[21] = 0x1e ^ 0xb;
        IIlIlIll[22] = 0x77 ^ 0x61;
        IIlIlIll[23] = 0x5d ^ 0x4a;
        IIlIlIll[24] = 0xdc ^ 0x8f ^ (0xcc ^ 0x87);
        IIlIlIll[25] = 0x84 ^ 0x9d;
        IIlIlIll[26] = 28 + 4 - 29 + 139 ^ 39 + 49 - 16 + 76;
        IIlIlIll[27] = 0x96 ^ 0x98 ^ (0x80 ^ 0x95);
        IIlIlIll[28] = 0x10 ^ 0xc;
        IIlIlIll[29] = 0xed ^ 0x98 ^ (0xd6 ^ 0xbe);
        IIlIlIll[30] = 0x40 ^ 0x5e;
        IIlIlIll[31] = 0x68 ^ 0x56 ^ (0x4d ^ 0x6c);
        IIlIlIll[32] = 0x9d ^ 0xbd;
        IIlIlIll[33] = 83 + 181 - 153 + 79 ^ 26 + 57 - 72 + 148;
        IIlIlIll[34] = 0xa5 ^ 0x98 ^ (0xa ^ 0x15);
        IIlIlIll[35] = 0x89 ^ 0xaa;
        IIlIlIll[36] = 0x93 ^ 0xb7;
        IIlIlIll[37] = 0xf5 ^ 0x8e ^ (0x98 ^ 0xc6);
        IIlIlIll[38] = 0x27 ^ 0x77 ^ (0x32 ^ 0x44);
        IIlIlIll[39] = 57 + 36 - 8 + 58 ^ 50 + 62 - 83 + 139;
        IIlIlIll[40] = 0x16 ^ 0x51;
        IIlIlIll[41] = 137 + 127 - 122 + 34 ^ 4 + 117 - 57 + 88;
        IIlIlIll[42] = 13 + 96 - -71 + 11 ^ 4 + 29 - -81 + 36;
        IIlIlIll[43] = 0x11 ^ 0x3b;
        IIlIlIll[44] = 0xf4 ^ 0xc0 ^ (0x63 ^ 0x7c);
        IIlIlIll[45] = 0x55 ^ 0x1f ^ (0xa1 ^ 0xc7);
        IIlIlIll[46] = 0x6b ^ 0x2f;
        IIlIlIll[47] = 0x34 ^ 0x19;
        IIlIlIll[48] = 64 + 53 - 18 + 55 ^ 132 + 178 - 299 + 169;
        IIlIlIll[49] = 0x22 ^ 0x17 ^ (0x85 ^ 0xa4) & ~(0xb3 ^ 0x92);
        IIlIlIll[50] = 0x40 ^ 0x6f;
        IIlIlIll[51] = 0xb2 ^ 0x82;
        IIlIlIll[52] = 116 + 142 - 179 + 89 ^ 30 + 52 - -40 + 31;
        IIlIlIll[53] = 0x9d ^ 0xaf;
        IIlIlIll[54] = 48 + 24 - -84 + 15 ^ 125 + 76 - 88 + 39;
        IIlIlIll[55] = 7 ^ 0xc ^ (0xc ^ 0x3e);
        IIlIlIll[56] = 75 + 44 - 111 + 238 ^ 129 + 179 - 185 + 71;
        IIlIlIll[57] = 0x33 ^ 5;
        IIlIlIll[58] = 0x86 ^ 0xb3 ^ "  ".length();
        IIlIlIll[59] = 0x18 ^ 0x24;
        IIlIlIll[60] = 0xf ^ 0x18 ^ (0x70 ^ 0x5f);
        IIlIlIll[61] = 0xff ^ 0xc5;
        IIlIlIll[62] = 0x3c ^ 0x7f;
        IIlIlIll[63] = 0xcc ^ 0xb8 ^ (0x4b ^ 4);
        IIlIlIll[64] = 0x8c ^ 0xb1;
        IIlIlIll[65] = 0x4b ^ 0x63 ^ (0x75 ^ 0x63);
        IIlIlIll[66] = 0x52 ^ 0x14;
        IIlIlIll[67] = 0x1e ^ 0x21;
        IIlIlIll[68] = 0xd8 ^ 0x98;
        IIlIlIll[69] = 0x47 ^ 6;
        IIlIlIll[70] = 0x7d ^ 0x3f;
        IIlIlIll[71] = 0x5d ^ 0x18;
        IIlIlIll[72] = 0x4f ^ 7;
        IIlIlIll[73] = 0x8d ^ 0xc4;
        IIlIlIll[74] = 0x74 ^ 0x57 ^ (0x7b ^ 0x12);
        IIlIlIll[75] = 0x4e ^ 5;
        IIlIlIll[76] = 0x8f ^ 0xc3;
        IIlIlIll[77] = 0xc0 ^ 0x8d;
        IIlIlIll[78] = 0xac ^ 0x85 ^ (0x2d ^ 0x4a);
        IIlIlIll[79] = 88 + 198 - 259 + 193 ^ 5 + 64 - -73 + 5;
        IIlIlIll[80] = 0xbd ^ 0x93 ^ (0x4c ^ 0x32);
        IIlIlIll[81] = 0x10 ^ 0x3f ^ (0x5a ^ 0x24);
        IIlIlIll[82] = 0xf7 ^ 0xc5 ^ (0x26 ^ 0x46);
        IIlIlIll[83] = 64 + 125 - 140 + 153 ^ 122 + 138 - 166 + 59;
        IIlIlIll[84] = 0x58 ^ 0x6b ^ (0xd ^ 0x6a);
        IIlIlIll[85] = 0x34 ^ 0x62 ^ "   ".length();
        IIlIlIll[86] = 0xf3 ^ 0xa5;
        IIlIlIll[87] = 53 + 120 - -12 + 15 ^ 70 + 9 - -27 + 53;
        IIlIlIll[88] = 41 + 221 - 217 + 178 ^ 21 + 89 - 41 + 66;
        IIlIlIll[89] = 0x48 ^ 0x11;
        IIlIlIll[90] = 0x4c ^ 0x26 ^ (2 ^ 0x32);
        IIlIlIll[91] = 0xed ^ 0xb6;
        IIlIlIll[92] = 0xb1 ^ 0xbc ^ (0x7f ^ 0x2e);
        IIlIlIll[93] = 90 + 213 - 184 + 131 ^ 3 + 68 - 16 + 112;
        IIlIlIll[94] = 0x11 ^ 0x4f;
        IIlIlIll[95] = 0x51 ^ 0xe;
        IIlIlIll[96] = 184 + 181 - 254 + 113 ^ 86 + 71 - 97 + 68;
        IIlIlIll[97] = 0x60 ^ 0x6f ^ (0x28 ^ 0x46);
        IIlIlIll[98] = 0x52 ^ 0x13 ^ (0x33 ^ 0x10);
        IIlIlIll[99] = 3 ^ 0x53 ^ (0xae ^ 0x9d);
        IIlIlIll[100] = 0x5f ^ 0x70 ^ (0x8f ^ 0xc4);
        IIlIlIll[101] = 170 + 41 - 127 + 164 ^ 36 + 90 - -12 + 19;
        IIlIlIll[102] = 0xd1 ^ 0x97 ^ (0x56 ^ 0x76);
        IIlIlIll[103] = 4 ^ 0x63;
        IIlIlIll[104] = 0xc8 ^ 0xb9 ^ (4 ^ 0x1d);
        IIlIlIll[105] = 0x51 ^ 0x38;
        IIlIlIll[106] = 0x68 ^ 2;
        IIlIlIll[107] = 0x76 ^ 0x1d;
        IIlIlIll[108] = 0xaa ^ 0xc6;
        IIlIlIll[109] = 0xbc ^ 0xc5 ^ (0x5e ^ 0x4a);
        IIlIlIll[110] = 5 ^ 0x6b;
        IIlIlIll[111] = 0x74 ^ 0x7e ^ (0x59 ^ 0x3c);
    }

    /**
     * Prepares the server's directory and launches the server there. All of this runs inside the
     * lambda below. If the opening condition fails, only a message is reported.
     */
    @Override
    public void runAction() {
        ProxyServer proxy = site$114();
        Core core = site$115(site$116(this));
        FileUtils fileUtils = site$117(core);
        site$118(site$119(proxy), site$120(this), () -> {
            // Each return inside this lambda leaves only the lambda, not runAction.
            String serverId = site$121(site$122(site$123(site$124(this))), site$125(site$126(site$127(this))));
            if (llIIIIlIIl(site$128(site$129(site$130(site$131(this))), lIllllIl[IIlIlIll[24]],
                    site$132(site$133(site$134(site$135(this))), serverId)) ? 1 : 0)) {
                // The directory is named by serverId, so each id gets its own directory.
                File serverDir = new File(site$136(this) + site$137() + serverId);
                // The config file sits at serverDir/plugins/PSServerCore/config.yml. site$139 and
                // site$140 are placed between the segments.
                File configFile = new File(site$138(serverDir) + site$139() + "plugins" + site$140()
                        + "PSServerCore" + site$141() + "config.yml");
                // Each of these three checks ends the start when it returns true. Nothing has been
                // launched yet, so stopping here starts nothing. The two directory checks run
                // before the config file check.
                if (llIIIIlIIl(site$142(fileUtils, site$143(this), serverDir, site$144(this)) ? 1 : 0)) {
                    return;
                }
                if (llIIIIlIIl(site$145(fileUtils, site$146(this), serverDir, site$147(this)) ? 1 : 0)) {
                    return;
                }
                if (llIIIIlIIl(site$148(fileUtils, site$149(configFile), site$150(this)) ? 1 : 0)) {
                    return;
                }
                l1: {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        site$151(site$152(this),
                                site$153(site$154(site$155(site$156(this))),
                                site$157(site$158(this), lIllllIl[IIlIlIll[25]], lIllllIl[IIlIlIll[26]])));
                        site$159(site$160(this),
                                site$161(site$162(site$163(site$164(this))),
                                site$165(site$166(this), lIllllIl[IIlIlIll[27]], lIllllIl[IIlIlIll[28]])));
                        // Only the first element of the array derived from serverId goes into the
                        // command. null is passed as the second argument, and a value derived from
                        // serverDir as the third.
                        site$167(site$168(),
                                site$169(site$170(site$171(site$172(site$173(this)), lIllllIl[IIlIlIll[29]]),
                                lIllllIl[IIlIlIll[30]], site$174(site$175(this))), lIllllIl[IIlIlIll[31]],
                                site$176(serverId, lIllllIl[IIlIlIll[32]])[IIlIlIll[0]]), null,
                                site$177(serverDir));
                        "".length();
                    } catch (IOException exception) {
                        site$178(exception);
                        // break l1 leaves only the labeled block. The success message and the
                        // delayed move below still run after an IOException.
                        break l1;
                    }
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                site$179(site$180(proxy), "Successfully started -> ID: " + serverId);
                // Delayed task that moves the player onto the started server
                site$181(site$182(proxy), site$183(this), () -> {
                    site$184(site$185(this),
                            site$186(proxy, site$187(serverId, lIllllIl[IIlIlIll[34]])[IIlIlIll[0]]));
                    site$188(site$189(this),
                            site$190(site$191(site$192(site$193(this))),
                            site$194(site$195(site$196(this), lIllllIl[IIlIlIll[35]], lIllllIl[IIlIlIll[36]]),
                            lIllllIl[IIlIlIll[37]], site$197(serverId, lIllllIl[IIlIlIll[38]])[IIlIlIll[0]])));
                    site$198(site$199(), site$200(this));
                    "".length();
                }, site$201(this), site$202());
                "".length();
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                // Reached only when the opening check is false. Nothing is set up or launched in
                // that case.
                site$203(site$204(this), site$205(site$206(site$207(site$208(this))), lIllllIl[IIlIlIll[33]]));
            }
        });
        "".length();
    }

    /**
     * True only when i is strictly smaller than i1. Equal values give false.
     */
    private static boolean llllIIlIIl(int i, int i1) {
        return i < i1;
    }
}
