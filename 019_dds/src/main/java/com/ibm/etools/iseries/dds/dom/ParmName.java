/*
 * Defines a closed set of 128 enumeration constants on top of EMF's AbstractEnumerator, each with
 * an int code from 0 to 127 and one shared instance whose name and literal text are the same
 * string. The instances are gathered in code order in a private array that backs the read-only
 * VALUES list and the three static lookups, which scan it linearly and return null when nothing
 * matches. Because the constructor is private, the instances declared here are the only ones, so
 * callers can compare them with ==. getAssociatedReservedWord links a constant to the
 * ReservedWordId found by looking up its name.
 */
package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'ParmName' enumeration of the DDS model.
 */
public final class ParmName extends AbstractEnumerator {

	/**
	 * The int codes run without gaps from 0 to 127 in declaration order; each is both the
	 * getValue() of the matching literal below and that literal's index in VALUES_ARRAY. Being
	 * compile-time constants, they can serve as case labels in a switch on getValue().
	 */
	public static final int UNKNOWN = 0;
	/**
	 * EMPTY is an ordinary member with code 1, distinct from UNKNOWN with code 0; get(1) returns
	 * EMPTY_LITERAL and get(0) returns UNKNOWN_LITERAL, while a failed lookup returns null, not
	 * either of these.
	 */
	public static final int EMPTY = 1;
	public static final int CHC_ID = 2;
	public static final int FIELD_VALUE = 3;
	public static final int HLP_ID = 4;
	public static final int LINE_LENGTH = 5;
	public static final int LINE_LENGTH_ALT = 6;
	public static final int MSGID = 7;
	public static final int MSG_DATA_FIELD = 8;
	public static final int NAME_DSPSIZ_IBM = 9;
	public static final int NAME_FIELD = 10;
	public static final int NAME_LIBRARY = 11;
	public static final int NAME_LIBRARY_OBJECT = 12;
	public static final int NAME_OBJECT = 13;
	public static final int NAME_RECORD_FIELD = 14;
	public static final int NAME_RECORD = 15;
	/**
	 * POS_ROW through POS_COL_FIELD (16 to 21) are six separate codes; nothing in this class
	 * groups them, so code that must handle every one of them has to name each.
	 */
	public static final int POS_ROW = 16;
	public static final int POS_ROW_BOTTOM = 17;
	public static final int POS_ROW_FIELD = 18;
	public static final int POS_COL = 19;
	public static final int POS_COL_RIGHT = 20;
	public static final int POS_COL_FIELD = 21;
	public static final int RESPONSE_INDICATOR = 22;
	public static final int TEXT = 23;
	public static final int ALIAS_NAME = 24;
	public static final int CCSID_UCS2 = 25;
	public static final int CCSID_UCS2_FLD = 26;
	public static final int CCSID_FLD_DSP_LEN = 27;
	public static final int CCSID_DSP_POS = 28;
	public static final int CCSID_LEN_SEQUENCE = 29;
	public static final int CHECK_CODES = 30;
	public static final int CHGINPDFT_CODES = 31;
	public static final int CLRL_LINES_TO_CLEAR = 32;
	public static final int CLRL_NUMBER = 33;
	public static final int CLRL_CONSTANT = 34;
	public static final int CNTFLD_WIDTH_OF_COL = 35;
	public static final int COLHDG_COL_ONE = 36;
	public static final int COLHDG_COL_TWO = 37;
	public static final int COLHDG_COL_THREE = 38;
	public static final int COMP_REL_OP_ENUM = 39;
	public static final int DATE_SOURCE = 40;
	public static final int DATE_CENTURY_DIGITS = 41;
	public static final int DATFMT_ENUM = 42;
	public static final int DATSEP_CHAR = 43;
	public static final int DFT_VALUE = 44;
	public static final int DSPATR_CODES = 45;
	public static final int DSPATR_PRG_TO_SYS_FIELD = 46;
	public static final int DSPSIZ_PRIMARY_ROW = 47;
	public static final int DSPSIZ_PRIMARY_COL = 48;
	public static final int DSPSIZ_PRIMARY_CONDITION_NAME = 49;
	public static final int DSPSIZ_SECONDARY_ROW = 50;
	public static final int DSPSIZ_SECONDARY_COL = 51;
	public static final int DSPSIZ_SECONDARY_CONDITION_NAME = 52;
	public static final int EDTCDE_CODE = 53;
	public static final int EDTCDE_PREFIX = 54;
	public static final int EDTWRD_WORD = 55;
	public static final int FLTPCN_PRECISION = 56;
	public static final int GRD_COLOR = 57;
	public static final int GRD_LINTYP = 58;
	public static final int GRD_CONTROL = 59;
	public static final int GRDLIN_POS = 60;
	public static final int GRDLIN_TYPE = 61;
	public static final int GRDLIN_POS_VALUE = 62;
	public static final int HLPDOC_LABEL = 63;
	public static final int HLPDOC_DOCUMENT = 64;
	public static final int HLPDOC_FOLDER = 65;
	public static final int HLPPNLGRP_MODULE_NAME = 66;
	public static final int MSGID_PREFIX = 67;
	public static final int MSGID_SUFFIX = 68;
	public static final int MSGID_ID = 69;
	public static final int MSGID_FIELD = 70;
	public static final int MSGID_FILE = 71;
	public static final int MSGID_SPECIAL = 72;
	public static final int RANGE_LOW = 73;
	public static final int RANGE_HIGH = 74;
	public static final int REF_RECORD = 75;
	public static final int TIMFMT_ENUM = 76;
	public static final int TIMSEP_CHAR = 77;
	public static final int VALUES_REP = 78;
	public static final int VARLEN_ALLOCATED_LENGTH = 79;
	public static final int WINDOW_START_LINE_ALTERNATION = 80;
	public static final int WINDOW_START_POSITION_ALTERNATION = 81;
	public static final int WINDOW_LINES = 82;
	public static final int WINDOW_POSITIONS = 83;
	/**
	 * From AB (84) onward most names are single short words; since getAssociatedReservedWord
	 * passes the name itself to ReservedWordId.reservedWordLookUp, the exact spelling of these
	 * names decides which reserved word, if any, a constant maps to.
	 */
	public static final int AB = 84;
	public static final int BL = 85;
	public static final int CS = 86;
	public static final int HI = 87;
	public static final int MDT = 88;
	public static final int ND = 89;
	public static final int OID = 90;
	public static final int PC = 91;
	public static final int PR = 92;
	public static final int RI = 93;
	public static final int SP = 94;
	public static final int UL = 95;
	public static final int ER = 96;
	public static final int FE = 97;
	public static final int LC = 98;
	public static final int M10 = 99;
	public static final int M10F = 100;
	public static final int M11 = 101;
	public static final int M11F = 102;
	public static final int ME = 103;
	public static final int MF = 104;
	public static final int RB = 105;
	public static final int RL = 106;
	public static final int RLTB = 107;
	public static final int RZ = 108;
	public static final int VN = 109;
	public static final int VNE = 110;
	public static final int MIN = 111;
	public static final int REFC = 112;
	public static final int CONVERT = 113;
	public static final int NOCONVERT = 114;
	public static final int JOB = 115;
	public static final int CNST = 116;
	public static final int FLD = 117;
	public static final int RCD = 118;
	public static final int NONE = 119;
	public static final int DFT = 120;
	public static final int MSGLIN = 121;
	public static final int NOMSGLIN = 122;
	public static final int RSTCSR = 123;
	public static final int NORSTCSR = 124;
	public static final int SRC = 125;
	/**
	 * CCSID_ALT_FLD_LEN and MSGID_SUFFIX_FIELD sit at the end rather than beside the other CCSID
	 * and MSGID codes; putting a new code in the middle would shift every later code and
	 * VALUES_ARRAY position, so the int that get(int) maps to each constant would change.
	 */
	public static final int CCSID_ALT_FLD_LEN = 126;
	/**
	 * The highest code, 127; a new constant would take 128 and must also be appended to
	 * VALUES_ARRAY.
	 */
	public static final int MSGID_SUFFIX_FIELD = 127;

