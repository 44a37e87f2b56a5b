// Stand-in for IBM's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// a value bound to a pattern parameter (Removed: a value taken away from it).
package com.ibm.xtools.patterns.framework;

public class PatternParameterValue {
	private final Object value;

	public PatternParameterValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public static class Removed extends PatternParameterValue {
		public Removed(Object value) {
			super(value);
		}
	}
}
