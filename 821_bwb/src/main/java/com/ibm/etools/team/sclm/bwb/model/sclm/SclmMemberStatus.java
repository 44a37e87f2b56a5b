package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether a member is free to be edited (AVAILABLE) or locked by someone's edit (LOCKED), by
 * the names the host reports.
 */
public enum SclmMemberStatus implements Enumerator {

	AVAILABLE(0, "AVAILABLE", "AVAILABLE"), //$NON-NLS-1$ //$NON-NLS-2$

	LOCKED(1, "LOCKED", "LOCKED"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int AVAILABLE_VALUE = 0;

	public static final int LOCKED_VALUE = 1;

	private final int value;
	private final String name;
	private final String literal;

	private SclmMemberStatus(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** The status with the given literal or name; null if there is none. */
	public static SclmMemberStatus get(String literal) {
		for (SclmMemberStatus status : values()) {
			if (status.literal.equals(literal) || status.name.equals(literal)) {
				return status;
			}
		}
		return null;
	}

	/** The status with the given value; null if there is none. */
	public static SclmMemberStatus get(int value) {
		switch (value) {
		case AVAILABLE_VALUE:
			return AVAILABLE;
		case LOCKED_VALUE:
			return LOCKED;
		}
		return null;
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
