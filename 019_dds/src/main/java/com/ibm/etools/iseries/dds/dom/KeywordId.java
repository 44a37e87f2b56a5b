/*
 * Enumerates the DDS keywords as EMF enumerator literals. Each keyword has an int constant and one
 * shared KeywordId instance; that instance's value is the int, and its name and literal are both
 * the keyword text. VALUES_ARRAY gathers every instance, and the static get, getByName and
 * get(int) lookups scan it linearly. getKwdId normalizes source text before the name lookup and
 * returns a plain int. Values rise with declaration order but leave gaps, so a value cannot serve
 * as an index into the array, and the private constructor lets instances be compared with ==.
 */
package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'KeywordId' enumeration of the DDS model.
 */
public final class KeywordId extends AbstractEnumerator {

	/**
	 * INVALID, value 0, is what getKwdId returns for a null name, for text that names no keyword
	 * and for MAX_TOKEN. getKwdId("invalid") also gives 0, through an ordinary match on
	 * INVALID_LITERAL, so a 0 result cannot tell these cases apart.
	 */
	public static final int INVALID = 0;
	/**
	 * From ALARM the values rise by exactly one per constant through VALNUM at 221, with no gaps,
	 * so in this stretch a keyword's value equals its position in VALUES_ARRAY.
	 */
	public static final int ALARM = 1;
	public static final int ALIAS = 2;
	public static final int ALTHELP = 3;
	public static final int ALTNAME = 4;
	public static final int ALTPAGEDWN = 5;
	public static final int ALTPAGEUP = 6;
	public static final int ALWGPH = 7;
	public static final int ALWROL = 8;
	public static final int ASSUME = 9;
	public static final int AUTO = 10;
	public static final int BLANKS = 11;
	public static final int BLINK = 12;
	public static final int BLKFOLD = 13;
	/**
	 * CA01 through CA24 are consecutive from 14 to 37, so CAnn has the value 13 + nn; for example
	 * CA12 is 13 + 12 = 25, and getKwdId("ca12") returns 25.
	 */
	public static final int CA01 = 14;
	public static final int CA02 = 15;
	public static final int CA03 = 16;
	public static final int CA04 = 17;
	public static final int CA05 = 18;
	public static final int CA06 = 19;
	public static final int CA07 = 20;
	public static final int CA08 = 21;
	public static final int CA09 = 22;
	public static final int CA10 = 23;
	public static final int CA11 = 24;
	public static final int CA12 = 25;
	public static final int CA13 = 26;
	public static final int CA14 = 27;
	public static final int CA15 = 28;
	public static final int CA16 = 29;
	public static final int CA17 = 30;
	public static final int CA18 = 31;
	public static final int CA19 = 32;
	public static final int CA20 = 33;
	public static final int CA21 = 34;
	public static final int CA22 = 35;
	public static final int CA23 = 36;
	/**
	 * CA24 closes the CA run at 37 and CF01 follows at 38, so there is no unused value in this
	 * stretch for another keyword.
	 */
	public static final int CA24 = 37;
	/**
	 * CF01 through CF24 are consecutive from 38 to 61, so CFnn has the value 37 + nn. CF03 is 37 +
	 * 3 = 40, which is what getKwdId(" cf03 ") returns after trimming and uppercasing.
	 */
	public static final int CF01 = 38;
	public static final int CF02 = 39;
	public static final int CF03 = 40;
	public static final int CF04 = 41;
	public static final int CF05 = 42;
	public static final int CF06 = 43;
	public static final int CF07 = 44;
	public static final int CF08 = 45;
	public static final int CF09 = 46;
	public static final int CF10 = 47;
	public static final int CF11 = 48;
	public static final int CF12 = 49;
	public static final int CF13 = 50;
	public static final int CF14 = 51;
	public static final int CF15 = 52;
	public static final int CF16 = 53;
	public static final int CF17 = 54;
	public static final int CF18 = 55;
	public static final int CF19 = 56;
	public static final int CF20 = 57;
	public static final int CF21 = 58;
	public static final int CF22 = 59;
	public static final int CF23 = 60;
	/**
	 * CF24 at 61 ends the CF run, and CHANGE carries on the one-step sequence at 62.
	 */
	public static final int CF24 = 61;
	public static final int CHANGE = 62;
	public static final int CHCACCEL = 63;
	public static final int CHCAVAIL = 64;
	public static final int CHCCTL = 65;
	public static final int CHCSLT = 66;
	public static final int CHCUNAVAIL = 67;
	/**
	 * CHECK (68) and CHKMSGID (70) are told apart only by full-text equality in getByName, since
	 * no lookup here matches on a prefix or an abbreviation.
	 */
	public static final int CHECK = 68;
	public static final int CHGINPDFT = 69;
	public static final int CHKMSGID = 70;
	public static final int CHOICE = 71;
	public static final int CHRID = 72;
	public static final int CLEAR = 73;
	public static final int CLRL = 74;
	public static final int CMP = 75;
	public static final int CNTFLD = 76;
	public static final int COLOR = 77;
	public static final int COMP = 78;
	public static final int CSRINPONLY = 79;
	public static final int CSRLOC = 80;
	public static final int DATE = 81;
	public static final int DATFMT = 82;
	public static final int DATSEP = 83;
	public static final int DFT = 84;
	public static final int DFTVAL = 85;
	public static final int DLTCHK = 86;
	public static final int DLTEDT = 87;
	public static final int DSPATR = 88;
	public static final int DSPMOD = 89;
	public static final int DSPRL = 90;
	public static final int DSPSIZ = 91;
	public static final int DUP = 92;
	public static final int EDTCDE = 93;
	public static final int EDTMSK = 94;
	public static final int EDTWRD = 95;
	public static final int ENTFLDATR = 96;
	public static final int ERASE = 97;
	public static final int ERASEINP = 98;
	/**
	 * ERRMSG (99) and ERRMSGID (100) share a prefix, but the lookups compare whole names with
	 * equals, so "ERRMSG" never resolves to ERRMSGID.
	 */
	public static final int ERRMSG = 99;
	public static final int ERRMSGID = 100;
	public static final int ERRSFL = 101;
	public static final int FLDCSRPRG = 102;
	public static final int FLTFIXDEC = 103;
	public static final int FLTPCN = 104;
	public static final int FRCDTA = 105;
	public static final int GETRETAIN = 106;
	/**
	 * This HELP (107) is unrelated to IDdsLineType.HELP (6), which is a line kind. The two
	 * numbering schemes share some names, so an int from one must not be compared with a constant
	 * of the other.
	 */
	public static final int HELP = 107;
	public static final int HLPARA = 108;
	public static final int HLPBDY = 109;
	public static final int HLPCLR = 110;
	public static final int HLPCMDKEY = 111;
	public static final int HLPDOC = 112;
	public static final int HLPEXCLD = 113;
	public static final int HLPFULL = 114;
	public static final int HLPID = 115;
	public static final int HLPPNLGRP = 116;
	public static final int HLPRCD = 117;
	public static final int HLPRTN = 118;
	public static final int HLPSCHIDX = 119;
	public static final int HLPSEQ = 120;
	public static final int HLPSHELF = 121;
	public static final int HLPTITLE = 122;
	public static final int HOME = 123;
	public static final int IGCALTTYP = 124;
	public static final int IGCCNV = 125;
	public static final int INDARA = 126;
	public static final int INDTXT = 127;
	public static final int INVITE = 128;
	public static final int INZINP = 129;
	public static final int INZRCD = 130;
	public static final int KEEP = 131;
	public static final int LOCK = 132;
	public static final int LOGINP = 133;
	public static final int LOGOUT = 134;
	public static final int LOWER = 135;
	public static final int MAPVAL = 136;
	public static final int MDTOFF = 137;
	public static final int MLTCHCFLD = 138;
	public static final int MNUBAR = 139;
	public static final int MNUBARCHC = 140;
	public static final int MNUBARDSP = 141;
	public static final int MNUBARSEP = 142;
	public static final int MNUBARSW = 143;
	public static final int MNUCNL = 144;
	public static final int MOUBTN = 145;
	public static final int MSGALARM = 146;
	public static final int MSGCON = 147;
	public static final int MSGID = 148;
	public static final int MSGLOC = 149;
	public static final int NOCCSID = 150;
	public static final int OPENPRT = 151;
	public static final int OVERLAY = 152;
	public static final int OVRATR = 153;
	public static final int OVRDTA = 154;
	public static final int PAGEDOWN = 155;
	public static final int PAGEUP = 156;
	public static final int PASSRCD = 157;
	public static final int PRINT = 158;
	public static final int PROTECT = 159;
	public static final int PSHBTNCHC = 160;
	public static final int PSHBTNFLD = 161;
	public static final int PULLDOWN = 162;
	public static final int PUTOVR = 163;
	public static final int PUTRETAIN = 164;
	public static final int RANGE = 165;
	public static final int REF = 166;
	public static final int REFFLD = 167;
	public static final int RETCMDKEY = 168;
	public static final int RETKEY = 169;
	public static final int RETLCKSTS = 170;
	public static final int RMVWDW = 171;
	public static final int ROLLDOWN = 172;
	public static final int ROLLUP = 173;
	public static final int RTNCSRLOC = 174;
	public static final int RTNDTA = 175;
	/**
	 * SETOF (176) and SETOFF (177) are distinct keywords with adjacent values. getKwdId("SETOF")
	 * returns 176 and getKwdId("SETOFF") returns 177; nothing merges the two spellings.
	 */
	public static final int SETOF = 176;
	public static final int SETOFF = 177;
	/**
	 * SFL (178) is the prefix of many later SFL keywords, yet getByName("SFL") returns only
	 * SFL_LITERAL because the match uses equals rather than a prefix test.
	 */
	public static final int SFL = 178;
	public static final int SFLCHCCTL = 179;
	public static final int SFLCLR = 180;
	public static final int SFLCSRPRG = 181;
	public static final int SFLCSRRRN = 182;
	public static final int SFLCTL = 183;
	public static final int SFLDLT = 184;
	public static final int SFLDROP = 185;
	public static final int SFLDSP = 186;
	public static final int SFLDSPCTL = 187;
	public static final int SFLEND = 188;
	public static final int SFLENTER = 189;
	public static final int SFLFOLD = 190;
	public static final int SFLINZ = 191;
	public static final int SFLLIN = 192;
	public static final int SFLMLTCHC = 193;
	public static final int SFLMODE = 194;
	public static final int SFLMSG = 195;
	public static final int SFLMSGID = 196;
	public static final int SFLMSGKEY = 197;
	public static final int SFLMSGRCD = 198;
	public static final int SFLNXTCHG = 199;
	public static final int SFLPAG = 200;
	public static final int SFLPGMQ = 201;
	public static final int SFLRCDNBR = 202;
	public static final int SFLRNA = 203;
	public static final int SFLROLVAL = 204;
	public static final int SFLRTNSEL = 205;
	public static final int SFLSCROLL = 206;
	public static final int SFLSIZ = 207;
	public static final int SFLSNGCHC = 208;
	public static final int SLNO = 209;
	public static final int SNGCHCFLD = 210;
	public static final int SYSNAME = 211;
	public static final int TEXT = 212;
	public static final int TIME = 213;
	public static final int TIMFMT = 214;
	public static final int TIMSEP = 215;
	public static final int UNLOCK = 216;
	public static final int USER = 217;
	public static final int USRDFN = 218;
	public static final int USRDSPMGT = 219;
	public static final int USRRSTDSP = 220;
	/**
	 * VALNUM at 221 is followed by VLDCMDKEY at 223. The value 222 between them has no int
	 * constant but belongs to VALUES_LITERAL below, so get(222) still returns a keyword.
	 */
	public static final int VALNUM = 221;
	/**
	 * From VLDCMDKEY at 223 the values again rise by one through MAX_TOKEN at 236. Together with
	 * 222, every value from 0 to 236 therefore has exactly one literal.
	 */
	public static final int VLDCMDKEY = 223;
	public static final int WDWBORDER = 224;
	public static final int WDWTITLE = 225;
	public static final int WINDOW = 226;
	public static final int WRDWRAP = 227;
	/**
	 * This UNKNOWN (228) is a keyword value in its own right and differs from IDdsLineType.UNKNOWN
	 * (11). getKwdId returns 228 only for the text "UNKNOWN", while names that match nothing give
	 * INVALID (0).
	 */
	public static final int UNKNOWN = 228;
	public static final int HTML = 229;
	public static final int GRDATR = 230;
	public static final int GRDBOX = 231;
	public static final int GRDCLR = 232;
	public static final int GRDLIN = 233;
	public static final int GRDRCD = 234;
	public static final int WDWTOOL = 235;
	/**
	 * MAX_TOKEN (236) has a literal and appears in VALUES, so get(236), get("MAX_TOKEN") and
	 * getByName("MAX_TOKEN") all find it. getKwdId, however, maps it to INVALID (0) instead of
	 * 236.
	 */
	public static final int MAX_TOKEN = 236;
	/**
	 * ABSVAL jumps to 379, leaving 237 through 378 unused, so get(int) returns null for any of
	 * those values. From here on a value no longer equals its position in VALUES_ARRAY.
	 */
	public static final int ABSVAL = 379;
	public static final int ALTSEQ = 380;
	public static final int ALWNULL = 381;
	/**
	 * CCSID is 382 and COLHDG is 386, so 383 to 385 have no keyword and get(int) returns null for
	 * them.
	 */
	public static final int CCSID = 382;
	public static final int COLHDG = 386;
	public static final int DESCEND = 387;
	public static final int DIGIT = 388;
	public static final int FCFO = 389;
	public static final int FIFO = 390;
	public static final int FORMAT = 391;
	public static final int LIFO = 392;
	/**
	 * NOALTSEQ is 393 and REFSHIFT is 404, leaving 394 through 403 without a keyword.
	 */
	public static final int NOALTSEQ = 393;
	public static final int REFSHIFT = 404;
	public static final int SIGNED = 405;
	public static final int UNIQUE = 406;
	/**
	 * UNSIGNED is 407 and VARLEN is 412, leaving 408 through 411 without a keyword. From VARLEN
	 * the values rise by one through TRNTBL at 427.
	 */
	public static final int UNSIGNED = 407;
	public static final int VARLEN = 412;
	public static final int ZONE = 413;
	/**
	 * ALL (414) is a keyword name like any other; getKwdId("all") returns 414, and none of these
	 * lookups treats it as matching several keywords.
	 */
	public static final int ALL = 414;
	public static final int CONCAT = 415;
	public static final int DYNSLT = 416;
	public static final int JDFTVAL = 417;
	public static final int JDUPSEQ = 418;
	public static final int JFILE = 419;
	public static final int JFLD = 420;
	/**
	 * This JOIN (421) is a keyword value, not IDdsLineType.JOIN (12), which is the line kind for a
	 * J in column 17; the two share only a name.
	 */
	public static final int JOIN = 421;
	public static final int JREF = 422;
	public static final int PFILE = 423;
	public static final int REFACCPTH = 424;
	public static final int RENAME = 425;
	public static final int SST = 426;
	/**
	 * TRNTBL at 427 is followed by BARCODE at 526, so the 98 values 428 through 525 have no
	 * keyword.
	 */
	public static final int TRNTBL = 427;
	/**
	 * From BARCODE at 526 the values rise by one, with no gaps, through SPACEA at 552.
	 */
	public static final int BARCODE = 526;
	public static final int BOX = 527;
	public static final int CDEFNT = 528;
	public static final int CHRSIZ = 529;
	public static final int CPI = 530;
	public static final int CVTDTA = 531;
	public static final int DFNCHR = 532;
	public static final int DFNLIN = 533;
	public static final int DRAWER = 534;
	public static final int ENDPAGE = 535;
	public static final int FNTCHRSET = 536;
	public static final int FONT = 537;
	public static final int GDF = 538;
	public static final int HIGHLIGHT = 539;
	public static final int IGCANKCNV = 540;
	public static final int IGCCDEFNT = 541;
	public static final int IGCCHRRTT = 542;
	public static final int LINE = 543;
	public static final int LPI = 544;
	public static final int PAGNBR = 545;
	public static final int PAGRTT = 546;
	public static final int PAGSEG = 547;
	public static final int POSITION = 548;
	public static final int PRTQLTY = 549;
	public static final int SKIPA = 550;
	public static final int SKIPB = 551;
	public static final int SPACEA = 552;
	/**
	 * SPACEB is 555, right after SPACEA at 552, so 553 and 554 have no keyword and get(553)
	 * returns null. From SPACEB the run continues without gaps to TIMER at 585.
	 */
	public static final int SPACEB = 555;
	public static final int TRNSPY = 556;
	public static final int TXTRTT = 557;
	public static final int UNDERLINE = 558;
	/**
	 * ALWWRT at 559 continues the unbroken run from SPACEB. Names with an RCV prefix, such as
	 * RCVCANCEL, are separate keywords from CANCEL and are matched only by their full text.
	 */
	public static final int ALWWRT = 559;
	public static final int CANCEL = 560;
	public static final int CNLINVITE = 561;
	public static final int CONFIRM = 562;
	public static final int DETACH = 563;
	public static final int ENDGRP = 564;
	public static final int EOS = 565;
	public static final int EVOKE = 566;
	public static final int FAIL = 567;
	public static final int FMH = 568;
	public static final int FMTNAME = 569;
	public static final int NEGRSP = 570;
	public static final int RCVCANCEL = 571;
	public static final int RCVCONFIRM = 572;
	public static final int RCVDETACH = 573;
	public static final int RCVENDGRP = 574;
	public static final int RCVFAIL = 575;
	public static final int RCVFMH = 576;
	public static final int RCVNEGRSP = 577;
	public static final int RCVTRNRND = 578;
	public static final int RECID = 579;
	public static final int RQSWRT = 580;
	public static final int RSPCONFIRM = 581;
	public static final int SECURITY = 582;
	public static final int SUBDEV = 583;
	public static final int SYNLVL = 584;
	/**
	 * TIMER at 585 is the largest value, so get(int) returns null for every value above it and for
	 * every negative value.
	 */
	public static final int TIMER = 585;

