/*
 * Loads a native library named poejni through JNI and defines the integer, short, byte, char and
 * string constants that are used with it. A static initializer tries the load once, when the class
 * is first initialized, and records the result in a flag that isOk reports. The two native
 * methods, NlpEntry and NlpSetSearchPath, can only run if that load succeeded. Every other member
 * is a compile-time constant, so its value is copied into each class that reads it, and reading
 * one does not trigger this class's initialization or the library load. The constants form groups,
 * told apart by name prefix and value pattern: function codes, limits, language and code-page
 * numbers, bit flags, small enumerations and result codes.
 */
package com.ibm.etools.spellcheck.internal;

/**
 * Holds only static members. Because the class declares no constructor, Java supplies a public
 * no-argument one, so new POE() compiles, but an instance adds nothing beyond the statics.
 */
public class POE {
    /**
     * Written only inside the static initializer. The JVM finishes class initialization before any
     * other thread can use the class, so readers need no locking. When the load fails the flag
     * stays false, and nothing in this class resets it or tries the load again.
     */
    private static boolean success = false;

    static {
        // Runs once per class loader, the first time the class is initialized, for example on the
        // first call to isOk or to a native method.
        try {
            // System.loadLibrary maps the bare name to a platform file name, such as poejni.dll on
            // Windows or libpoejni.so on Linux, and searches java.library.path for it. The native
            // methods declared below are bound to symbols in that library.
            System.loadLibrary("poejni");
            // Set only after loadLibrary has returned normally, so a true flag means the library
            // is in memory. It does not show that every native symbol inside it can be resolved.
            POE.success = true;
        } catch (UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught, which covers a library that is missing or
            // cannot be loaded. The error goes to Logger and is then swallowed, so the failure is
            // visible to callers only through isOk. A SecurityException from loadLibrary is not
            // caught: it would fail class initialization with ExceptionInInitializerError, and
            // every later use of POE would then throw NoClassDefFoundError.
            Logger.log(e);
            // Gives the same end state as the field's initial false. It keeps the flag false after
            // a failed load whatever the declaration says.
            POE.success = false;
        }
    }

    /**
     * Reports the stored load outcome and does no work of its own. Callers should check it before
     * NlpEntry or NlpSetSearchPath, because a native method with no linked implementation throws
     * UnsatisfiedLinkError when called.
     */
    public static boolean isOk() {
        return POE.success;
    }

    /**
     * Passes an LX_CB reference to native code and returns nothing. Any result must come back
     * through the object passed in or through other state, because the Java side reads and writes
     * nothing. A call made while isOk is false throws UnsatisfiedLinkError.
     */
    public static final native void NlpEntry(LX_CB ptr);

    /**
     * Passes an int and a byte array to native code and returns the native int unchanged. Nothing
     * on the Java side checks the array's length, its contents or a null value before the call.
     */
    public static final native int NlpSetSearchPath(int windows, byte[] mvs);



    /**
     * Short-typed truth values, 1 and 0, for places that take a short rather than a Java boolean.
     * Test them with == against these constants: Java does not convert a short to boolean.
     */
    public static final short LX_TRUE = (short) 1;
    public static final short LX_FALSE = (short) 0;


    /**
     * A plain int constant. Code that reads it gets the value 2 copied in at compile time, so
     * changing it here means recompiling every reader.
     */
    public static final int LX_NLPS_VERSION = 2;

    /**
     * Size limits given only as values. No method in this class enforces them, so any check
     * against 64, 256 or 20 must be written by the code that builds the data.
     */
    public static final int LX_MAX_WORD_LEN = 64;
    public static final int LX_MAXDCTNAME = 256;
    public static final int LX_MAX_ACT_DICTS = 20;

    public static final int LX_MP_BM_LEN = 4;

    public static final int LX_MVSPATH_MAX_LEN = 255;

    /**
     * Single-bit byte flags, which can be combined with | and tested with &. The bits 0x04 and
     * 0x08 are not defined here. The cast makes LX_CLK_MID equal to -128, so compare a byte read
     * from outside with & 0xFF against 0x80, or compare it as a byte, never against the int 128.
     */
    public static final byte LX_CLK_DICT_CHS = (byte) 0x01;
    public static final byte LX_CLK_DICT_CHT = (byte) 0x02;
    public static final byte LX_CLK_VERIFY = (byte) 0x10;
    public static final byte LX_CLK_SPELLAID = (byte) 0x20;
    public static final byte LX_CLK_SEGMENT = (byte) 0x40;
    public static final byte LX_CLK_MID = (byte) 0x80;
    /**
     * Short function codes 1 to 26. They are whole codes, not bit flags: for example LX_STEM_AID
     * is 7, and 7 is also 1 | 2 | 4. The sequence skips 12, 15, 16 and 19, so do not compute a
     * code from its neighbours.
     */
    public static final short LX_SPELL_VERIFY = (short) 1;
    public static final short LX_SPELL_AID = (short) 2;
    public static final short LX_HYPHENATION = (short) 3;
    public static final short LX_DEHYPHENATION = (short) 4;
    public static final short LX_SYNONYM_AID = (short) 5;
    public static final short LX_ALGORITHMIC = (short) 6;
    public static final short LX_STEM_AID = (short) 7;
    public static final short LX_COMPOUND_WD_ISOL = (short) 8;
    public static final short LX_ACTIVATE_DICT = (short) 9;
    public static final short LX_DEACTIVATE_DICT = (short) 10;
    public static final short LX_CREATE_ADDENDA = (short) 11;
    public static final short LX_ADDWORD2_ADDENDA = (short) 13;
    public static final short LX_SET_ADD_LANGUAGE = (short) 14;
    public static final short LX_MORPH_ID = (short) 17;
    public static final short LX_GEN_WORD_INFLECT = (short) 18;
    public static final short LX_ADD_MORPH = (short) 20;
    public static final short LX_REMOVE_ADD_WORD = (short) 21;
    public static final short LX_LIST_ADD_WORD = (short) 22;
    public static final short LX_SAVE_ADDENDA = (short) 23;
    public static final short LX_LOOKUP_WORD = (short) 24;
    public static final short LX_INFLECT_WORD_FROM_MODEL = (short) 25;
    public static final short LX_GRADE_LEVEL = (short) 26;
    /**
     * Later codes start at 256, 512, 768 and 1024 (0x100, 0x200, 0x300, 0x400), with a few members
     * numbered upward from each start. All of them fit in a signed short, whose largest value is
     * 32767.
     */
    public static final short LX_DATA_ELE_LIST = (short) 256;
    public static final short LX_ISOLATE_WORD = (short) 257;
    public static final short LX_ISOLATE_SEGMENT = (short) 258;
    public static final short LX_LEXICAL_ANALYSIS = (short) 259;
    public static final short LX_INITIALIZE_NLPS = (short) 512;
    public static final short LX_TERMINATE_NLPS = (short) 513;
    public static final short LX_EXTRACT_KEYWORD = (short) 768;
    public static final short LX_EXTRACT_QRY_TERM = (short) 769;
    public static final short LX_FUZZY_SPELL_AID = (short) 1024;

