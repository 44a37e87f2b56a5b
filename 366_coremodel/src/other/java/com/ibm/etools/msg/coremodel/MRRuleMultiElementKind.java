/*
 * Enumerates the kinds used by the multiple-element rule's kind property, as EMF enumerator
 * singletons with int codes 1 to 3 and camel-case literals. Lookup works by literal, name or code,
 * and the public list exposes the values in array order.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRRuleMultiElementKind extends AbstractEnumerator {
	public static final int ALL_MUST_BE_USED = 1;

	public static final int AT_LEAST_ONE_MUST_BE_USED = 2;

	public static final int NO_MORE_THAN_ONE_MAY_BE_USED = 3;

	/**
	 * Each literal passes its code, name and literal to AbstractEnumerator, and the name and
	 * literal are the same camel-case string.
	 */
	public static final MRRuleMultiElementKind ALL_MUST_BE_USED_LITERAL = new MRRuleMultiElementKind(ALL_MUST_BE_USED, "allMustBeUsed", "allMustBeUsed"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRRuleMultiElementKind AT_LEAST_ONE_MUST_BE_USED_LITERAL = new MRRuleMultiElementKind(AT_LEAST_ONE_MUST_BE_USED, "atLeastOneMustBeUsed", "atLeastOneMustBeUsed"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRRuleMultiElementKind NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL = new MRRuleMultiElementKind(NO_MORE_THAN_ONE_MAY_BE_USED, "noMoreThanOneMayBeUsed", "noMoreThanOneMayBeUsed"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final MRRuleMultiElementKind[] VALUES_ARRAY = new MRRuleMultiElementKind[] { ALL_MUST_BE_USED_LITERAL,
			AT_LEAST_ONE_MUST_BE_USED_LITERAL, NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL, };

	/**
	 * A read-only view over the array, so calling add or set on it throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The match is exact and case-sensitive: "allMustBeUsed" returns ALL_MUST_BE_USED_LITERAL,
	 * while "AllMustBeUsed" returns null.
	 */
	public static MRRuleMultiElementKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRRuleMultiElementKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MRRuleMultiElementKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRRuleMultiElementKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Code 2 maps to AT_LEAST_ONE_MUST_BE_USED_LITERAL, and any code outside 1 to 3 returns null.
	 */
	public static MRRuleMultiElementKind get(int value) {
		switch (value) {
			case ALL_MUST_BE_USED:
				return ALL_MUST_BE_USED_LITERAL;
			case AT_LEAST_ONE_MUST_BE_USED:
				return AT_LEAST_ONE_MUST_BE_USED_LITERAL;
			case NO_MORE_THAN_ONE_MAY_BE_USED:
				return NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL;
		}
		return null;
	}

	/**
	 * The private constructor keeps the three constants as the only instances.
	 */
	private MRRuleMultiElementKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
