package com.ibm.etools.sca;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether an intent applies to the interaction between components or to an implementation.
 */
public enum InteractionOrImplementation implements Enumerator {
	INTERACTION(0, "INTERACTION", "interaction"),
	IMPLEMENTATION(1, "IMPLEMENTATION", "implementation");

	public static final int INTERACTION_VALUE = 0;
	public static final int IMPLEMENTATION_VALUE = 1;

	private static final InteractionOrImplementation[] VALUES_ARRAY = new InteractionOrImplementation[] { INTERACTION, IMPLEMENTATION };

	public static final List<InteractionOrImplementation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form ("interaction" and so on), or null. */
	public static InteractionOrImplementation get(String literal) {
		for (InteractionOrImplementation result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static InteractionOrImplementation getByName(String name) {
		for (InteractionOrImplementation result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static InteractionOrImplementation get(int value) {
		for (InteractionOrImplementation result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private InteractionOrImplementation(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