    /**
     * Two int values, 0 and 1, that form an enumeration rather than flags.
     */
    public static final int LX_NEW_REQ = 0;
    public static final int LX_CONT_REPLY = 1;

    /**
     * Eleven extension strings follow, which matches the count 11 here. Keep the two equal when
     * adding or removing one. LX_D15_EXT and LX_D17_EXT are both "dic", so an extension alone
     * cannot tell those two apart.
     */
    public static final int LX_NUM_EXTS = 11;
    public static final String LX_D15_EXT = "dic";
    public static final String LX_D17_EXT = "dic";
    public static final String LX_M17_EXT = "med";
    public static final String LX_L17_EXT = "leg";
    public static final String LX_C17_EXT = "cpt";
    public static final String LX_BIN_ADD_EXT = "adb";
    public static final String LX_FLT_ADD_EXT = "add";
    public static final String LX_BIN_STW_EXT = "stb";
    public static final String LX_FLT_STW_EXT = "stw";
    public static final String LX_BIN_ABB_EXT = "abb";
    public static final String LX_FLT_ABB_EXT = "abr";

    /**
     * The literal 00 is an octal literal because of its leading zero, but its value is plain 0,
     * the same in any base.
     */
    public static final int LX_NO_LANGUAGE = 00;
    /**
     * Language numbers are int identifiers with no bit structure, so compare them with == only.
     * Every value in this block fits in a signed short: the largest, LX_VIETNAMESE, is 21164. Each
     * name has its own value here, so a switch over them compiles without duplicate-label errors.
     */
    public static final int LX_AFRIKAANS = 2168;
    public static final int LX_ARABIC = 2511;
    public static final int LX_AUSTRALIAN = 5991;
    public static final int LX_BOK_NORWAY = 14122;
    public static final int LX_BRAZ_PORT = 16072;
    public static final int LX_CAN_FRENCH = 7013;
    public static final int LX_CATALAN = 3820;
    public static final int LX_CHINESE_SIMP = 4029;
    public static final int LX_CHINESE_TRAD = 4030;
    public static final int LX_CZECH = 4365;
    public static final int LX_DANISH = 4714;
    public static final int LX_DUTCH = 14034;
    public static final int LX_FINNISH = 6754;
    public static final int LX_GERMAN = 4841;
    public static final int LX_GREEK = 5942;
    public static final int LX_HEBREW = 8422;
    public static final int LX_HUNGARIAN = 8914;
    public static final int LX_ICELANDIC = 9752;
    public static final int LX_ITALIAN = 9771;
    public static final int LX_JAPANESE = 10564;
    public static final int LX_KOREAN = 11438;
    public static final int LX_NAT_FRENCH = 7011;
    public static final int LX_NAT_PORTGS = 16077;
    public static final int LX_NYN_NORWAY = 14134;
    public static final int LX_POLISH = 15840;
    public static final int LX_RUSSIAN = 17919;
    public static final int LX_SPANISH = 6156;
    public static final int LX_SWEDISH = 18835;
    public static final int LX_SWISS_GERM = 4839;
    public static final int LX_TURKISH = 19621;
    public static final int LX_UK_ENGLISH = 5997;
    public static final int LX_US_ENGLISH = 6011;
    public static final int LX_TAMIL = 19124;
    public static final int LX_THAI = 19311;
    public static final int LX_SLOVAKIAN = 18525;
    public static final int LX_BULGARIAN = 3098;
    public static final int LX_UKRAINIAN = 20318;
    public static final int LX_VIETNAMESE = 21164;
    public static final int LX_BELORUSSIAN = 3032;
    public static final int LX_ESTONIAN = 6194;
    public static final int LX_ALBANIAN = 18689;
    public static final int LX_CROATIAN = 8832;
    public static final int LX_LATVIAN = 12554;
    public static final int LX_LITHUANIAN = 12494;
    public static final int LX_MACEDONIAN = 13104;
    public static final int LX_ROMANIAN = 17733;
    public static final int LX_CYR_SERBIAN = 18712;
    public static final int LX_LAT_SERBIAN = 18722;
    public static final int LX_SLOVENIAN = 18545;
    public static final int LX_FARSI = 6518;
    public static final int LX_HINDI = 8554;
    public static final int LX_INDONESIAN = 9594;
    public static final int LX_LAOTHIAN = 12344;
    public static final int LX_MALAY = 12812;
    public static final int LX_URDU = 20514;
    public static final int LX_TELUGU = 19244;
    public static final int LX_IRISH_GAELIC = 7405;
    public static final int LX_MONGOL = 13234;
    public static final int LX_RHAETO_ROMANIC = 17679;
    public static final int LX_CYR_SERBO_CROATIAN = 18413;
    public static final int LX_LAT_SERBO_CROATIAN = 18422;
    public static final int LX_BELG_DUTCH = 14032;
    public static final int LX_BELG_FREN = 7012;
    public static final int LX_BOTH_NORWAY = 14138;
    public static final int LX_SWISS_FREN = 7029;
    public static final int LX_SWISS_ITAL = 9789;
    public static final int LX_SA_ENGLISH = 6009;
    public static final int LX_BELG_ENGLISH = 5992;
    public static final int LX_MEX_SPANISH = 6153;






    /**
     * A single code-page number kept apart from the two groups below it. Like them, it is a plain
     * int meant for equality tests.
     */
    public static final int LX_CP_UCS2 = 13488;