	/**
	 * Each literal is built from its int constant plus the keyword text used twice, as name and as
	 * literal, so getByName and get(String) find the same instance for the same text.
	 */
	public static final KeywordId INVALID_LITERAL = new KeywordId(INVALID, "INVALID", "INVALID");
	public static final KeywordId ALARM_LITERAL = new KeywordId(ALARM, "ALARM", "ALARM");
	public static final KeywordId ALIAS_LITERAL = new KeywordId(ALIAS, "ALIAS", "ALIAS");
	public static final KeywordId ALTHELP_LITERAL = new KeywordId(ALTHELP, "ALTHELP", "ALTHELP");
	public static final KeywordId ALTNAME_LITERAL = new KeywordId(ALTNAME, "ALTNAME", "ALTNAME");
	public static final KeywordId ALTPAGEDWN_LITERAL = new KeywordId(ALTPAGEDWN, "ALTPAGEDWN", "ALTPAGEDWN");
	public static final KeywordId ALTPAGEUP_LITERAL = new KeywordId(ALTPAGEUP, "ALTPAGEUP", "ALTPAGEUP");
	public static final KeywordId ALWGPH_LITERAL = new KeywordId(ALWGPH, "ALWGPH", "ALWGPH");
	public static final KeywordId ALWROL_LITERAL = new KeywordId(ALWROL, "ALWROL", "ALWROL");
	public static final KeywordId ASSUME_LITERAL = new KeywordId(ASSUME, "ASSUME", "ASSUME");
	public static final KeywordId AUTO_LITERAL = new KeywordId(AUTO, "AUTO", "AUTO");
	public static final KeywordId BLANKS_LITERAL = new KeywordId(BLANKS, "BLANKS", "BLANKS");
	public static final KeywordId BLINK_LITERAL = new KeywordId(BLINK, "BLINK", "BLINK");
	public static final KeywordId BLKFOLD_LITERAL = new KeywordId(BLKFOLD, "BLKFOLD", "BLKFOLD");
	/**
	 * The literals read their values from the int constants, so renumbering a constant changes
	 * what get(int) and getKwdId report for that keyword.
	 */
	public static final KeywordId CA01_LITERAL = new KeywordId(CA01, "CA01", "CA01");
	public static final KeywordId CA02_LITERAL = new KeywordId(CA02, "CA02", "CA02");
	public static final KeywordId CA03_LITERAL = new KeywordId(CA03, "CA03", "CA03");
	public static final KeywordId CA04_LITERAL = new KeywordId(CA04, "CA04", "CA04");
	public static final KeywordId CA05_LITERAL = new KeywordId(CA05, "CA05", "CA05");
	public static final KeywordId CA06_LITERAL = new KeywordId(CA06, "CA06", "CA06");
	public static final KeywordId CA07_LITERAL = new KeywordId(CA07, "CA07", "CA07");
	public static final KeywordId CA08_LITERAL = new KeywordId(CA08, "CA08", "CA08");
	public static final KeywordId CA09_LITERAL = new KeywordId(CA09, "CA09", "CA09");
	public static final KeywordId CA10_LITERAL = new KeywordId(CA10, "CA10", "CA10");
	public static final KeywordId CA11_LITERAL = new KeywordId(CA11, "CA11", "CA11");
	public static final KeywordId CA12_LITERAL = new KeywordId(CA12, "CA12", "CA12");
	public static final KeywordId CA13_LITERAL = new KeywordId(CA13, "CA13", "CA13");
	public static final KeywordId CA14_LITERAL = new KeywordId(CA14, "CA14", "CA14");
	public static final KeywordId CA15_LITERAL = new KeywordId(CA15, "CA15", "CA15");
	public static final KeywordId CA16_LITERAL = new KeywordId(CA16, "CA16", "CA16");
	public static final KeywordId CA17_LITERAL = new KeywordId(CA17, "CA17", "CA17");
	public static final KeywordId CA18_LITERAL = new KeywordId(CA18, "CA18", "CA18");
	public static final KeywordId CA19_LITERAL = new KeywordId(CA19, "CA19", "CA19");
	public static final KeywordId CA20_LITERAL = new KeywordId(CA20, "CA20", "CA20");
	public static final KeywordId CA21_LITERAL = new KeywordId(CA21, "CA21", "CA21");
	public static final KeywordId CA22_LITERAL = new KeywordId(CA22, "CA22", "CA22");
	public static final KeywordId CA23_LITERAL = new KeywordId(CA23, "CA23", "CA23");
	public static final KeywordId CA24_LITERAL = new KeywordId(CA24, "CA24", "CA24");
	public static final KeywordId CF01_LITERAL = new KeywordId(CF01, "CF01", "CF01");
	public static final KeywordId CF02_LITERAL = new KeywordId(CF02, "CF02", "CF02");
	public static final KeywordId CF03_LITERAL = new KeywordId(CF03, "CF03", "CF03");
	public static final KeywordId CF04_LITERAL = new KeywordId(CF04, "CF04", "CF04");
	public static final KeywordId CF05_LITERAL = new KeywordId(CF05, "CF05", "CF05");
	public static final KeywordId CF06_LITERAL = new KeywordId(CF06, "CF06", "CF06");
	public static final KeywordId CF07_LITERAL = new KeywordId(CF07, "CF07", "CF07");
	public static final KeywordId CF08_LITERAL = new KeywordId(CF08, "CF08", "CF08");
	public static final KeywordId CF09_LITERAL = new KeywordId(CF09, "CF09", "CF09");
	public static final KeywordId CF10_LITERAL = new KeywordId(CF10, "CF10", "CF10");
	public static final KeywordId CF11_LITERAL = new KeywordId(CF11, "CF11", "CF11");
	public static final KeywordId CF12_LITERAL = new KeywordId(CF12, "CF12", "CF12");
	public static final KeywordId CF13_LITERAL = new KeywordId(CF13, "CF13", "CF13");
	public static final KeywordId CF14_LITERAL = new KeywordId(CF14, "CF14", "CF14");
	public static final KeywordId CF15_LITERAL = new KeywordId(CF15, "CF15", "CF15");
	public static final KeywordId CF16_LITERAL = new KeywordId(CF16, "CF16", "CF16");
	public static final KeywordId CF17_LITERAL = new KeywordId(CF17, "CF17", "CF17");
	public static final KeywordId CF18_LITERAL = new KeywordId(CF18, "CF18", "CF18");
	public static final KeywordId CF19_LITERAL = new KeywordId(CF19, "CF19", "CF19");
	public static final KeywordId CF20_LITERAL = new KeywordId(CF20, "CF20", "CF20");
	public static final KeywordId CF21_LITERAL = new KeywordId(CF21, "CF21", "CF21");
	public static final KeywordId CF22_LITERAL = new KeywordId(CF22, "CF22", "CF22");
	public static final KeywordId CF23_LITERAL = new KeywordId(CF23, "CF23", "CF23");
	public static final KeywordId CF24_LITERAL = new KeywordId(CF24, "CF24", "CF24");
	public static final KeywordId CHANGE_LITERAL = new KeywordId(CHANGE, "CHANGE", "CHANGE");
	public static final KeywordId CHCACCEL_LITERAL = new KeywordId(CHCACCEL, "CHCACCEL", "CHCACCEL");
	public static final KeywordId CHCAVAIL_LITERAL = new KeywordId(CHCAVAIL, "CHCAVAIL", "CHCAVAIL");
	public static final KeywordId CHCCTL_LITERAL = new KeywordId(CHCCTL, "CHCCTL", "CHCCTL");
	public static final KeywordId CHCSLT_LITERAL = new KeywordId(CHCSLT, "CHCSLT", "CHCSLT");
	public static final KeywordId CHCUNAVAIL_LITERAL = new KeywordId(CHCUNAVAIL, "CHCUNAVAIL", "CHCUNAVAIL");
	public static final KeywordId CHECK_LITERAL = new KeywordId(CHECK, "CHECK", "CHECK");
	public static final KeywordId CHGINPDFT_LITERAL = new KeywordId(CHGINPDFT, "CHGINPDFT", "CHGINPDFT");
	public static final KeywordId CHKMSGID_LITERAL = new KeywordId(CHKMSGID, "CHKMSGID", "CHKMSGID");
	public static final KeywordId CHOICE_LITERAL = new KeywordId(CHOICE, "CHOICE", "CHOICE");
	public static final KeywordId CHRID_LITERAL = new KeywordId(CHRID, "CHRID", "CHRID");
	public static final KeywordId CLEAR_LITERAL = new KeywordId(CLEAR, "CLEAR", "CLEAR");
	public static final KeywordId CLRL_LITERAL = new KeywordId(CLRL, "CLRL", "CLRL");
	public static final KeywordId CMP_LITERAL = new KeywordId(CMP, "CMP", "CMP");
	public static final KeywordId CNTFLD_LITERAL = new KeywordId(CNTFLD, "CNTFLD", "CNTFLD");
	public static final KeywordId COLOR_LITERAL = new KeywordId(COLOR, "COLOR", "COLOR");
	public static final KeywordId COMP_LITERAL = new KeywordId(COMP, "COMP", "COMP");
	public static final KeywordId CSRINPONLY_LITERAL = new KeywordId(CSRINPONLY, "CSRINPONLY", "CSRINPONLY");
	public static final KeywordId CSRLOC_LITERAL = new KeywordId(CSRLOC, "CSRLOC", "CSRLOC");
	public static final KeywordId DATE_LITERAL = new KeywordId(DATE, "DATE", "DATE");
	public static final KeywordId DATFMT_LITERAL = new KeywordId(DATFMT, "DATFMT", "DATFMT");
	public static final KeywordId DATSEP_LITERAL = new KeywordId(DATSEP, "DATSEP", "DATSEP");
	public static final KeywordId DFT_LITERAL = new KeywordId(DFT, "DFT", "DFT");
	public static final KeywordId DFTVAL_LITERAL = new KeywordId(DFTVAL, "DFTVAL", "DFTVAL");
	public static final KeywordId DLTCHK_LITERAL = new KeywordId(DLTCHK, "DLTCHK", "DLTCHK");
	public static final KeywordId DLTEDT_LITERAL = new KeywordId(DLTEDT, "DLTEDT", "DLTEDT");
	public static final KeywordId DSPATR_LITERAL = new KeywordId(DSPATR, "DSPATR", "DSPATR");
	public static final KeywordId DSPMOD_LITERAL = new KeywordId(DSPMOD, "DSPMOD", "DSPMOD");
	public static final KeywordId DSPRL_LITERAL = new KeywordId(DSPRL, "DSPRL", "DSPRL");
	public static final KeywordId DSPSIZ_LITERAL = new KeywordId(DSPSIZ, "DSPSIZ", "DSPSIZ");
	public static final KeywordId DUP_LITERAL = new KeywordId(DUP, "DUP", "DUP");
	public static final KeywordId EDTCDE_LITERAL = new KeywordId(EDTCDE, "EDTCDE", "EDTCDE");
	public static final KeywordId EDTMSK_LITERAL = new KeywordId(EDTMSK, "EDTMSK", "EDTMSK");
	public static final KeywordId EDTWRD_LITERAL = new KeywordId(EDTWRD, "EDTWRD", "EDTWRD");
	public static final KeywordId ENTFLDATR_LITERAL = new KeywordId(ENTFLDATR, "ENTFLDATR", "ENTFLDATR");
	public static final KeywordId ERASE_LITERAL = new KeywordId(ERASE, "ERASE", "ERASE");
	public static final KeywordId ERASEINP_LITERAL = new KeywordId(ERASEINP, "ERASEINP", "ERASEINP");
	public static final KeywordId ERRMSG_LITERAL = new KeywordId(ERRMSG, "ERRMSG", "ERRMSG");
	public static final KeywordId ERRMSGID_LITERAL = new KeywordId(ERRMSGID, "ERRMSGID", "ERRMSGID");
	public static final KeywordId ERRSFL_LITERAL = new KeywordId(ERRSFL, "ERRSFL", "ERRSFL");
	public static final KeywordId FLDCSRPRG_LITERAL = new KeywordId(FLDCSRPRG, "FLDCSRPRG", "FLDCSRPRG");
	public static final KeywordId FLTFIXDEC_LITERAL = new KeywordId(FLTFIXDEC, "FLTFIXDEC", "FLTFIXDEC");
	public static final KeywordId FLTPCN_LITERAL = new KeywordId(FLTPCN, "FLTPCN", "FLTPCN");
	public static final KeywordId FRCDTA_LITERAL = new KeywordId(FRCDTA, "FRCDTA", "FRCDTA");
	public static final KeywordId GETRETAIN_LITERAL = new KeywordId(GETRETAIN, "GETRETAIN", "GETRETAIN");
	public static final KeywordId HELP_LITERAL = new KeywordId(HELP, "HELP", "HELP");
	public static final KeywordId HLPARA_LITERAL = new KeywordId(HLPARA, "HLPARA", "HLPARA");
	public static final KeywordId HLPBDY_LITERAL = new KeywordId(HLPBDY, "HLPBDY", "HLPBDY");
	public static final KeywordId HLPCLR_LITERAL = new KeywordId(HLPCLR, "HLPCLR", "HLPCLR");
	public static final KeywordId HLPCMDKEY_LITERAL = new KeywordId(HLPCMDKEY, "HLPCMDKEY", "HLPCMDKEY");
	public static final KeywordId HLPDOC_LITERAL = new KeywordId(HLPDOC, "HLPDOC", "HLPDOC");
	public static final KeywordId HLPEXCLD_LITERAL = new KeywordId(HLPEXCLD, "HLPEXCLD", "HLPEXCLD");
	public static final KeywordId HLPFULL_LITERAL = new KeywordId(HLPFULL, "HLPFULL", "HLPFULL");
	public static final KeywordId HLPID_LITERAL = new KeywordId(HLPID, "HLPID", "HLPID");
	public static final KeywordId HLPPNLGRP_LITERAL = new KeywordId(HLPPNLGRP, "HLPPNLGRP", "HLPPNLGRP");
	public static final KeywordId HLPRCD_LITERAL = new KeywordId(HLPRCD, "HLPRCD", "HLPRCD");
	public static final KeywordId HLPRTN_LITERAL = new KeywordId(HLPRTN, "HLPRTN", "HLPRTN");
	public static final KeywordId HLPSCHIDX_LITERAL = new KeywordId(HLPSCHIDX, "HLPSCHIDX", "HLPSCHIDX");
	public static final KeywordId HLPSEQ_LITERAL = new KeywordId(HLPSEQ, "HLPSEQ", "HLPSEQ");
	public static final KeywordId HLPSHELF_LITERAL = new KeywordId(HLPSHELF, "HLPSHELF", "HLPSHELF");
	public static final KeywordId HLPTITLE_LITERAL = new KeywordId(HLPTITLE, "HLPTITLE", "HLPTITLE");
	public static final KeywordId HOME_LITERAL = new KeywordId(HOME, "HOME", "HOME");
	public static final KeywordId IGCALTTYP_LITERAL = new KeywordId(IGCALTTYP, "IGCALTTYP", "IGCALTTYP");
	public static final KeywordId IGCCNV_LITERAL = new KeywordId(IGCCNV, "IGCCNV", "IGCCNV");
	public static final KeywordId INDARA_LITERAL = new KeywordId(INDARA, "INDARA", "INDARA");
	public static final KeywordId INDTXT_LITERAL = new KeywordId(INDTXT, "INDTXT", "INDTXT");
	public static final KeywordId INVITE_LITERAL = new KeywordId(INVITE, "INVITE", "INVITE");
	public static final KeywordId INZINP_LITERAL = new KeywordId(INZINP, "INZINP", "INZINP");
	public static final KeywordId INZRCD_LITERAL = new KeywordId(INZRCD, "INZRCD", "INZRCD");
	public static final KeywordId KEEP_LITERAL = new KeywordId(KEEP, "KEEP", "KEEP");
	public static final KeywordId LOCK_LITERAL = new KeywordId(LOCK, "LOCK", "LOCK");
	public static final KeywordId LOGINP_LITERAL = new KeywordId(LOGINP, "LOGINP", "LOGINP");
	public static final KeywordId LOGOUT_LITERAL = new KeywordId(LOGOUT, "LOGOUT", "LOGOUT");
	public static final KeywordId LOWER_LITERAL = new KeywordId(LOWER, "LOWER", "LOWER");
	public static final KeywordId MAPVAL_LITERAL = new KeywordId(MAPVAL, "MAPVAL", "MAPVAL");
	public static final KeywordId MDTOFF_LITERAL = new KeywordId(MDTOFF, "MDTOFF", "MDTOFF");
	public static final KeywordId MLTCHCFLD_LITERAL = new KeywordId(MLTCHCFLD, "MLTCHCFLD", "MLTCHCFLD");
	public static final KeywordId MNUBAR_LITERAL = new KeywordId(MNUBAR, "MNUBAR", "MNUBAR");
	public static final KeywordId MNUBARCHC_LITERAL = new KeywordId(MNUBARCHC, "MNUBARCHC", "MNUBARCHC");
	public static final KeywordId MNUBARDSP_LITERAL = new KeywordId(MNUBARDSP, "MNUBARDSP", "MNUBARDSP");
	public static final KeywordId MNUBARSEP_LITERAL = new KeywordId(MNUBARSEP, "MNUBARSEP", "MNUBARSEP");
	public static final KeywordId MNUBARSW_LITERAL = new KeywordId(MNUBARSW, "MNUBARSW", "MNUBARSW");
	public static final KeywordId MNUCNL_LITERAL = new KeywordId(MNUCNL, "MNUCNL", "MNUCNL");
	public static final KeywordId MOUBTN_LITERAL = new KeywordId(MOUBTN, "MOUBTN", "MOUBTN");
	public static final KeywordId MSGALARM_LITERAL = new KeywordId(MSGALARM, "MSGALARM", "MSGALARM");
	public static final KeywordId MSGCON_LITERAL = new KeywordId(MSGCON, "MSGCON", "MSGCON");
	public static final KeywordId MSGID_LITERAL = new KeywordId(MSGID, "MSGID", "MSGID");
	public static final KeywordId MSGLOC_LITERAL = new KeywordId(MSGLOC, "MSGLOC", "MSGLOC");
	public static final KeywordId NOCCSID_LITERAL = new KeywordId(NOCCSID, "NOCCSID", "NOCCSID");
	public static final KeywordId OPENPRT_LITERAL = new KeywordId(OPENPRT, "OPENPRT", "OPENPRT");
	public static final KeywordId OVERLAY_LITERAL = new KeywordId(OVERLAY, "OVERLAY", "OVERLAY");
	public static final KeywordId OVRATR_LITERAL = new KeywordId(OVRATR, "OVRATR", "OVRATR");
	public static final KeywordId OVRDTA_LITERAL = new KeywordId(OVRDTA, "OVRDTA", "OVRDTA");
	public static final KeywordId PAGEDOWN_LITERAL = new KeywordId(PAGEDOWN, "PAGEDOWN", "PAGEDOWN");
	public static final KeywordId PAGEUP_LITERAL = new KeywordId(PAGEUP, "PAGEUP", "PAGEUP");
	public static final KeywordId PASSRCD_LITERAL = new KeywordId(PASSRCD, "PASSRCD", "PASSRCD");
	public static final KeywordId PRINT_LITERAL = new KeywordId(PRINT, "PRINT", "PRINT");
	public static final KeywordId PROTECT_LITERAL = new KeywordId(PROTECT, "PROTECT", "PROTECT");
	public static final KeywordId PSHBTNCHC_LITERAL = new KeywordId(PSHBTNCHC, "PSHBTNCHC", "PSHBTNCHC");
	public static final KeywordId PSHBTNFLD_LITERAL = new KeywordId(PSHBTNFLD, "PSHBTNFLD", "PSHBTNFLD");
	public static final KeywordId PULLDOWN_LITERAL = new KeywordId(PULLDOWN, "PULLDOWN", "PULLDOWN");
	public static final KeywordId PUTOVR_LITERAL = new KeywordId(PUTOVR, "PUTOVR", "PUTOVR");
	public static final KeywordId PUTRETAIN_LITERAL = new KeywordId(PUTRETAIN, "PUTRETAIN", "PUTRETAIN");
	public static final KeywordId RANGE_LITERAL = new KeywordId(RANGE, "RANGE", "RANGE");
	public static final KeywordId REF_LITERAL = new KeywordId(REF, "REF", "REF");
	public static final KeywordId REFFLD_LITERAL = new KeywordId(REFFLD, "REFFLD", "REFFLD");
	public static final KeywordId RETCMDKEY_LITERAL = new KeywordId(RETCMDKEY, "RETCMDKEY", "RETCMDKEY");
	public static final KeywordId RETKEY_LITERAL = new KeywordId(RETKEY, "RETKEY", "RETKEY");
	public static final KeywordId RETLCKSTS_LITERAL = new KeywordId(RETLCKSTS, "RETLCKSTS", "RETLCKSTS");
	public static final KeywordId RMVWDW_LITERAL = new KeywordId(RMVWDW, "RMVWDW", "RMVWDW");
	public static final KeywordId ROLLDOWN_LITERAL = new KeywordId(ROLLDOWN, "ROLLDOWN", "ROLLDOWN");
	public static final KeywordId ROLLUP_LITERAL = new KeywordId(ROLLUP, "ROLLUP", "ROLLUP");
	public static final KeywordId RTNCSRLOC_LITERAL = new KeywordId(RTNCSRLOC, "RTNCSRLOC", "RTNCSRLOC");
	public static final KeywordId RTNDTA_LITERAL = new KeywordId(RTNDTA, "RTNDTA", "RTNDTA");
	public static final KeywordId SETOF_LITERAL = new KeywordId(SETOF, "SETOF", "SETOF");
	public static final KeywordId SETOFF_LITERAL = new KeywordId(SETOFF, "SETOFF", "SETOFF");
	public static final KeywordId SFL_LITERAL = new KeywordId(SFL, "SFL", "SFL");
	public static final KeywordId SFLCHCCTL_LITERAL = new KeywordId(SFLCHCCTL, "SFLCHCCTL", "SFLCHCCTL");
	public static final KeywordId SFLCLR_LITERAL = new KeywordId(SFLCLR, "SFLCLR", "SFLCLR");
	public static final KeywordId SFLCSRPRG_LITERAL = new KeywordId(SFLCSRPRG, "SFLCSRPRG", "SFLCSRPRG");
	public static final KeywordId SFLCSRRRN_LITERAL = new KeywordId(SFLCSRRRN, "SFLCSRRRN", "SFLCSRRRN");
	public static final KeywordId SFLCTL_LITERAL = new KeywordId(SFLCTL, "SFLCTL", "SFLCTL");
	public static final KeywordId SFLDLT_LITERAL = new KeywordId(SFLDLT, "SFLDLT", "SFLDLT");
	public static final KeywordId SFLDROP_LITERAL = new KeywordId(SFLDROP, "SFLDROP", "SFLDROP");
	public static final KeywordId SFLDSP_LITERAL = new KeywordId(SFLDSP, "SFLDSP", "SFLDSP");
	public static final KeywordId SFLDSPCTL_LITERAL = new KeywordId(SFLDSPCTL, "SFLDSPCTL", "SFLDSPCTL");
	public static final KeywordId SFLEND_LITERAL = new KeywordId(SFLEND, "SFLEND", "SFLEND");
	public static final KeywordId SFLENTER_LITERAL = new KeywordId(SFLENTER, "SFLENTER", "SFLENTER");
	public static final KeywordId SFLFOLD_LITERAL = new KeywordId(SFLFOLD, "SFLFOLD", "SFLFOLD");
	public static final KeywordId SFLINZ_LITERAL = new KeywordId(SFLINZ, "SFLINZ", "SFLINZ");
	public static final KeywordId SFLLIN_LITERAL = new KeywordId(SFLLIN, "SFLLIN", "SFLLIN");
	public static final KeywordId SFLMLTCHC_LITERAL = new KeywordId(SFLMLTCHC, "SFLMLTCHC", "SFLMLTCHC");
	public static final KeywordId SFLMODE_LITERAL = new KeywordId(SFLMODE, "SFLMODE", "SFLMODE");
	public static final KeywordId SFLMSG_LITERAL = new KeywordId(SFLMSG, "SFLMSG", "SFLMSG");
	public static final KeywordId SFLMSGID_LITERAL = new KeywordId(SFLMSGID, "SFLMSGID", "SFLMSGID");
	public static final KeywordId SFLMSGKEY_LITERAL = new KeywordId(SFLMSGKEY, "SFLMSGKEY", "SFLMSGKEY");
	public static final KeywordId SFLMSGRCD_LITERAL = new KeywordId(SFLMSGRCD, "SFLMSGRCD", "SFLMSGRCD");
	public static final KeywordId SFLNXTCHG_LITERAL = new KeywordId(SFLNXTCHG, "SFLNXTCHG", "SFLNXTCHG");
	public static final KeywordId SFLPAG_LITERAL = new KeywordId(SFLPAG, "SFLPAG", "SFLPAG");
	public static final KeywordId SFLPGMQ_LITERAL = new KeywordId(SFLPGMQ, "SFLPGMQ", "SFLPGMQ");
	public static final KeywordId SFLRCDNBR_LITERAL = new KeywordId(SFLRCDNBR, "SFLRCDNBR", "SFLRCDNBR");
	public static final KeywordId SFLRNA_LITERAL = new KeywordId(SFLRNA, "SFLRNA", "SFLRNA");
	public static final KeywordId SFLROLVAL_LITERAL = new KeywordId(SFLROLVAL, "SFLROLVAL", "SFLROLVAL");
	public static final KeywordId SFLRTNSEL_LITERAL = new KeywordId(SFLRTNSEL, "SFLRTNSEL", "SFLRTNSEL");
	public static final KeywordId SFLSCROLL_LITERAL = new KeywordId(SFLSCROLL, "SFLSCROLL", "SFLSCROLL");
	public static final KeywordId SFLSIZ_LITERAL = new KeywordId(SFLSIZ, "SFLSIZ", "SFLSIZ");
	public static final KeywordId SFLSNGCHC_LITERAL = new KeywordId(SFLSNGCHC, "SFLSNGCHC", "SFLSNGCHC");
	public static final KeywordId SLNO_LITERAL = new KeywordId(SLNO, "SLNO", "SLNO");
	public static final KeywordId SNGCHCFLD_LITERAL = new KeywordId(SNGCHCFLD, "SNGCHCFLD", "SNGCHCFLD");
	public static final KeywordId SYSNAME_LITERAL = new KeywordId(SYSNAME, "SYSNAME", "SYSNAME");
	public static final KeywordId TEXT_LITERAL = new KeywordId(TEXT, "TEXT", "TEXT");
	public static final KeywordId TIME_LITERAL = new KeywordId(TIME, "TIME", "TIME");
	public static final KeywordId TIMFMT_LITERAL = new KeywordId(TIMFMT, "TIMFMT", "TIMFMT");
	public static final KeywordId TIMSEP_LITERAL = new KeywordId(TIMSEP, "TIMSEP", "TIMSEP");
	public static final KeywordId UNLOCK_LITERAL = new KeywordId(UNLOCK, "UNLOCK", "UNLOCK");
	public static final KeywordId USER_LITERAL = new KeywordId(USER, "USER", "USER");
	public static final KeywordId USRDFN_LITERAL = new KeywordId(USRDFN, "USRDFN", "USRDFN");
	public static final KeywordId USRDSPMGT_LITERAL = new KeywordId(USRDSPMGT, "USRDSPMGT", "USRDSPMGT");
	public static final KeywordId USRRSTDSP_LITERAL = new KeywordId(USRRSTDSP, "USRRSTDSP", "USRRSTDSP");
	public static final KeywordId VALNUM_LITERAL = new KeywordId(VALNUM, "VALNUM", "VALNUM");
	/**
	 * VALUES_LITERAL writes 222 directly because the name VALUES is taken by the list field below,
	 * so no int constant of that name can be declared. getKwdId("values") returns 222.
	 */
	public static final KeywordId VALUES_LITERAL = new KeywordId(222, "VALUES", "VALUES");
	public static final KeywordId VLDCMDKEY_LITERAL = new KeywordId(VLDCMDKEY, "VLDCMDKEY", "VLDCMDKEY");
	public static final KeywordId WDWBORDER_LITERAL = new KeywordId(WDWBORDER, "WDWBORDER", "WDWBORDER");
	public static final KeywordId WDWTITLE_LITERAL = new KeywordId(WDWTITLE, "WDWTITLE", "WDWTITLE");
	public static final KeywordId WINDOW_LITERAL = new KeywordId(WINDOW, "WINDOW", "WINDOW");
	public static final KeywordId WRDWRAP_LITERAL = new KeywordId(WRDWRAP, "WRDWRAP", "WRDWRAP");
	/**
	 * UNKNOWN_LITERAL is an ordinary entry that getByName("UNKNOWN") finds; no lookup here returns
	 * it as a fallback.
	 */
	public static final KeywordId UNKNOWN_LITERAL = new KeywordId(UNKNOWN, "UNKNOWN", "UNKNOWN");
	public static final KeywordId HTML_LITERAL = new KeywordId(HTML, "HTML", "HTML");
	public static final KeywordId GRDATR_LITERAL = new KeywordId(GRDATR, "GRDATR", "GRDATR");
	public static final KeywordId GRDBOX_LITERAL = new KeywordId(GRDBOX, "GRDBOX", "GRDBOX");
	public static final KeywordId GRDCLR_LITERAL = new KeywordId(GRDCLR, "GRDCLR", "GRDCLR");
	public static final KeywordId GRDLIN_LITERAL = new KeywordId(GRDLIN, "GRDLIN", "GRDLIN");
	public static final KeywordId GRDRCD_LITERAL = new KeywordId(GRDRCD, "GRDRCD", "GRDRCD");
	public static final KeywordId WDWTOOL_LITERAL = new KeywordId(WDWTOOL, "WDWTOOL", "WDWTOOL");
	/**
	 * MAX_TOKEN_LITERAL is the one literal that getKwdId screens out. It does so by identity,
	 * comparing the found instance with == rather than comparing values.
	 */
	public static final KeywordId MAX_TOKEN_LITERAL = new KeywordId(MAX_TOKEN, "MAX_TOKEN", "MAX_TOKEN");
	/**
	 * ABSVAL_LITERAL is the first literal whose value, 379, differs from its index in
	 * VALUES_ARRAY.
	 */
	public static final KeywordId ABSVAL_LITERAL = new KeywordId(ABSVAL, "ABSVAL", "ABSVAL");
	public static final KeywordId ALTSEQ_LITERAL = new KeywordId(ALTSEQ, "ALTSEQ", "ALTSEQ");
	public static final KeywordId ALWNULL_LITERAL = new KeywordId(ALWNULL, "ALWNULL", "ALWNULL");
	public static final KeywordId CCSID_LITERAL = new KeywordId(CCSID, "CCSID", "CCSID");
	public static final KeywordId COLHDG_LITERAL = new KeywordId(COLHDG, "COLHDG", "COLHDG");
	public static final KeywordId DESCEND_LITERAL = new KeywordId(DESCEND, "DESCEND", "DESCEND");
	public static final KeywordId DIGIT_LITERAL = new KeywordId(DIGIT, "DIGIT", "DIGIT");
	public static final KeywordId FCFO_LITERAL = new KeywordId(FCFO, "FCFO", "FCFO");
	public static final KeywordId FIFO_LITERAL = new KeywordId(FIFO, "FIFO", "FIFO");
	public static final KeywordId FORMAT_LITERAL = new KeywordId(FORMAT, "FORMAT", "FORMAT");
	public static final KeywordId LIFO_LITERAL = new KeywordId(LIFO, "LIFO", "LIFO");
	public static final KeywordId NOALTSEQ_LITERAL = new KeywordId(NOALTSEQ, "NOALTSEQ", "NOALTSEQ");
	public static final KeywordId REFSHIFT_LITERAL = new KeywordId(REFSHIFT, "REFSHIFT", "REFSHIFT");
	public static final KeywordId SIGNED_LITERAL = new KeywordId(SIGNED, "SIGNED", "SIGNED");
	public static final KeywordId UNIQUE_LITERAL = new KeywordId(UNIQUE, "UNIQUE", "UNIQUE");
	public static final KeywordId UNSIGNED_LITERAL = new KeywordId(UNSIGNED, "UNSIGNED", "UNSIGNED");
	public static final KeywordId VARLEN_LITERAL = new KeywordId(VARLEN, "VARLEN", "VARLEN");
	public static final KeywordId ZONE_LITERAL = new KeywordId(ZONE, "ZONE", "ZONE");
	public static final KeywordId ALL_LITERAL = new KeywordId(ALL, "ALL", "ALL");
	public static final KeywordId CONCAT_LITERAL = new KeywordId(CONCAT, "CONCAT", "CONCAT");
	public static final KeywordId DYNSLT_LITERAL = new KeywordId(DYNSLT, "DYNSLT", "DYNSLT");
	public static final KeywordId JDFTVAL_LITERAL = new KeywordId(JDFTVAL, "JDFTVAL", "JDFTVAL");
	public static final KeywordId JDUPSEQ_LITERAL = new KeywordId(JDUPSEQ, "JDUPSEQ", "JDUPSEQ");
	public static final KeywordId JFILE_LITERAL = new KeywordId(JFILE, "JFILE", "JFILE");
	public static final KeywordId JFLD_LITERAL = new KeywordId(JFLD, "JFLD", "JFLD");
	public static final KeywordId JOIN_LITERAL = new KeywordId(JOIN, "JOIN", "JOIN");
	public static final KeywordId JREF_LITERAL = new KeywordId(JREF, "JREF", "JREF");
	public static final KeywordId PFILE_LITERAL = new KeywordId(PFILE, "PFILE", "PFILE");
	public static final KeywordId REFACCPTH_LITERAL = new KeywordId(REFACCPTH, "REFACCPTH", "REFACCPTH");
	public static final KeywordId RENAME_LITERAL = new KeywordId(RENAME, "RENAME", "RENAME");
	public static final KeywordId SST_LITERAL = new KeywordId(SST, "SST", "SST");
	public static final KeywordId TRNTBL_LITERAL = new KeywordId(TRNTBL, "TRNTBL", "TRNTBL");
	public static final KeywordId BARCODE_LITERAL = new KeywordId(BARCODE, "BARCODE", "BARCODE");
	public static final KeywordId BOX_LITERAL = new KeywordId(BOX, "BOX", "BOX");
	public static final KeywordId CDEFNT_LITERAL = new KeywordId(CDEFNT, "CDEFNT", "CDEFNT");
	public static final KeywordId CHRSIZ_LITERAL = new KeywordId(CHRSIZ, "CHRSIZ", "CHRSIZ");
	public static final KeywordId CPI_LITERAL = new KeywordId(CPI, "CPI", "CPI");
	public static final KeywordId CVTDTA_LITERAL = new KeywordId(CVTDTA, "CVTDTA", "CVTDTA");
	public static final KeywordId DFNCHR_LITERAL = new KeywordId(DFNCHR, "DFNCHR", "DFNCHR");
	public static final KeywordId DFNLIN_LITERAL = new KeywordId(DFNLIN, "DFNLIN", "DFNLIN");
	public static final KeywordId DRAWER_LITERAL = new KeywordId(DRAWER, "DRAWER", "DRAWER");
	public static final KeywordId ENDPAGE_LITERAL = new KeywordId(ENDPAGE, "ENDPAGE", "ENDPAGE");
	public static final KeywordId FNTCHRSET_LITERAL = new KeywordId(FNTCHRSET, "FNTCHRSET", "FNTCHRSET");
	public static final KeywordId FONT_LITERAL = new KeywordId(FONT, "FONT", "FONT");
	public static final KeywordId GDF_LITERAL = new KeywordId(GDF, "GDF", "GDF");
	public static final KeywordId HIGHLIGHT_LITERAL = new KeywordId(HIGHLIGHT, "HIGHLIGHT", "HIGHLIGHT");
	public static final KeywordId IGCANKCNV_LITERAL = new KeywordId(IGCANKCNV, "IGCANKCNV", "IGCANKCNV");
	public static final KeywordId IGCCDEFNT_LITERAL = new KeywordId(IGCCDEFNT, "IGCCDEFNT", "IGCCDEFNT");
	public static final KeywordId IGCCHRRTT_LITERAL = new KeywordId(IGCCHRRTT, "IGCCHRRTT", "IGCCHRRTT");
	public static final KeywordId LINE_LITERAL = new KeywordId(LINE, "LINE", "LINE");
	public static final KeywordId LPI_LITERAL = new KeywordId(LPI, "LPI", "LPI");
	public static final KeywordId PAGNBR_LITERAL = new KeywordId(PAGNBR, "PAGNBR", "PAGNBR");
	public static final KeywordId PAGRTT_LITERAL = new KeywordId(PAGRTT, "PAGRTT", "PAGRTT");
	public static final KeywordId PAGSEG_LITERAL = new KeywordId(PAGSEG, "PAGSEG", "PAGSEG");
	public static final KeywordId POSITION_LITERAL = new KeywordId(POSITION, "POSITION", "POSITION");
	public static final KeywordId PRTQLTY_LITERAL = new KeywordId(PRTQLTY, "PRTQLTY", "PRTQLTY");
	public static final KeywordId SKIPA_LITERAL = new KeywordId(SKIPA, "SKIPA", "SKIPA");
	public static final KeywordId SKIPB_LITERAL = new KeywordId(SKIPB, "SKIPB", "SKIPB");
	public static final KeywordId SPACEA_LITERAL = new KeywordId(SPACEA, "SPACEA", "SPACEA");
	public static final KeywordId SPACEB_LITERAL = new KeywordId(SPACEB, "SPACEB", "SPACEB");
	public static final KeywordId TRNSPY_LITERAL = new KeywordId(TRNSPY, "TRNSPY", "TRNSPY");
	public static final KeywordId TXTRTT_LITERAL = new KeywordId(TXTRTT, "TXTRTT", "TXTRTT");
	public static final KeywordId UNDERLINE_LITERAL = new KeywordId(UNDERLINE, "UNDERLINE", "UNDERLINE");
	public static final KeywordId ALWWRT_LITERAL = new KeywordId(ALWWRT, "ALWWRT", "ALWWRT");
	public static final KeywordId CANCEL_LITERAL = new KeywordId(CANCEL, "CANCEL", "CANCEL");
	public static final KeywordId CNLINVITE_LITERAL = new KeywordId(CNLINVITE, "CNLINVITE", "CNLINVITE");
	public static final KeywordId CONFIRM_LITERAL = new KeywordId(CONFIRM, "CONFIRM", "CONFIRM");
	public static final KeywordId DETACH_LITERAL = new KeywordId(DETACH, "DETACH", "DETACH");
	public static final KeywordId ENDGRP_LITERAL = new KeywordId(ENDGRP, "ENDGRP", "ENDGRP");
	public static final KeywordId EOS_LITERAL = new KeywordId(EOS, "EOS", "EOS");
	public static final KeywordId EVOKE_LITERAL = new KeywordId(EVOKE, "EVOKE", "EVOKE");
	public static final KeywordId FAIL_LITERAL = new KeywordId(FAIL, "FAIL", "FAIL");
	public static final KeywordId FMH_LITERAL = new KeywordId(FMH, "FMH", "FMH");
	public static final KeywordId FMTNAME_LITERAL = new KeywordId(FMTNAME, "FMTNAME", "FMTNAME");
	public static final KeywordId NEGRSP_LITERAL = new KeywordId(NEGRSP, "NEGRSP", "NEGRSP");
	public static final KeywordId RCVCANCEL_LITERAL = new KeywordId(RCVCANCEL, "RCVCANCEL", "RCVCANCEL");
	public static final KeywordId RCVCONFIRM_LITERAL = new KeywordId(RCVCONFIRM, "RCVCONFIRM", "RCVCONFIRM");
	public static final KeywordId RCVDETACH_LITERAL = new KeywordId(RCVDETACH, "RCVDETACH", "RCVDETACH");
	public static final KeywordId RCVENDGRP_LITERAL = new KeywordId(RCVENDGRP, "RCVENDGRP", "RCVENDGRP");
	public static final KeywordId RCVFAIL_LITERAL = new KeywordId(RCVFAIL, "RCVFAIL", "RCVFAIL");
	public static final KeywordId RCVFMH_LITERAL = new KeywordId(RCVFMH, "RCVFMH", "RCVFMH");
	public static final KeywordId RCVNEGRSP_LITERAL = new KeywordId(RCVNEGRSP, "RCVNEGRSP", "RCVNEGRSP");
	public static final KeywordId RCVTRNRND_LITERAL = new KeywordId(RCVTRNRND, "RCVTRNRND", "RCVTRNRND");
	public static final KeywordId RECID_LITERAL = new KeywordId(RECID, "RECID", "RECID");
	public static final KeywordId RQSWRT_LITERAL = new KeywordId(RQSWRT, "RQSWRT", "RQSWRT");
	public static final KeywordId RSPCONFIRM_LITERAL = new KeywordId(RSPCONFIRM, "RSPCONFIRM", "RSPCONFIRM");
	public static final KeywordId SECURITY_LITERAL = new KeywordId(SECURITY, "SECURITY", "SECURITY");
	public static final KeywordId SUBDEV_LITERAL = new KeywordId(SUBDEV, "SUBDEV", "SUBDEV");
	public static final KeywordId SYNLVL_LITERAL = new KeywordId(SYNLVL, "SYNLVL", "SYNLVL");
	/**
	 * TIMER_LITERAL is the last literal. Every literal is declared above VALUES_ARRAY because
	 * static fields initialize in text order, and an array built before them would hold nulls.
	 */
	public static final KeywordId TIMER_LITERAL = new KeywordId(TIMER, "TIMER", "TIMER");