	/**
	 * Every literal is built from its int code, a name and a literal text, and in each the name
	 * and the literal are the same string, equal to the field's identifier without the suffix; so
	 * get(String) and getByName(String) return the same instance for any argument, e.g. both map
	 * "TEXT" to TEXT_LITERAL.
	 */
	public static final ParmName UNKNOWN_LITERAL = new ParmName(UNKNOWN, "UNKNOWN", "UNKNOWN");
	/**
	 * Static fields are initialised in textual order, and the literals must stay above
	 * VALUES_ARRAY: an initializer that names a static field by its simple name before its
	 * declaration is rejected by the compiler as an illegal forward reference.
	 */
	public static final ParmName EMPTY_LITERAL = new ParmName(EMPTY, "EMPTY", "EMPTY");
	public static final ParmName CHC_ID_LITERAL = new ParmName(CHC_ID, "CHC_ID", "CHC_ID");
	public static final ParmName FIELD_VALUE_LITERAL = new ParmName(FIELD_VALUE, "FIELD_VALUE", "FIELD_VALUE");
	public static final ParmName HLP_ID_LITERAL = new ParmName(HLP_ID, "HLP_ID", "HLP_ID");
	public static final ParmName LINE_LENGTH_LITERAL = new ParmName(LINE_LENGTH, "LINE_LENGTH", "LINE_LENGTH");
	public static final ParmName LINE_LENGTH_ALT_LITERAL = new ParmName(LINE_LENGTH_ALT, "LINE_LENGTH_ALT", "LINE_LENGTH_ALT");
	public static final ParmName MSGID_LITERAL = new ParmName(MSGID, "MSGID", "MSGID");
	public static final ParmName MSG_DATA_FIELD_LITERAL = new ParmName(MSG_DATA_FIELD, "MSG_DATA_FIELD", "MSG_DATA_FIELD");
	public static final ParmName NAME_DSPSIZ_IBM_LITERAL = new ParmName(NAME_DSPSIZ_IBM, "NAME_DSPSIZ_IBM", "NAME_DSPSIZ_IBM");
	public static final ParmName NAME_FIELD_LITERAL = new ParmName(NAME_FIELD, "NAME_FIELD", "NAME_FIELD");
	public static final ParmName NAME_LIBRARY_LITERAL = new ParmName(NAME_LIBRARY, "NAME_LIBRARY", "NAME_LIBRARY");
	public static final ParmName NAME_LIBRARY_OBJECT_LITERAL = new ParmName(NAME_LIBRARY_OBJECT, "NAME_LIBRARY_OBJECT", "NAME_LIBRARY_OBJECT");
	public static final ParmName NAME_OBJECT_LITERAL = new ParmName(NAME_OBJECT, "NAME_OBJECT", "NAME_OBJECT");
	public static final ParmName NAME_RECORD_FIELD_LITERAL = new ParmName(NAME_RECORD_FIELD, "NAME_RECORD_FIELD", "NAME_RECORD_FIELD");
	public static final ParmName NAME_RECORD_LITERAL = new ParmName(NAME_RECORD, "NAME_RECORD", "NAME_RECORD");
	public static final ParmName POS_ROW_LITERAL = new ParmName(POS_ROW, "POS_ROW", "POS_ROW");
	public static final ParmName POS_ROW_BOTTOM_LITERAL = new ParmName(POS_ROW_BOTTOM, "POS_ROW_BOTTOM", "POS_ROW_BOTTOM");
	public static final ParmName POS_ROW_FIELD_LITERAL = new ParmName(POS_ROW_FIELD, "POS_ROW_FIELD", "POS_ROW_FIELD");
	public static final ParmName POS_COL_LITERAL = new ParmName(POS_COL, "POS_COL", "POS_COL");
	public static final ParmName POS_COL_RIGHT_LITERAL = new ParmName(POS_COL_RIGHT, "POS_COL_RIGHT", "POS_COL_RIGHT");
	public static final ParmName POS_COL_FIELD_LITERAL = new ParmName(POS_COL_FIELD, "POS_COL_FIELD", "POS_COL_FIELD");
	public static final ParmName RESPONSE_INDICATOR_LITERAL = new ParmName(RESPONSE_INDICATOR, "RESPONSE_INDICATOR", "RESPONSE_INDICATOR");
	public static final ParmName TEXT_LITERAL = new ParmName(TEXT, "TEXT", "TEXT");
	public static final ParmName ALIAS_NAME_LITERAL = new ParmName(ALIAS_NAME, "ALIAS_NAME", "ALIAS_NAME");
	public static final ParmName CCSID_UCS2_LITERAL = new ParmName(CCSID_UCS2, "CCSID_UCS2", "CCSID_UCS2");
	public static final ParmName CCSID_UCS2_FLD_LITERAL = new ParmName(CCSID_UCS2_FLD, "CCSID_UCS2_FLD", "CCSID_UCS2_FLD");
	public static final ParmName CCSID_FLD_DSP_LEN_LITERAL = new ParmName(CCSID_FLD_DSP_LEN, "CCSID_FLD_DSP_LEN", "CCSID_FLD_DSP_LEN");
	public static final ParmName CCSID_DSP_POS_LITERAL = new ParmName(CCSID_DSP_POS, "CCSID_DSP_POS", "CCSID_DSP_POS");
	public static final ParmName CCSID_LEN_SEQUENCE_LITERAL = new ParmName(CCSID_LEN_SEQUENCE, "CCSID_LEN_SEQUENCE", "CCSID_LEN_SEQUENCE");
	public static final ParmName CHECK_CODES_LITERAL = new ParmName(CHECK_CODES, "CHECK_CODES", "CHECK_CODES");
	public static final ParmName CHGINPDFT_CODES_LITERAL = new ParmName(CHGINPDFT_CODES, "CHGINPDFT_CODES", "CHGINPDFT_CODES");
	public static final ParmName CLRL_LINES_TO_CLEAR_LITERAL = new ParmName(CLRL_LINES_TO_CLEAR, "CLRL_LINES_TO_CLEAR", "CLRL_LINES_TO_CLEAR");
	public static final ParmName CLRL_NUMBER_LITERAL = new ParmName(CLRL_NUMBER, "CLRL_NUMBER", "CLRL_NUMBER");
	public static final ParmName CLRL_CONSTANT_LITERAL = new ParmName(CLRL_CONSTANT, "CLRL_CONSTANT", "CLRL_CONSTANT");
	public static final ParmName CNTFLD_WIDTH_OF_COL_LITERAL = new ParmName(CNTFLD_WIDTH_OF_COL, "CNTFLD_WIDTH_OF_COL", "CNTFLD_WIDTH_OF_COL");
	public static final ParmName COLHDG_COL_ONE_LITERAL = new ParmName(COLHDG_COL_ONE, "COLHDG_COL_ONE", "COLHDG_COL_ONE");
	public static final ParmName COLHDG_COL_TWO_LITERAL = new ParmName(COLHDG_COL_TWO, "COLHDG_COL_TWO", "COLHDG_COL_TWO");
	public static final ParmName COLHDG_COL_THREE_LITERAL = new ParmName(COLHDG_COL_THREE, "COLHDG_COL_THREE", "COLHDG_COL_THREE");
	public static final ParmName COMP_REL_OP_ENUM_LITERAL = new ParmName(COMP_REL_OP_ENUM, "COMP_REL_OP_ENUM", "COMP_REL_OP_ENUM");
	public static final ParmName DATE_SOURCE_LITERAL = new ParmName(DATE_SOURCE, "DATE_SOURCE", "DATE_SOURCE");
	public static final ParmName DATE_CENTURY_DIGITS_LITERAL = new ParmName(DATE_CENTURY_DIGITS, "DATE_CENTURY_DIGITS", "DATE_CENTURY_DIGITS");
	public static final ParmName DATFMT_ENUM_LITERAL = new ParmName(DATFMT_ENUM, "DATFMT_ENUM", "DATFMT_ENUM");
	public static final ParmName DATSEP_CHAR_LITERAL = new ParmName(DATSEP_CHAR, "DATSEP_CHAR", "DATSEP_CHAR");
	public static final ParmName DFT_VALUE_LITERAL = new ParmName(DFT_VALUE, "DFT_VALUE", "DFT_VALUE");
	public static final ParmName DSPATR_CODES_LITERAL = new ParmName(DSPATR_CODES, "DSPATR_CODES", "DSPATR_CODES");
	public static final ParmName DSPATR_PRG_TO_SYS_FIELD_LITERAL = new ParmName(DSPATR_PRG_TO_SYS_FIELD, "DSPATR_PRG_TO_SYS_FIELD", "DSPATR_PRG_TO_SYS_FIELD");
	public static final ParmName DSPSIZ_PRIMARY_ROW_LITERAL = new ParmName(DSPSIZ_PRIMARY_ROW, "DSPSIZ_PRIMARY_ROW", "DSPSIZ_PRIMARY_ROW");
	public static final ParmName DSPSIZ_PRIMARY_COL_LITERAL = new ParmName(DSPSIZ_PRIMARY_COL, "DSPSIZ_PRIMARY_COL", "DSPSIZ_PRIMARY_COL");
	public static final ParmName DSPSIZ_PRIMARY_CONDITION_NAME_LITERAL = new ParmName(DSPSIZ_PRIMARY_CONDITION_NAME, "DSPSIZ_PRIMARY_CONDITION_NAME", "DSPSIZ_PRIMARY_CONDITION_NAME");
	public static final ParmName DSPSIZ_SECONDARY_ROW_LITERAL = new ParmName(DSPSIZ_SECONDARY_ROW, "DSPSIZ_SECONDARY_ROW", "DSPSIZ_SECONDARY_ROW");
	public static final ParmName DSPSIZ_SECONDARY_COL_LITERAL = new ParmName(DSPSIZ_SECONDARY_COL, "DSPSIZ_SECONDARY_COL", "DSPSIZ_SECONDARY_COL");
	public static final ParmName DSPSIZ_SECONDARY_CONDITION_NAME_LITERAL = new ParmName(DSPSIZ_SECONDARY_CONDITION_NAME, "DSPSIZ_SECONDARY_CONDITION_NAME", "DSPSIZ_SECONDARY_CONDITION_NAME");
	public static final ParmName EDTCDE_CODE_LITERAL = new ParmName(EDTCDE_CODE, "EDTCDE_CODE", "EDTCDE_CODE");
	public static final ParmName EDTCDE_PREFIX_LITERAL = new ParmName(EDTCDE_PREFIX, "EDTCDE_PREFIX", "EDTCDE_PREFIX");
	public static final ParmName EDTWRD_WORD_LITERAL = new ParmName(EDTWRD_WORD, "EDTWRD_WORD", "EDTWRD_WORD");
	public static final ParmName FLTPCN_PRECISION_LITERAL = new ParmName(FLTPCN_PRECISION, "FLTPCN_PRECISION", "FLTPCN_PRECISION");
	public static final ParmName GRD_COLOR_LITERAL = new ParmName(GRD_COLOR, "GRD_COLOR", "GRD_COLOR");
	public static final ParmName GRD_LINTYP_LITERAL = new ParmName(GRD_LINTYP, "GRD_LINTYP", "GRD_LINTYP");
	public static final ParmName GRD_CONTROL_LITERAL = new ParmName(GRD_CONTROL, "GRD_CONTROL", "GRD_CONTROL");
	public static final ParmName GRDLIN_POS_LITERAL = new ParmName(GRDLIN_POS, "GRDLIN_POS", "GRDLIN_POS");
	public static final ParmName GRDLIN_TYPE_LITERAL = new ParmName(GRDLIN_TYPE, "GRDLIN_TYPE", "GRDLIN_TYPE");
	public static final ParmName GRDLIN_POS_VALUE_LITERAL = new ParmName(GRDLIN_POS_VALUE, "GRDLIN_POS_VALUE", "GRDLIN_POS_VALUE");
	public static final ParmName HLPDOC_LABEL_LITERAL = new ParmName(HLPDOC_LABEL, "HLPDOC_LABEL", "HLPDOC_LABEL");
	public static final ParmName HLPDOC_DOCUMENT_LITERAL = new ParmName(HLPDOC_DOCUMENT, "HLPDOC_DOCUMENT", "HLPDOC_DOCUMENT");
	public static final ParmName HLPDOC_FOLDER_LITERAL = new ParmName(HLPDOC_FOLDER, "HLPDOC_FOLDER", "HLPDOC_FOLDER");
	public static final ParmName HLPPNLGRP_MODULE_NAME_LITERAL = new ParmName(HLPPNLGRP_MODULE_NAME, "HLPPNLGRP_MODULE_NAME", "HLPPNLGRP_MODULE_NAME");
	public static final ParmName MSGID_PREFIX_LITERAL = new ParmName(MSGID_PREFIX, "MSGID_PREFIX", "MSGID_PREFIX");
	public static final ParmName MSGID_SUFFIX_LITERAL = new ParmName(MSGID_SUFFIX, "MSGID_SUFFIX", "MSGID_SUFFIX");
	public static final ParmName MSGID_ID_LITERAL = new ParmName(MSGID_ID, "MSGID_ID", "MSGID_ID");
	public static final ParmName MSGID_FIELD_LITERAL = new ParmName(MSGID_FIELD, "MSGID_FIELD", "MSGID_FIELD");
	public static final ParmName MSGID_FILE_LITERAL = new ParmName(MSGID_FILE, "MSGID_FILE", "MSGID_FILE");
	public static final ParmName MSGID_SPECIAL_LITERAL = new ParmName(MSGID_SPECIAL, "MSGID_SPECIAL", "MSGID_SPECIAL");
	public static final ParmName RANGE_LOW_LITERAL = new ParmName(RANGE_LOW, "RANGE_LOW", "RANGE_LOW");
	public static final ParmName RANGE_HIGH_LITERAL = new ParmName(RANGE_HIGH, "RANGE_HIGH", "RANGE_HIGH");
	public static final ParmName REF_RECORD_LITERAL = new ParmName(REF_RECORD, "REF_RECORD", "REF_RECORD");
	public static final ParmName TIMFMT_ENUM_LITERAL = new ParmName(TIMFMT_ENUM, "TIMFMT_ENUM", "TIMFMT_ENUM");
	public static final ParmName TIMSEP_CHAR_LITERAL = new ParmName(TIMSEP_CHAR, "TIMSEP_CHAR", "TIMSEP_CHAR");
	public static final ParmName VALUES_REP_LITERAL = new ParmName(VALUES_REP, "VALUES_REP", "VALUES_REP");
	public static final ParmName VARLEN_ALLOCATED_LENGTH_LITERAL = new ParmName(VARLEN_ALLOCATED_LENGTH, "VARLEN_ALLOCATED_LENGTH", "VARLEN_ALLOCATED_LENGTH");
	public static final ParmName WINDOW_START_LINE_ALTERNATION_LITERAL = new ParmName(WINDOW_START_LINE_ALTERNATION, "WINDOW_START_LINE_ALTERNATION", "WINDOW_START_LINE_ALTERNATION");
	public static final ParmName WINDOW_START_POSITION_ALTERNATION_LITERAL = new ParmName(WINDOW_START_POSITION_ALTERNATION, "WINDOW_START_POSITION_ALTERNATION", "WINDOW_START_POSITION_ALTERNATION");
	public static final ParmName WINDOW_LINES_LITERAL = new ParmName(WINDOW_LINES, "WINDOW_LINES", "WINDOW_LINES");
	public static final ParmName WINDOW_POSITIONS_LITERAL = new ParmName(WINDOW_POSITIONS, "WINDOW_POSITIONS", "WINDOW_POSITIONS");
	/**
	 * AB_LITERAL onward follow the same pattern; for example get(84) and get("AB") both return
	 * this instance.
	 */
	public static final ParmName AB_LITERAL = new ParmName(AB, "AB", "AB");
	public static final ParmName BL_LITERAL = new ParmName(BL, "BL", "BL");
	public static final ParmName CS_LITERAL = new ParmName(CS, "CS", "CS");
	public static final ParmName HI_LITERAL = new ParmName(HI, "HI", "HI");
	public static final ParmName MDT_LITERAL = new ParmName(MDT, "MDT", "MDT");
	public static final ParmName ND_LITERAL = new ParmName(ND, "ND", "ND");
	public static final ParmName OID_LITERAL = new ParmName(OID, "OID", "OID");
	public static final ParmName PC_LITERAL = new ParmName(PC, "PC", "PC");
	public static final ParmName PR_LITERAL = new ParmName(PR, "PR", "PR");
	public static final ParmName RI_LITERAL = new ParmName(RI, "RI", "RI");
	public static final ParmName SP_LITERAL = new ParmName(SP, "SP", "SP");
	public static final ParmName UL_LITERAL = new ParmName(UL, "UL", "UL");
	public static final ParmName ER_LITERAL = new ParmName(ER, "ER", "ER");
	public static final ParmName FE_LITERAL = new ParmName(FE, "FE", "FE");
	public static final ParmName LC_LITERAL = new ParmName(LC, "LC", "LC");
	public static final ParmName M10_LITERAL = new ParmName(M10, "M10", "M10");
	public static final ParmName M10F_LITERAL = new ParmName(M10F, "M10F", "M10F");
	public static final ParmName M11_LITERAL = new ParmName(M11, "M11", "M11");
	public static final ParmName M11F_LITERAL = new ParmName(M11F, "M11F", "M11F");
	public static final ParmName ME_LITERAL = new ParmName(ME, "ME", "ME");
	public static final ParmName MF_LITERAL = new ParmName(MF, "MF", "MF");
	public static final ParmName RB_LITERAL = new ParmName(RB, "RB", "RB");
	public static final ParmName RL_LITERAL = new ParmName(RL, "RL", "RL");
	public static final ParmName RLTB_LITERAL = new ParmName(RLTB, "RLTB", "RLTB");
	public static final ParmName RZ_LITERAL = new ParmName(RZ, "RZ", "RZ");
	public static final ParmName VN_LITERAL = new ParmName(VN, "VN", "VN");
	public static final ParmName VNE_LITERAL = new ParmName(VNE, "VNE", "VNE");
	public static final ParmName MIN_LITERAL = new ParmName(MIN, "MIN", "MIN");
	public static final ParmName REFC_LITERAL = new ParmName(REFC, "REFC", "REFC");
	public static final ParmName CONVERT_LITERAL = new ParmName(CONVERT, "CONVERT", "CONVERT");
	public static final ParmName NOCONVERT_LITERAL = new ParmName(NOCONVERT, "NOCONVERT", "NOCONVERT");
	public static final ParmName JOB_LITERAL = new ParmName(JOB, "JOB", "JOB");
	public static final ParmName CNST_LITERAL = new ParmName(CNST, "CNST", "CNST");
	public static final ParmName FLD_LITERAL = new ParmName(FLD, "FLD", "FLD");
	public static final ParmName RCD_LITERAL = new ParmName(RCD, "RCD", "RCD");
	public static final ParmName NONE_LITERAL = new ParmName(NONE, "NONE", "NONE");
	public static final ParmName DFT_LITERAL = new ParmName(DFT, "DFT", "DFT");
	public static final ParmName MSGLIN_LITERAL = new ParmName(MSGLIN, "MSGLIN", "MSGLIN");
	public static final ParmName NOMSGLIN_LITERAL = new ParmName(NOMSGLIN, "NOMSGLIN", "NOMSGLIN");
	public static final ParmName RSTCSR_LITERAL = new ParmName(RSTCSR, "RSTCSR", "RSTCSR");
	public static final ParmName NORSTCSR_LITERAL = new ParmName(NORSTCSR, "NORSTCSR", "NORSTCSR");
	public static final ParmName SRC_LITERAL = new ParmName(SRC, "SRC", "SRC");
	/**
	 * Built like the others; its code 126 places it second to last in VALUES_ARRAY.
	 */
	public static final ParmName CCSID_ALT_FLD_LEN_LITERAL = new ParmName(CCSID_ALT_FLD_LEN, "CCSID_ALT_FLD_LEN", "CCSID_ALT_FLD_LEN");
	/**
	 * Last entry of VALUES_ARRAY, at index 127, matching its code.
	 */
	public static final ParmName MSGID_SUFFIX_FIELD_LITERAL = new ParmName(MSGID_SUFFIX_FIELD, "MSGID_SUFFIX_FIELD", "MSGID_SUFFIX_FIELD");