    /**
     * First code-page group. LX_CP_JAPANESE_HOST2 and LX_CP_JAPANESE_HOST are both 939, so a
     * switch that lists both as case labels fails to compile with a duplicate label, and a value
     * of 939 matches either name.
     */
    public static final int LX_CP_JAPANESE_HOST1 = 930;
    public static final int LX_CP_JAPANESE_HOST_EURO1 = 1390;
    public static final int LX_CP_JAPANESE_HOST2 = 939;
    public static final int LX_CP_JAPANESE_HOST = 939;
    public static final int LX_CP_JAPANESE_HOST_EURO2 = 1399;
    public static final int LX_CP_JAPANESE_PC1 = 932;
    public static final int LX_CP_JAPANESE_PC2 = 942;
    public static final int LX_CP_JAPANESE_PC_JIS = 943;
    public static final int LX_CP_KOREAN_HOST = 933;
    public static final int LX_CP_KOREAN_HOST_EURO = 1364;
    public static final int LX_CP_KOREAN_PC = 944;
    public static final int LX_CP_KOREAN_PC_EURO = 1363;
    public static final int LX_CP_KOREAN_PC_KS = 949;
    public static final int LX_CP_S_CHINESE_HOST = 935;
    public static final int LX_CP_S_CHINESE_HOST_GBK = 1388;
    public static final int LX_CP_S_CHINESE_PC = 1381;
    public static final int LX_CP_S_CHINESE_PC_GBK = 1386;
    public static final int LX_CP_T_CHINESE_BIG5 = 950;
    public static final int LX_CP_T_CHINESE_HOST = 937;
    public static final int LX_CP_T_CHINESE_HOST_EURO = 1371;
    public static final int LX_CP_T_CHINESE_PC_EURO = 1370;
    public static final int LX_CP_T_CHINESE_PC = 948;

    /**
     * Second code-page group. The ints are sorted by name, not by value, and no two of them share
     * a value. Several values sit above 1000, for example 1140 to 1149 for the names with the
     * _EURO_ country suffixes.
     */
    public static final int LX_CP_ARABIC_HOST = 420;
    public static final int LX_CP_ARABIC_ISO = 1089;
    public static final int LX_CP_ARABIC_PC = 864;
    public static final int LX_CP_ARABIC_WIN = 1256;
    public static final int LX_CP_BALTIC_HOST = 1112;
    public static final int LX_CP_BALTIC_HOST_ESTONIAN = 1122;
    public static final int LX_CP_BALTIC_HOST_EURO = 1156;
    public static final int LX_CP_BALTIC_HOST_EURO_ESTONIAN = 1157;
    public static final int LX_CP_BALTIC_PC = 921;
    public static final int LX_CP_BALTIC_PC_ESTONIAN = 922;
    public static final int LX_CP_BALTIC_PC_EURO = 901;
    public static final int LX_CP_BALTIC_PC_EURO_ESTONIAN = 902;
    public static final int LX_CP_BALTIC_WIN = 1257;
    public static final int LX_CP_CYRILLIC_HOST = 1025;
    public static final int LX_CP_CYRILLIC_HOST_EURO = 1154;
    public static final int LX_CP_CYRILLIC_HOST_EURO_UKRAINIAN = 1158;
    public static final int LX_CP_CYRILLIC_HOST_UKRAINIAN = 1123;
    public static final int LX_CP_CYRILLIC_ISO = 915;
    public static final int LX_CP_CYRILLIC_ISO_UKRAINIAN = 1124;
    public static final int LX_CP_CYRILLIC_MAC = 1283;
    public static final int LX_CP_CYRILLIC_PC = 866;
    public static final int LX_CP_CYRILLIC_PC2 = 855;
    public static final int LX_CP_CYRILLIC_PC2_EURO = 872;
    public static final int LX_CP_CYRILLIC_PC_BELORUSSIAN = 1131;
    public static final int LX_CP_CYRILLIC_PC_EURO = 808;
    public static final int LX_CP_CYRILLIC_PC_EURO_BELORUSSIAN = 849;
    public static final int LX_CP_CYRILLIC_PC_EURO_UKRAINIAN = 848;
    public static final int LX_CP_CYRILLIC_PC_UKRAINIAN = 1125;
    public static final int LX_CP_CYRILLIC_WIN = 1251;
    public static final int LX_CP_SBCS_LATIN_ALL_PC = 367;
    public static final int LX_CP_SBCS_LATIN_CHINESE_PC = 1114;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_EUC1 = 895;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_EUC2 = 896;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_HOST1 = 290;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_HOST2 = 1027;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_PC1 = 1041;
    public static final int LX_CP_SBCS_LATIN_JAPANESE_PC2 = 897;
    public static final int LX_CP_SBCS_LATIN_KOREAN_HOST = 833;
    public static final int LX_CP_SBCS_LATIN_KOREAN_PC1 = 1088;
    public static final int LX_CP_SBCS_LATIN_KOREAN_WIN = 1126;
    public static final int LX_CP_SBCS_LATIN_KOREAN_PC2 = 1040;
    public static final int LX_CP_SBCS_LATIN_S_CHINESE_HOST = 836;
    public static final int LX_CP_SBCS_LATIN_S_CHINESE_PC = 1115;
    public static final int LX_CP_SBCS_LATIN_T_CHINESE_HOST = 1159;
    public static final int LX_CP_SBCS_LATIN_T_CHINESE_PC = 1043;
    public static final int LX_CP_FARSI_HOST = 1097;
    public static final int LX_CP_FARSI_PC = 1098;
    public static final int LX_CP_GREEK_HOST = 875;
    public static final int LX_CP_GREEK_ISO = 813;
    public static final int LX_CP_GREEK_MAC = 1280;
    public static final int LX_CP_GREEK_PC = 869;
    public static final int LX_CP_GREEK_WIN = 1253;
    public static final int LX_CP_HEBREW_HOST = 424;
    public static final int LX_CP_HEBREW_HOST2 = 803;
    public static final int LX_CP_HEBREW_ISO = 916;
    public static final int LX_CP_HEBREW_PC = 862;
    public static final int LX_CP_HEBREW_PC_EURO = 867;
    public static final int LX_CP_HEBREW_WIN = 1255;
    public static final int LX_CP_HINDI_HOST = 1137;
    public static final int LX_CP_HINDI_PC = 806;
    public static final int LX_CP_LAO_HOST = 1132;
    public static final int LX_CP_LAO_PC = 1133;
    public static final int LX_CP_LATIN2_HOST = 870;
    public static final int LX_CP_LATIN2_HOST_EURO = 1153;
    public static final int LX_CP_LATIN2_ISO = 912;
    public static final int LX_CP_LATIN2_MAC = 1282;
    public static final int LX_CP_LATIN2_MAC_CROATIAN = 1284;
    public static final int LX_CP_LATIN2_MAC_ROMANIAN = 1285;
    public static final int LX_CP_LATIN2_PC = 852;
    public static final int LX_CP_LATIN2_WIN = 1250;
    public static final int LX_CP_LATIN_HOST = 500;
    public static final int LX_CP_LATIN_HOST_DENMARK_NORWAY = 277;
    public static final int LX_CP_LATIN_HOST_EURO = 1149;
    public static final int LX_CP_LATIN_HOST_EURO_DENMARK_NORWAY = 1142;
    public static final int LX_CP_LATIN_HOST_EURO_FINLAND_SWEDEN = 1143;
    public static final int LX_CP_LATIN_HOST_EURO_FRANCE = 1147;
    public static final int LX_CP_LATIN_HOST_EURO_GERMANY_AUSTRIA = 1141;
    public static final int LX_CP_LATIN_HOST_EURO_ICELAND = 1148;
    public static final int LX_CP_LATIN_HOST_EURO_ITALY = 1144;
    public static final int LX_CP_LATIN_HOST_EURO_SPAIN_LATIN_AM = 1145;
    public static final int LX_CP_LATIN_HOST_EURO_UK = 1146;
    public static final int LX_CP_LATIN_HOST_EURO_USA_CANADA = 1140;
    public static final int LX_CP_LATIN_HOST_FINLAND_SWEDEN = 278;
    public static final int LX_CP_LATIN_HOST_FRANCE = 297;
    public static final int LX_CP_LATIN_HOST_GERMANY_AUSTRIA = 273;
    public static final int LX_CP_LATIN_HOST_ICELAND = 871;
    public static final int LX_CP_LATIN_HOST_ITALY = 280;
    public static final int LX_CP_LATIN_HOST_SPAIN_LATIN_AM = 284;
    public static final int LX_CP_LATIN_HOST_UK = 285;
    public static final int LX_CP_LATIN_HOST_USA_CANADA = 37;
    public static final int LX_CP_LATIN_ISO = 819;
    public static final int LX_CP_LATIN_ISO_EURO = 923;
    public static final int LX_CP_LATIN_MAC = 1275;
    public static final int LX_CP_LATIN_MAC_ICELANDIC = 1286;
    public static final int LX_CP_LATIN_PC = 850;
    public static final int LX_CP_LATIN_PC_EURO = 858;
    public static final int LX_CP_LATIN_PC_US = 437;
    public static final int LX_CP_LATIN_WIN = 1252;
    public static final int LX_CP_THAI_HOST = 838;
    public static final int LX_CP_THAI_HOST_EURO = 1160;
    public static final int LX_CP_THAI_PC = 874;
    public static final int LX_CP_THAI_PC_EURO = 1161;
    public static final int LX_CP_THAI_WIN_EURO = 1162;
    public static final int LX_CP_TURKISH_HOST = 1026;
    public static final int LX_CP_TURKISH_HOST_EURO = 1155;
    public static final int LX_CP_TURKISH_ISO = 920;
    public static final int LX_CP_TURKISH_MAC = 1281;
    public static final int LX_CP_TURKISH_PC = 857;
    public static final int LX_CP_TURKISH_WIN = 1254;
    public static final int LX_CP_URDU_HOST = 918;
    public static final int LX_CP_URDU_ISO = 1006;
    public static final int LX_CP_URDU_PC = 868;
    public static final int LX_CP_VIETNAMESE_HOST = 1130;
    public static final int LX_CP_VIETNAMESE_HOST_EURO = 1164;
    public static final int LX_CP_VIETNAMESE_ISO = 1129;
    public static final int LX_CP_VIETNAMESE_ISO_EURO = 1163;
    public static final int LX_CP_VIETNAMESE_WIN = 1258;

