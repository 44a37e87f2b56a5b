package com.ibm.etools.sca.binding.jmsBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether a JMS destination is a queue or a topic.
 */
public enum DestinationType implements Enumerator {
	QUEUE(0, "QUEUE", "queue"),
	TOPIC(1, "TOPIC", "topic");

	public static final int QUEUE_VALUE = 0;
	public static final int TOPIC_VALUE = 1;

	private static final DestinationType[] VALUES_ARRAY = new DestinationType[] { QUEUE, TOPIC };

	public static final List<DestinationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static DestinationType get(String literal) {
		for (DestinationType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DestinationType getByName(String name) {
		for (DestinationType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DestinationType get(int value) {
		for (DestinationType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private DestinationType(int value, String name, String literal) {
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
