/*
 * Default validator that accepts every string and keeps one data attributes object for subclasses
 * to consult. Each instance listens to its own vetoable and property change supports.
 * setDataAttributes is therefore checked by vetoableChange before the field is assigned, and the
 * change is then announced to listeners. Attributes that were never set are created lazily on
 * first read.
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
 * The default validator used for objects in the panel.
 *
 */

public class DefaultValidator extends AbstractValidator
              implements PropertyChangeListener, VetoableChangeListener, Serializable
{ 

public final static String Copyright =      // non-translatable
"(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

/**
 * Protected, so subclasses can read it directly, but it may still be null there until
 * getDataAttributes or setDataAttributes has run.
 */
protected Attributes dataAttributes = null;
protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
protected transient VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);

public DefaultValidator() {
    super();
    // Registering itself here is what makes the type check in vetoableChange apply to every later
    // setDataAttributes call.
    DefaultValidator.this.addPropertyChangeListener(this);
    DefaultValidator.this.addVetoableChangeListener(this);
}

public DefaultValidator(
               Attributes dataAttr) {
    super(dataAttr);
    DefaultValidator.this.addPropertyChangeListener(this);
    DefaultValidator.this.addVetoableChangeListener(this);
    try {
        // A null or non-DataAttributes argument is vetoed, its trace is printed, and the field
        // stays null until lazily filled.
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

public Attributes getDataAttributes() {
    if (dataAttributes == null) {
        // The default is stored, so repeated calls return the same object.
        dataAttributes = new DataAttributes();
    }
    return dataAttributes;
}

/**
 * Checks if the data is valid for the specified Data Field.
 * By default all data is valid.
 */
public boolean isDataValid(String s) {
    // Returns true for any input, including null or an empty string; subclasses narrow this.
    return true;
}

/**
 * Empty: the validator does nothing with its own property events.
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
    // The veto runs before assignment, so a PropertyVetoException leaves the old attributes in
    // place.
    vetoPropertyChange.fireVetoableChange("dataAttributes",    // non-translatable
                                          oldValue,
                                          a); 
    dataAttributes = a;
    propertyChange.firePropertyChange("dataAttributes", // non-translatable
                                      oldValue,
                                      a);
}

public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
    // Only the "dataAttributes" property is checked, and null fails the instanceof test, so it is
    // vetoed too.
    if (e.getPropertyName().equals("dataAttributes") &&    // non-translatable
        !(e.getNewValue() instanceof DataAttributes)) {
        throw new PropertyVetoException(
               "dataAttributes is not an instance of " + // non-translatable
               "com.ibm.etools.iseries.ui.DataAttributes", // non-translatable
               e);
    }
}

} // DefaultValidator
