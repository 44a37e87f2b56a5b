package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Entry Option Type</b></em>',
 * and utility methods for working with them.
 */
public enum EntryOptionType implements Enumerator {
	/**
	 * The '<em><b>ASSEMBLER</b></em>' literal object.
	 * @see #ASSEMBLER_VALUE
	 */
	ASSEMBLER(0, "ASSEMBLER", "ASSEMBLER"),

	/**
	 * The '<em><b>COBOL</b></em>' literal object.
	 * @see #COBOL_VALUE
	 */
	COBOL(1, "COBOL", "COBOL"),

	/**
	 * The '<em><b>FORTRAN</b></em>' literal object.
	 * @see #FORTRAN_VALUE
	 */
	FORTRAN(2, "FORTRAN", "FORTRAN"),

	/**
	 * The '<em><b>RETCODE</b></em>' literal object.
	 * @see #RETCODE_VALUE
	 */
	RETCODE(3, "RETCODE", "RETCODE"),

	/**
	 * The '<em><b>BYADDR</b></em>' literal object.
	 * @see #BYADDR_VALUE
	 */
	BYADDR(4, "BYADDR", "BYADDR"),

	/**
	 * The '<em><b>BYVALUE</b></em>' literal object.
	 * @see #BYVALUE_VALUE
	 */
	BYVALUE(5, "BYVALUE", "BYVALUE"),

	/**
	 * The '<em><b>DESCRIPTOR</b></em>' literal object.
	 * @see #DESCRIPTOR_VALUE
	 */
	DESCRIPTOR(6, "DESCRIPTOR", "DESCRIPTOR"),

	/**
	 * The '<em><b>NODESCRIPTOR</b></em>' literal object.
	 * @see #NODESCRIPTOR_VALUE
	 */
	NODESCRIPTOR(7, "NODESCRIPTOR", "NODESCRIPTOR"),

	/**
	 * The '<em><b>LINKAGE</b></em>' literal object.
	 * @see #LINKAGE_VALUE
	 */
	LINKAGE(8, "LINKAGE", "LINKAGE"),

	/**
	 * The '<em><b>IRREDUCIBLE</b></em>' literal object.
	 * @see #IRREDUCIBLE_VALUE
	 */
	IRREDUCIBLE(9, "IRREDUCIBLE", "IRREDUCIBLE"),

	/**
	 * The '<em><b>REDUCIBLE</b></em>' literal object.
	 * @see #REDUCIBLE_VALUE
	 */
	REDUCIBLE(10, "REDUCIBLE", "REDUCIBLE"),

	/**
	 * The '<em><b>NOMAP</b></em>' literal object.
	 * @see #NOMAP_VALUE
	 */
	NOMAP(11, "NOMAP", "NOMAP"),

	/**
	 * The '<em><b>NOMAPIN</b></em>' literal object.
	 * @see #NOMAPIN_VALUE
	 */
	NOMAPIN(12, "NOMAPIN", "NOMAPIN"),

	/**
	 * The '<em><b>NOMAPOUT</b></em>' literal object.
	 * @see #NOMAPOUT_VALUE
	 */
	NOMAPOUT(13, "NOMAPOUT", "NOMAPOUT"),

	/**
	 * The '<em><b>REENTRANT</b></em>' literal object.
	 * @see #REENTRANT_VALUE
	 */
	REENTRANT(14, "REENTRANT", "REENTRANT"),

	/**
	 * The '<em><b>FETCHABLE</b></em>' literal object.
	 * @see #FETCHABLE_VALUE
	 */
	FETCHABLE(15, "FETCHABLE", "FETCHABLE"),

	/**
	 * The '<em><b>DLLINTERNAL</b></em>' literal object.
	 * @see #DLLINTERNAL_VALUE
	 */
	DLLINTERNAL(16, "DLLINTERNAL", "DLLINTERNAL"),

	/**
	 * The '<em><b>ORDER</b></em>' literal object.
	 * @see #ORDER_VALUE
	 */
	ORDER(17, "ORDER", "ORDER"),

	/**
	 * The '<em><b>REORDER</b></em>' literal object.
	 * @see #REORDER_VALUE
	 */
	REORDER(18, "REORDER", "REORDER"),

	/**
	 * The '<em><b>NORETURN</b></em>' literal object.
	 * @see #NORETURN_VALUE
	 */
	NORETURN(19, "NORETURN", "NORETURN"),

