package com.ibm.etools.sca.binding.jmsBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The JMS delivery mode a binding's headers set on its messages.
 */
public enum DeliveryModeType implements Enumerator {
	PERSISTENT(0, "PERSISTENT", "persistent"),
	NON_PERSISTENT(1, "NON_PERSISTENT", "nonPersistent");

	public static final int PERSISTENT_VALUE = 0;
	public static final int NON_PERSISTENT_VALUE = 1;

	private static final DeliveryModeType[] VALUES_ARRAY = new DeliveryModeType[] { PERSISTENT, NON_PERSISTENT };

	public static final List<DeliveryModeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static DeliveryModeType get(String literal) {
		for (DeliveryModeType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DeliveryModeType getByName(String name) {
		for (DeliveryModeType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DeliveryModeType get(int value) {
		for (DeliveryModeType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private DeliveryModeType(int value, String name, String literal) {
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
