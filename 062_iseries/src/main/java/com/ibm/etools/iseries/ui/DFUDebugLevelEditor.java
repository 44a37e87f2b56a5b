/*
 * Holds a debug level as an Integer 0, 1 or 2 whose text form is the digit itself, and new
 * instances start at 1. Static tables convert between the digit strings and the Integers, and both
 * setters notify listeners.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;
import java.util.Hashtable;

public class DFUDebugLevelEditor extends PropertyEditorSupport {

private static String[] options;
static {
	options = new String[] { "0", "1", "2" };  // non-translatable
}

private Integer value = new Integer(1);

private static Hashtable stringValues = new Hashtable();

private static Hashtable integerValues = new Hashtable();

static {
	stringValues.put(new Integer(0), options[0]);
	stringValues.put(new Integer(1), options[1]);
	stringValues.put(new Integer(2), options[2]);

	integerValues.put(options[0], new Integer(0));
	integerValues.put(options[1], new Integer(1));
	integerValues.put(options[2], new Integer(2));
}

protected DFUDebugLevelEditor() {}

/**
 * The source doubles as the starting value, but only when it is an Integer; otherwise the default
 * of 1 is kept.
 */
protected DFUDebugLevelEditor(Object source) {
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
	return (value.toString());  // non-translatable
}

public Object getValue() {
	return (value);
}

public String[] getTags() {
	return (options);
}

/**
 * For example "2" maps to Integer 2, while " 2" or "3" is not in the table and yields null.
 */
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
