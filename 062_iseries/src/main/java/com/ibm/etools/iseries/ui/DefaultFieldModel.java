/*
 * Ties one data attributes object to a formatter, a validator and a keystroke document, keeping
 * them in step whenever any of them changes. Each instance subscribes to its own property and
 * vetoable change events, so every setter goes through a self check and then a handler that pushes
 * the current attributes into the collaborators. It also listens on the attributes object itself,
 * so edits made inside it are forwarded the same way. Missing parts are created on first access
 * with defaults built from the current attributes.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The default model used for a datafield/inputfield.
 *
 */

public class DefaultFieldModel extends AbstractFieldModel
              implements PropertyChangeListener, 
                         VetoableChangeListener,
                         DataAttributesChangeListener,
                         Serializable
{
public final static String Copyright =      // non-translatable
"(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

private Attributes dataAttributes = null;
private Formatter formatter = null;
private Validator validator = null;
private Document document = null;
/**
 * The model is both the source and a listener of these supports, and this is what drives the
 * syncing described in propertyChange and vetoableChange.
 */
protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
protected transient VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);

public DefaultFieldModel() {
    super();
    // These self registrations must come first, because the setters called by the other
    // constructors rely on them to veto bad attributes and to spread the new attributes.
    DefaultFieldModel.this.addPropertyChangeListener(this);
    DefaultFieldModel.this.addVetoableChangeListener(this);
}

public DefaultFieldModel(
               Attributes dataAttr) {
    super(dataAttr);
    DefaultFieldModel.this.addPropertyChangeListener(this);
    DefaultFieldModel.this.addVetoableChangeListener(this);
    try {
        // A null or non-DataAttributes argument is vetoed here. The stack trace is printed, and
        // getDataAttributes later falls back to a fresh default.
        this.setDataAttributes(dataAttr);
    } catch (Exception except) {
        except.printStackTrace();
    }
}

public DefaultFieldModel(
               Attributes dataAttr, 
               Formatter f) {
    super(dataAttr, f);
    DefaultFieldModel.this.addPropertyChangeListener(this);
    DefaultFieldModel.this.addVetoableChangeListener(this);
    try {
        this.setDataAttributes(dataAttr);
        this.setFormatter(f);
    } catch (Exception except) {
        except.printStackTrace();
    }
}

public DefaultFieldModel(
               Attributes dataAttr, 
               Formatter f, 
               Validator v) {
    super(dataAttr, f, v);
    DefaultFieldModel.this.addPropertyChangeListener(this);
    DefaultFieldModel.this.addVetoableChangeListener(this);
    try {
        // Attributes are set first so that the events fired by the later setters push them into
        // the new formatter, validator and document. If this call is vetoed, the try block ends
        // and the later setters are skipped.
        this.setDataAttributes(dataAttr);
        this.setFormatter(f);
        this.setValidator(v);
    } catch (Exception except) {
        except.printStackTrace();
    }
}