    /**
     * The octal escapes '\0' and '\1' give the char values 0 and 1. The two format values differ
     * only in the lowest bit.
     */
    public static final char LX_BLOCK_FORMAT = '\0';

    public static final char LX_SINGLE_WORD_FMT = '\1';

    /**
     * The byte values 1 and 2 here repeat the first two values of the LX_TEXT group below. A raw
     * byte therefore cannot tell which group it came from; the caller must know that from context.
     */
    public static final byte LX_SIMPLE_STRING = (byte) 0x01;

    public static final byte LX_DATA_ELEMENT = (byte) 0x02;

    /**
     * Byte enumeration 1 to 9. These values are whole codes, not flags: LX_PARA (4) is a single
     * bit, but LX_UDAT (5) is 4 | 1.
     */
    public static final byte LX_TEXT = (byte) 0x01;

    public static final byte LX_NLIN = (byte) 0x02;
    public static final byte LX_NSEN = (byte) 0x03;
    public static final byte LX_PARA = (byte) 0x04;
    public static final byte LX_UDAT = (byte) 0x05;
    public static final byte LX_IGNORE = (byte) 0x06;
    public static final byte LX_ERRMARK = (byte) 0x07;
    public static final byte LX_SOSI = (byte) 0x08;
    public static final byte LX_SRCHTERM = (byte) 0x09;

    /**
     * Single-bit byte flags from 0x80 down to 0x08, with no bit in common with one another.
     * LX_ELMT_JOIN is -128 after the cast, so test it with & rather than a signed comparison. The
     * low three bits are left free, so the enumeration values 1 to 7 above could share a byte with
     * these flags without overlap.
     */
    public static final byte LX_ELMT_JOIN = (byte) 0x80;

    public static final byte LX_ELMT_SYL = (byte) 0x40;
    public static final byte LX_ELMT_REQ = (byte) 0x20;
    public static final byte LX_ELMT_REMOVED = (byte) 0x10;
    public static final byte LX_ELMT_NO_HYPHEN = (byte) 0x08;

    public static final byte LX_DB_FIRST = (byte) 0x01;

    /**
     * Int enumeration 0 to 7, one value per name. None of the values is a combination of others,
     * so compare with == rather than &.
     */
    public static final int LX_BACK_STANDALONE = 0;

    public static final int LX_STANDALONE_ONLY = 1;

    public static final int LX_NONBACK_ONLY = 2;

    public static final int LX_ANYWHERE_STANDALONE = 3;

    public static final int LX_NONBACK_STANDALONE = 4;

    public static final int LX_BACK_ONLY = 5;

    public static final int LX_NONFRONT_ONLY = 6;

    public static final int LX_NONFRONT_STANDALONE = 7;

    /**
     * Two independent bits. A value of 3 means both are set, and & with each constant tests one.
     */
    public static final byte LX_BAD_NEXT = (byte) 0x01;

    public static final byte LX_BAD_PREV = (byte) 0x02;

    /**
     * Sequential char values 0 to 11. Because char is unsigned, they compare as small non-negative
     * numbers, and they can serve as array indexes directly.
     */
    public static final char LX_LDDTGEN = 0;

    public static final char LX_LDDTMED = 1;
    public static final char LX_LDDTLEGL = 2;
    public static final char LX_LDDTHIFQ = 3;
    public static final char LX_LDDTADD = 4;
    public static final char LX_LDDTSTW = 5;
    public static final char LX_LDDTGJP = 6;
    public static final char LX_LDDTUJP = 7;
    public static final char LX_LDDTADB = 8;
    public static final char LX_LDDTSTB = 9;
    public static final char LX_LDDTABR = 10;
    public static final char LX_LDDTABB = 11;