	/**
	 * VALUES_ARRAY lists every literal in declaration order, which is also ascending value order.
	 * For values 0 through 236, entry i has value i, but past MAX_TOKEN the gaps break that, which
	 * is why get(int) searches instead of indexing. Every lookup scans from the start and returns
	 * the first hit; values and names are all distinct, so at most one entry can match.
	 */
	private static final KeywordId[] VALUES_ARRAY = new KeywordId[] {
		INVALID_LITERAL, ALARM_LITERAL, ALIAS_LITERAL, ALTHELP_LITERAL,
		ALTNAME_LITERAL, ALTPAGEDWN_LITERAL, ALTPAGEUP_LITERAL, ALWGPH_LITERAL,
		ALWROL_LITERAL, ASSUME_LITERAL, AUTO_LITERAL, BLANKS_LITERAL,
		BLINK_LITERAL, BLKFOLD_LITERAL, CA01_LITERAL, CA02_LITERAL,
		CA03_LITERAL, CA04_LITERAL, CA05_LITERAL, CA06_LITERAL,
		CA07_LITERAL, CA08_LITERAL, CA09_LITERAL, CA10_LITERAL,
		CA11_LITERAL, CA12_LITERAL, CA13_LITERAL, CA14_LITERAL,
		CA15_LITERAL, CA16_LITERAL, CA17_LITERAL, CA18_LITERAL,
		CA19_LITERAL, CA20_LITERAL, CA21_LITERAL, CA22_LITERAL,
		CA23_LITERAL, CA24_LITERAL, CF01_LITERAL, CF02_LITERAL,
		CF03_LITERAL, CF04_LITERAL, CF05_LITERAL, CF06_LITERAL,
		CF07_LITERAL, CF08_LITERAL, CF09_LITERAL, CF10_LITERAL,
		CF11_LITERAL, CF12_LITERAL, CF13_LITERAL, CF14_LITERAL,
		CF15_LITERAL, CF16_LITERAL, CF17_LITERAL, CF18_LITERAL,
		CF19_LITERAL, CF20_LITERAL, CF21_LITERAL, CF22_LITERAL,
		CF23_LITERAL, CF24_LITERAL, CHANGE_LITERAL, CHCACCEL_LITERAL,
		CHCAVAIL_LITERAL, CHCCTL_LITERAL, CHCSLT_LITERAL, CHCUNAVAIL_LITERAL,
		CHECK_LITERAL, CHGINPDFT_LITERAL, CHKMSGID_LITERAL, CHOICE_LITERAL,
		CHRID_LITERAL, CLEAR_LITERAL, CLRL_LITERAL, CMP_LITERAL,
		CNTFLD_LITERAL, COLOR_LITERAL, COMP_LITERAL, CSRINPONLY_LITERAL,
		CSRLOC_LITERAL, DATE_LITERAL, DATFMT_LITERAL, DATSEP_LITERAL,
		DFT_LITERAL, DFTVAL_LITERAL, DLTCHK_LITERAL, DLTEDT_LITERAL,
		DSPATR_LITERAL, DSPMOD_LITERAL, DSPRL_LITERAL, DSPSIZ_LITERAL,
		DUP_LITERAL, EDTCDE_LITERAL, EDTMSK_LITERAL, EDTWRD_LITERAL,
		ENTFLDATR_LITERAL, ERASE_LITERAL, ERASEINP_LITERAL, ERRMSG_LITERAL,
		ERRMSGID_LITERAL, ERRSFL_LITERAL, FLDCSRPRG_LITERAL, FLTFIXDEC_LITERAL,
		FLTPCN_LITERAL, FRCDTA_LITERAL, GETRETAIN_LITERAL, HELP_LITERAL,
		HLPARA_LITERAL, HLPBDY_LITERAL, HLPCLR_LITERAL, HLPCMDKEY_LITERAL,
		HLPDOC_LITERAL, HLPEXCLD_LITERAL, HLPFULL_LITERAL, HLPID_LITERAL,
		HLPPNLGRP_LITERAL, HLPRCD_LITERAL, HLPRTN_LITERAL, HLPSCHIDX_LITERAL,
		HLPSEQ_LITERAL, HLPSHELF_LITERAL, HLPTITLE_LITERAL, HOME_LITERAL,
		IGCALTTYP_LITERAL, IGCCNV_LITERAL, INDARA_LITERAL, INDTXT_LITERAL,
		INVITE_LITERAL, INZINP_LITERAL, INZRCD_LITERAL, KEEP_LITERAL,
		LOCK_LITERAL, LOGINP_LITERAL, LOGOUT_LITERAL, LOWER_LITERAL,
		MAPVAL_LITERAL, MDTOFF_LITERAL, MLTCHCFLD_LITERAL, MNUBAR_LITERAL,
		MNUBARCHC_LITERAL, MNUBARDSP_LITERAL, MNUBARSEP_LITERAL, MNUBARSW_LITERAL,
		MNUCNL_LITERAL, MOUBTN_LITERAL, MSGALARM_LITERAL, MSGCON_LITERAL,
		MSGID_LITERAL, MSGLOC_LITERAL, NOCCSID_LITERAL, OPENPRT_LITERAL,
		OVERLAY_LITERAL, OVRATR_LITERAL, OVRDTA_LITERAL, PAGEDOWN_LITERAL,
		PAGEUP_LITERAL, PASSRCD_LITERAL, PRINT_LITERAL, PROTECT_LITERAL,
		PSHBTNCHC_LITERAL, PSHBTNFLD_LITERAL, PULLDOWN_LITERAL, PUTOVR_LITERAL,
		PUTRETAIN_LITERAL, RANGE_LITERAL, REF_LITERAL, REFFLD_LITERAL,
		RETCMDKEY_LITERAL, RETKEY_LITERAL, RETLCKSTS_LITERAL, RMVWDW_LITERAL,
		ROLLDOWN_LITERAL, ROLLUP_LITERAL, RTNCSRLOC_LITERAL, RTNDTA_LITERAL,
		SETOF_LITERAL, SETOFF_LITERAL, SFL_LITERAL, SFLCHCCTL_LITERAL,
		SFLCLR_LITERAL, SFLCSRPRG_LITERAL, SFLCSRRRN_LITERAL, SFLCTL_LITERAL,
		SFLDLT_LITERAL, SFLDROP_LITERAL, SFLDSP_LITERAL, SFLDSPCTL_LITERAL,
		SFLEND_LITERAL, SFLENTER_LITERAL, SFLFOLD_LITERAL, SFLINZ_LITERAL,
		SFLLIN_LITERAL, SFLMLTCHC_LITERAL, SFLMODE_LITERAL, SFLMSG_LITERAL,
		SFLMSGID_LITERAL, SFLMSGKEY_LITERAL, SFLMSGRCD_LITERAL, SFLNXTCHG_LITERAL,
		SFLPAG_LITERAL, SFLPGMQ_LITERAL, SFLRCDNBR_LITERAL, SFLRNA_LITERAL,
		SFLROLVAL_LITERAL, SFLRTNSEL_LITERAL, SFLSCROLL_LITERAL, SFLSIZ_LITERAL,
		SFLSNGCHC_LITERAL, SLNO_LITERAL, SNGCHCFLD_LITERAL, SYSNAME_LITERAL,
		TEXT_LITERAL, TIME_LITERAL, TIMFMT_LITERAL, TIMSEP_LITERAL,
		UNLOCK_LITERAL, USER_LITERAL, USRDFN_LITERAL, USRDSPMGT_LITERAL,
		USRRSTDSP_LITERAL, VALNUM_LITERAL, VALUES_LITERAL, VLDCMDKEY_LITERAL,
		WDWBORDER_LITERAL, WDWTITLE_LITERAL, WINDOW_LITERAL, WRDWRAP_LITERAL,
		UNKNOWN_LITERAL, HTML_LITERAL, GRDATR_LITERAL, GRDBOX_LITERAL,
		GRDCLR_LITERAL, GRDLIN_LITERAL, GRDRCD_LITERAL, WDWTOOL_LITERAL,
		MAX_TOKEN_LITERAL, ABSVAL_LITERAL, ALTSEQ_LITERAL, ALWNULL_LITERAL,
		CCSID_LITERAL, COLHDG_LITERAL, DESCEND_LITERAL, DIGIT_LITERAL,
		FCFO_LITERAL, FIFO_LITERAL, FORMAT_LITERAL, LIFO_LITERAL,
		NOALTSEQ_LITERAL, REFSHIFT_LITERAL, SIGNED_LITERAL, UNIQUE_LITERAL,
		UNSIGNED_LITERAL, VARLEN_LITERAL, ZONE_LITERAL, ALL_LITERAL,
		CONCAT_LITERAL, DYNSLT_LITERAL, JDFTVAL_LITERAL, JDUPSEQ_LITERAL,
		JFILE_LITERAL, JFLD_LITERAL, JOIN_LITERAL, JREF_LITERAL,
		PFILE_LITERAL, REFACCPTH_LITERAL, RENAME_LITERAL, SST_LITERAL,
		TRNTBL_LITERAL, BARCODE_LITERAL, BOX_LITERAL, CDEFNT_LITERAL,
		CHRSIZ_LITERAL, CPI_LITERAL, CVTDTA_LITERAL, DFNCHR_LITERAL,
		DFNLIN_LITERAL, DRAWER_LITERAL, ENDPAGE_LITERAL, FNTCHRSET_LITERAL,
		FONT_LITERAL, GDF_LITERAL, HIGHLIGHT_LITERAL, IGCANKCNV_LITERAL,
		IGCCDEFNT_LITERAL, IGCCHRRTT_LITERAL, LINE_LITERAL, LPI_LITERAL,
		PAGNBR_LITERAL, PAGRTT_LITERAL, PAGSEG_LITERAL, POSITION_LITERAL,
		PRTQLTY_LITERAL, SKIPA_LITERAL, SKIPB_LITERAL, SPACEA_LITERAL,
		SPACEB_LITERAL, TRNSPY_LITERAL, TXTRTT_LITERAL, UNDERLINE_LITERAL,
		ALWWRT_LITERAL, CANCEL_LITERAL, CNLINVITE_LITERAL, CONFIRM_LITERAL,
		DETACH_LITERAL, ENDGRP_LITERAL, EOS_LITERAL, EVOKE_LITERAL,
		FAIL_LITERAL, FMH_LITERAL, FMTNAME_LITERAL, NEGRSP_LITERAL,
		RCVCANCEL_LITERAL, RCVCONFIRM_LITERAL, RCVDETACH_LITERAL, RCVENDGRP_LITERAL,
		RCVFAIL_LITERAL, RCVFMH_LITERAL, RCVNEGRSP_LITERAL, RCVTRNRND_LITERAL,
		RECID_LITERAL, RQSWRT_LITERAL, RSPCONFIRM_LITERAL, SECURITY_LITERAL,
		SUBDEV_LITERAL, SYNLVL_LITERAL, TIMER_LITERAL,
	};

