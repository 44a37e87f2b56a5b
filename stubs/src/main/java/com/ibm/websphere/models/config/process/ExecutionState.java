/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.process),
 * the maker's: the initial execution state of a managed object (START, STOP, PREVIOUS; value = index in VALUES).
 */
package com.ibm.websphere.models.config.process;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ExecutionState {
	public static final int START = 0;
	public static final int STOP = 1;
	public static final int PREVIOUS = 2;
	public static final ExecutionState START_LITERAL = new ExecutionState(START, "START");
	public static final ExecutionState STOP_LITERAL = new ExecutionState(STOP, "STOP");
	public static final ExecutionState PREVIOUS_LITERAL = new ExecutionState(PREVIOUS, "PREVIOUS");
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(
			new ExecutionState[] { START_LITERAL, STOP_LITERAL, PREVIOUS_LITERAL }));

	private final int value;
	private final String name;

	private ExecutionState(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** The state of the given value, or null. */
	public static ExecutionState get(int value) {
		return value >= 0 && value < VALUES.size() ? (ExecutionState) VALUES.get(value) : null;
	}

	public int getValue() { return value; }
	public String getName() { return name; }
	public String toString() { return name; }
}