	/**
	 * The '<em><b>AMODE31</b></em>' literal object.
	 * @see #AMODE31_VALUE
	 */
	AMODE31(20, "AMODE31", "AMODE31"),

	/**
	 * The '<em><b>AMODE64</b></em>' literal object.
	 * @see #AMODE64_VALUE
	 */
	AMODE64(21, "AMODE64", "AMODE64"),

	/**
	 * The '<em><b>CMPAT</b></em>' literal object.
	 * @see #CMPAT_VALUE
	 */
	CMPAT(22, "CMPAT", "CMPAT");

	/**
	 * The integer passed to each constructor matches its _VALUE constant and its position in
	 * VALUES_ARRAY, and get(int) relies on that match; renumbering one without the others makes
	 * lookups return the wrong literal.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The '<em><b>ASSEMBLER</b></em>' literal value.
	 * @see #ASSEMBLER
	 */
	public static final int ASSEMBLER_VALUE = 0;

	/**
	 * The '<em><b>COBOL</b></em>' literal value.
	 * @see #COBOL
	 */
	public static final int COBOL_VALUE = 1;

	/**
	 * The '<em><b>FORTRAN</b></em>' literal value.
	 * @see #FORTRAN
	 */
	public static final int FORTRAN_VALUE = 2;

	/**
	 * The '<em><b>RETCODE</b></em>' literal value.
	 * @see #RETCODE
	 */
	public static final int RETCODE_VALUE = 3;

	/**
	 * The '<em><b>BYADDR</b></em>' literal value.
	 * @see #BYADDR
	 */
	public static final int BYADDR_VALUE = 4;

	/**
	 * The '<em><b>BYVALUE</b></em>' literal value.
	 * @see #BYVALUE
	 */
	public static final int BYVALUE_VALUE = 5;

	/**
	 * The '<em><b>DESCRIPTOR</b></em>' literal value.
	 * @see #DESCRIPTOR
	 */
	public static final int DESCRIPTOR_VALUE = 6;

	/**
	 * The '<em><b>NODESCRIPTOR</b></em>' literal value.
	 * @see #NODESCRIPTOR
	 */
	public static final int NODESCRIPTOR_VALUE = 7;

	/**
	 * The '<em><b>LINKAGE</b></em>' literal value.
	 * @see #LINKAGE
	 */
	public static final int LINKAGE_VALUE = 8;

	/**
	 * The '<em><b>IRREDUCIBLE</b></em>' literal value.
	 * @see #IRREDUCIBLE
	 */
	public static final int IRREDUCIBLE_VALUE = 9;

	/**
	 * The '<em><b>REDUCIBLE</b></em>' literal value.
	 * @see #REDUCIBLE
	 */
	public static final int REDUCIBLE_VALUE = 10;

	/**
	 * The '<em><b>NOMAP</b></em>' literal value.
	 * @see #NOMAP
	 */
	public static final int NOMAP_VALUE = 11;

	/**
	 * The '<em><b>NOMAPIN</b></em>' literal value.
	 * @see #NOMAPIN
	 */
	public static final int NOMAPIN_VALUE = 12;

	/**
	 * The '<em><b>NOMAPOUT</b></em>' literal value.
	 * @see #NOMAPOUT
	 */
	public static final int NOMAPOUT_VALUE = 13;

	/**
	 * The '<em><b>REENTRANT</b></em>' literal value.
	 * @see #REENTRANT
	 */
	public static final int REENTRANT_VALUE = 14;

	/**
	 * The '<em><b>FETCHABLE</b></em>' literal value.
	 * @see #FETCHABLE
	 */
	public static final int FETCHABLE_VALUE = 15;

	/**
	 * The '<em><b>DLLINTERNAL</b></em>' literal value.
	 * @see #DLLINTERNAL
	 */
	public static final int DLLINTERNAL_VALUE = 16;

	/**
	 * The '<em><b>ORDER</b></em>' literal value.
	 * @see #ORDER
	 */
	public static final int ORDER_VALUE = 17;

	/**
	 * The '<em><b>REORDER</b></em>' literal value.
	 * @see #REORDER
	 */
	public static final int REORDER_VALUE = 18;

	/**
	 * The '<em><b>NORETURN</b></em>' literal value.
	 * @see #NORETURN
	 */
	public static final int NORETURN_VALUE = 19;

	/**
	 * The '<em><b>AMODE31</b></em>' literal value.
	 * @see #AMODE31
	 */
	public static final int AMODE31_VALUE = 20;