	/**
	 * VALUES wraps VALUES_ARRAY with Arrays.asList, which reads through to the array, and then
	 * with Collections.unmodifiableList. Callers get the same order, but any set, add or remove
	 * throws UnsupportedOperationException. It must stay after VALUES_ARRAY for the same
	 * text-order reason.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static KeywordId get(String literal) {
		// Linear scan in value order; the cost grows with the position of the match, and TIMER is
		// the last entry reached.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// toString on an EMF AbstractEnumerator returns its literal text. The comparison is
			// exact and case-sensitive, so get("sfl") returns null while get("SFL") returns
			// SFL_LITERAL. A null argument matches nothing because equals(null) is false.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		// Null rather than INVALID_LITERAL or UNKNOWN_LITERAL when nothing matches, so callers
		// must test the result before calling methods on it.
		return null;
	}

	/** The literal with the given name, or null. */
	public static KeywordId getByName(String name) {
		// Same scan as get(String), but on getName; since every name equals its literal, the two
		// methods return the same instance for the same text.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Exact, case-sensitive equals, so getByName("cf03") returns null; that is why
			// getKwdId uppercases before calling here. A null name also yields null, since
			// equals(null) is false.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		// Null signals no match, which getKwdId turns into INVALID.
		return null;
	}

	/** The literal with the given value, or null. */
	public static KeywordId get(int value) {
		// Searches rather than indexing because the values have gaps. For example, get(414) scans
		// until ALL_LITERAL, and get(222) finds VALUES_LITERAL even though no int constant has
		// that value.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// getValue returns the int the literal was constructed with, so this compares against
			// the constants declared above.
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		// Null for any unused value, such as 300 inside the gap from 237 to 378, or 600 above
		// TIMER.
		return null;
	}

	/**
	 * The value of the keyword named by the given source text (any case, surrounding blanks
	 * ignored), or UNKNOWN when no keyword has that name.
	 */
	public static int getKwdId(String keywordName) {
		// A null name skips the lookup. Otherwise surrounding whitespace is trimmed and the text
		// uppercased before the exact name match, so " sfldsp " becomes "SFLDSP" and finds
		// SFLDSP_LITERAL. Blank text trims to the empty string, which matches no name.
		KeywordId id = keywordName == null ? null : getByName(keywordName.trim().toUpperCase());
		// A missing match and MAX_TOKEN_LITERAL both yield INVALID (0), and any other match yields
		// its value: " sfldsp " gives 186 and "FOO" gives 0.
		return id == null || id == MAX_TOKEN_LITERAL ? INVALID : id.getValue();
	}

	/**
	 * Private, so the literals above are the only instances; this is what lets getKwdId and
	 * callers compare KeywordIds with ==.
	 */
	private KeywordId(int value, String name, String literal) {
		// AbstractEnumerator stores the value, name and literal that getValue, getName and
		// toString later return to the lookups.
		super(value, name, literal);
	}
}
