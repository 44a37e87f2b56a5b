/*
 * Default formatter that leaves text as it is and holds one data attributes object. It registers
 * as a listener on its own change supports, so setDataAttributes first asks vetoableChange, which
 * rejects anything that is not a DataAttributes, null included. Only then is the value stored and
 * a property change fired. Its own propertyChange handler does nothing, so the event only serves
 * outside listeners.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

/**
 * The default formatter used for objects in the panel.
 *
 */

public class DefaultFormatter extends AbstractFormatter
              implements PropertyChangeListener, VetoableChangeListener, Serializable
{ 

public final static String Copyright =      // non-translatable
"(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

private Attributes dataAttributes = null;
protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
protected transient VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);

public DefaultFormatter() {
    super();
    // The self registration must come before setDataAttributes is called, or the type check would
    // not run.
    DefaultFormatter.this.addPropertyChangeListener(this);
    DefaultFormatter.this.addVetoableChangeListener(this);
}

public DefaultFormatter(
               Attributes dataAttr) {
    super(dataAttr);
    DefaultFormatter.this.addPropertyChangeListener(this);
    DefaultFormatter.this.addVetoableChangeListener(this);
    try {
        // When the argument is vetoed, the trace is printed, the field stays null, and
        // getDataAttributes later supplies a default.
        this.setDataAttributes(dataAttr);
    } catch (Exception e) {
        e.printStackTrace();
    }
}

public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChange.addPropertyChangeListener(l);
}

public void addVetoableChangeListener(VetoableChangeListener l) {
    vetoPropertyChange.addVetoableChangeListener(l);
}

public static String Copyright() {
    return ("(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.");  // non-translatable
}

/**
 * By default the string is not formatted before it
 * is displayed.
 */
public String formatString(String s) {
    // Returns the input unchanged, null included.
    return s;
}

public Attributes getDataAttributes() {
    if (dataAttributes == null) {
        // Created lazily with no change listener attached, unlike the field model's version.
        dataAttributes = new DataAttributes();
    }
    return dataAttributes;
}

/**
 * Left empty: the formatter reacts to no property events on itself.
 */
public void propertyChange(PropertyChangeEvent e) {
}

public void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChange.removePropertyChangeListener(l);
}

public void removeVetoableChangeListener(VetoableChangeListener l) {
    vetoPropertyChange.removeVetoableChangeListener(l);
}

public void setDataAttributes(Attributes a) throws PropertyVetoException {
    Attributes oldValue = dataAttributes;
    // Throwing here aborts the setter before assignment, so a rejected value never replaces the
    // current one.
    vetoPropertyChange.fireVetoableChange("dataAttributes",    // non-translatable
                                          oldValue,
                                          a); 
    dataAttributes = a;
    propertyChange.firePropertyChange("dataAttributes", // non-translatable
                                      oldValue,
                                      a);
}

public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
    if (e.getPropertyName().equals("dataAttributes") &&    // non-translatable
        !(e.getNewValue() instanceof DataAttributes)) {
        throw new PropertyVetoException(
               "dataAttributes is not an instance of " + // non-translatable
               "com.ibm.etools.iseries.ui.DataAttributes", // non-translatable
               e);
    }
}

} // DefaultFormatter
