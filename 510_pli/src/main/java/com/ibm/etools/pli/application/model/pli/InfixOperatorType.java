package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The operator kinds for infix operators, each with an integer value from 0 to 17 in declaration
 * order. Name and literal are identical for every constant, and lookups by value, name or literal
 * all return null when nothing matches. Both the integer values and the VALUES order must stay in
 * step with the *_VALUE constants.
 */
public enum InfixOperatorType implements Enumerator {
	EXPONENTIATION(0, "EXPONENTIATION", "EXPONENTIATION"),

	TIMES(1, "TIMES", "TIMES"),

	DIVIDED_BY(2, "DIVIDED_BY", "DIVIDED_BY"),

	PLUS(3, "PLUS", "PLUS"),

	MINUS(4, "MINUS", "MINUS"),

	CONCATENATION(5, "CONCATENATION", "CONCATENATION"),

	LESS_THAN(6, "LESS_THAN", "LESS_THAN"),

	NOT_LESS_THAN(7, "NOT_LESS_THAN", "NOT_LESS_THAN"),

	LESS_THAN_OR_EQUAL(8, "LESS_THAN_OR_EQUAL", "LESS_THAN_OR_EQUAL"),

	EQUAL(9, "EQUAL", "EQUAL"),

	NOT_EQUAL(10, "NOT_EQUAL", "NOT_EQUAL"),

	LESS_THAN_OR_GREATER_THAN(11, "LESS_THAN_OR_GREATER_THAN", "LESS_THAN_OR_GREATER_THAN"),

	GREATER_THAN_OR_EQUAL(12, "GREATER_THAN_OR_EQUAL", "GREATER_THAN_OR_EQUAL"),

	GREATER_THAN(13, "GREATER_THAN", "GREATER_THAN"),

	NOT_GREATER_THAN(14, "NOT_GREATER_THAN", "NOT_GREATER_THAN"),

	AND(15, "AND", "AND"),

	OR(16, "OR", "OR"),

	/**
	 * NOT is a member of this enumeration even though the type is named for infix operators. Code
	 * that switches on these constants must therefore handle NOT as well.
	 */
	NOT(17, "NOT", "NOT");
	
    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The '<em><b>EXPONENTIATION</b></em>' literal value.
	 */
	public static final int EXPONENTIATION_VALUE = 0;

	/**
	 * The '<em><b>TIMES</b></em>' literal value.
	 */
	public static final int TIMES_VALUE = 1;

	/**
	 * The '<em><b>DIVIDED BY</b></em>' literal value.
	 */
	public static final int DIVIDED_BY_VALUE = 2;

	/**
	 * The '<em><b>PLUS</b></em>' literal value.
	 */
	public static final int PLUS_VALUE = 3;

	/**
	 * The '<em><b>MINUS</b></em>' literal value.
	 */
	public static final int MINUS_VALUE = 4;

	/**
	 * The '<em><b>CONCATENATION</b></em>' literal value.
	 */
	public static final int CONCATENATION_VALUE = 5;

	/**
	 * The '<em><b>LESS THAN</b></em>' literal value.
	 */
	public static final int LESS_THAN_VALUE = 6;

	/**
	 * The '<em><b>NOT LESS THAN</b></em>' literal value.
	 */
	public static final int NOT_LESS_THAN_VALUE = 7;

	/**
	 * The '<em><b>LESS THAN OR EQUAL</b></em>' literal value.
	 */
	public static final int LESS_THAN_OR_EQUAL_VALUE = 8;

	/**
	 * The '<em><b>EQUAL</b></em>' literal value.
	 */
	public static final int EQUAL_VALUE = 9;

	/**
	 * The '<em><b>NOT EQUAL</b></em>' literal value.
	 */
	public static final int NOT_EQUAL_VALUE = 10;

	/**
	 * The '<em><b>LESS THAN OR GREATER THAN</b></em>' literal value.
	 */
	public static final int LESS_THAN_OR_GREATER_THAN_VALUE = 11;