	/**
	 * The '<em><b>AMODE64</b></em>' literal value.
	 * @see #AMODE64
	 */
	public static final int AMODE64_VALUE = 21;

	/**
	 * The '<em><b>CMPAT</b></em>' literal value.
	 * @see #CMPAT
	 */
	public static final int CMPAT_VALUE = 22;

	/**
	 * An array of all the '<em><b>Entry Option Type</b></em>' enumerators.
	 */
	private static final EntryOptionType[] VALUES_ARRAY = new EntryOptionType[] { ASSEMBLER, COBOL, FORTRAN, RETCODE,
			BYADDR, BYVALUE, DESCRIPTOR, NODESCRIPTOR, LINKAGE, IRREDUCIBLE, REDUCIBLE, NOMAP, NOMAPIN, NOMAPOUT,
			REENTRANT, FETCHABLE, DLLINTERNAL, ORDER, REORDER, NORETURN, AMODE31, AMODE64, CMPAT, };

	/**
	 * A public read-only list of all the '<em><b>Entry Option Type</b></em>' enumerators.
	 */
	public static final List<EntryOptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Entry Option Type</b></em>' literal with the specified literal value.
	 */
	public static EntryOptionType get(String literal) {
		// Linear scan over 23 entries, matching on toString(), which returns the literal; the
		// match is case-sensitive, so "cobol" finds nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EntryOptionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown or null input returns null rather than throwing, so callers must check the
		// result.
		return null;
	}

	/**
	 * Returns the '<em><b>Entry Option Type</b></em>' literal with the specified name.
	 */
	public static EntryOptionType getByName(String name) {
		// Matches on the name field, not the literal; for every constant here both strings are the
		// same, so the result matches get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EntryOptionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		// A name that is not found, including null, yields null.
		return null;
	}

	/**
	 * Returns the '<em><b>Entry Option Type</b></em>' literal with the specified integer value.
	 */
	public static EntryOptionType get(int value) {
		// The case labels are the _VALUE constants, so the mapping stays correct only while each
		// constant equals the value given to its literal's constructor.
		switch (value) {
		case ASSEMBLER_VALUE:
			return ASSEMBLER;
		case COBOL_VALUE:
			return COBOL;
		case FORTRAN_VALUE:
			return FORTRAN;
		case RETCODE_VALUE:
			return RETCODE;
		case BYADDR_VALUE:
			return BYADDR;
		case BYVALUE_VALUE:
			return BYVALUE;
		case DESCRIPTOR_VALUE:
			return DESCRIPTOR;
		case NODESCRIPTOR_VALUE:
			return NODESCRIPTOR;
		case LINKAGE_VALUE:
			return LINKAGE;
		case IRREDUCIBLE_VALUE:
			return IRREDUCIBLE;
		case REDUCIBLE_VALUE:
			return REDUCIBLE;
		case NOMAP_VALUE:
			return NOMAP;
		case NOMAPIN_VALUE:
			return NOMAPIN;
		case NOMAPOUT_VALUE:
			return NOMAPOUT;
		case REENTRANT_VALUE:
			return REENTRANT;
		case FETCHABLE_VALUE:
			return FETCHABLE;
		case DLLINTERNAL_VALUE:
			return DLLINTERNAL;
		case ORDER_VALUE:
			return ORDER;
		case REORDER_VALUE:
			return REORDER;
		case NORETURN_VALUE:
			return NORETURN;
		case AMODE31_VALUE:
			return AMODE31;
		case AMODE64_VALUE:
			return AMODE64;
		case CMPAT_VALUE:
			return CMPAT;
		}
		// Any value outside 0 to 22, such as -1 or 23, falls through to here and gives null.
		return null;
	}

	/**
	 * The integer value of the '<em><b>Entry Option Type</b></em>' literal.
	 */
	private final int value;

	/**
	 * The name of the '<em><b>Entry Option Type</b></em>' literal.
	 */
	private final String name;

	/**
	 * The literal value of the '<em><b>Entry Option Type</b></em>' literal.
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private EntryOptionType(int value, String name, String literal) {
		// The fields are final and set only here, so each literal's value, name and literal never
		// change after class loading.
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the integer value of the enumerator.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		// Returns the literal rather than the Java constant name; get(String) depends on this
		// override, so changing it would break string lookup.
		return literal;
	}

} //EntryOptionType
