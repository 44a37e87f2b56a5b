/*
 * Defines the fixed set of attribute kinds as an Eclipse EMF Enumerator. Each constant carries an
 * integer value, a name and a literal, and in every constant here the name and the literal are the
 * same upper-case word. Three static lookups turn outside input back into a constant: get(String)
 * matches the literal, getByName matches the name, and get(int) matches the integer value. Each of
 * the three returns null when nothing matches instead of throwing. The string lookups scan the
 * private array in declaration order, while the integer lookup switches over the matching int
 * constants.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum AttributeType implements Enumerator {
	/**
	 * Values run without gaps from 0 to 113 in declaration order, so each value also equals the
	 * constant's ordinal. For example, FIXED is the tenth constant and has value 9. To add a
	 * constant, four places must agree: this declaration, a matching _VALUE int, an entry in
	 * VALUES_ARRAY and a case in get(int). If one is left out, the lookup that depends on it
	 * returns null for the new constant.
	 */
	AREA(0, "AREA", "AREA"), BINARY(1, "BINARY", "BINARY"), BIT(2, "BIT", "BIT"), CHARACTER(3, "CHARACTER",
			"CHARACTER"), COMPLEX(4, "COMPLEX", "COMPLEX"), DECIMAL(5, "DECIMAL", "DECIMAL"), DIMENSION(6, "DIMENSION",
			"DIMENSION"), ENTRY(7, "ENTRY", "ENTRY"), FILE(8, "FILE", "FILE"), FIXED(9, "FIXED", "FIXED"), FLOAT(10,
			"FLOAT", "FLOAT"), FORMAT(11, "FORMAT", "FORMAT"), GRAPHIC(12, "GRAPHIC", "GRAPHIC"), HANDLE(13, "HANDLE",
			"HANDLE"), LABEL(14, "LABEL", "LABEL"), LOCATES(15, "LOCATES", "LOCATES"), NONVARYING(16, "NONVARYING",
			"NONVARYING"), OFFSET(17, "OFFSET", "OFFSET"), ORDINAL(18, "ORDINAL", "ORDINAL"), PICTURE(19, "PICTURE",
			"PICTURE"), POINTER(20, "POINTER", "POINTER"), PRECISION(21, "PRECISION", "PRECISION"), REAL(22, "REAL",
			"REAL"), RETURNS(23, "RETURNS", "RETURNS"), SIGNED(24, "SIGNED", "SIGNED"), STRUCTURE(25, "STRUCTURE",
			"STRUCTURE"), TASK(26, "TASK", "TASK"), TYPE(27, "TYPE", "TYPE"), UNSIGNED(28, "UNSIGNED", "UNSIGNED"), UNION(
			29, "UNION", "UNION"), VARYING(30, "VARYING", "VARYING"), VARYINGZ(31, "VARYINGZ", "VARYINGZ"), WIDECHAR(
			32, "WIDECHAR", "WIDECHAR"), WIDEPIC(33, "WIDEPIC", "WIDEPIC"), ABNORMAL(34, "ABNORMAL", "ABNORMAL"), ALIGNED(
			35, "ALIGNED", "ALIGNED"), ASSIGNABLE(36, "ASSIGNABLE", "ASSIGNABLE"), AUTOMATIC(37, "AUTOMATIC",
			"AUTOMATIC"), BASED(38, "BASED", "BASED"), BIGENDIAN(39, "BIGENDIAN", "BIGENDIAN"), BUFFERED(40,
			"BUFFERED", "BUFFERED"), BUILTIN(41, "BUILTIN", "BUILTIN"), BYADDR(42, "BYADDR", "BYADDR"), BYVALUE(43,
			"BYVALUE", "BYVALUE"), CONDITION(44, "CONDITION", "CONDITION"), CONNECTED(45, "CONNECTED", "CONNECTED"), CONTROLLED(
			46, "CONTROLLED", "CONTROLLED"), DEFINED(47, "DEFINED", "DEFINED"), DIMACROSS(48, "DIMACROSS", "DIMACROSS"), DIRECT(
			49, "DIRECT", "DIRECT"), ENVIRONMENT(50, "ENVIRONMENT", "ENVIRONMENT"), EXCLUSIVE(51, "EXCLUSIVE",
			"EXCLUSIVE"), EXTERNAL(52, "EXTERNAL", "EXTERNAL"), GENERIC(53, "GENERIC", "GENERIC"), HEXADEC(54,
			"HEXADEC", "HEXADEC"), IEEE(55, "IEEE", "IEEE"), INITIAL(56, "INITIAL", "INITIAL"), INONLY(57, "INONLY",
			"INONLY"), INOUT(58, "INOUT", "INOUT"), INPUT(59, "INPUT", "INPUT"), INTERNAL(60, "INTERNAL", "INTERNAL"), KEYED(
			61, "KEYED", "KEYED"), LIKE(62, "LIKE", "LIKE"), LIST(63, "LIST", "LIST"), LITTLEENDIAN(64,
			"LITTLEENDIAN", "LITTLEENDIAN"), NONASSIGNABLE(65, "NONASSIGNABLE", "NONASSIGNABLE"), NONCONNECTED(66,
			"NONCONNECTED", "NONCONNECTED"), NORMAL(67, "NORMAL", "NORMAL"), OPTIONAL(68, "OPTIONAL", "OPTIONAL"), OPTIONS(
			69, "OPTIONS", "OPTIONS"), OUTONLY(70, "OUTONLY", "OUTONLY"), OUTPUT(71, "OUTPUT", "OUTPUT"), PARAMETER(72,
			"PARAMETER", "PARAMETER"), POSITION(73, "POSITION", "POSITION"), PRINT(74, "PRINT", "PRINT"), RECORD(75,
			"RECORD", "RECORD"), SEQUENTIAL(76, "SEQUENTIAL", "SEQUENTIAL"), STATIC(77, "STATIC", "STATIC"), STREAM(
			78, "STREAM", "STREAM"), UNALIGNED(79, "UNALIGNED", "UNALIGNED"), UNBUFFERED(80, "UNBUFFERED", "UNBUFFERED"), UPDATE(
			81, "UPDATE", "UPDATE"), VALUE(82, "VALUE", "VALUE"), VARIABLE(83, "VARIABLE", "VARIABLE"), XMLATTR(84,
			"XMLATTR", "XMLATTR"), XMLOMIT(85, "XMLOMIT", "XMLOMIT"), DATE(86, "DATE", "DATE"), LIMITED(87, "LIMITED",
			"LIMITED"), RESERVED(88, "RESERVED", "RESERVED"), SUPPRESS(89, "SUPPRESS", "SUPPRESS"), NOINIT(90, "NOINIT",
			"NOINIT"), NOSCAN(91, "NOSCAN", "NOSCAN"), SCAN(92, "SCAN", "SCAN"), RESCAN(93, "RESCAN", "RESCAN"), NATIVE(
			94, "NATIVE", "NATIVE"), NONNATIVE(95, "NONNATIVE", "NONNATIVE"), SYSTEM(96, "SYSTEM", "SYSTEM"), MACROREF(
			97, "MACROREF", "MACROREF"), NULLINIT(98, "NULLINIT", "NULLINIT"), VARYING4(99, "VARYING4", "VARYING4"), JSONIGNORE(
			100, "JSONIGNORE", "JSONIGNORE"), JSONNAME(101, "JSONNAME", "JSONNAME"), JSONNULL(102, "JSONNULL",
			"JSONNULL"), JSONOMIT(103, "JSONOMIT", "JSONOMIT"), XMLCONTENT(104, "XMLCONTENT", "XMLCONTENT"), FORCE(
			105, "FORCE", "FORCE"), INDFOR(106, "INDFOR", "INDFOR"), UCHAR(107, "UCHAR", "UCHAR"), VALUELIST(108,
			"VALUELIST", "VALUELIST"), VALUERANGE(109, "VALUERANGE", "VALUERANGE"), VALUELISTFROM(110,
			"VALUELISTFROM", "VALUELISTFROM"), XMLNAME(111, "XMLNAME", "XMLNAME"), XMLIGNORE(112, "XMLIGNORE",
			"XMLIGNORE"), INITACROSS(113, "INITACROSS", "INITACROSS");

	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  \u00a9 Copyright Examplesoft Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Holdings."; //$NON-NLS-1$

	/**
	 * These int fields repeat each constant's value as compile-time constants, which lets get(int)
	 * use them as switch case labels. Each one must hold the same number that is passed to the
	 * constructor above. Otherwise get(x.getValue()) would return a different constant, or null.
	 */
	public static final int AREA_VALUE = 0;

	public static final int BINARY_VALUE = 1;

	public static final int BIT_VALUE = 2;

	public static final int CHARACTER_VALUE = 3;

	public static final int COMPLEX_VALUE = 4;

	public static final int DECIMAL_VALUE = 5;

	public static final int DIMENSION_VALUE = 6;

	public static final int ENTRY_VALUE = 7;

	public static final int FILE_VALUE = 8;

	public static final int FIXED_VALUE = 9;

	public static final int FLOAT_VALUE = 10;

	public static final int FORMAT_VALUE = 11;

	public static final int GRAPHIC_VALUE = 12;

	public static final int HANDLE_VALUE = 13;

	public static final int LABEL_VALUE = 14;

	public static final int LOCATES_VALUE = 15;

	public static final int NONVARYING_VALUE = 16;

	public static final int OFFSET_VALUE = 17;

	public static final int ORDINAL_VALUE = 18;

	public static final int PICTURE_VALUE = 19;

	public static final int POINTER_VALUE = 20;

	public static final int PRECISION_VALUE = 21;

	public static final int REAL_VALUE = 22;

	public static final int RETURNS_VALUE = 23;

	public static final int SIGNED_VALUE = 24;

	public static final int STRUCTURE_VALUE = 25;

	public static final int TASK_VALUE = 26;

	public static final int TYPE_VALUE = 27;

	public static final int UNSIGNED_VALUE = 28;

	public static final int UNION_VALUE = 29;

	public static final int VARYING_VALUE = 30;

	public static final int VARYINGZ_VALUE = 31;

	public static final int WIDECHAR_VALUE = 32;

	public static final int WIDEPIC_VALUE = 33;

	public static final int ABNORMAL_VALUE = 34;

	public static final int ALIGNED_VALUE = 35;

	public static final int ASSIGNABLE_VALUE = 36;

	public static final int AUTOMATIC_VALUE = 37;

	public static final int BASED_VALUE = 38;

	public static final int BIGENDIAN_VALUE = 39;

	public static final int BUFFERED_VALUE = 40;

	public static final int BUILTIN_VALUE = 41;

	public static final int BYADDR_VALUE = 42;

	public static final int BYVALUE_VALUE = 43;

	public static final int CONDITION_VALUE = 44;

	public static final int CONNECTED_VALUE = 45;

	public static final int CONTROLLED_VALUE = 46;

	public static final int DEFINED_VALUE = 47;

	public static final int DIMACROSS_VALUE = 48;

	public static final int DIRECT_VALUE = 49;

	public static final int ENVIRONMENT_VALUE = 50;

	public static final int EXCLUSIVE_VALUE = 51;

	public static final int EXTERNAL_VALUE = 52;

	public static final int GENERIC_VALUE = 53;

	public static final int HEXADEC_VALUE = 54;

	public static final int IEEE_VALUE = 55;

	public static final int INITIAL_VALUE = 56;

	public static final int INONLY_VALUE = 57;

	public static final int INOUT_VALUE = 58;

	public static final int INPUT_VALUE = 59;

	public static final int INTERNAL_VALUE = 60;

	public static final int KEYED_VALUE = 61;

	public static final int LIKE_VALUE = 62;

	public static final int LIST_VALUE = 63;

	public static final int LITTLEENDIAN_VALUE = 64;

	public static final int NONASSIGNABLE_VALUE = 65;

	public static final int NONCONNECTED_VALUE = 66;

	public static final int NORMAL_VALUE = 67;

	public static final int OPTIONAL_VALUE = 68;

	public static final int OPTIONS_VALUE = 69;

	public static final int OUTONLY_VALUE = 70;

	public static final int OUTPUT_VALUE = 71;

	public static final int PARAMETER_VALUE = 72;

	public static final int POSITION_VALUE = 73;

	public static final int PRINT_VALUE = 74;

	public static final int RECORD_VALUE = 75;

	public static final int SEQUENTIAL_VALUE = 76;

	public static final int STATIC_VALUE = 77;

	public static final int STREAM_VALUE = 78;

	public static final int UNALIGNED_VALUE = 79;

	public static final int UNBUFFERED_VALUE = 80;

	public static final int UPDATE_VALUE = 81;

	public static final int VALUE_VALUE = 82;

	public static final int VARIABLE_VALUE = 83;

	public static final int XMLATTR_VALUE = 84;

	public static final int XMLOMIT_VALUE = 85;

	public static final int DATE_VALUE = 86;

	public static final int LIMITED_VALUE = 87;

	public static final int RESERVED_VALUE = 88;

	public static final int SUPPRESS_VALUE = 89;

	public static final int NOINIT_VALUE = 90;

	public static final int NOSCAN_VALUE = 91;

	public static final int SCAN_VALUE = 92;

	public static final int RESCAN_VALUE = 93;

	public static final int NATIVE_VALUE = 94;

	public static final int NONNATIVE_VALUE = 95;

	public static final int SYSTEM_VALUE = 96;

	public static final int MACROREF_VALUE = 97;

	public static final int NULLINIT_VALUE = 98;

	public static final int VARYING4_VALUE = 99;

	public static final int JSONIGNORE_VALUE = 100;

	public static final int JSONNAME_VALUE = 101;

	public static final int JSONNULL_VALUE = 102;

	public static final int JSONOMIT_VALUE = 103;

	public static final int XMLCONTENT_VALUE = 104;

	public static final int FORCE_VALUE = 105;

	public static final int INDFOR_VALUE = 106;

	public static final int UCHAR_VALUE = 107;

	public static final int VALUELIST_VALUE = 108;

	public static final int VALUERANGE_VALUE = 109;

	public static final int VALUELISTFROM_VALUE = 110;

	public static final int XMLNAME_VALUE = 111;

	public static final int XMLIGNORE_VALUE = 112;

	public static final int INITACROSS_VALUE = 113;

	/**
	 * Lists the constants in the same order as their values, so VALUES_ARRAY[i].getValue() == i;
	 * for example, index 9 holds FIXED. Both string lookups scan this array, and the public
	 * read-only VALUES list below is a view over it. The array is private, and no method shown
	 * here writes to it.
	 */
	private static final AttributeType[] VALUES_ARRAY = new AttributeType[] { AREA, BINARY, BIT, CHARACTER, COMPLEX,
			DECIMAL, DIMENSION, ENTRY, FILE, FIXED, FLOAT, FORMAT, GRAPHIC, HANDLE, LABEL, LOCATES, NONVARYING, OFFSET,
			ORDINAL, PICTURE, POINTER, PRECISION, REAL, RETURNS, SIGNED, STRUCTURE, TASK, TYPE, UNSIGNED, UNION,
			VARYING, VARYINGZ, WIDECHAR, WIDEPIC, ABNORMAL, ALIGNED, ASSIGNABLE, AUTOMATIC, BASED, BIGENDIAN, BUFFERED,
			BUILTIN, BYADDR, BYVALUE, CONDITION, CONNECTED, CONTROLLED, DEFINED, DIMACROSS, DIRECT, ENVIRONMENT,
			EXCLUSIVE, EXTERNAL, GENERIC, HEXADEC, IEEE, INITIAL, INONLY, INOUT, INPUT, INTERNAL, KEYED, LIKE, LIST,
			LITTLEENDIAN, NONASSIGNABLE, NONCONNECTED, NORMAL, OPTIONAL, OPTIONS, OUTONLY, OUTPUT, PARAMETER, POSITION,
			PRINT, RECORD, SEQUENTIAL, STATIC, STREAM, UNALIGNED, UNBUFFERED, UPDATE, VALUE, VARIABLE, XMLATTR,
			XMLOMIT, DATE, LIMITED, RESERVED, SUPPRESS, NOINIT, NOSCAN, SCAN, RESCAN, NATIVE, NONNATIVE, SYSTEM,
			MACROREF, NULLINIT, VARYING4, JSONIGNORE, JSONNAME, JSONNULL, JSONOMIT, XMLCONTENT, FORCE, INDFOR, UCHAR,
			VALUELIST, VALUERANGE, VALUELISTFROM, XMLNAME, XMLIGNORE, INITACROSS, };

	/**
	 * A public read-only list of all the '<em><b>Attribute Type</b></em>'
	 * enumerators.
	 */
	public static final List<AttributeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Attribute Type</b></em>' literal with the specified
	 * literal value.
	 */
	public static AttributeType get(String literal) {
		// Does a linear scan of at most 114 entries, comparing each constant's toString(), which
		// returns its literal, against the argument. The first match wins. Because no two literals
		// are equal, at most one constant can match.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeType result = VALUES_ARRAY[i];
			// The equals call is made on the constant's literal, never on the argument. A null
			// argument therefore just fails every comparison and ends in a null return rather than
			// an exception. The match is case-sensitive, so "fixed" finds nothing, while "FIXED"
			// finds FIXED.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Reached when no literal matches, including for null, empty or wrongly cased input.
		// Callers must check for null before using the result.
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Type</b></em>' literal with the specified
	 * name.
	 */
	public static AttributeType getByName(String name) {
		// Works the same way as get(String), but compares getName() instead of the literal. Since
		// each name here has the same text as its literal, both lookups return the same constant
		// for the same string. They would only differ if a name and a literal were ever made to
		// diverge.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeType result = VALUES_ARRAY[i];
			// As in get(String), equals is called on the constant's own name, so a null name gives
			// no match instead of a NullPointerException.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Type</b></em>' literal with the specified
	 * integer value.
	 */
	public static AttributeType get(int value) {
		// Maps an integer straight to its constant through the _VALUE case labels, with no array
		// access. For example, get(9) matches FIXED_VALUE and returns FIXED. Because every case
		// label is a distinct compile-time constant, a duplicate value would be a compile error.
		// This gives a check that the array-based string lookups lack.
		switch (value) {
		case AREA_VALUE:
			return AREA;
		case BINARY_VALUE:
			return BINARY;
		case BIT_VALUE:
			return BIT;
		case CHARACTER_VALUE:
			return CHARACTER;
		case COMPLEX_VALUE:
			return COMPLEX;
		case DECIMAL_VALUE:
			return DECIMAL;
		case DIMENSION_VALUE:
			return DIMENSION;
		case ENTRY_VALUE:
			return ENTRY;
		case FILE_VALUE:
			return FILE;
		case FIXED_VALUE:
			return FIXED;
		case FLOAT_VALUE:
			return FLOAT;
		case FORMAT_VALUE:
			return FORMAT;
		case GRAPHIC_VALUE:
			return GRAPHIC;
		case HANDLE_VALUE:
			return HANDLE;
		case LABEL_VALUE:
			return LABEL;
		case LOCATES_VALUE:
			return LOCATES;
		case NONVARYING_VALUE:
			return NONVARYING;
		case OFFSET_VALUE:
			return OFFSET;
		case ORDINAL_VALUE:
			return ORDINAL;
		case PICTURE_VALUE:
			return PICTURE;
		case POINTER_VALUE:
			return POINTER;
		case PRECISION_VALUE:
			return PRECISION;
		case REAL_VALUE:
			return REAL;
		case RETURNS_VALUE:
			return RETURNS;
		case SIGNED_VALUE:
			return SIGNED;
		case STRUCTURE_VALUE:
			return STRUCTURE;
		case TASK_VALUE:
			return TASK;
		case TYPE_VALUE:
			return TYPE;
		case UNSIGNED_VALUE:
			return UNSIGNED;
		case UNION_VALUE:
			return UNION;
		case VARYING_VALUE:
			return VARYING;
		case VARYINGZ_VALUE:
			return VARYINGZ;
		case WIDECHAR_VALUE:
			return WIDECHAR;
		case WIDEPIC_VALUE:
			return WIDEPIC;
		case ABNORMAL_VALUE:
			return ABNORMAL;
		case ALIGNED_VALUE:
			return ALIGNED;
		case ASSIGNABLE_VALUE:
			return ASSIGNABLE;
		case AUTOMATIC_VALUE:
			return AUTOMATIC;
		case BASED_VALUE:
			return BASED;
		case BIGENDIAN_VALUE:
			return BIGENDIAN;
		case BUFFERED_VALUE:
			return BUFFERED;
		case BUILTIN_VALUE:
			return BUILTIN;
		case BYADDR_VALUE:
			return BYADDR;
		case BYVALUE_VALUE:
			return BYVALUE;
		case CONDITION_VALUE:
			return CONDITION;
		case CONNECTED_VALUE:
			return CONNECTED;
		case CONTROLLED_VALUE:
			return CONTROLLED;
		case DEFINED_VALUE:
			return DEFINED;
		case DIMACROSS_VALUE:
			return DIMACROSS;
		case DIRECT_VALUE:
			return DIRECT;
		case ENVIRONMENT_VALUE:
			return ENVIRONMENT;
		case EXCLUSIVE_VALUE:
			return EXCLUSIVE;
		case EXTERNAL_VALUE:
			return EXTERNAL;
		case GENERIC_VALUE:
			return GENERIC;
		case HEXADEC_VALUE:
			return HEXADEC;
		case IEEE_VALUE:
			return IEEE;
		case INITIAL_VALUE:
			return INITIAL;
		case INONLY_VALUE:
			return INONLY;
		case INOUT_VALUE:
			return INOUT;
		case INPUT_VALUE:
			return INPUT;
		case INTERNAL_VALUE:
			return INTERNAL;
		case KEYED_VALUE:
			return KEYED;
		case LIKE_VALUE:
			return LIKE;
		case LIST_VALUE:
			return LIST;
		case LITTLEENDIAN_VALUE:
			return LITTLEENDIAN;
		case NONASSIGNABLE_VALUE:
			return NONASSIGNABLE;
		case NONCONNECTED_VALUE:
			return NONCONNECTED;
		case NORMAL_VALUE:
			return NORMAL;
		case OPTIONAL_VALUE:
			return OPTIONAL;
		case OPTIONS_VALUE:
			return OPTIONS;
		case OUTONLY_VALUE:
			return OUTONLY;
		case OUTPUT_VALUE:
			return OUTPUT;
		case PARAMETER_VALUE:
			return PARAMETER;
		case POSITION_VALUE:
			return POSITION;
		case PRINT_VALUE:
			return PRINT;
		case RECORD_VALUE:
			return RECORD;
		case SEQUENTIAL_VALUE:
			return SEQUENTIAL;
		case STATIC_VALUE:
			return STATIC;
		case STREAM_VALUE:
			return STREAM;
		case UNALIGNED_VALUE:
			return UNALIGNED;
		case UNBUFFERED_VALUE:
			return UNBUFFERED;
		case UPDATE_VALUE:
			return UPDATE;
		case VALUE_VALUE:
			return VALUE;
		case VARIABLE_VALUE:
			return VARIABLE;
		case XMLATTR_VALUE:
			return XMLATTR;
		case XMLOMIT_VALUE:
			return XMLOMIT;
		case DATE_VALUE:
			return DATE;
		case LIMITED_VALUE:
			return LIMITED;
		case RESERVED_VALUE:
			return RESERVED;
		case SUPPRESS_VALUE:
			return SUPPRESS;
		case NOINIT_VALUE:
			return NOINIT;
		case NOSCAN_VALUE:
			return NOSCAN;
		case SCAN_VALUE:
			return SCAN;
		case RESCAN_VALUE:
			return RESCAN;
		case NATIVE_VALUE:
			return NATIVE;
		case NONNATIVE_VALUE:
			return NONNATIVE;
		case SYSTEM_VALUE:
			return SYSTEM;
		case MACROREF_VALUE:
			return MACROREF;
		case NULLINIT_VALUE:
			return NULLINIT;
		case VARYING4_VALUE:
			return VARYING4;
		case JSONIGNORE_VALUE:
			return JSONIGNORE;
		case JSONNAME_VALUE:
			return JSONNAME;
		case JSONNULL_VALUE:
			return JSONNULL;
		case JSONOMIT_VALUE:
			return JSONOMIT;
		case XMLCONTENT_VALUE:
			return XMLCONTENT;
		case FORCE_VALUE:
			return FORCE;
		case INDFOR_VALUE:
			return INDFOR;
		case UCHAR_VALUE:
			return UCHAR;
		case VALUELIST_VALUE:
			return VALUELIST;
		case VALUERANGE_VALUE:
			return VALUERANGE;
		case VALUELISTFROM_VALUE:
			return VALUELISTFROM;
		case XMLNAME_VALUE:
			return XMLNAME;
		case XMLIGNORE_VALUE:
			return XMLIGNORE;
		case INITACROSS_VALUE:
			return INITACROSS;
		}
		// Reached for any integer outside 0 to 113, such as -1 or 114. As with the string lookups,
		// no exception is thrown, so callers must handle null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private AttributeType(int value, String name, String literal) {
		// Runs once for each constant when the enum class is initialized, taking the three
		// arguments from that constant's declaration. Nothing else can create instances, so the
		// set of constants stays fixed at these 114.
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Holds the number that getValue() returns and that get(int) switches on. It is final, so it
	 * never changes after construction.
	 */
	private final int value;

	/**
	 * Holds the text that getName() returns and that getByName compares against. It is final and
	 * set only by the constructor.
	 */
	private final String name;

	/**
	 * Backs both toString() and getLiteral(), and is the text that get(String) compares against.
	 * It is final and set only by the constructor.
	 */
	private final String literal;

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation.
	 */
	@Override
	public String toString() {
		// get(String) finds constants through this method. If toString() returned anything other
		// than the literal, get(String) would stop finding constants by their literal, even though
		// getLiteral() would still report it.
		return literal;
	}

	/**
	 * Returns the integer value of the enumerator.
	 */
	@Override
	public int getValue() {
		// For every constant x, get(x.getValue()) returns x, because each value has a case in the
		// switch that returns the constant declared with that number. For example,
		// FIXED.getValue() is 9, and get(9) returns FIXED.
		return value;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	@Override
	public String getName() {
		// This is the text that getByName compares. Since it equals the literal for each constant
		// here, getByName(x.getName()) and get(x.getLiteral()) both return x.
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation.
	 */
	@Override
	public String getLiteral() {
		// Returns the same field as toString(), so the two always agree. For example,
		// FLOAT.getLiteral() and FLOAT.toString() are both "FLOAT", and get("FLOAT") returns
		// FLOAT.
		return literal;
	}
}
