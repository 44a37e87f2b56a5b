package com.ibm.etools.image.impl;

import com.ibm.etools.image.IHandleType;

/**
 * A bare name and type, used as a search key among handles sorted by name.
 */
public class Handle extends AbstractHandle {
	private final String name;
	private final IHandleType type;

	public Handle(String name, IHandleType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public IHandleType getType() {
		return type;
	}

	/** Compares by name only, so it finds any handle of that name. */
	public int compareTo(Object o) {
		String other = ((com.ibm.etools.image.IHandle) o).getName();
		if (name == null)
			return other == null ? 0 : -1;
		return other == null ? 1 : name.compareTo(other);
	}
}