    /**
     * Char flags, one bit each from 0x80 down to 0x01. For each one, the int LX_DCT constant below
     * with the same suffix has the same numeric value, for example LX_LDCTHYP and LX_DCTHYP are
     * both 0x01. A char mask can therefore be widened to int and tested against those constants.
     */
    public static final char LX_LDCTPHN = 0x80;

    public static final char LX_LDCTALG = 0x40;
    public static final char LX_LDCTCLS = 0x20;
    public static final char LX_LDCTBOF = 0x10;
    public static final char LX_LDCTPOS = 0x08;
    public static final char LX_LDCTSYN = 0x04;
    public static final char LX_LDCTGRD = 0x02;
    public static final char LX_LDCTHYP = 0x01;

    /**
     * Int bit flags from 0x0001 to 0x2000, one bit each. The low eight match the LX_LDCT chars
     * above. The bits 0x0100 and above appear only in this int form, so they are lost if the mask
     * is narrowed to a byte or an 8-bit value.
     */
    public static final int LX_DCTHYP = 0x0001;

    public static final int LX_DCTGRD = 0x0002;
    public static final int LX_DCTSYN = 0x0004;
    public static final int LX_DCTPOS = 0x0008;
    public static final int LX_DCTBOF = 0x0010;
    public static final int LX_DCTCLS = 0x0020;
    public static final int LX_DCTALG = 0x0040;
    public static final int LX_DCTPHN = 0x0080;
    public static final int LX_DCTSHF = 0x0100;
    public static final int LX_DCTHF = 0x0200;
    public static final int LX_DCTLOKUP = 0x0400;
    public static final int LX_DCTCACHE = 0x0800;

    public static final int LX_DCTTRNRULE = 0x1000;

    public static final int LX_DCTSKIPS = 0x2000;

    /**
     * Int enumeration 0 to 2. The zero value means the same kind as before, so a defaulted int
     * field selects it.
     */
    public static final int LX_SAVE_SAME = 0;

    public static final int LX_SAVE_BINARY = 1;

    public static final int LX_SAVE_FLAT = 2;

    /**
     * Another 0-based int enumeration in which 0 again means the same kind as before. The values 1
     * to 3 are plain codes, not bits.
     */
    public static final int LX_SAME_TYPE = 0;

    public static final int LX_ADDENDA = 1;

    public static final int LX_STOPWORD = 2;

    public static final int LX_ABBREVADD = 3;

    /**
     * 65535 is 0xFFFF, the largest unsigned 16-bit value. It lies outside the range of Java's
     * signed short, so it must travel as an int or be masked with & 0xFFFF after a short read.
     * Casting it to short gives -1.
     */
    public static final int LX_SAME_LANG = 65535;

    /**
     * Int enumeration 0 to 2 with 0 as its first member, so an uninitialized int field reads as
     * LX_FLAG_ERROR.
     */
    public static final int LX_FLAG_ERROR = 0;

    public static final int LX_REPLC_DATA = 1;

    public static final int LX_MERGE_DATA = 2;

    /**
     * Short flags at bits 14, 12, 10, 6, 4 and 2. No two of them overlap, so any combination is
     * unambiguous. The highest, 1 << 14, is 16384 and still positive in a short. Bit 15 would make
     * the short negative.
     */
    public static final short LX_DBPCSET = (short) (1 << 14);

    public static final short LX_HYPHSET = (short) (1 << 12);

    public static final short LX_MORPSET = (short) (1 << 10);

    public static final short LX_SYNOSET = (short) (1 << 6);

    public static final short LX_USERSET = (short) (1 << 4);

    public static final short LX_ABBRSET = (short) (1 << 2);

    /**
     * Two chars, 0xFF and 0xFE, that differ only in the lowest bit. They are chars, not bytes, so
     * they stay 255 and 254 rather than turning negative.
     */
    public static final char LX_ALL_TEXT = 0xFF;

    public static final char LX_TEXT_NOSOSI = 0xFE;


    /**
     * Zero-valued handle constant. An int field that has not been set compares equal to it.
     */
    public static final int LX_NULLHNDL = 0;

    /**
     * Enumeration 0 to 2. LX_ANYPROP is the zero default, and the first and last selectors follow
     * as 1 and 2.
     */
    public static final int LX_ANYPROP = 0;

    public static final int LX_FIRSTPROP = 1;

    public static final int LX_LASTPROP = 2;

    /**
     * Char classes built from the four low bits 0x01, 0x02, 0x04 and 0x08. Several later values
     * are combinations of them, for example LX_TRAILCHAR 0x09 is 0x08 | 0x01. Every LX_STKN class
     * from E to K also carries 0x08 plus higher bits: 0xA8 is 0x80 | 0x20 | 0x08. A test with &
     * LX_PUNC is therefore also true for those classes.
     */
    public static final char LX_LOWERCASE = 0x01;

    public static final char LX_UPPERCASE = 0x02;
    public static final char LX_NUMERIC = 0x04;
    public static final char LX_PUNC = 0x08;
    public static final char LX_TRAILCHAR = 0x09;
    public static final char LX_STKNECLASS = 0x18;
    public static final char LX_STKNFCLASS = 0x28;
    public static final char LX_STKNGCLASS = 0x48;
    public static final char LX_STKNHCLASS = 0x88;
    public static final char LX_STKNICLASS = (char) 0xA8;
    public static final char LX_STKNJCLASS = (char) 0xB8;
    public static final char LX_STKNKCLASS = (char) 0xE8;
    /**
     * 0x0A is 0x08 | 0x02, so it shares bits with LX_PUNC and LX_UPPERCASE. Compare it with == if
     * it must be told apart from them.
     */
    public static final char LX_DELIM = 0x0A;

    /**
     * 0xFF has all eight low bits set, so any & test against the smaller class bits is true for
     * it. Test it with == first.
     */
    public static final char LX_STKNDBBEG = 0xFF;

    /**
     * 0x0B is 0x08 | 0x02 | 0x01, so, like the other combined classes, it must be matched with ==.
     */
    public static final char LX_STKNSHIFT = 0x0B;

    /**
     * An int at 0x0100, just above every 8-bit class value in this group. It cannot be stored in a
     * byte.
     */
    public static final int LX_STKNDCLASS = 0x0100;

    /**
     * Byte flags. LX_LEFT2RIGHT is 0 and means that none of the other bits is set, so it can only
     * be checked with ==, never with &. The others are single bits 0x02 to 0x40, and the bit 0x01
     * is not defined here.
     */
    public static final byte LX_LEFT2RIGHT = 0x00;

    public static final byte LX_DBCS = 0x02;
    public static final byte LX_JOIN = 0x04;