	/**
	 * The '<em><b>GREATER THAN OR EQUAL</b></em>' literal value.
	 */
	public static final int GREATER_THAN_OR_EQUAL_VALUE = 12;

	/**
	 * The '<em><b>GREATER THAN</b></em>' literal value.
	 */
	public static final int GREATER_THAN_VALUE = 13;

	/**
	 * The '<em><b>NOT GREATER THAN</b></em>' literal value.
	 */
	public static final int NOT_GREATER_THAN_VALUE = 14;

	/**
	 * The '<em><b>AND</b></em>' literal value.
	 */
	public static final int AND_VALUE = 15;

	/**
	 * The '<em><b>OR</b></em>' literal value.
	 */
	public static final int OR_VALUE = 16;

	/**
	 * The '<em><b>NOT</b></em>' literal value.
	 */
	public static final int NOT_VALUE = 17;

	/**
	 * An array of all the '<em><b>Infix Operator Type</b></em>' enumerators.
	 */
	private static final InfixOperatorType[] VALUES_ARRAY = new InfixOperatorType[] {
			EXPONENTIATION,
			TIMES,
			DIVIDED_BY,
			PLUS,
			MINUS,
			CONCATENATION,
			LESS_THAN,
			NOT_LESS_THAN,
			LESS_THAN_OR_EQUAL,
			EQUAL,
			NOT_EQUAL,
			LESS_THAN_OR_GREATER_THAN,
			GREATER_THAN_OR_EQUAL,
			GREATER_THAN,
			NOT_GREATER_THAN,
			AND,
			OR,
			NOT,
	};

	/**
	 * A public read-only list of all the '<em><b>Infix Operator Type</b></em>' enumerators.
	 */
	public static final List<InfixOperatorType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Infix Operator Type</b></em>' literal with the specified literal value.
	 */
	public static InfixOperatorType get(String literal) {
		// This is a linear scan over 18 entries that compares the literal exactly. A null literal
		// or an unknown spelling produces null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InfixOperatorType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Infix Operator Type</b></em>' literal with the specified name.
	 */
	public static InfixOperatorType getByName(String name) {
		// The match goes by name. Because names equal literals for every constant, this gives the
		// same answer as get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InfixOperatorType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Infix Operator Type</b></em>' literal with the specified integer value.
	 */
	public static InfixOperatorType get(int value) {
		// Values outside 0 to 17, for example 18 or -1, fall through the switch and return null.
		switch (value) {
			case EXPONENTIATION_VALUE:
				return EXPONENTIATION;
			case TIMES_VALUE:
				return TIMES;
			case DIVIDED_BY_VALUE:
				return DIVIDED_BY;
			case PLUS_VALUE:
				return PLUS;
			case MINUS_VALUE:
				return MINUS;
			case CONCATENATION_VALUE:
				return CONCATENATION;
			case LESS_THAN_VALUE:
				return LESS_THAN;
			case NOT_LESS_THAN_VALUE:
				return NOT_LESS_THAN;
			case LESS_THAN_OR_EQUAL_VALUE:
				return LESS_THAN_OR_EQUAL;
			case EQUAL_VALUE:
				return EQUAL;
			case NOT_EQUAL_VALUE:
				return NOT_EQUAL;
			case LESS_THAN_OR_GREATER_THAN_VALUE:
				return LESS_THAN_OR_GREATER_THAN;
			case GREATER_THAN_OR_EQUAL_VALUE:
				return GREATER_THAN_OR_EQUAL;
			case GREATER_THAN_VALUE:
				return GREATER_THAN;
			case NOT_GREATER_THAN_VALUE:
				return NOT_GREATER_THAN;
			case AND_VALUE:
				return AND;
			case OR_VALUE:
				return OR;
			case NOT_VALUE:
				return NOT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private InfixOperatorType(int value, String name, String literal) {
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
