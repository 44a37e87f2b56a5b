/*
 * Enumerates the DDS model's reserved words as EMF AbstractEnumerator constants, each pairing an
 * int code with its source text; some texts start with '*' and others do not. The int codes are
 * compile-time constants that supply the value of each object constant. VALUES_ARRAY lists the
 * objects in name order for three linear-scan lookups: by literal text, by name and by code.
 * reservedWordLookUp builds on get(String) to accept free-form source text: it trims and
 * upper-cases the text, tries it as written, then tries again with the leading '*' added or
 * removed, and falls back to UNKNOWN_LITERAL.
 */
package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'ReservedWordId' enumeration of the DDS model.
 */
public final class ReservedWordId extends AbstractEnumerator {

	/**
	 * Code 0 is the answer reservedWordLookUp gives for null or unmatched text. Its literal is the
	 * bare word UNKNOWN, so the text "unknown" finds this constant by exact match, which looks the
	 * same to a caller as a miss. All int codes here are compile-time constants, so Java copies
	 * their values into each class that uses them; a changed code takes effect in those classes
	 * only after they are recompiled.
	 */
	public static final int UNKNOWN = 0;
	/**
	 * From AB = 1 up to YY = 220 the codes rise one by one in the alphabetical order of the
	 * constant names, skipping only the nine names that hold codes 221 to 229. Each code from 0 to
	 * 229 is used exactly once, so get(int) never has to choose between two matches, and a new
	 * constant needs a code not yet taken.
	 */
	public static final int AB = 1;
	public static final int ALL = 2;
	public static final int AUTOENT = 3;
	public static final int AUTOENTNN = 4;
	public static final int AUTOSLT = 5;
	public static final int AUTOSLTENH = 6;
	public static final int BL = 7;
	public static final int BLANK = 8;
	public static final int BLU = 9;
	public static final int BOTTOM = 10;
	/**
	 * The CA run covers codes 11 to 34, each code being 10 plus the number in the name, so CA07 is
	 * 17 and CA24 is 34.
	 */
	public static final int CA01 = 11;
	public static final int CA02 = 12;
	public static final int CA03 = 13;
	public static final int CA04 = 14;
	public static final int CA05 = 15;
	public static final int CA06 = 16;
	public static final int CA07 = 17;
	public static final int CA08 = 18;
	public static final int CA09 = 19;
	public static final int CA10 = 20;
	public static final int CA11 = 21;
	public static final int CA12 = 22;
	public static final int CA13 = 23;
	public static final int CA14 = 24;
	public static final int CA15 = 25;
	public static final int CA16 = 26;
	public static final int CA17 = 27;
	public static final int CA18 = 28;
	public static final int CA19 = 29;
	public static final int CA20 = 30;
	public static final int CA21 = 31;
	public static final int CA22 = 32;
	public static final int CA23 = 33;
	public static final int CA24 = 34;
	public static final int CENTER = 35;
	/**
	 * The CF run follows at 36 to 59, each code being 35 plus the number in the name, so CF12 is
	 * 47 and CF24 is 59.
	 */
	public static final int CF01 = 36;
	public static final int CF02 = 37;
	public static final int CF03 = 38;
	public static final int CF04 = 39;
	public static final int CF05 = 40;
	public static final int CF06 = 41;
	public static final int CF07 = 42;
	public static final int CF08 = 43;
	public static final int CF09 = 44;
	public static final int CF10 = 45;
	public static final int CF11 = 46;
	public static final int CF12 = 47;
	public static final int CF13 = 48;
	public static final int CF14 = 49;
	public static final int CF15 = 50;
	public static final int CF16 = 51;
	public static final int CF17 = 52;
	public static final int CF18 = 53;
	public static final int CF19 = 54;
	public static final int CF20 = 55;
	public static final int CF21 = 56;
	public static final int CF22 = 57;
	public static final int CF23 = 58;
	public static final int CF24 = 59;
	public static final int CHAR = 60;
	public static final int CHARS = 61;
	public static final int CLEAR = 62;
	public static final int CNST = 63;
	/**
	 * COLOR and CONVERT stand in name order between CNST (63) and CS (64) but hold 221 and 222, so
	 * a code does not tell where a constant sits among the names, and code 64 belongs to CS.
	 */
	public static final int COLOR = 221;
	public static final int CONVERT = 222;
	public static final int CS = 64;
	public static final int CUR = 65;
	public static final int CURSOR = 66;
	public static final int DFT = 67;
	public static final int DMY = 68;
	public static final int DOUBLE = 69;
	/**
	 * DS1 to DS4 take 70 to 73, so each code is 69 plus the digit in the name.
	 */
	public static final int DS1 = 70;
	public static final int DS2 = 71;
	public static final int DS3 = 72;
	public static final int DS4 = 73;
	public static final int DSPATR = 74;
	/**
	 * E00 to E09 take 75 to 84, each code being 75 plus the two-digit number, so E07 is 82.
	 */
	public static final int E00 = 75;
	public static final int E01 = 76;
	public static final int E02 = 77;
	public static final int E03 = 78;
	public static final int E04 = 79;
	public static final int E05 = 80;
	public static final int E06 = 81;
	public static final int E07 = 82;
	public static final int E08 = 83;
	public static final int E09 = 84;
	/**
	 * E1 takes 85 because, compared as text, "E1" falls between "E09" and "E10". E10 to E13 then
	 * continue at 86 to 89, while E14 and E15 jump to 223 and 224, so no single formula maps the
	 * number in an E name to its code.
	 */
	public static final int E1 = 85;
	public static final int E10 = 86;
	public static final int E11 = 87;
	public static final int E12 = 88;
	public static final int E13 = 89;
	public static final int E14 = 223;
	public static final int E15 = 224;
	public static final int END = 90;
	public static final int ENTER = 91;
	public static final int EQ = 92;
	public static final int ER = 93;
	public static final int ERASE = 94;
	public static final int EUR = 95;
	public static final int FE = 96;
	public static final int FLD = 97;
	public static final int GE = 98;
	public static final int GRN = 99;
	public static final int GT = 100;
	public static final int GUTTER = 101;
	public static final int HELP = 102;
	public static final int HI = 103;
	public static final int HMS = 104;
	public static final int HOME = 105;
	public static final int ISO = 106;
	public static final int JIS = 107;
	public static final int JOB = 108;
	public static final int JUL = 109;
	public static final int LC = 110;
	public static final int LE = 111;
	public static final int LEFT = 112;
	public static final int LEN = 113;
	public static final int LIST = 114;
	public static final int LT = 115;
	public static final int M10 = 116;
	public static final int M10F = 117;
	public static final int M11 = 118;
	public static final int M11F = 119;
	public static final int MDT = 120;
	public static final int MDTOFF = 121;
	public static final int MDTON = 122;
	/**
	 * MDY = 225 sits in name order between MDTON (122) and ME (123), outside the rising run.
	 */
	public static final int MDY = 225;
	public static final int ME = 123;
	public static final int MF = 124;
	public static final int MIN = 125;
	public static final int MORE = 126;
	public static final int MOUSE = 127;
	public static final int MSGLIN = 128;
	public static final int MSI = 129;
	public static final int ND = 130;
	public static final int NE = 131;
	public static final int NG = 132;
	/**
	 * NL = 226 sits in name order between NG (132) and NO (133), outside the rising run.
	 */
	public static final int NL = 226;
	public static final int NO = 133;
	public static final int NOAUTOENT = 134;
	public static final int NOAUTOSLT = 135;
	public static final int NOCONVERT = 136;
	public static final int NOCURSOR = 137;
	public static final int NOMSGLIN = 138;
	public static final int NONE = 139;
	public static final int NOQUEUE = 140;
	public static final int NORM = 141;
	public static final int NORSTCSR = 142;
	public static final int NOSEPARATOR = 143;
	public static final int NOSLTIND = 144;
	public static final int NUMCOL = 145;
	public static final int NUMROW = 146;
	public static final int OID = 147;
	public static final int PC = 148;
	public static final int PGM = 149;
	public static final int PGM1 = 150;
	public static final int PGM2 = 151;
	public static final int PLUS = 152;
	public static final int PNK = 153;
	public static final int PR = 154;
	public static final int PRINT = 155;
	public static final int QUEUE = 156;
	public static final int RA = 157;
	public static final int RAB = 158;
	public static final int RAZ = 159;
	public static final int RB = 160;
	public static final int RCD = 161;
	public static final int RECNAME = 162;
	/**
	 * RED = 227 and REFC = 228 sit in name order between RECNAME (162) and RI (163), outside the
	 * rising run.
	 */
	public static final int RED = 227;
	public static final int REFC = 228;
	public static final int RI = 163;
	public static final int RIGHT = 164;
	public static final int RL = 165;
	public static final int RLTB = 166;
	public static final int ROLLDOWN = 167;
	public static final int ROLLUP = 168;
	public static final int RSTCSR = 169;
	public static final int RZ = 170;
	public static final int SCRBAR = 171;
	public static final int SEPARATOR = 172;
	public static final int SINGLE = 173;
	public static final int SLD = 174;
	public static final int SLP = 175;
	public static final int SLR = 176;
	public static final int SLTIND = 177;
	public static final int SMD = 178;
	public static final int SMP = 179;
	public static final int SMR = 180;
	public static final int SP = 181;
	public static final int SPACEB = 182;
	public static final int SRC = 183;
	public static final int SRD = 184;
	public static final int SRP = 185;
	public static final int SRR = 186;
	public static final int SYS = 187;
	public static final int SYS1 = 188;
	public static final int SYS2 = 189;
	public static final int TEXT = 190;
	public static final int TITLE = 191;
	public static final int TOP = 192;
	/**
	 * TRQ = 229 is the highest code in use and sits in name order between TOP (192) and UL (193);
	 * get(int) finds nothing for any value above it or below 0.
	 */
	public static final int TRQ = 229;
	public static final int UL = 193;
	public static final int ULD = 194;
	public static final int ULP = 195;
	public static final int ULR = 196;
	public static final int UMD = 197;
	public static final int UMP = 198;
	public static final int UMR = 199;
	public static final int UNPR = 200;
	public static final int UPC2 = 201;
	public static final int UPC5 = 202;
	public static final int UPCA = 203;
	public static final int UPCE = 204;
	public static final int URD = 205;
	public static final int URP = 206;
	public static final int URR = 207;
	public static final int USA = 208;
	public static final int USR1 = 209;
	public static final int USR2 = 210;
	public static final int VAR = 211;
	public static final int VN = 212;
	public static final int VNE = 213;
	public static final int WHT = 214;
	public static final int WIDE = 215;
	public static final int WINDOW = 216;
	public static final int Y = 217;
	public static final int YLW = 218;
	public static final int YMD = 219;
	/**
	 * YY = 220 closes the name-ordered run; the codes above it belong to the nine constants COLOR,
	 * CONVERT, E14, E15, MDY, NL, RED, REFC and TRQ.
	 */
	public static final int YY = 220;

