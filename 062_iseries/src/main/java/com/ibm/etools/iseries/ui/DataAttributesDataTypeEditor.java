/*
 * Lets a user pick a data type as one of two fixed, non-localized words while the bean keeps an
 * Integer, 0 for the first word and 1 for the second. Static tables convert in each direction, and
 * both setters fire a property change.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyEditorSupport;
import java.util.Hashtable;

/**
 * Property editor used for selecting the data type.
 */

public class DataAttributesDataTypeEditor extends PropertyEditorSupport {


public final static String Copyright =      // non-translatable
"(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

private static String[] options;
static {
    // Because the words are not translated, setAsText must get exactly "Character" or "Numeric";
    // "Numeric" becomes Integer 1.
    options = new String[] { "Character", "Numeric" };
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

protected DataAttributesDataTypeEditor() {}

protected DataAttributesDataTypeEditor(Object source) {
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
    // A string not in the table gives null, and listeners are still notified.
    value = (Integer)integerValues.get(s);
    DataAttributesDataTypeEditor.this.firePropertyChange();
}

public void setValue(Object v) {
    // A non-Integer source or argument leaves the value untouched and fires nothing.
    if (v instanceof Integer) {
        value = (Integer)v;
        DataAttributesDataTypeEditor.this.firePropertyChange();
    }
}

} // DataAttributesDataTypeEditor