    public static final byte LX_NO_DICT_LOOK = 0x08;

    public static final byte LX_HAS_CPXWORD = 0x10;
    public static final byte LX_HAS_CPXHEAD = 0x20;

    public static final byte LX_HOSTDBCS = 0x40;

    /**
     * Int enumeration 0 to 2. LX_ALL is not LX_BEGIN | LX_END, because that would be 1, so these
     * are not flags.
     */
    public static final int LX_BEGIN = 0x0;

    public static final int LX_END = 0x1;

    public static final int LX_ALL = 0x2;



    /**
     * Byte enumeration 1 to 7. Zero is not among the values, so a byte still set to 0 matches none
     * of these names.
     */
    public static final byte LX_SYN_HEADWORD = 1;

    public static final byte LX_SYN_POS = 2;
    public static final byte LX_SYN_CHG_SENSE = 3;
    public static final byte LX_SYN_END_OF_SCOPE = 4;
    public static final byte LX_SYN_QFR_CONCATE = 5;
    public static final byte LX_SYN_QUALIFIER = 6;
    public static final byte LX_SYN_SYNONYM = 7;

    /**
     * Part-of-speech enumeration 0 to 14. LX_ALL_POS and LX_POS_UNKNOWN are both 0xFF (255), so a
     * switch cannot list both as case labels, and a value of 255 matches either name.
     */
    public static final int LX_PRONOUN = 0;

    public static final int LX_VERB = 1;
    public static final int LX_NOUN = 2;
    public static final int LX_ADJECTIVE = 3;
    public static final int LX_ADVERB = 4;
    public static final int LX_PREPOSITION = 5;
    public static final int LX_INTERJECTION = 6;
    public static final int LX_CONJUNCTION = 7;
    public static final int LX_MASCULINE_NOUN = 8;
    public static final int LX_FEMININE_NOUN = 9;
    public static final int LX_VERB_PRONOMINAL = 10;
    public static final int LX_TRANSITIVE_VERB = 11;
    public static final int LX_INTRANSITIVE_VERB = 12;
    public static final int LX_PLURAL_NOUN = 13;
    public static final int LX_NEUTER_NOUN = 14;
    public static final int LX_ALL_POS = 0xFF;
    public static final int LX_POS_UNKNOWN = 0xFF;

    /**
     * Int codes written in hex that are not sequential and not single bits: 0x09, for example, is
     * 0x08 | 0x01. Treat them as whole values compared with ==.
     */
    public static final int LX_KMA_NOUN = 0x01;

    public static final int LX_KMA_ADV = 0x04;
    public static final int LX_KMA_ADJ = 0x09;
    public static final int LX_KMA_DET = 0x0B;
    public static final int LX_KMA_NUMERAL = 0x0C;
    public static final int LX_KMA_EXCL = 0x0E;
    public static final int LX_KMA_PNOUN = 0x12;
    public static final int LX_KMA_XNOUN = 0x15;
    public static final int LX_KMA_XVERB = 0x1B;
    public static final int LX_KMA_XADJ = 0x23;
    public static final int LX_KMA_VERB = 0x65;
    public static final int LX_KMA_ALPHANUM = 0x66;
    public static final int LX_KMA_ENGLISH = 0x67;
    public static final int LX_KMA_NVERBK = 0x68;
    public static final int LX_KMA_CNOUNK = 0x69;
    public static final int LX_KMA_UNKNOWN = 0x6A;
    public static final int LX_KMA_HANJA = 0x6B;
    public static final int LX_KMA_JOSA = 0x97;
    public static final int LX_KMA_COPULA = 0x98;
    public static final int LX_KMA_EOMI = 0x99;
    public static final int LX_KMA_PEOMI = 0x9A;
    public static final int LX_KMA_NEOMI = 0x9B;
    public static final int LX_KMA_PREFIX = 0x9C;
    public static final int LX_KMA_SUFFIX = 0x9D;
    public static final int LX_KMA_CNOUN = 0x9E;

    /**
     * Int enumeration 1 to 6. Zero is not used, so an unset int field matches none of these areas.
     */
    public static final int LX_SYSTEM_AREA = 1;

    public static final int LX_USERDICT_AREA = 2;
    public static final int LX_INTERNAL_AREA = 3;

    public static final int LX_TRANSIENT_AREA = 4;
    public static final int LX_REPLY_AREA = 5;
    public static final int LX_REPLY_AREA2 = 6;

    /**
     * Short codes whose top hex digit varies from 1 to 5 while the rest counts up roughly by one,
     * for example LX_NXTL 0x1028 sits between LX_NUMRANGE 0x3027 and LX_ORD 0x3029. Sorting by
     * value therefore does not follow the lower digits, so compare codes as whole values. Every
     * value here is below 0x8000, so none turns negative as a short.
     */
    public static final short LX_ABBREV = (short) 0x2001;

    public static final short LX_ALLCAP = (short) 0x3002;

    public static final short LX_CENTSERR = (short) 0x3003;

    public static final short LX_CINF = (short) 0x4004;
    public static final short LX_CKWD = (short) 0x4005;
    public static final short LX_CLEM = (short) 0x4006;
    public static final short LX_CNTRAUX = (short) 0x3007;

    public static final short LX_CNTRNEG = (short) 0x3008;

    public static final short LX_CPXHEAD = (short) 0x3009;

    public static final short LX_CPXWORD = (short) 0x300A;

    public static final short LX_CSEN = (short) 0x400B;

    public static final short LX_CSYN = (short) 0x400C;

    public static final short LX_DATE = (short) 0x300D;
    public static final short LX_DAY = (short) 0x300E;
    public static final short LX_DAYERR = (short) 0x300F;
    public static final short LX_DAYLEN = (short) 0x3010;
    public static final short LX_DOLLARERR = (short) 0x3011;
    /**
     * This value, 0x503C, has a top hex digit of 5, the highest in this block. Its low digits fall
     * between LX_YEARLEN 0x303B and LX_PHON 0x403D.
     */
    public static final short LX_FEATLIST = (short) 0x503C;
    public static final short LX_FIRSTELEM = (short) 0x3012;
    public static final short LX_FRAC = (short) 0x3013;
    public static final short LX_FRACERR = (short) 0x3014;
    public static final short LX_FRACLEN = (short) 0x3015;
    public static final short LX_HOUR = (short) 0x3016;
    public static final short LX_HOURERR = (short) 0x3017;
    public static final short LX_HOURLEN = (short) 0x3018;
    public static final short LX_HYPHEN = (short) 0x3019;
    public static final short LX_INITCAP = (short) 0x301A;

    public static final short LX_JPOS = (short) 0x3044;