	/**
	 * Each object constant passes its code, its name and its literal to AbstractEnumerator, in
	 * that order. In every declaration below, the name and the literal are the same string, so
	 * get(String) and getByName return the same constant for the same text.
	 */
	public static final ReservedWordId UNKNOWN_LITERAL = new ReservedWordId(UNKNOWN, "UNKNOWN", "UNKNOWN");
	/**
	 * A literal without a leading '*', such as "AB", matches the source text "AB" exactly.
	 * reservedWordLookUp also maps "*AB" here, by dropping the '*' on its second try.
	 */
	public static final ReservedWordId AB_LITERAL = new ReservedWordId(AB, "AB", "AB");
	/**
	 * The Java constant name drops the '*' that the literal keeps, so get("ALL") returns null.
	 * reservedWordLookUp("all") upper-cases to "ALL", misses, then retries with "*ALL" and returns
	 * this constant.
	 */
	public static final ReservedWordId ALL_LITERAL = new ReservedWordId(ALL, "*ALL", "*ALL");
	public static final ReservedWordId AUTOENT_LITERAL = new ReservedWordId(AUTOENT, "*AUTOENT", "*AUTOENT");
	public static final ReservedWordId AUTOENTNN_LITERAL = new ReservedWordId(AUTOENTNN, "*AUTOENTNN", "*AUTOENTNN");
	public static final ReservedWordId AUTOSLT_LITERAL = new ReservedWordId(AUTOSLT, "*AUTOSLT", "*AUTOSLT");
	public static final ReservedWordId AUTOSLTENH_LITERAL = new ReservedWordId(AUTOSLTENH, "*AUTOSLTENH", "*AUTOSLTENH");
	public static final ReservedWordId BL_LITERAL = new ReservedWordId(BL, "BL", "BL");
	public static final ReservedWordId BLANK_LITERAL = new ReservedWordId(BLANK, "*BLANK", "*BLANK");
	public static final ReservedWordId BLU_LITERAL = new ReservedWordId(BLU, "BLU", "BLU");
	public static final ReservedWordId BOTTOM_LITERAL = new ReservedWordId(BOTTOM, "*BOTTOM", "*BOTTOM");
	/**
	 * reservedWordLookUp(" ca01 ") trims and upper-cases the text to "CA01" and matches this
	 * constant on its first scan, since the CA and CF literals carry no '*'.
	 */
	public static final ReservedWordId CA01_LITERAL = new ReservedWordId(CA01, "CA01", "CA01");
	public static final ReservedWordId CA02_LITERAL = new ReservedWordId(CA02, "CA02", "CA02");
	public static final ReservedWordId CA03_LITERAL = new ReservedWordId(CA03, "CA03", "CA03");
	public static final ReservedWordId CA04_LITERAL = new ReservedWordId(CA04, "CA04", "CA04");
	public static final ReservedWordId CA05_LITERAL = new ReservedWordId(CA05, "CA05", "CA05");
	public static final ReservedWordId CA06_LITERAL = new ReservedWordId(CA06, "CA06", "CA06");
	public static final ReservedWordId CA07_LITERAL = new ReservedWordId(CA07, "CA07", "CA07");
	public static final ReservedWordId CA08_LITERAL = new ReservedWordId(CA08, "CA08", "CA08");
	public static final ReservedWordId CA09_LITERAL = new ReservedWordId(CA09, "CA09", "CA09");
	public static final ReservedWordId CA10_LITERAL = new ReservedWordId(CA10, "CA10", "CA10");
	public static final ReservedWordId CA11_LITERAL = new ReservedWordId(CA11, "CA11", "CA11");
	public static final ReservedWordId CA12_LITERAL = new ReservedWordId(CA12, "CA12", "CA12");
	public static final ReservedWordId CA13_LITERAL = new ReservedWordId(CA13, "CA13", "CA13");
	public static final ReservedWordId CA14_LITERAL = new ReservedWordId(CA14, "CA14", "CA14");
	public static final ReservedWordId CA15_LITERAL = new ReservedWordId(CA15, "CA15", "CA15");
	public static final ReservedWordId CA16_LITERAL = new ReservedWordId(CA16, "CA16", "CA16");
	public static final ReservedWordId CA17_LITERAL = new ReservedWordId(CA17, "CA17", "CA17");
	public static final ReservedWordId CA18_LITERAL = new ReservedWordId(CA18, "CA18", "CA18");
	public static final ReservedWordId CA19_LITERAL = new ReservedWordId(CA19, "CA19", "CA19");
	public static final ReservedWordId CA20_LITERAL = new ReservedWordId(CA20, "CA20", "CA20");
	public static final ReservedWordId CA21_LITERAL = new ReservedWordId(CA21, "CA21", "CA21");
	public static final ReservedWordId CA22_LITERAL = new ReservedWordId(CA22, "CA22", "CA22");
	public static final ReservedWordId CA23_LITERAL = new ReservedWordId(CA23, "CA23", "CA23");
	public static final ReservedWordId CA24_LITERAL = new ReservedWordId(CA24, "CA24", "CA24");
	public static final ReservedWordId CENTER_LITERAL = new ReservedWordId(CENTER, "*CENTER", "*CENTER");
	public static final ReservedWordId CF01_LITERAL = new ReservedWordId(CF01, "CF01", "CF01");
	public static final ReservedWordId CF02_LITERAL = new ReservedWordId(CF02, "CF02", "CF02");
	public static final ReservedWordId CF03_LITERAL = new ReservedWordId(CF03, "CF03", "CF03");
	public static final ReservedWordId CF04_LITERAL = new ReservedWordId(CF04, "CF04", "CF04");
	public static final ReservedWordId CF05_LITERAL = new ReservedWordId(CF05, "CF05", "CF05");
	public static final ReservedWordId CF06_LITERAL = new ReservedWordId(CF06, "CF06", "CF06");
	public static final ReservedWordId CF07_LITERAL = new ReservedWordId(CF07, "CF07", "CF07");
	public static final ReservedWordId CF08_LITERAL = new ReservedWordId(CF08, "CF08", "CF08");
	public static final ReservedWordId CF09_LITERAL = new ReservedWordId(CF09, "CF09", "CF09");
	public static final ReservedWordId CF10_LITERAL = new ReservedWordId(CF10, "CF10", "CF10");
	public static final ReservedWordId CF11_LITERAL = new ReservedWordId(CF11, "CF11", "CF11");
	public static final ReservedWordId CF12_LITERAL = new ReservedWordId(CF12, "CF12", "CF12");
	public static final ReservedWordId CF13_LITERAL = new ReservedWordId(CF13, "CF13", "CF13");
	public static final ReservedWordId CF14_LITERAL = new ReservedWordId(CF14, "CF14", "CF14");
	public static final ReservedWordId CF15_LITERAL = new ReservedWordId(CF15, "CF15", "CF15");
	public static final ReservedWordId CF16_LITERAL = new ReservedWordId(CF16, "CF16", "CF16");
	public static final ReservedWordId CF17_LITERAL = new ReservedWordId(CF17, "CF17", "CF17");
	public static final ReservedWordId CF18_LITERAL = new ReservedWordId(CF18, "CF18", "CF18");
	public static final ReservedWordId CF19_LITERAL = new ReservedWordId(CF19, "CF19", "CF19");
	public static final ReservedWordId CF20_LITERAL = new ReservedWordId(CF20, "CF20", "CF20");
	public static final ReservedWordId CF21_LITERAL = new ReservedWordId(CF21, "CF21", "CF21");
	public static final ReservedWordId CF22_LITERAL = new ReservedWordId(CF22, "CF22", "CF22");
	public static final ReservedWordId CF23_LITERAL = new ReservedWordId(CF23, "CF23", "CF23");
	public static final ReservedWordId CF24_LITERAL = new ReservedWordId(CF24, "CF24", "CF24");
	public static final ReservedWordId CHAR_LITERAL = new ReservedWordId(CHAR, "*CHAR", "*CHAR");
	public static final ReservedWordId CHARS_LITERAL = new ReservedWordId(CHARS, "*CHARS", "*CHARS");
	public static final ReservedWordId CLEAR_LITERAL = new ReservedWordId(CLEAR, "*CLEAR", "*CLEAR");
	public static final ReservedWordId CNST_LITERAL = new ReservedWordId(CNST, "*CNST", "*CNST");
	/**
	 * This object is declared in name order, so it sits at index 64 of VALUES_ARRAY although its
	 * code is 221; no method uses the array position as a code.
	 */
	public static final ReservedWordId COLOR_LITERAL = new ReservedWordId(COLOR, "*COLOR", "*COLOR");
	public static final ReservedWordId CONVERT_LITERAL = new ReservedWordId(CONVERT, "*CONVERT", "*CONVERT");
	public static final ReservedWordId CS_LITERAL = new ReservedWordId(CS, "CS", "CS");
	public static final ReservedWordId CUR_LITERAL = new ReservedWordId(CUR, "*CUR", "*CUR");
	public static final ReservedWordId CURSOR_LITERAL = new ReservedWordId(CURSOR, "*CURSOR", "*CURSOR");
	public static final ReservedWordId DFT_LITERAL = new ReservedWordId(DFT, "*DFT", "*DFT");
	public static final ReservedWordId DMY_LITERAL = new ReservedWordId(DMY, "*DMY", "*DMY");
	public static final ReservedWordId DOUBLE_LITERAL = new ReservedWordId(DOUBLE, "*DOUBLE", "*DOUBLE");
	public static final ReservedWordId DS1_LITERAL = new ReservedWordId(DS1, "*DS1", "*DS1");
	public static final ReservedWordId DS2_LITERAL = new ReservedWordId(DS2, "*DS2", "*DS2");
	public static final ReservedWordId DS3_LITERAL = new ReservedWordId(DS3, "*DS3", "*DS3");
	public static final ReservedWordId DS4_LITERAL = new ReservedWordId(DS4, "*DS4", "*DS4");
	public static final ReservedWordId DSPATR_LITERAL = new ReservedWordId(DSPATR, "*DSPATR", "*DSPATR");
	/**
	 * The E-group literals start with '*', so reservedWordLookUp reaches E05_LITERAL from the text
	 * "E05" only on its second try, "*E05".
	 */
	public static final ReservedWordId E00_LITERAL = new ReservedWordId(E00, "*E00", "*E00");
	public static final ReservedWordId E01_LITERAL = new ReservedWordId(E01, "*E01", "*E01");
	public static final ReservedWordId E02_LITERAL = new ReservedWordId(E02, "*E02", "*E02");
	public static final ReservedWordId E03_LITERAL = new ReservedWordId(E03, "*E03", "*E03");
	public static final ReservedWordId E04_LITERAL = new ReservedWordId(E04, "*E04", "*E04");
	public static final ReservedWordId E05_LITERAL = new ReservedWordId(E05, "*E05", "*E05");
	public static final ReservedWordId E06_LITERAL = new ReservedWordId(E06, "*E06", "*E06");
	public static final ReservedWordId E07_LITERAL = new ReservedWordId(E07, "*E07", "*E07");
	public static final ReservedWordId E08_LITERAL = new ReservedWordId(E08, "*E08", "*E08");
	public static final ReservedWordId E09_LITERAL = new ReservedWordId(E09, "*E09", "*E09");
	/**
	 * get("*E1") matches only this constant, because equals compares whole strings; "*E10" and its
	 * neighbours are never matched as prefixes.
	 */
	public static final ReservedWordId E1_LITERAL = new ReservedWordId(E1, "*E1", "*E1");
	public static final ReservedWordId E10_LITERAL = new ReservedWordId(E10, "*E10", "*E10");
	public static final ReservedWordId E11_LITERAL = new ReservedWordId(E11, "*E11", "*E11");
	public static final ReservedWordId E12_LITERAL = new ReservedWordId(E12, "*E12", "*E12");
	public static final ReservedWordId E13_LITERAL = new ReservedWordId(E13, "*E13", "*E13");
	public static final ReservedWordId E14_LITERAL = new ReservedWordId(E14, "*E14", "*E14");
	public static final ReservedWordId E15_LITERAL = new ReservedWordId(E15, "*E15", "*E15");
	public static final ReservedWordId END_LITERAL = new ReservedWordId(END, "*END", "*END");
	public static final ReservedWordId ENTER_LITERAL = new ReservedWordId(ENTER, "*ENTER", "*ENTER");
	public static final ReservedWordId EQ_LITERAL = new ReservedWordId(EQ, "EQ", "EQ");
	public static final ReservedWordId ER_LITERAL = new ReservedWordId(ER, "ER", "ER");
	public static final ReservedWordId ERASE_LITERAL = new ReservedWordId(ERASE, "*ERASE", "*ERASE");
	public static final ReservedWordId EUR_LITERAL = new ReservedWordId(EUR, "*EUR", "*EUR");
	public static final ReservedWordId FE_LITERAL = new ReservedWordId(FE, "FE", "FE");
	public static final ReservedWordId FLD_LITERAL = new ReservedWordId(FLD, "*FLD", "*FLD");
	public static final ReservedWordId GE_LITERAL = new ReservedWordId(GE, "GE", "GE");
	public static final ReservedWordId GRN_LITERAL = new ReservedWordId(GRN, "GRN", "GRN");
	public static final ReservedWordId GT_LITERAL = new ReservedWordId(GT, "GT", "GT");
	public static final ReservedWordId GUTTER_LITERAL = new ReservedWordId(GUTTER, "*GUTTER", "*GUTTER");
	public static final ReservedWordId HELP_LITERAL = new ReservedWordId(HELP, "*HELP", "*HELP");
	public static final ReservedWordId HI_LITERAL = new ReservedWordId(HI, "HI", "HI");
	public static final ReservedWordId HMS_LITERAL = new ReservedWordId(HMS, "*HMS", "*HMS");
	public static final ReservedWordId HOME_LITERAL = new ReservedWordId(HOME, "*HOME", "*HOME");
	public static final ReservedWordId ISO_LITERAL = new ReservedWordId(ISO, "*ISO", "*ISO");
	public static final ReservedWordId JIS_LITERAL = new ReservedWordId(JIS, "*JIS", "*JIS");
	public static final ReservedWordId JOB_LITERAL = new ReservedWordId(JOB, "*JOB", "*JOB");
	public static final ReservedWordId JUL_LITERAL = new ReservedWordId(JUL, "*JUL", "*JUL");
	public static final ReservedWordId LC_LITERAL = new ReservedWordId(LC, "LC", "LC");
	public static final ReservedWordId LE_LITERAL = new ReservedWordId(LE, "LE", "LE");
	public static final ReservedWordId LEFT_LITERAL = new ReservedWordId(LEFT, "*LEFT", "*LEFT");
	public static final ReservedWordId LEN_LITERAL = new ReservedWordId(LEN, "*LEN", "*LEN");
	public static final ReservedWordId LIST_LITERAL = new ReservedWordId(LIST, "*LIST", "*LIST");
	public static final ReservedWordId LT_LITERAL = new ReservedWordId(LT, "LT", "LT");
	public static final ReservedWordId M10_LITERAL = new ReservedWordId(M10, "M10", "M10");
	public static final ReservedWordId M10F_LITERAL = new ReservedWordId(M10F, "M10F", "M10F");
	public static final ReservedWordId M11_LITERAL = new ReservedWordId(M11, "M11", "M11");
	public static final ReservedWordId M11F_LITERAL = new ReservedWordId(M11F, "M11F", "M11F");
	public static final ReservedWordId MDT_LITERAL = new ReservedWordId(MDT, "MDT", "MDT");
	public static final ReservedWordId MDTOFF_LITERAL = new ReservedWordId(MDTOFF, "*MDTOFF", "*MDTOFF");
	public static final ReservedWordId MDTON_LITERAL = new ReservedWordId(MDTON, "*MDTON", "*MDTON");
	public static final ReservedWordId MDY_LITERAL = new ReservedWordId(MDY, "*MDY", "*MDY");
	public static final ReservedWordId ME_LITERAL = new ReservedWordId(ME, "ME", "ME");
	public static final ReservedWordId MF_LITERAL = new ReservedWordId(MF, "MF", "MF");
	public static final ReservedWordId MIN_LITERAL = new ReservedWordId(MIN, "*MIN", "*MIN");
	public static final ReservedWordId MORE_LITERAL = new ReservedWordId(MORE, "*MORE", "*MORE");
	public static final ReservedWordId MOUSE_LITERAL = new ReservedWordId(MOUSE, "*MOUSE", "*MOUSE");
	public static final ReservedWordId MSGLIN_LITERAL = new ReservedWordId(MSGLIN, "*MSGLIN", "*MSGLIN");
	public static final ReservedWordId MSI_LITERAL = new ReservedWordId(MSI, "*MSI", "*MSI");
	public static final ReservedWordId ND_LITERAL = new ReservedWordId(ND, "ND", "ND");
	public static final ReservedWordId NE_LITERAL = new ReservedWordId(NE, "NE", "NE");
	public static final ReservedWordId NG_LITERAL = new ReservedWordId(NG, "NG", "NG");
	/**
	 * NL is among the later-coded words whose literal has no '*', so get("NL") finds it directly
	 * while get("*NL") returns null.
	 */
	public static final ReservedWordId NL_LITERAL = new ReservedWordId(NL, "NL", "NL");
	public static final ReservedWordId NO_LITERAL = new ReservedWordId(NO, "*NO", "*NO");
	public static final ReservedWordId NOAUTOENT_LITERAL = new ReservedWordId(NOAUTOENT, "*NOAUTOENT", "*NOAUTOENT");
	public static final ReservedWordId NOAUTOSLT_LITERAL = new ReservedWordId(NOAUTOSLT, "*NOAUTOSLT", "*NOAUTOSLT");
	public static final ReservedWordId NOCONVERT_LITERAL = new ReservedWordId(NOCONVERT, "*NOCONVERT", "*NOCONVERT");
	public static final ReservedWordId NOCURSOR_LITERAL = new ReservedWordId(NOCURSOR, "*NOCURSOR", "*NOCURSOR");
	public static final ReservedWordId NOMSGLIN_LITERAL = new ReservedWordId(NOMSGLIN, "*NOMSGLIN", "*NOMSGLIN");
	public static final ReservedWordId NONE_LITERAL = new ReservedWordId(NONE, "*NONE", "*NONE");
	public static final ReservedWordId NOQUEUE_LITERAL = new ReservedWordId(NOQUEUE, "*NOQUEUE", "*NOQUEUE");
	public static final ReservedWordId NORM_LITERAL = new ReservedWordId(NORM, "*NORM", "*NORM");
	public static final ReservedWordId NORSTCSR_LITERAL = new ReservedWordId(NORSTCSR, "*NORSTCSR", "*NORSTCSR");
	public static final ReservedWordId NOSEPARATOR_LITERAL = new ReservedWordId(NOSEPARATOR, "*NOSEPARATOR", "*NOSEPARATOR");
	public static final ReservedWordId NOSLTIND_LITERAL = new ReservedWordId(NOSLTIND, "*NOSLTIND", "*NOSLTIND");
	public static final ReservedWordId NUMCOL_LITERAL = new ReservedWordId(NUMCOL, "*NUMCOL", "*NUMCOL");
	public static final ReservedWordId NUMROW_LITERAL = new ReservedWordId(NUMROW, "*NUMROW", "*NUMROW");
	public static final ReservedWordId OID_LITERAL = new ReservedWordId(OID, "OID", "OID");
	public static final ReservedWordId PC_LITERAL = new ReservedWordId(PC, "PC", "PC");
	public static final ReservedWordId PGM_LITERAL = new ReservedWordId(PGM, "*PGM", "*PGM");
	public static final ReservedWordId PGM1_LITERAL = new ReservedWordId(PGM1, "*PGM1", "*PGM1");
	public static final ReservedWordId PGM2_LITERAL = new ReservedWordId(PGM2, "*PGM2", "*PGM2");
	public static final ReservedWordId PLUS_LITERAL = new ReservedWordId(PLUS, "*PLUS", "*PLUS");
	public static final ReservedWordId PNK_LITERAL = new ReservedWordId(PNK, "PNK", "PNK");
	public static final ReservedWordId PR_LITERAL = new ReservedWordId(PR, "PR", "PR");
	public static final ReservedWordId PRINT_LITERAL = new ReservedWordId(PRINT, "*PRINT", "*PRINT");
	public static final ReservedWordId QUEUE_LITERAL = new ReservedWordId(QUEUE, "*QUEUE", "*QUEUE");
	public static final ReservedWordId RA_LITERAL = new ReservedWordId(RA, "RA", "RA");
	public static final ReservedWordId RAB_LITERAL = new ReservedWordId(RAB, "RAB", "RAB");
	public static final ReservedWordId RAZ_LITERAL = new ReservedWordId(RAZ, "RAZ", "RAZ");
	public static final ReservedWordId RB_LITERAL = new ReservedWordId(RB, "RB", "RB");
	public static final ReservedWordId RCD_LITERAL = new ReservedWordId(RCD, "*RCD", "*RCD");
	public static final ReservedWordId RECNAME_LITERAL = new ReservedWordId(RECNAME, "*RECNAME", "*RECNAME");
	/**
	 * RED has no '*' while REFC on the next line has one. reservedWordLookUp hides that difference
	 * from its callers but get(String) does not, so get("*RED") and get("REFC") both return null.
	 */
	public static final ReservedWordId RED_LITERAL = new ReservedWordId(RED, "RED", "RED");
	public static final ReservedWordId REFC_LITERAL = new ReservedWordId(REFC, "*REFC", "*REFC");
	public static final ReservedWordId RI_LITERAL = new ReservedWordId(RI, "RI", "RI");
	public static final ReservedWordId RIGHT_LITERAL = new ReservedWordId(RIGHT, "*RIGHT", "*RIGHT");
	public static final ReservedWordId RL_LITERAL = new ReservedWordId(RL, "RL", "RL");
	public static final ReservedWordId RLTB_LITERAL = new ReservedWordId(RLTB, "RLTB", "RLTB");
	public static final ReservedWordId ROLLDOWN_LITERAL = new ReservedWordId(ROLLDOWN, "*ROLLDOWN", "*ROLLDOWN");
	public static final ReservedWordId ROLLUP_LITERAL = new ReservedWordId(ROLLUP, "*ROLLUP", "*ROLLUP");
	public static final ReservedWordId RSTCSR_LITERAL = new ReservedWordId(RSTCSR, "*RSTCSR", "*RSTCSR");
	public static final ReservedWordId RZ_LITERAL = new ReservedWordId(RZ, "RZ", "RZ");
	public static final ReservedWordId SCRBAR_LITERAL = new ReservedWordId(SCRBAR, "*SCRBAR", "*SCRBAR");
	public static final ReservedWordId SEPARATOR_LITERAL = new ReservedWordId(SEPARATOR, "*SEPARATOR", "*SEPARATOR");
	public static final ReservedWordId SINGLE_LITERAL = new ReservedWordId(SINGLE, "*SINGLE", "*SINGLE");
	public static final ReservedWordId SLD_LITERAL = new ReservedWordId(SLD, "*SLD", "*SLD");
	public static final ReservedWordId SLP_LITERAL = new ReservedWordId(SLP, "*SLP", "*SLP");
	public static final ReservedWordId SLR_LITERAL = new ReservedWordId(SLR, "*SLR", "*SLR");
	public static final ReservedWordId SLTIND_LITERAL = new ReservedWordId(SLTIND, "*SLTIND", "*SLTIND");
	public static final ReservedWordId SMD_LITERAL = new ReservedWordId(SMD, "*SMD", "*SMD");
	public static final ReservedWordId SMP_LITERAL = new ReservedWordId(SMP, "*SMP", "*SMP");
	public static final ReservedWordId SMR_LITERAL = new ReservedWordId(SMR, "*SMR", "*SMR");
	public static final ReservedWordId SP_LITERAL = new ReservedWordId(SP, "SP", "SP");
	public static final ReservedWordId SPACEB_LITERAL = new ReservedWordId(SPACEB, "*SPACEB", "*SPACEB");
	public static final ReservedWordId SRC_LITERAL = new ReservedWordId(SRC, "*SRC", "*SRC");
	public static final ReservedWordId SRD_LITERAL = new ReservedWordId(SRD, "*SRD", "*SRD");
	public static final ReservedWordId SRP_LITERAL = new ReservedWordId(SRP, "*SRP", "*SRP");
	public static final ReservedWordId SRR_LITERAL = new ReservedWordId(SRR, "*SRR", "*SRR");
	public static final ReservedWordId SYS_LITERAL = new ReservedWordId(SYS, "*SYS", "*SYS");
	public static final ReservedWordId SYS1_LITERAL = new ReservedWordId(SYS1, "*SYS1", "*SYS1");
	public static final ReservedWordId SYS2_LITERAL = new ReservedWordId(SYS2, "*SYS2", "*SYS2");
	public static final ReservedWordId TEXT_LITERAL = new ReservedWordId(TEXT, "*TEXT", "*TEXT");
	public static final ReservedWordId TITLE_LITERAL = new ReservedWordId(TITLE, "*TITLE", "*TITLE");
	public static final ReservedWordId TOP_LITERAL = new ReservedWordId(TOP, "*TOP", "*TOP");
	/**
	 * TRQ keeps a literal without '*', like RED and NL, even though its code is the highest in
	 * use.
	 */
	public static final ReservedWordId TRQ_LITERAL = new ReservedWordId(TRQ, "TRQ", "TRQ");
	public static final ReservedWordId UL_LITERAL = new ReservedWordId(UL, "UL", "UL");
	public static final ReservedWordId ULD_LITERAL = new ReservedWordId(ULD, "*ULD", "*ULD");
	public static final ReservedWordId ULP_LITERAL = new ReservedWordId(ULP, "*ULP", "*ULP");
	public static final ReservedWordId ULR_LITERAL = new ReservedWordId(ULR, "*ULR", "*ULR");
	public static final ReservedWordId UMD_LITERAL = new ReservedWordId(UMD, "*UMD", "*UMD");
	public static final ReservedWordId UMP_LITERAL = new ReservedWordId(UMP, "*UMP", "*UMP");
	public static final ReservedWordId UMR_LITERAL = new ReservedWordId(UMR, "*UMR", "*UMR");
	public static final ReservedWordId UNPR_LITERAL = new ReservedWordId(UNPR, "*UNPR", "*UNPR");
	public static final ReservedWordId UPC2_LITERAL = new ReservedWordId(UPC2, "*UPC2", "*UPC2");
	public static final ReservedWordId UPC5_LITERAL = new ReservedWordId(UPC5, "*UPC5", "*UPC5");
	public static final ReservedWordId UPCA_LITERAL = new ReservedWordId(UPCA, "*UPCA", "*UPCA");
	public static final ReservedWordId UPCE_LITERAL = new ReservedWordId(UPCE, "*UPCE", "*UPCE");
	public static final ReservedWordId URD_LITERAL = new ReservedWordId(URD, "*URD", "*URD");
	public static final ReservedWordId URP_LITERAL = new ReservedWordId(URP, "*URP", "*URP");
	public static final ReservedWordId URR_LITERAL = new ReservedWordId(URR, "*URR", "*URR");
	public static final ReservedWordId USA_LITERAL = new ReservedWordId(USA, "*USA", "*USA");
	public static final ReservedWordId USR1_LITERAL = new ReservedWordId(USR1, "*USR1", "*USR1");
	public static final ReservedWordId USR2_LITERAL = new ReservedWordId(USR2, "*USR2", "*USR2");
	public static final ReservedWordId VAR_LITERAL = new ReservedWordId(VAR, "*VAR", "*VAR");
	public static final ReservedWordId VN_LITERAL = new ReservedWordId(VN, "VN", "VN");
	public static final ReservedWordId VNE_LITERAL = new ReservedWordId(VNE, "VNE", "VNE");
	public static final ReservedWordId WHT_LITERAL = new ReservedWordId(WHT, "WHT", "WHT");
	public static final ReservedWordId WIDE_LITERAL = new ReservedWordId(WIDE, "*WIDE", "*WIDE");
	public static final ReservedWordId WINDOW_LITERAL = new ReservedWordId(WINDOW, "*WINDOW", "*WINDOW");
	/**
	 * The shortest starred literal here: reservedWordLookUp("y") upper-cases to "Y", misses, and
	 * retries with "*Y" to find this constant.
	 */
	public static final ReservedWordId Y_LITERAL = new ReservedWordId(Y, "*Y", "*Y");
	public static final ReservedWordId YLW_LITERAL = new ReservedWordId(YLW, "YLW", "YLW");
	public static final ReservedWordId YMD_LITERAL = new ReservedWordId(YMD, "*YMD", "*YMD");
	/**
	 * YY_LITERAL is declared last; the arrays below refer to these constants, so the constants
	 * must be declared above them.
	 */
	public static final ReservedWordId YY_LITERAL = new ReservedWordId(YY, "*YY", "*YY");

