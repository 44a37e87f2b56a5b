/*
 * Pairs a required non-null display label with any value, including null.
 */
package com.ibm.etools.portlet.personalization.internal.util;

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