    public static final short LX_MIN = (short) 0x301B;
    public static final short LX_MINERR = (short) 0x301C;
    public static final short LX_MINLEN = (short) 0x301D;
    public static final short LX_MONEY = (short) 0x301E;
    public static final short LX_MONTH = (short) 0x301F;
    public static final short LX_MONTHERR = (short) 0x3020;
    public static final short LX_MONTHLEN = (short) 0x3021;
    public static final short LX_NOLOOKUP = (short) 0x3022;
    public static final short LX_NUM = (short) 0x3023;
    public static final short LX_NUMDEC = (short) 0x3024;
    public static final short LX_NUMERR = (short) 0x3025;
    public static final short LX_NUMGROUP = (short) 0x3026;
    public static final short LX_NUMRANGE = (short) 0x3027;
    public static final short LX_NXTL = (short) 0x1028;

    public static final short LX_ORD = (short) 0x3029;
    public static final short LX_ORDD = (short) 0x302A;
    public static final short LX_ORDERR = (short) 0x302B;
    public static final short LX_ORDLEN = (short) 0x302C;
    public static final short LX_PHON = (short) 0x403D;

    public static final short LX_PHONE = (short) 0x302D;
    public static final short LX_PHONEAC = (short) 0x302E;

    public static final short LX_PREFIX = (short) 0x302F;
    public static final short LX_ROMNUM = (short) 0x3030;
    public static final short LX_FRAGMENT = (short) 0x2031;

    public static final short LX_SEC = (short) 0x3032;
    public static final short LX_SECERR = (short) 0x3033;
    public static final short LX_SECLEN = (short) 0x3034;
    public static final short LX_SLASH = (short) 0x3035;
    public static final short LX_TIME = (short) 0x3036;
    public static final short LX_USCENTS = (short) 0x3037;
    public static final short LX_USDOLLARS = (short) 0x3038;
    public static final short LX_YEAR = (short) 0x3039;
    public static final short LX_YEARERR = (short) 0x303A;
    public static final short LX_YEARLEN = (short) 0x303B;
    public static final short LX_SUBTERM = (short) 0x303E;

    public static final short LX_KOW = (short) 0x3045;
    public static final short LX_FWOPHR = (short) 0x3046;

    /**
     * 0x1100 carries a larger low part than the rest of the block. No other constant in this group
     * has that value.
     */
    public static final short LX_NOTINDAP = (short) 0x1100;

    /**
     * Contiguous int enumeration 0 to 25, one value per name. LX_PVAL_UNKNOWN is the zero default
     * for a field that has not been set.
     */
    public static final int LX_PVAL_UNKNOWN = 0;
    public static final int LX_PVAL_NONE = 1;
    public static final int LX_PVAL_BOOL = 2;
    public static final int LX_PVAL_BOOLBYTE = 3;
    public static final int LX_PVAL_UINT = 4;
    public static final int LX_PVAL_UINT_P = 5;
    public static final int LX_PVAL_USHORT = 6;
    public static final int LX_PVAL_USHORT_P = 7;
    public static final int LX_PVAL_ULONG = 8;
    public static final int LX_PVAL_ULONG_P = 9;
    public static final int LX_PVAL_UCHAR = 10;
    public static final int LX_PVAL_UCHAR_P = 11;
    public static final int LX_PVAL_STR_P = 12;
    public static final int LX_PVAL_ISTR_P = 13;
    public static final int LX_PVAL_LNODE_P = 14;
    public static final int LX_PVAL_PNODE_P = 15;
    public static final int LX_PVAL_ELEMENT_P = 16;
    public static final int LX_PVAL_DAPINF_P = 17;
    public static final int LX_PVAL_DAPKEYWORD_P = 18;
    public static final int LX_PVAL_DAPLEMMA_P = 19;
    public static final int LX_PVAL_DAPSENT_P = 20;
    public static final int LX_PVAL_DAPSYN_P = 21;
    public static final int LX_PVAL_2_VALS = 22;
    public static final int LX_PVAL_PLIST = 23;
    public static final int LX_PVAL_S_STATS = 24;
    public static final int LX_PVAL_NULL_STR_P = 25;

    /**
     * The four flag bits 0x80, 0x40, 0x20 and 0x10 fill the high nibble, while the kind values 0
     * to 3 below fit in the low two bits. The two parts can be joined with | and separated with &
     * 0xF0 and & 0x03. The casts make 0x80 equal to -128 as a byte.
     */
    public static final byte LX_KWORD_HAS_SLASH = (byte) 0x20;

    public static final byte LX_KWORD_HAS_HYPHEN = (byte) 0x10;
    public static final byte LX_KWORD_IN_SLASH_FORM = (byte) 0x80;
    public static final byte LX_KWORD_IN_HYPHEN_FORM = (byte) 0x40;
    /**
     * LX_KWORD_NOT_IN_DICT is 0, so with no flags set a whole byte of 0 reads as this kind.
     */
    public static final byte LX_KWORD_NOT_IN_DICT = (byte) 0x0;
    public static final byte LX_KEYWORD = (byte) 0x1;
    public static final byte LX_COMPOUND_KEYWORD = (byte) 0x02;
    public static final byte LX_COMPONENT_KEYWORD = (byte) 0x03;

    /**
     * Byte enumeration 0 to 6, a set of exclusive choices rather than flags: 0x03 is not 0x01 |
     * 0x02 in meaning, only in bits.
     */
    public static final byte LX_XTRACT_POS_ALL = (byte) 0x0;


    public static final byte LX_XTRACT_POS_NOUNS_ONLY = (byte) 0x01;

    public static final byte LX_XTRACT_POS_NOUNS_ADJS = (byte) 0x02;

    public static final byte LX_XTRACT_POS_NOUNS_VERBS = (byte) 0x03;

    public static final byte LX_XTRACT_POS_NOUNS_VERBS_ADJS = (byte) 0x04;

    public static final byte LX_XTRACT_JAIRS = (byte) 0x05;

    public static final byte LX_XTRACT_FREQ = (byte) 0x06;


    /**
     * One bit per byte flag, from 0x01 up to 0x80. OR-ing all eight gives 0xFF, which is exactly
     * LX_EKW_UNKNOWN (-1 as a byte). A mask with every flag set therefore cannot be told apart
     * from that value.
     */
    public static final byte LX_EKW_INTERJECTION = (byte) 0x01;

    public static final byte LX_EKW_CONJUNCTION = (byte) 0x02;

    public static final byte LX_EKW_PRONOUN = (byte) 0x04;

    public static final byte LX_EKW_ADVERB = (byte) 0x08;

    public static final byte LX_EKW_ADJECTIVE = (byte) 0x10;