	/**
	 * Holds the object constants in declaration order, and the three lookup loops scan it from
	 * index 0. A constant left out of this array is never returned by get, getByName, get(int) or
	 * reservedWordLookUp. The array must stay below the declarations it lists, because Java
	 * initializes static fields in textual order and rejects the forward reference otherwise. It
	 * is private, so callers cannot overwrite its entries; outside code reads it through VALUES.
	 */
	private static final ReservedWordId[] VALUES_ARRAY = new ReservedWordId[] {
		UNKNOWN_LITERAL, AB_LITERAL, ALL_LITERAL, AUTOENT_LITERAL,
		AUTOENTNN_LITERAL, AUTOSLT_LITERAL, AUTOSLTENH_LITERAL, BL_LITERAL,
		BLANK_LITERAL, BLU_LITERAL, BOTTOM_LITERAL, CA01_LITERAL,
		CA02_LITERAL, CA03_LITERAL, CA04_LITERAL, CA05_LITERAL,
		CA06_LITERAL, CA07_LITERAL, CA08_LITERAL, CA09_LITERAL,
		CA10_LITERAL, CA11_LITERAL, CA12_LITERAL, CA13_LITERAL,
		CA14_LITERAL, CA15_LITERAL, CA16_LITERAL, CA17_LITERAL,
		CA18_LITERAL, CA19_LITERAL, CA20_LITERAL, CA21_LITERAL,
		CA22_LITERAL, CA23_LITERAL, CA24_LITERAL, CENTER_LITERAL,
		CF01_LITERAL, CF02_LITERAL, CF03_LITERAL, CF04_LITERAL,
		CF05_LITERAL, CF06_LITERAL, CF07_LITERAL, CF08_LITERAL,
		CF09_LITERAL, CF10_LITERAL, CF11_LITERAL, CF12_LITERAL,
		CF13_LITERAL, CF14_LITERAL, CF15_LITERAL, CF16_LITERAL,
		CF17_LITERAL, CF18_LITERAL, CF19_LITERAL, CF20_LITERAL,
		CF21_LITERAL, CF22_LITERAL, CF23_LITERAL, CF24_LITERAL,
		CHAR_LITERAL, CHARS_LITERAL, CLEAR_LITERAL, CNST_LITERAL,
		COLOR_LITERAL, CONVERT_LITERAL, CS_LITERAL, CUR_LITERAL,
		CURSOR_LITERAL, DFT_LITERAL, DMY_LITERAL, DOUBLE_LITERAL,
		DS1_LITERAL, DS2_LITERAL, DS3_LITERAL, DS4_LITERAL,
		DSPATR_LITERAL, E00_LITERAL, E01_LITERAL, E02_LITERAL,
		E03_LITERAL, E04_LITERAL, E05_LITERAL, E06_LITERAL,
		E07_LITERAL, E08_LITERAL, E09_LITERAL, E1_LITERAL,
		E10_LITERAL, E11_LITERAL, E12_LITERAL, E13_LITERAL,
		E14_LITERAL, E15_LITERAL, END_LITERAL, ENTER_LITERAL,
		EQ_LITERAL, ER_LITERAL, ERASE_LITERAL, EUR_LITERAL,
		FE_LITERAL, FLD_LITERAL, GE_LITERAL, GRN_LITERAL,
		GT_LITERAL, GUTTER_LITERAL, HELP_LITERAL, HI_LITERAL,
		HMS_LITERAL, HOME_LITERAL, ISO_LITERAL, JIS_LITERAL,
		JOB_LITERAL, JUL_LITERAL, LC_LITERAL, LE_LITERAL,
		LEFT_LITERAL, LEN_LITERAL, LIST_LITERAL, LT_LITERAL,
		M10_LITERAL, M10F_LITERAL, M11_LITERAL, M11F_LITERAL,
		MDT_LITERAL, MDTOFF_LITERAL, MDTON_LITERAL, MDY_LITERAL,
		ME_LITERAL, MF_LITERAL, MIN_LITERAL, MORE_LITERAL,
		MOUSE_LITERAL, MSGLIN_LITERAL, MSI_LITERAL, ND_LITERAL,
		NE_LITERAL, NG_LITERAL, NL_LITERAL, NO_LITERAL,
		NOAUTOENT_LITERAL, NOAUTOSLT_LITERAL, NOCONVERT_LITERAL, NOCURSOR_LITERAL,
		NOMSGLIN_LITERAL, NONE_LITERAL, NOQUEUE_LITERAL, NORM_LITERAL,
		NORSTCSR_LITERAL, NOSEPARATOR_LITERAL, NOSLTIND_LITERAL, NUMCOL_LITERAL,
		NUMROW_LITERAL, OID_LITERAL, PC_LITERAL, PGM_LITERAL,
		PGM1_LITERAL, PGM2_LITERAL, PLUS_LITERAL, PNK_LITERAL,
		PR_LITERAL, PRINT_LITERAL, QUEUE_LITERAL, RA_LITERAL,
		RAB_LITERAL, RAZ_LITERAL, RB_LITERAL, RCD_LITERAL,
		RECNAME_LITERAL, RED_LITERAL, REFC_LITERAL, RI_LITERAL,
		RIGHT_LITERAL, RL_LITERAL, RLTB_LITERAL, ROLLDOWN_LITERAL,
		ROLLUP_LITERAL, RSTCSR_LITERAL, RZ_LITERAL, SCRBAR_LITERAL,
		SEPARATOR_LITERAL, SINGLE_LITERAL, SLD_LITERAL, SLP_LITERAL,
		SLR_LITERAL, SLTIND_LITERAL, SMD_LITERAL, SMP_LITERAL,
		SMR_LITERAL, SP_LITERAL, SPACEB_LITERAL, SRC_LITERAL,
		SRD_LITERAL, SRP_LITERAL, SRR_LITERAL, SYS_LITERAL,
		SYS1_LITERAL, SYS2_LITERAL, TEXT_LITERAL, TITLE_LITERAL,
		TOP_LITERAL, TRQ_LITERAL, UL_LITERAL, ULD_LITERAL,
		ULP_LITERAL, ULR_LITERAL, UMD_LITERAL, UMP_LITERAL,
		UMR_LITERAL, UNPR_LITERAL, UPC2_LITERAL, UPC5_LITERAL,
		UPCA_LITERAL, UPCE_LITERAL, URD_LITERAL, URP_LITERAL,
		URR_LITERAL, USA_LITERAL, USR1_LITERAL, USR2_LITERAL,
		VAR_LITERAL, VN_LITERAL, VNE_LITERAL, WHT_LITERAL,
		WIDE_LITERAL, WINDOW_LITERAL, Y_LITERAL, YLW_LITERAL,
		YMD_LITERAL, YY_LITERAL,
	};

