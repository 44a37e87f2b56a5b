package com.ibm.etools.b2b.util;

/**
 * A label shown to the user with the value it stands for (the label must not be null). The same
 * pair as the SQL builder's, so the shared combo cell editor takes either.
 */
public class LabelValuePair extends com.ibm.etools.sqlbuilder.internal.util.LabelValuePair {

	public LabelValuePair(String label, Object value) {
		super(label, value);
	}
}
