package com.ibm.etools.webedit.commands.utils;

import java.util.Vector;

/**
 * An attribute name and value pair that records whether the value has changed since it was built.
 */
public class AttributeValue {
	private String value = null;
	private String attr = null;
	private boolean isUrl = false;
	private boolean updated = false;

	public AttributeValue(String attr, String value, boolean isUrl) {
		super();
		this.value = value;
		this.isUrl = isUrl;
		this.attr = attr;
		updated = false;
	}
	public String getAttribute() {
		return attr;
	}
	public String getValue() {
		return value;
	}
	public boolean isUpdated() {
		return updated;
	}

	public boolean isUrl() {
		return isUrl;
	}
	/**
	 * Setting an equal non-null value leaves updated false; setting null, or replacing a null,
	 * always marks it updated.
	 */
	public void setValue(String newValue) {
		if (value != null && newValue != null && value.equals(newValue)) {
			return;   // no need to set the value
		}
		value = newValue;
		updated = true;
	}
	
	public static boolean compare(String a, String b) {
		if (a == null && b == null)   // both are null
			return true;
		// Exactly one null means unequal.
		if (!(a != null && b != null)) // only one is null
			return false;
			
		return a.equals(b);
	}

	
	/**
	 * Equality uses the name and value only; isUrl and updated are ignored.
	 */
	public static boolean compare(AttributeValue a1, AttributeValue a2) {
	
		if (a1 == null || a2 == null) {  // at least one is null
			if (a1 != null || a2 != null) { // one is null not both
				return false;
			} else {
				return true;   // both are null
			}
		} else {   // both a1 and a2 are not null
			if (!(compare(a1.getAttribute(), a2.getAttribute()))) {
				return false;
			} else {
				return compare(a1.getValue(), a2.getValue());
			}		
		}	
			
	}

	/**
	 * Vectors must hold AttributeValue items in the same order; the same pairs in another order
	 * compare unequal.
	 */
	public static boolean compare (Vector a, Vector b) {

		if (a == null || b == null) {  // at least one is null
			if (a != null || b != null) {   // only one is null
				return false;
			} else {   // both are null
				return true;
			}
		} else {  // both a and b are not null

			if (a.size() != b.size()) {
				return false;
			} else {
				for (int i = 0; i < a.size(); i++) {
					AttributeValue attA = (AttributeValue)a.get(i);
					AttributeValue attB = (AttributeValue)b.get(i);
					if (!compare(attA, attB)) {
						return false;
					}
				}
				return true;
			}
		}
	}
}