	/**
	 * An unmodifiable list view over the same array, in the same order, so add, set or remove on
	 * it throw UnsupportedOperationException. The list is raw, so its elements come back as Object
	 * and callers cast them to ReservedWordId.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static ReservedWordId get(String literal) {
		// Scans in array order and compares each toString(), which AbstractEnumerator answers with
		// the literal. The comparison is exact and case-sensitive, so get("*all") returns null
		// while get("*ALL") returns ALL_LITERAL. The literal texts are all different, so the first
		// hit is the only one.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		// This is also reached when literal is null, because equals(null) is false for every
		// entry, so no exception is thrown.
		return null;
	}

	/** The literal with the given name, or null. */
	public static ReservedWordId getByName(String name) {
		// Compares getName() instead of the literal. Since each name here equals its literal, this
		// returns what get(String) would, with the same exact, case-sensitive match and null for
		// null or unmatched input.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static ReservedWordId get(int value) {
		// Searched linearly rather than indexed, because codes and array positions part ways from
		// COLOR onward. VALUES_ARRAY[64] holds COLOR_LITERAL with code 221, while code 64 belongs
		// to CS_LITERAL at index 66.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		// Codes outside 0 to 229, such as -1 or 230, fall through to null rather than raising an
		// index exception.
		return null;
	}

