/*
 * Pairs a display label with any value, turning a null label into an empty string, and lazily
 * creates a table for extra data the caller attaches.
 */
package com.ibm.etools.msg.editor.util;

import java.util.Hashtable;

public class LabelValuePair {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private String fLabel;
	private Object fValue;
	private Hashtable fExtendedData;
/**
 * The value may be null; only the label is defaulted.
 */
public LabelValuePair(String label, Object value) {
	super();
	fLabel = (label != null) ? label : "";
	fValue = value;
}
	public java.lang.String getLabel() {
		return fLabel;
	}

	public java.lang.Object getValue() {
		return fValue;
	}

	public String toString() {
		// A null value prints as empty text, so label "A" with a null value gives "Value =  Label
		// = A".
		String value = (getValue() != null) ? getValue().toString() : "";
		String label = (getLabel() != null) ? getLabel().toString() : "";
		return("Value = " + value + " Label = " + label);
	}

	/**
	 * The same table is returned on every later call, so entries the caller puts into it are kept.
	 */
	public Hashtable getExtendedData() {
			if (fExtendedData == null)
				fExtendedData = new Hashtable();
			return fExtendedData;
		}

}
