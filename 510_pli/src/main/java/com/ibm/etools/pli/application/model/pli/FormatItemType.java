package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Each constant carries its integer value, name and literal. The integer values match declaration
 * order and the *_VALUE constants below, and get(int) switches on those constants, so a new item
 * needs a new constant, an array entry and a case.
 */
public enum FormatItemType implements Enumerator {
	A(0, "A", "A"),

	B(1, "B", "B"),

	C(2, "C", "C"),

	COLUMN(3, "COLUMN", "COLUMN"),

	E(4, "E", "E"),

	F(5, "F", "F"),

	G(6, "G", "G"),

	L(7, "L", "L"),

	LINE(8, "LINE", "LINE"),

	P(9, "P", "P"),

	PAGE(10, "PAGE", "PAGE"),

	R(11, "R", "R"),

	SKIP(12, "SKIP", "SKIP"),

	V(13, "V", "V"),

	X(14, "X", "X"),

	FORMATLIST(15, "FORMATLIST", "FORMATLIST");
    
    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The '<em><b>A</b></em>' literal value.
	 */
	public static final int A_VALUE = 0;

	/**
	 * The '<em><b>B</b></em>' literal value.
	 */
	public static final int B_VALUE = 1;

	/**
	 * The '<em><b>C</b></em>' literal value.
	 */
	public static final int C_VALUE = 2;

	/**
	 * The '<em><b>COLUMN</b></em>' literal value.
	 */
	public static final int COLUMN_VALUE = 3;

	/**
	 * The '<em><b>E</b></em>' literal value.
	 */
	public static final int E_VALUE = 4;

	/**
	 * The '<em><b>F</b></em>' literal value.
	 */
	public static final int F_VALUE = 5;

	/**
	 * The '<em><b>G</b></em>' literal value.
	 */
	public static final int G_VALUE = 6;

	/**
	 * The '<em><b>L</b></em>' literal value.
	 */
	public static final int L_VALUE = 7;

	/**
	 * The '<em><b>LINE</b></em>' literal value.
	 */
	public static final int LINE_VALUE = 8;

	/**
	 * The '<em><b>P</b></em>' literal value.
	 */
	public static final int P_VALUE = 9;

	/**
	 * The '<em><b>PAGE</b></em>' literal value.
	 */
	public static final int PAGE_VALUE = 10;

	/**
	 * The '<em><b>R</b></em>' literal value.
	 */
	public static final int R_VALUE = 11;

	/**
	 * The '<em><b>SKIP</b></em>' literal value.
	 */
	public static final int SKIP_VALUE = 12;

	/**
	 * The '<em><b>V</b></em>' literal value.
	 */
	public static final int V_VALUE = 13;

	/**
	 * The '<em><b>X</b></em>' literal value.
	 */
	public static final int X_VALUE = 14;

	/**
	 * The '<em><b>FORMATLIST</b></em>' literal value.
	 */
	public static final int FORMATLIST_VALUE = 15;

	/**
	 * An array of all the '<em><b>Format Item Type</b></em>' enumerators.
	 */
	private static final FormatItemType[] VALUES_ARRAY = new FormatItemType[] {
			A,
			B,
			C,
			COLUMN,
			E,
			F,
			G,
			L,
			LINE,
			P,
			PAGE,
			R,
			SKIP,
			V,
			X,
			FORMATLIST,
	};

	/**
	 * A public read-only list of all the '<em><b>Format Item Type</b></em>' enumerators.
	 */
	public static final List<FormatItemType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Format Item Type</b></em>' literal with the specified literal value.
	 */
	public static FormatItemType get(String literal) {
		// The search goes by literal through toString(), so it returns null for an unknown or null
		// literal and is case-sensitive, with "a" not matching A.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FormatItemType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// No literal matched, and a null result is the only signal of that; callers must check for
		// it.
		return null;
	}

	/**
	 * Returns the '<em><b>Format Item Type</b></em>' literal with the specified name.
	 */
	public static FormatItemType getByName(String name) {
		// The search goes by name. For every constant here the name and the literal are the same
		// string, so this and get(String) return the same result.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FormatItemType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Format Item Type</b></em>' literal with the specified integer value.
	 */
	public static FormatItemType get(int value) {
		// Values outside 0 to 15 fall through the switch and return null rather than throwing.
		switch (value) {
			case A_VALUE:
				return A;
			case B_VALUE:
				return B;
			case C_VALUE:
				return C;
			case COLUMN_VALUE:
				return COLUMN;
			case E_VALUE:
				return E;
			case F_VALUE:
				return F;
			case G_VALUE:
				return G;
			case L_VALUE:
				return L;
			case LINE_VALUE:
				return LINE;
			case P_VALUE:
				return P;
			case PAGE_VALUE:
				return PAGE;
			case R_VALUE:
				return R;
			case SKIP_VALUE:
				return SKIP;
			case V_VALUE:
				return V;
			case X_VALUE:
				return X;
			case FORMATLIST_VALUE:
				return FORMATLIST;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private FormatItemType(int value, String name, String literal) {
		// All three fields are fixed at construction, so each constant is immutable and can be
		// shared.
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
		return literal;
	}
}
