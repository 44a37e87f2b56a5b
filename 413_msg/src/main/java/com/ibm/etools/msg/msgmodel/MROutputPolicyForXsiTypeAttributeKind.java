/*
 * Defines a fixed set of five enumerator constants, each pairing an int code with a name and a
 * literal string, plus three lookups that map a string or an int back to the shared constant. The
 * int codes feed both the constructor calls and the switch in get(int), while VALUES_ARRAY feeds
 * the two string scans and the public VALUES list. Unknown input yields null rather than an
 * exception.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MROutputPolicyForXsiTypeAttributeKind extends AbstractEnumerator {
	/**
	 * Never
	 */
	public static final int NEVER = 0;

	/**
	 * WhenPresent
	 */
	public static final int WHEN_PRESENT = 1;

	/**
	 * AlwaysSimpleElementsOnly
	 */
	public static final int ALWAYS_SIMPLE_ELEMENTS_ONLY = 2;

	/**
	 * AlwaysElementsOnly
	 */
	public static final int ALWAYS_ELEMENTS_ONLY = 3;

	/**
	 * FollowSOAPEncodingRules
	 */
	public static final int FOLLOW_SOAP_ENCODING_RULES = 4;

	/**
	 * Never
	 */
	public static final MROutputPolicyForXsiTypeAttributeKind NEVER_LITERAL = new MROutputPolicyForXsiTypeAttributeKind(
			NEVER, "Never", "Never");

	/**
	 * WhenPresent
	 */
	public static final MROutputPolicyForXsiTypeAttributeKind WHEN_PRESENT_LITERAL = new MROutputPolicyForXsiTypeAttributeKind(
			WHEN_PRESENT, "WhenPresent", "WhenPresent");

	/**
	 * AlwaysSimpleElementsOnly
	 */
	public static final MROutputPolicyForXsiTypeAttributeKind ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL = new MROutputPolicyForXsiTypeAttributeKind(
			ALWAYS_SIMPLE_ELEMENTS_ONLY, "AlwaysSimpleElementsOnly", "AlwaysSimpleElementsOnly");

	/**
	 * AlwaysElementsOnly
	 */
	public static final MROutputPolicyForXsiTypeAttributeKind ALWAYS_ELEMENTS_ONLY_LITERAL = new MROutputPolicyForXsiTypeAttributeKind(
			ALWAYS_ELEMENTS_ONLY, "AlwaysElementsOnly", "AlwaysElementsOnly");

	/**
	 * FollowSOAPEncodingRules
	 */
	public static final MROutputPolicyForXsiTypeAttributeKind FOLLOW_SOAP_ENCODING_RULES_LITERAL = new MROutputPolicyForXsiTypeAttributeKind(
			FOLLOW_SOAP_ENCODING_RULES, "FollowSOAPEncodingRules", "FollowSOAPEncodingRules");

	/**
	 * The holding array for the literals.
	 */
	private static final MROutputPolicyForXsiTypeAttributeKind[] VALUES_ARRAY = new MROutputPolicyForXsiTypeAttributeKind[] {
			NEVER_LITERAL, WHEN_PRESENT_LITERAL, ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL, ALWAYS_ELEMENTS_ONLY_LITERAL,
			FOLLOW_SOAP_ENCODING_RULES_LITERAL, };

	/**
	 * An unmodifiable list holding the literals.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Get literal by text
	 * 
	 * @param literal
	 * @return
	 */
	public static MROutputPolicyForXsiTypeAttributeKind get(String literal) {
		// Scans in declaration order; toString on an EMF AbstractEnumerator returns its literal,
		// so get("WhenPresent") stops at index 1 and returns WHEN_PRESENT_LITERAL. Matching is
		// case sensitive.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MROutputPolicyForXsiTypeAttributeKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Reached for unmatched text, including a null argument, because equals(null) returns
		// false rather than throwing.
		return null;
	}

	/**
	 * Get literal by name
	 * 
	 * @param name
	 * @return
	 */
	public static MROutputPolicyForXsiTypeAttributeKind getByName(String name) {
		// Compares against the name rather than the literal; here each name equals its literal, so
		// both string lookups return the same constant for the same string.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MROutputPolicyForXsiTypeAttributeKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Get literal by integer value
	 * 
	 * @param value
	 * @return
	 */
	public static MROutputPolicyForXsiTypeAttributeKind get(int value) {
		// Maps the int code directly instead of indexing VALUES_ARRAY, so a code outside 0 to 4,
		// such as 5 or -1, falls through to null instead of throwing
		// ArrayIndexOutOfBoundsException.
		switch (value) {
		case NEVER:
			return NEVER_LITERAL;
		case WHEN_PRESENT:
			return WHEN_PRESENT_LITERAL;
		case ALWAYS_SIMPLE_ELEMENTS_ONLY:
			return ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL;
		case ALWAYS_ELEMENTS_ONLY:
			return ALWAYS_ELEMENTS_ONLY_LITERAL;
		case FOLLOW_SOAP_ENCODING_RULES:
			return FOLLOW_SOAP_ENCODING_RULES_LITERAL;
		}
		return null;
	}

	/**
	 * Constructs a new instance of the enumerator with the given value, name, and
	 * literal.
	 * 
	 * @param value
	 * @param name
	 * @param literal
	 */
	private MROutputPolicyForXsiTypeAttributeKind(int value, String name, String literal) {
		// Private, so the five static fields are the only instances and callers may compare them
		// with ==.
		super(value, name, literal);
	}
}
