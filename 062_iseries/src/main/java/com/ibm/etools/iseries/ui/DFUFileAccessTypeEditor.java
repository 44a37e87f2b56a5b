/*
 * Stores a file access type as Integer 0 or 1 and shows it as one of two localized labels taken
 * from the resource bundle when the class loads. Static tables map labels to numbers and back, and
 * the setters fire a property change.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class DFUFileAccessTypeEditor extends PropertyEditorSupport {

    /**
     * Resource bundle for NLS
     */
    private static ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");



private static String[] options;
static {
	// Index order defines the stored value: the first label means 0 and the second means 1.
	options = new String[] { resource.getString("DFU_Key"), resource.getString("DFU_Seq") };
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

protected DFUFileAccessTypeEditor() {}

protected DFUFileAccessTypeEditor(Object source) {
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
	value = (Integer)integerValues.get(s);
	firePropertyChange();
}

/**
 * Any argument that is not an Integer, null included, is ignored without an event, so the previous
 * value stays.
 */
public void setValue(Object v) {
	if (v instanceof Integer) {
		value = (Integer)v;
		firePropertyChange();
	}
}

}
