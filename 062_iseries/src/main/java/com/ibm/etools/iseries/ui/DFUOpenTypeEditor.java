/*
 * Stores an open type as Integer 0 or 1 and shows it as one of two localized labels read once from
 * the resource bundle. Static tables translate between label and number in each direction, and
 * setters notify listeners after each change.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class DFUOpenTypeEditor extends PropertyEditorSupport {

    /**
     * Resource bundle for NLS
     */
    private static ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");



private static String[] options;
static {
	// The label at index 0 pairs with Integer 0 and the one at index 1 with Integer 1 in both
	// tables below.
	options = new String[] { resource.getString("DFU_RO"), resource.getString("DFU_RW") };
}

private Integer value = new Integer(0);

private static Hashtable stringValues = new Hashtable();

private static Hashtable integerValues = new Hashtable();

static {
	stringValues.put(new Integer(0), options[0]);
	stringValues.put(new Integer(1), options[1]);

	integerValues.put(options[0], new Integer(0));
	integerValues.put(options[1], new Integer(1));
}

protected DFUOpenTypeEditor() {}

protected DFUOpenTypeEditor(Object source) {
	super(source);
	setValue(source);
}

public static String Copyright() {
	return ("(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.");  // non-translatable
}

public String getAsText() {
	return (String)stringValues.get(value);  
}

public String getJavaInitializationString() {
	// Emits the bare number, e.g. "1" after the second label was chosen, as the source text that
	// recreates the value.
	return (value.toString());  // non-translatable
}

public Object getValue() {
	return (value);
}

public String[] getTags() {
	return (options);
}

public void setAsText(String s) {
	value = (Integer)integerValues.get(s);
	firePropertyChange();
}

public void setValue(Object v) {
	if (v instanceof Integer) {
		value = (Integer)v;
		firePropertyChange();
	}
}

}