	/**
	 * The reserved word written in source as the given text, in any case, with or without the
	 * '*' it is written with; UNKNOWN when the text names none.
	 */
	public static ReservedWordId reservedWordLookUp(String text) {
		// Null input yields UNKNOWN_LITERAL rather than null, so this method never returns null,
		// unlike the three get methods.
		if (text == null) {
			return UNKNOWN_LITERAL;
		}
		// Trimming and upper-casing make the match ignore surrounding spaces and letter case, so "
		// *all " becomes "*ALL". Only the ends are trimmed, so inner spaces remain and "*ALL X"
		// matches nothing.
		String word = text.trim().toUpperCase();
		// The text is tried as written first, so text already in the stored form needs only one
		// scan, and a literal is never shadowed by its starred or unstarred twin.
		ReservedWordId id = get(word);
		if (id == null) {
			// A second scan flips the leading '*'. "ALL" retries as "*ALL" and finds ALL_LITERAL,
			// while "*AB" retries as "AB" and finds AB_LITERAL. Only one '*' is removed, so
			// "**ALL" retries as "*ALL" and still matches, while a lone "*" finds nothing. The
			// NON-NLS markers tell Eclipse's string externalization check that the two '*' strings
			// are not for translation.
			id = word.startsWith("*") ? get(word.substring(1)) : get("*" + word); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Text that fails both scans becomes UNKNOWN_LITERAL, so a caller cannot tell unmatched
		// text from the word "unknown"; comparing the result with UNKNOWN_LITERAL is the only test
		// for a miss.
		return id == null ? UNKNOWN_LITERAL : id;
	}

	/**
	 * Private, so code outside this class cannot create more instances beyond the constants above.
	 * The super call stores the code, name and literal that getValue, getName and toString return.
	 */
	private ReservedWordId(int value, String name, String literal) {
		super(value, name, literal);
	}
}
