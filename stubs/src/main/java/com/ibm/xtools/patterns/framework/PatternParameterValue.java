// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// a value bound to a pattern parameter (Removed: a value taken away from it).
package com.ibm.xtools.patterns.framework;

public class PatternParameterValue {
	private final Object value;
	private Object owningInstance;

	public PatternParameterValue(Object value) {
		this.value = value;
	}

	/** A value bound within a pattern instance. */
	public PatternParameterValue(Object owningInstance, Object value) {
		this.owningInstance = owningInstance;
		this.value = value;
	}

	/** The pattern instance the value is bound in (a PatternInstance), or null. */
	public Object getOwningInstance() {
		return owningInstance;
	}

	public Object getValue() {
		return value;
	}

	public static class Removed extends PatternParameterValue {
		public Removed(Object value) {
			super(value);
		}

		public Removed(Object owningInstance, Object value) {
			super(owningInstance, value);
		}
	}
}