    public static final byte LX_EKW_VERB = (byte) 0x20;

    public static final byte LX_EKW_NOUN = (byte) 0x40;

    public static final byte LX_EKW_PREPOSITION = (byte) 0x80;

    public static final byte LX_EKW_UNKNOWN = (byte) 0xFF;


    /**
     * Int result codes are not contiguous, and none of them is 0, so a test against zero matches
     * none of these names. LX_BAD_SA_PTR and LX_BAD_SERV_HANDLE are both 28, so a switch cannot
     * use both as case labels and the value 28 matches either name.
     */
    public static final int LX_ART_CHECKER_F_CHG = 2;

    public static final int LX_BAD_ADDRESS = 5;

    public static final int LX_BAD_DICT = 9;
    public static final int LX_BAD_DICT_NME = 10;
    public static final int LX_BAD_DICT_TKN = 11;
    public static final int LX_BAD_DICT_TKN_CNT = 12;
    public static final int LX_BAD_ELEMENTS_CT = 13;
    public static final int LX_BAD_ELE_FORMAT = 14;
    public static final int LX_BAD_ELE_TYPE = 15;
    public static final int LX_BAD_FIRST = 17;
    public static final int LX_BAD_FUNCT_CODE = 19;
    public static final int LX_BAD_LANG_CODE = 22;
    public static final int LX_BAD_LAST = 23;
    public static final int LX_BAD_PARM = 25;
    public static final int LX_BAD_POS_FILTER_PARM = 26;
    public static final int LX_BAD_RQST_TYPE = 27;
    public static final int LX_BAD_SA_PTR = 28;
    public static final int LX_BAD_SERV_HANDLE = 28;
    public static final int LX_BAD_SENT_PARM = 29;
    public static final int LX_BAD_STOP_WORD_PARM = 30;
    public static final int LX_BAD_STR_ADDR = 31;
    public static final int LX_BAD_SYN_PARM = 32;
    public static final int LX_BAD_WORD_DECOMP_PARM = 33;
    public static final int LX_BAD_WORD_EXPAND_PARM = 34;
    public static final int LX_BAD_TOKEN = 35;
    public static final int LX_BAD_WORD_MOD_PARM = 36;
    public static final int LX_BAD_WORD = 37;
    public static final int LX_BAD_WORD_REDUCE_PARM = 38;
    public static final int LX_BASE_AID = 39;
    public static final int LX_ERROR_LOAD_MODULE = 40;
    public static final int LX_EXTRACT_PARMS_CHG = 41;
    public static final int LX_DICT_NO_UPDT = 42;
    public static final int LX_DUP_DICT = 43;
    public static final int LX_ELE_P = 44;

    /**
     * Codes from 45 to 60 continue with gaps (55, 56 and 59 are not used), so a range test such as
     * code >= 45 && code <= 60 would also accept values that have no name here.
     */
    public static final int LX_END_OF_INPUT = 45;

    public static final int LX_END_OF_PROPS = 46;
    public static final int LX_END_OF_STORAGE = 47;
    public static final int LX_FL_ACC_DEND = 48;
    public static final int LX_FL_NO_FND = 49;
    public static final int LX_FL_OP_FAILD = 50;
    public static final int LX_FL_SHR_VIOLTN = 51;
    public static final int LX_FOUND_SDLM = 52;
    public static final int LX_FUNC_CODE_CHG = 53;
    public static final int LX_ELT_FORMAT_CHG = 54;
    public static final int LX_INVLD_NUM_DICT = 57;
    public static final int LX_IO_ERROR = 58;
    public static final int LX_MEM_ALLOC_ERR = 60;
    public static final int LX_NO_AID_AVAIL = 62;
    public static final int LX_NO_CPX = 64;
    public static final int LX_NO_DATA_AVAIL = 65;
    public static final int LX_NO_REPLY_P = 69;
    public static final int LX_OUT_GOAL = 71;
    public static final int LX_RC_OK_VAR = 72;
    /**
     * The codes with names starting LX_RC_OK take the neighbouring values 72 to 75, so, for
     * example, 73 is LX_RC_OK and 74 is LX_RC_OK_NC. Compare against each by name rather than
     * assuming a single value.
     */
    public static final int LX_RC_OK = 73;
    public static final int LX_RC_OK_NC = 74;
    public static final int LX_RC_OK_NHS = 75;
    public static final int LX_REPLY_FULL = 76;
    public static final int LX_SPEL_CHNG = 81;
    public static final int LX_SPELL_VER_F_CHG = 83;

    /**
     * The sequence continues upward with gaps, for example 88, 91 and 92 have no name. Each value
     * appears only once in this part.
     */
    public static final int LX_SPLIT_ERROR = 84;
    public static final int LX_STRING_BUFFER = 85;
    public static final int LX_UNEXPECTED_RC = 86;
    public static final int LX_WORD_NOT_FOUND = 87;
    public static final int LX_ZERO_SIZE = 89;
    public static final int LX_2_MANY_DICTS = 90;
    public static final int LX_REPLY_2_SMALL = 93;
    public static final int LX_NO_INFLECT = 95;
    public static final int LX_BAD_CHAR = 96;
    public static final int LX_DELIMITER = 97;
    public static final int LX_NOT_DELIMITER = 98;
    public static final int LX_DUP_WORD = 100;
    public static final int LX_NO_BIT_MASK_TABLE = 101;
    public static final int LX_NO_BIT_MASK_ENTRY = 102;
    public static final int LX_NO_DECOMP = 104;
    public static final int LX_NO_DATA_SAT = 106;
    public static final int LX_BLOCK_SPAN = 107;
    public static final int LX_JOIN_CHAR = 108;
    public static final int LX_CPG_NOT_SUPPORTED = 109;
    public static final int LX_MEM_ACC_SHR = 113;

    /**
     * The values 114 to 122, apart from 118, have no name here. The list resumes at 123.
     */
    public static final int LX_SHARED_MEM_NAME_ERROR = 118;


    /**
     * From 123 to 130 the codes are contiguous again, one name per value.
     */
    public static final int LX_PATH_TOO_LONG = 123;
    public static final int LX_INVALID_DBCS_INPUT = 124;
    public static final int LX_BAD_DICT_LEVEL = 125;
    public static final int LX_INVALID_SBCS_INPUT = 126;
    public static final int LX_ALIAS_NO_MATCH = 127;
    public static final int LX_SYN_OK_NO_MID = 128;

    public static final int LX_INVALID_CMA_ARRAY = 129;

    /**
     * The highest result code in the class is 130, so every result code here fits in a byte as an
     * unsigned value (below 256) and in a signed short.
     */
    public static final int LX_CEC_VERIFY_ERROR = 130;

}
