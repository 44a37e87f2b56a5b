package com.ibm.etools.rdbschema;

/**
 * The value of how a filter element joins the element before; its name uses '_' where the filter tables show spaces.
 */
public interface FilterOperator {

	String getName();

	/** AND, the operator an element gets when its row names none. */
	FilterOperator AND_LITERAL = get("AND"); //$NON-NLS-1$

	/**
	 * The value of that name (the same object for the same name), or null for no name. The names are those of the
	 * filter tables' rows (with '_' for spaces); no list of them is held here.
	 */
	static FilterOperator get(String name) {
		return name == null ? null : Values.get(name);
	}

	/** The values made so far, by name. */
	final class Values implements FilterOperator {
		private static final java.util.Map VALUES = new java.util.HashMap();
		private final String name;
		private Values(String name) {
			this.name = name;
		}
		static synchronized FilterOperator get(String name) {
			Values value = (Values) VALUES.get(name);
			if (value == null)
				VALUES.put(name, value = new Values(name));
			return value;
		}
		public String getName() {
			return name;
		}
		public String toString() {
			return name;
		}
	}
}