	/**
	 * Holds every literal in code order, 128 entries in 32 rows of four, so
	 * VALUES_ARRAY[i].getValue() == i for each i. A new constant must be added as an int code, as
	 * a literal field and at the matching position here; a literal left out of this array is
	 * invisible to all three lookups and to VALUES. The comma after the final entry is allowed by
	 * Java array initializers.
	 */
	private static final ParmName[] VALUES_ARRAY = new ParmName[] {
		UNKNOWN_LITERAL, EMPTY_LITERAL, CHC_ID_LITERAL, FIELD_VALUE_LITERAL,
		HLP_ID_LITERAL, LINE_LENGTH_LITERAL, LINE_LENGTH_ALT_LITERAL, MSGID_LITERAL,
		MSG_DATA_FIELD_LITERAL, NAME_DSPSIZ_IBM_LITERAL, NAME_FIELD_LITERAL, NAME_LIBRARY_LITERAL,
		NAME_LIBRARY_OBJECT_LITERAL, NAME_OBJECT_LITERAL, NAME_RECORD_FIELD_LITERAL, NAME_RECORD_LITERAL,
		POS_ROW_LITERAL, POS_ROW_BOTTOM_LITERAL, POS_ROW_FIELD_LITERAL, POS_COL_LITERAL,
		POS_COL_RIGHT_LITERAL, POS_COL_FIELD_LITERAL, RESPONSE_INDICATOR_LITERAL, TEXT_LITERAL,
		ALIAS_NAME_LITERAL, CCSID_UCS2_LITERAL, CCSID_UCS2_FLD_LITERAL, CCSID_FLD_DSP_LEN_LITERAL,
		CCSID_DSP_POS_LITERAL, CCSID_LEN_SEQUENCE_LITERAL, CHECK_CODES_LITERAL, CHGINPDFT_CODES_LITERAL,
		CLRL_LINES_TO_CLEAR_LITERAL, CLRL_NUMBER_LITERAL, CLRL_CONSTANT_LITERAL, CNTFLD_WIDTH_OF_COL_LITERAL,
		COLHDG_COL_ONE_LITERAL, COLHDG_COL_TWO_LITERAL, COLHDG_COL_THREE_LITERAL, COMP_REL_OP_ENUM_LITERAL,
		DATE_SOURCE_LITERAL, DATE_CENTURY_DIGITS_LITERAL, DATFMT_ENUM_LITERAL, DATSEP_CHAR_LITERAL,
		DFT_VALUE_LITERAL, DSPATR_CODES_LITERAL, DSPATR_PRG_TO_SYS_FIELD_LITERAL, DSPSIZ_PRIMARY_ROW_LITERAL,
		DSPSIZ_PRIMARY_COL_LITERAL, DSPSIZ_PRIMARY_CONDITION_NAME_LITERAL, DSPSIZ_SECONDARY_ROW_LITERAL, DSPSIZ_SECONDARY_COL_LITERAL,
		DSPSIZ_SECONDARY_CONDITION_NAME_LITERAL, EDTCDE_CODE_LITERAL, EDTCDE_PREFIX_LITERAL, EDTWRD_WORD_LITERAL,
		FLTPCN_PRECISION_LITERAL, GRD_COLOR_LITERAL, GRD_LINTYP_LITERAL, GRD_CONTROL_LITERAL,
		GRDLIN_POS_LITERAL, GRDLIN_TYPE_LITERAL, GRDLIN_POS_VALUE_LITERAL, HLPDOC_LABEL_LITERAL,
		HLPDOC_DOCUMENT_LITERAL, HLPDOC_FOLDER_LITERAL, HLPPNLGRP_MODULE_NAME_LITERAL, MSGID_PREFIX_LITERAL,
		MSGID_SUFFIX_LITERAL, MSGID_ID_LITERAL, MSGID_FIELD_LITERAL, MSGID_FILE_LITERAL,
		MSGID_SPECIAL_LITERAL, RANGE_LOW_LITERAL, RANGE_HIGH_LITERAL, REF_RECORD_LITERAL,
		TIMFMT_ENUM_LITERAL, TIMSEP_CHAR_LITERAL, VALUES_REP_LITERAL, VARLEN_ALLOCATED_LENGTH_LITERAL,
		WINDOW_START_LINE_ALTERNATION_LITERAL, WINDOW_START_POSITION_ALTERNATION_LITERAL, WINDOW_LINES_LITERAL, WINDOW_POSITIONS_LITERAL,
		AB_LITERAL, BL_LITERAL, CS_LITERAL, HI_LITERAL,
		MDT_LITERAL, ND_LITERAL, OID_LITERAL, PC_LITERAL,
		PR_LITERAL, RI_LITERAL, SP_LITERAL, UL_LITERAL,
		ER_LITERAL, FE_LITERAL, LC_LITERAL, M10_LITERAL,
		M10F_LITERAL, M11_LITERAL, M11F_LITERAL, ME_LITERAL,
		MF_LITERAL, RB_LITERAL, RL_LITERAL, RLTB_LITERAL,
		RZ_LITERAL, VN_LITERAL, VNE_LITERAL, MIN_LITERAL,
		REFC_LITERAL, CONVERT_LITERAL, NOCONVERT_LITERAL, JOB_LITERAL,
		CNST_LITERAL, FLD_LITERAL, RCD_LITERAL, NONE_LITERAL,
		DFT_LITERAL, MSGLIN_LITERAL, NOMSGLIN_LITERAL, RSTCSR_LITERAL,
		NORSTCSR_LITERAL, SRC_LITERAL, CCSID_ALT_FLD_LEN_LITERAL, MSGID_SUFFIX_FIELD_LITERAL,
	};

