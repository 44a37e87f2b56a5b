/*
 * Defines a closed set of six language literals as an EMF enumerator, each pairing an int code
 * with a lowercase name. Callers map a stored int or name back to its shared instance through the
 * two get overloads. Both return null instead of throwing when nothing matches, so the result must
 * be checked.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LanguageType extends AbstractEnumerator  {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final int COBOL = 0;
	public static final int PLI = 1;
	public static final int JAVA = 2;
	public static final int C = 3;
	public static final int CPP = 4;
	public static final int HLASM = 5;
	public static final LanguageType COBOL_LITERAL = new LanguageType(COBOL, "cobol");
	public static final LanguageType PLI_LITERAL = new LanguageType(PLI, "pli");
	public static final LanguageType JAVA_LITERAL = new LanguageType(JAVA, "java");
	public static final LanguageType C_LITERAL = new LanguageType(C, "c");
	public static final LanguageType CPP_LITERAL = new LanguageType(CPP, "cpp");
	public static final LanguageType HLASM_LITERAL = new LanguageType(HLASM, "hlasm");

	/**
	 * The literals are declared before this array so that static initialization has already built
	 * them; moving the array above them would fill it with nulls. Its order matches the int codes,
	 * so VALUES.get(2) is JAVA_LITERAL.
	 */
	private static final LanguageType[] VALUES_ARRAY =
		new LanguageType[] {
			COBOL_LITERAL,
			PLI_LITERAL,
			JAVA_LITERAL,
			C_LITERAL,
			CPP_LITERAL,
			HLASM_LITERAL,
		};

	/**
	 * Returns a read-only list of all the enumeration literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the eEnum literal with the specified literal value.
	 */
	public static LanguageType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LanguageType result = VALUES_ARRAY[i];
			// Matching is exact and case-sensitive on the name AbstractEnumerator returns from
			// toString: get("cpp") returns CPP_LITERAL, while get("CPP") or get(null) falls
			// through and returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns the eEnum literal with the specified integer value.
	 */
	public static LanguageType get(int value) {
		switch (value) {
			case 0 : return COBOL_LITERAL;
			case 1 : return PLI_LITERAL;
			case 2 : return JAVA_LITERAL;
			case 3 : return C_LITERAL;
			case 4 : return CPP_LITERAL;
			case 5 : return HLASM_LITERAL;
		}
		return null;
	}


	/**
	 * Only the LanguageType class can construct instances.
	 */
	private LanguageType(int value, String literal) {
		super(value, literal);
	}
}
