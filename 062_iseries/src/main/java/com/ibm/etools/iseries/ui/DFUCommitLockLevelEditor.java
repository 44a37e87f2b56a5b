/*
 * Converts a commit lock level between an Integer from 0 to 3 and one of four localized labels, so
 * a bean builder can offer the level as a drop-down. The labels are read from the resource bundle
 * once, when the class loads. Two static tables then translate in each direction. setValue and
 * setAsText replace the instance value and notify listeners.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class DFUCommitLockLevelEditor extends PropertyEditorSupport {

    /**
     * Resource bundle for NLS
     */
    private static ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");



private static String[] options;
static {
	// Array position is the stored number: the label at index 2 stands for Integer 2, and the
	// tables below are filled in this order.
	options = new String[] { resource.getString("DFU_CommitAll"), resource.getString("DFU_CommitChg"), resource.getString("DFU_CommitStab"), resource.getString("DFU_CommitNone") };
}

private Integer value = new Integer(0);

private static Hashtable stringValues = new Hashtable();

private static Hashtable integerValues = new Hashtable();

static {
	stringValues.put(new Integer(0), options[0]);
	stringValues.put(new Integer(1), options[1]);
	stringValues.put(new Integer(2), options[2]);
	stringValues.put(new Integer(3), options[3]);

	integerValues.put(options[0], new Integer(0));
	integerValues.put(options[1], new Integer(1));
	integerValues.put(options[2], new Integer(2));
	integerValues.put(options[3], new Integer(3));
}

protected DFUCommitLockLevelEditor() {}

protected DFUCommitLockLevelEditor(Object source) {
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

public void setAsText(String s) {
	// Only an exact label matches. The text at options[1] gives Integer 1, and any other string
	// gives null, which is stored as it is.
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
