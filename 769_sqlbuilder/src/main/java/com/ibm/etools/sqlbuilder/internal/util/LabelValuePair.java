/*
 * Pairs a display label, which the constructor asserts is not null, with any value in two public,
 * mutable fields.
 */
package com.ibm.etools.sqlbuilder.internal.util;

import org.eclipse.core.runtime.Assert;

public class LabelValuePair {
	public String fLabel;
	public Object fValue;
	
	public LabelValuePair(String label, Object value) {
		Assert.isTrue(label != null);
		fLabel = label;
		fValue = value;
	}
}
