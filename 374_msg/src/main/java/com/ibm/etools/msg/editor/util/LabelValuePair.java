/*
 * Pairs a display label with any value object, plus a lazily created table where callers can
 * attach extra keyed data.
 */
package com.ibm.etools.msg.editor.util;

import java.util.Hashtable;

public class LabelValuePair {
	/**
	 * Static copyright notice
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private String fLabel;
	private Object fValue;
	private Hashtable fExtendedData;

	/**
	 * A null label is stored as the empty string, so getLabel never returns null; the value is
	 * kept as given and may be null.
	 */
	public LabelValuePair(String label, Object value) {
		if (label == null) {
			label = ""; //$NON-NLS-1$
		}
		fLabel = label;
		fValue = value;
	}

	public String getLabel() {
		return fLabel;
	}

	public Object getValue() {
		return fValue;
	}

	public String toString() {
		String value = getValue() == null ? "" : getValue().toString(); //$NON-NLS-1$
		String label = getLabel() == null ? "" : getLabel().toString(); //$NON-NLS-1$
		return "Value = " + value + " Label = " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The table is created on the first call and the same table is returned afterwards, so entries
	 * callers put into it stay with this pair.
	 */
	public Hashtable getExtendedData() {
		if (fExtendedData == null) {
			fExtendedData = new Hashtable();
		}
		return fExtendedData;
	}
}