public DefaultFieldModel(
               Attributes dataAttr, 
               Formatter f, 
               Validator v, 
               Document d) {
    super(dataAttr, f, v, d);
    DefaultFieldModel.this.addPropertyChangeListener(this);
    DefaultFieldModel.this.addVetoableChangeListener(this);
    try {
        this.setDataAttributes(dataAttr);
        this.setFormatter(f);
        this.setValidator(v);
        this.setKeystrokeVerifier(d);
    } catch (Exception except) {
        except.printStackTrace();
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
 * Detects when the Data Attributes has changed.
 */
public void dataAttributesChanged(DataAttributesChangeEvent evt) {
    Attributes a = DefaultFieldModel.this.getDataAttributes(); 
    // Events from an attributes object that was replaced are ignored, because setDataAttributes
    // unsubscribes from it only after the new one is stored.
    if (evt.getSource() == a) {
        try {
            DefaultFieldModel.this.getFormatter().setDataAttributes(a);
            DefaultFieldModel.this.getValidator().setDataAttributes(a);
            // Only a document that is a KeystrokeVerifier takes attributes; the default
            // PlainDocument from getKeystrokeVerifier gets none.
            if (DefaultFieldModel.this.getKeystrokeVerifier() instanceof KeystrokeVerifier) {
                ((KeystrokeVerifier)DefaultFieldModel.this.getKeystrokeVerifier()).
                   setDataAttributes(a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

public Attributes getDataAttributes() {
    if (dataAttributes == null) {
        // A lazily made default is subscribed to right away, just as setDataAttributes does for an
        // assigned one.
        dataAttributes = (Attributes)new DataAttributes();
        ((DataAttributes)dataAttributes).
           addDataAttributesChangeListener(this);
    }
    return dataAttributes;
}

public Formatter getFormatter() {
    if (formatter == null) {
        // The default formatter is built from the attributes, which may themselves be created on
        // this call.
        formatter = new DefaultFormatter(
                              DefaultFieldModel.this.getDataAttributes());
    }
    return formatter;
}

public Document getKeystrokeVerifier() {
    if (document == null) {
        document = new PlainDocument();
    }
    return document;
}

public Validator getValidator() {
    if (validator == null) {
        validator = new DefaultValidator(
                              DefaultFieldModel.this.getDataAttributes());
    }
    return validator;
}

public void propertyChange(PropertyChangeEvent e) {
    Attributes a = DefaultFieldModel.this.getDataAttributes(); 
    try {
        // Each branch refreshes only the part named by the event, except "dataAttributes", which
        // updates all three. Exceptions, such as a veto from a formatter, are printed, not passed
        // on.
        if (e.getPropertyName().equals("dataAttributes")) {
            DefaultFieldModel.this.getFormatter().setDataAttributes(a);
            DefaultFieldModel.this.getValidator().setDataAttributes(a);
            if (DefaultFieldModel.this.getKeystrokeVerifier() instanceof KeystrokeVerifier) {
                ((KeystrokeVerifier)DefaultFieldModel.this.getKeystrokeVerifier()).
                   setDataAttributes(a);
            }
        } else if (e.getPropertyName().equals("formatter")) {
            // With setFormatter(null), PropertyChangeSupport still fires because both values are
            // null, and getFormatter then builds a default that receives the attributes.
            DefaultFieldModel.this.getFormatter().setDataAttributes(a);
        } else if (e.getPropertyName().equals("validator")) {
            DefaultFieldModel.this.getValidator().setDataAttributes(a);
        } else if (e.getPropertyName().equals("document")) {
            if (DefaultFieldModel.this.getKeystrokeVerifier() instanceof KeystrokeVerifier) {
                ((KeystrokeVerifier)DefaultFieldModel.this.getKeystrokeVerifier()).
                   setDataAttributes(a);
            }
        }
    } catch (Exception except) {
        except.printStackTrace();
    }
}

public void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChange.removePropertyChangeListener(l);
}

public void removeVetoableChangeListener(VetoableChangeListener l) {
    vetoPropertyChange.removeVetoableChangeListener(l);
}

public void setDataAttributes(Attributes a) throws PropertyVetoException {
    Attributes oldValue = dataAttributes;
    // The veto runs before any state changes, so a rejected value leaves the field and the
    // listener links as they were.
    vetoPropertyChange.fireVetoableChange("dataAttributes",    // non-translatable
                                          oldValue,
                                          a); 
    dataAttributes = a;
    // The cast holds while vetoableChange stays registered, because every value stored here, or
    // made lazily, is a DataAttributes.
    if (oldValue != null) {
        ((DataAttributes)oldValue).
           removeDataAttributesChangeListener(DefaultFieldModel.this);
    }
    ((DataAttributes)dataAttributes).
       addDataAttributesChangeListener(DefaultFieldModel.this);
    // This event reaches propertyChange on this model, which copies the new attributes into the
    // formatter, validator and keystroke document.
    propertyChange.firePropertyChange("dataAttributes", // non-translatable
                                      oldValue,
                                      a);
}

public void setFormatter(Formatter f) {
    Formatter oldValue = formatter;
    formatter = f;
    // Not vetoed: any formatter is accepted, and the event then hands it the current attributes.
    propertyChange.firePropertyChange("formatter", oldValue, f);   // non-translatable
}

public void setKeystrokeVerifier(Document d) {
    Document oldValue = document;
    document = d;
    propertyChange.firePropertyChange("document", oldValue, d);   // non-translatable
}

public void setValidator(Validator v) {
    Validator oldValue = validator;
    validator = v;
    propertyChange.firePropertyChange("validator", oldValue, v);  // non-translatable
}

public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
    // A null new value fails the instanceof test as well, so null attributes are rejected.
    if (e.getPropertyName().equals("dataAttributes") &&    // non-translatable
        !(e.getNewValue() instanceof DataAttributes)) {
        throw new PropertyVetoException(
               "dataAttributes is not an instance of " + // non-translatable
               "com.ibm.etools.iseries.ui.DataAttributes", // non-translatable
               e);
    }
}

} // DefaultFieldModel
