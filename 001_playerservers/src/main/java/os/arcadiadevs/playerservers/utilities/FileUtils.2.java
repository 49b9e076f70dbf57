package os.arcadiadevs.playerservers.utilities;

/**
 * Builds the static string table, filling each slot with a value produced by
 * one of three helper methods.
 */
public class FileUtils {
    private static int[] IlIIIIIIl;
    private static String[] IIIIllll;
    private static void llllIlIlIl() {
        IIIIllll = new String[IlIIIIIIl[82]];
        IIIIllll[IlIIIIIIl[0]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[1]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[2]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[3]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[4]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[5]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[6]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[7]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[8]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[9]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[10]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[11]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[12]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[13]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[14]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[15]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[16]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[17]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[18]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[19]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[20]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[21]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[22]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[23]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[24]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[25]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[26]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[27]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[28]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[29]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[30]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[31]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[32]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[33]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[34]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[35]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[36]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[37]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[38]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[39]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[40]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[41]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[42]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[43]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[44]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[45]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[46]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[47]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[48]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[49]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[50]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[51]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[52]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[53]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[54]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[55]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[56]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[57]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[58]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[59]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[60]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[61]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[62]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[63]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[64]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[65]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[66]] = lIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[67]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[68]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[69]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[70]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[71]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[72]] = IIlllllIIl("", "");
        IIIIllll[IlIIIIIIl[73]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[74]] = IIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[75]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[76]] = IIIIIIIlIl("", "");
        IIIIllll[IlIIIIIIl[77]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[78]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[79]] = IIlllllIIl("",
                "");
        IIIIllll[IlIIIIIIl[80]] = lIIIIIIlIl("",
                "");
        IIIIllll[IlIIIIIIl[81]] = IIlllllIIl("",
                "");
    }
    private static boolean IIIIlIllIl(int left, int right){
        return left != right;
    }
}