	/**
	 * Read-only list over VALUES_ARRAY in the same order: Arrays.asList wraps the array without
	 * copying, and unmodifiableList makes add, set and remove throw UnsupportedOperationException.
	 * Since the array itself is private, nothing outside this class can reorder or replace the 128
	 * entries.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static ParmName get(String literal) {
		// Linear scan in code order comparing each literal text (AbstractEnumerator.toString()
		// returns the literal) with String.equals, so the match is exact and case-sensitive:
		// "TEXT" finds TEXT_LITERAL on the 24th comparison, while "text" or " TEXT" finds nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The call is made on the stored literal, so a null argument never throws;
			// equals(null) is false for every entry and get(null) returns null.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		// Reached for null, for wrong case or for any text not among the 128 literals; callers
		// have to check for null before using the result.
		return null;
	}

	/** The literal with the given name, or null. */
	public static ParmName getByName(String name) {
		// Same scan as get(String), but against getName(); because each name equals its literal,
		// the two methods always return the same instance for the same argument.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// As above, a null name matches no entry and leads to a null result rather than an
			// exception.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		// Null for a null or unknown name, e.g. "MSGID_ID" is found but "MSGID_IDS" is not.
		return null;
	}

	/** The literal with the given value, or null. */
	public static ParmName get(int value) {
		// Compares each entry's int code; for any value from 0 to 127 the entry found is
		// VALUES_ARRAY[value] itself, e.g. get(23) returns TEXT_LITERAL on the 24th comparison,
		// while a value outside that range, such as -1 or 128, is compared against all 128
		// entries.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		// Out-of-range codes yield null rather than an exception, so the caller decides what an
		// unknown code means.
		return null;
	}

	/**
	 * The reserved word a parameter of this name is written as, for names that stand for a
	 * reserved word (such as BL for *BL); null for other names.
	 */
	public ReservedWordId getAssociatedReservedWord() {
		// The lookup is keyed by this constant's name, not its int code; for RCD_LITERAL the
		// string "RCD" is what gets looked up.
		ReservedWordId id = ReservedWordId.reservedWordLookUp(getName());
		// A lookup result equal to ReservedWordId.UNKNOWN_LITERAL is turned into null, so callers
		// need test only for null; every other result is returned unchanged.
		return id == ReservedWordId.UNKNOWN_LITERAL ? null : id;
	}

	/**
	 * Private, so the fields above are the only instances and identity comparison with == is
	 * reliable; the code, name and literal go unchanged to AbstractEnumerator, which answers
	 * getValue(), getName() and toString() from them.
	 */
	private ParmName(int value, String name, String literal) {
		super(value, name, literal);
	}
}
