package com.ibm.etools.sca.binding.jmsBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * When the runtime creates a JMS destination, connection factory or activation spec.
 */
public enum JMSCreateResource implements Enumerator {
	ALWAYS(0, "ALWAYS", "always"),
	NEVER(1, "NEVER", "never"),
	IF_NOT_EXIST(2, "IF_NOT_EXIST", "ifNotExist");

	public static final int ALWAYS_VALUE = 0;
	public static final int NEVER_VALUE = 1;
	public static final int IF_NOT_EXIST_VALUE = 2;

	private static final JMSCreateResource[] VALUES_ARRAY = new JMSCreateResource[] { ALWAYS, NEVER, IF_NOT_EXIST };

	public static final List<JMSCreateResource> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static JMSCreateResource get(String literal) {
		for (JMSCreateResource result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static JMSCreateResource getByName(String name) {
		for (JMSCreateResource result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static JMSCreateResource get(int value) {
		for (JMSCreateResource result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSCreateResource(int value, String name, String literal) {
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
