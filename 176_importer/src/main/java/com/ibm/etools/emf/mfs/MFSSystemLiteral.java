/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The SystemLiteral enumeration of the MFS model. */
public final class MFSSystemLiteral extends AbstractEnumerator {
	/**
	 * The codes run from 0 to 24 with no gaps, and each code equals its literal's position in
	 * VALUES_ARRAY. get(int) compares values rather than indexing the array, so codes must stay
	 * unique, because it returns the first match.
	 */
	public static final int LPAGENO = 0;
	public static final int LTMSG = 1;
	public static final int LTNAME = 2;
	public static final int LTSEQ = 3;
	public static final int TIME = 4;
	public static final int DATE1 = 5;
	public static final int YYDDD = 6;
	public static final int DATE2 = 7;
	public static final int MMDDYY = 8;
	public static final int DATE3 = 9;
	public static final int DDMMYY = 10;
	public static final int DATE4 = 11;
	public static final int YYMMDD = 12;
	public static final int DATE1Y4 = 13;
	public static final int YYYYDDD = 14;
	public static final int DATEJUL = 15;
	public static final int DATE2Y4 = 16;
	public static final int MMDDYYYY = 17;
	public static final int DATEUSA = 18;
	public static final int DATE3Y4 = 19;
	public static final int DDMMYYYY = 20;
	public static final int DATEEUR = 21;
	public static final int DATE4Y4 = 22;
	public static final int YYYYMMDD = 23;
	public static final int DATEISO = 24;

	/**
	 * Each literal pairs a code with a lowercase name. get(String) matches on toString() and
	 * getByName on getName(). Since AbstractEnumerator's toString returns the name, both lookups
	 * match the same text, and case matters: "time" finds TIME_LITERAL but "TIME" finds nothing.
	 */
	public static final MFSSystemLiteral LPAGENO_LITERAL = new MFSSystemLiteral(LPAGENO, "lpageno");
	public static final MFSSystemLiteral LTMSG_LITERAL = new MFSSystemLiteral(LTMSG, "ltmsg");
	public static final MFSSystemLiteral LTNAME_LITERAL = new MFSSystemLiteral(LTNAME, "ltname");
	public static final MFSSystemLiteral LTSEQ_LITERAL = new MFSSystemLiteral(LTSEQ, "ltseq");
	public static final MFSSystemLiteral TIME_LITERAL = new MFSSystemLiteral(TIME, "time");
	public static final MFSSystemLiteral DATE1_LITERAL = new MFSSystemLiteral(DATE1, "date1");
	public static final MFSSystemLiteral YYDDD_LITERAL = new MFSSystemLiteral(YYDDD, "yyddd");
	public static final MFSSystemLiteral DATE2_LITERAL = new MFSSystemLiteral(DATE2, "date2");
	public static final MFSSystemLiteral MMDDYY_LITERAL = new MFSSystemLiteral(MMDDYY, "mmddyy");
	public static final MFSSystemLiteral DATE3_LITERAL = new MFSSystemLiteral(DATE3, "date3");
	public static final MFSSystemLiteral DDMMYY_LITERAL = new MFSSystemLiteral(DDMMYY, "ddmmyy");
	public static final MFSSystemLiteral DATE4_LITERAL = new MFSSystemLiteral(DATE4, "date4");
	public static final MFSSystemLiteral YYMMDD_LITERAL = new MFSSystemLiteral(YYMMDD, "yymmdd");
	public static final MFSSystemLiteral DATE1Y4_LITERAL = new MFSSystemLiteral(DATE1Y4, "date1y4");
	public static final MFSSystemLiteral YYYYDDD_LITERAL = new MFSSystemLiteral(YYYYDDD, "yyyyddd");
	public static final MFSSystemLiteral DATEJUL_LITERAL = new MFSSystemLiteral(DATEJUL, "datejul");
	public static final MFSSystemLiteral DATE2Y4_LITERAL = new MFSSystemLiteral(DATE2Y4, "date2y4");
	public static final MFSSystemLiteral MMDDYYYY_LITERAL = new MFSSystemLiteral(MMDDYYYY, "mmddyyyy");
	public static final MFSSystemLiteral DATEUSA_LITERAL = new MFSSystemLiteral(DATEUSA, "dateusa");
	public static final MFSSystemLiteral DATE3Y4_LITERAL = new MFSSystemLiteral(DATE3Y4, "date3y4");
	public static final MFSSystemLiteral DDMMYYYY_LITERAL = new MFSSystemLiteral(DDMMYYYY, "ddmmyyyy");
	public static final MFSSystemLiteral DATEEUR_LITERAL = new MFSSystemLiteral(DATEEUR, "dateeur");
	public static final MFSSystemLiteral DATE4Y4_LITERAL = new MFSSystemLiteral(DATE4Y4, "date4y4");
	public static final MFSSystemLiteral YYYYMMDD_LITERAL = new MFSSystemLiteral(YYYYMMDD, "yyyymmdd");
	public static final MFSSystemLiteral DATEISO_LITERAL = new MFSSystemLiteral(DATEISO, "dateiso");

	/**
	 * This array fixes the search order and the order of VALUES. A literal that is declared but
	 * left out of it is never found by any of the three lookups.
	 */
	private static final MFSSystemLiteral[] VALUES_ARRAY = new MFSSystemLiteral[] { LPAGENO_LITERAL, LTMSG_LITERAL, LTNAME_LITERAL, LTSEQ_LITERAL, TIME_LITERAL, DATE1_LITERAL, YYDDD_LITERAL, DATE2_LITERAL, MMDDYY_LITERAL, DATE3_LITERAL, DDMMYY_LITERAL, DATE4_LITERAL, YYMMDD_LITERAL, DATE1Y4_LITERAL, YYYYDDD_LITERAL, DATEJUL_LITERAL, DATE2Y4_LITERAL, MMDDYYYY_LITERAL, DATEUSA_LITERAL, DATE3Y4_LITERAL, DDMMYYYY_LITERAL, DATEEUR_LITERAL, DATE4Y4_LITERAL, YYYYMMDD_LITERAL, DATEISO_LITERAL };

	/**
	 * This is a read-only view over the private array, so calling add or set on it throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSSystemLiteral get(String literal) {
		// This is a linear scan over 25 entries. A null argument returns null instead of throwing,
		// because equals(null) is false for every name.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSSystemLiteral getByName(String name) {
		// Matching is exact and case-sensitive, the same as get(String). A name that is not found,
		// or a null name, gives null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSSystemLiteral get(int value) {
		// For example, get(13) returns DATE1Y4_LITERAL, and get(25) or get(-1) falls through the
		// loop and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	/**
	 * The constructor is private, so no code outside this class can add instances beyond the 25
	 * constants.
	 */
	private MFSSystemLiteral(int value, String name) {
		super(value, name);
	}
}
