package com.ibm.etools.iseries.ui;

import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A field must be instantiated with this document as its model
 * to capitalize any lower case entered by the user.
 * 
 * This class models a document that converts lowercase characters to uppercase when they are entered into a text component.
 */
public class UpperCaseDocument extends PlainDocument implements KeystrokeVerifier, PropertyChangeListener, VetoableChangeListener, Serializable {
	public final static String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	private boolean noErrorChecking = false;
	private JComponent currentField = null;
	private String uneditedText = "";
	private Attributes dataAttributes = null;
	private Attributes editmaskAttributes = null;

	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	protected transient VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);
/**
 * Constructs a new document.
 */
public UpperCaseDocument() {
	super();
	// The document listens to itself so that vetoableChange type-checks every attribute object
	// passed to the setters.
	addPropertyChangeListener(this);
	addVetoableChangeListener(this);
}
/**
 * Constructs a new document with the provided data attributes.
 * @param da The data attributes to apply to the document. May be null.
 */
public UpperCaseDocument(Attributes da) {
	super();	
	addPropertyChangeListener(this);
	addVetoableChangeListener(this);
	// Passing null here is vetoed, because null is not a DataAttributes. The stack trace is
	// printed, the field stays null, and getDataAttributes later supplies a default.
	try {
		setDataAttributes(da);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Constructs a new document with the provided data attributes
 * and optional editmask attributes.
 * @param da The data attributes to apply to the document. May be null.
 * @param em The editmask attributes to apply to the document. May be null.
 */
public UpperCaseDocument(Attributes da, Attributes em) {
	super();	
	addPropertyChangeListener(this);
	addVetoableChangeListener(this);
	try {
		setDataAttributes(da);
		// This is skipped when the data attributes were vetoed, since the exception leaves the try
		// block first.
		setEditmaskAttributes(em);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Constructs a new document that uses the given content storage.
 */
protected UpperCaseDocument(AbstractDocument.Content c) {
	super(c);
	addPropertyChangeListener(this);
	addVetoableChangeListener(this);
}

/**
 * Registers the specified listener to receive PropertyChangeEvents.
 */
public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
	propertyChange.addPropertyChangeListener(l);
}
/**
 * Registers the specified listener to receive VetoableChangeEvents.
 */
public void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
	vetoPropertyChange.addVetoableChangeListener(l);
}
/**
 * Defines this class's copyright information.
 */
public static String Copyright() {
	return "(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.";
}

/**
 * Enables/disables field checking for this document.
 */
public void enableErrorChecking(boolean on) {
	noErrorChecking = !on;
}
/**
 * Report an error.  If the data attributes associated with this
 * document specify "beep-on-error", a beep will be emitted.
 */
private void error() {
	// The cast holds because vetoableChange rejects any non-DataAttributes value, and the getter
	// fills in a default when the field is null.
	DataAttributes da = (DataAttributes) getDataAttributes();
	if (da.getErrorBeep()) {
		Toolkit.getDefaultToolkit().beep();
	}
}
/**
 * Notifies any registered listeners of a property change.
 * @param property java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */

public void firePropertyChange(String property, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(property, oldValue, newValue);
}
/**
 * Notifies any vetoable listeners of a pending change.
 * @param property java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void fireVetoableChange(String property, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {
	getVetoPropertyChange().fireVetoableChange(property, oldValue, newValue);
}
/**
 * Returns the data attributes that describe how text field contents should be handled.
 */
public Attributes getDataAttributes() {
	// The default is created lazily, so callers never receive null.
	if (dataAttributes == null) {
		dataAttributes = new DataAttributes();
	}
	return dataAttributes;
}
/**
 * Returns the attributes for the editmask to apply to this document.
 */
public Attributes getEditmaskAttributes() {
	if (editmaskAttributes == null) {
		try {
			// If construction throws, the error is printed and null is returned. The next call
			// retries.
			editmaskAttributes = new EditmaskAttributes("", "");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	return editmaskAttributes;
}
/**
 * Returns the PropertyChange object.
 * This object provides bound field capability.
 */
protected PropertyChangeSupport getPropertyChange() {
	// These fields are transient, so they are null after deserialization. They are rebuilt here on
	// first use.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
	}
	return propertyChange;
}
/**
 * Returns the text as it was typed by the user.
 */
public String getUneditedText() {
	return uneditedText;
}
/**
 * Returns the VetoPropertyChange object.
 * This object provides vetoable field capability.
 */
protected VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange == null) {
		vetoPropertyChange = new VetoableChangeSupport(this);
	}
	return vetoPropertyChange;
}
/**
 * Inserts a string of content into the document at location specified. This method takes care of all error checking and converting
 * lower-case characters to upper case prior to calling the superclass implementation of insertString().
 *
 * If the data attributes associated with this document specify "beep-on-error", a beep will be emitted
 * if incorrect input is encountered.
 *
 * @param offs The starting offset >= 0.
 * @param str The string to insert.
 * @param a The attributes for the inserted content.
 * @exception BadLocationException The given insert position is not a valid position within the document.
 */
public void insertString(int offs, String str, AttributeSet a) 
	throws BadLocationException {

	// Non-null str is assumed. The length limit comes from the data attributes, which are created
	// with defaults if none were set.
	char chars[] = str.toCharArray();
	char newChars[] = new char [chars.length];
	int maxLength = ((DataAttributes) getDataAttributes()).getDataLength();
	boolean autoAdvance= ((DataAttributes) getDataAttributes()).getAutoAdvance();
	int l = getLength(); // Length of current contents.
	getText(0, l);

	/*********************************/
	/* Disregard error checking...   */
	/*********************************/

	if (noErrorChecking) { 		
		// With checking off, the text is stored exactly as given: it is not upper-cased, not
		// length-limited, and uneditedText is left unchanged.
		super.insertString(offs, str, a);
		return;
	} /* END - Disregard error checking */ 

	/*********************************/
	/* Begin error checking...       */
	/*********************************/

	else 
	{
		/*********************************************/
		/* Is field going to be too big?             */
		/*********************************************/

		if ((chars.length + l) > maxLength)	// yes
		{
			// Partial inserts are kept rather than rejected. With maxLength 10, l 7 and a 5-char
			// insert, only the first 3 chars are inserted.
			error();	// Report error. Take emergency corrective action.
			if (l >= maxLength) {	// Field is already full.
				return;
			}
			else {	// Reduce this entry's length so that it fits.
				// Throw the end of the string away.
				str = new String(chars, 0, maxLength - l);
			}
		}
		// uneditedText is refreshed from the stored contents, so it holds the text after
		// upper-casing.
		super.insertString(offs, str.toUpperCase(), a);
		l = getLength();
		if (l > 0) {	// Don't waste time.
			uneditedText = getText(0, l);
		}
		else {
			uneditedText = "";
		}

		// Focus moves only when the field becomes exactly full and a field was set through
		// setCurrentFocusField.
		if (autoAdvance && (l == maxLength)) {
			// At this point, if autoAdvance is on and the field is full, then
			// focus advances to the next tabbable field. The next two lines of
			// code advance focus to the next tabbable field in the view.
			if (currentField != null) {
				FocusManager.getCurrentManager().focusNextComponent(currentField);
			}
		}

	}	/* END - Error checking */
}
/**
 * Responds to a property change event.
 */
public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
}
/**
 * Removes a portion of the document model.
 * @param offs java.lang.int
 * @param len java.lang.int
 */
public void remove(int offs, int len) throws BadLocationException {
	super.remove(offs, len);

	// The cached text is re-read only when fewer characters were removed than it held.
	if (len < getUneditedText().length()) {
		int l = getLength();
		if (l > 0) {	// Don't waste time...
			uneditedText = getText(0, l);
		}
		else {
			uneditedText = "";
		}
	}
}
/**
 * Removes the specified listener from receiving PropertyChangeEvents.
 */

public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
	propertyChange.removePropertyChangeListener(l);
}
/**
 * Removes the specified listener from receiving VetoableChangeEvents.
 */

public void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
	vetoPropertyChange.removeVetoableChangeListener(l);
}
/**
 * This sets a reference to the component that has the current focus, since
 * when autotab is used, the focus needs to advance to the next JComponent
 * that is tabbable.
 * @param field gets set to the current field that has focus
 */
public void setCurrentFocusField(JComponent field) {
	currentField = field;
}
/**
 * Sets the data attributes that describe how text field contents should be handled.
 * This is a bound attribute; a PropertyChangeEvent will be thrown if this attribute
 * is successfully changed.
 * @param da The data attributes to apply to the document. May be null. If not null, this object must be an instance of DataAtributes.
 */
public void setDataAttributes(Attributes da) throws java.beans.PropertyVetoException {
	Attributes oldValue = dataAttributes;
	// A veto throws before the field changes, so listeners are only told about values that were
	// actually stored.
	vetoPropertyChange.fireVetoableChange("dataAttributes", oldValue, da);
	dataAttributes = da;
	propertyChange.firePropertyChange("dataAttributes", oldValue, da);
}
/**
 * Sets the editmask attributes to apply to this document.
 * This is a bound attribute; a PropertyChangeEvent will be thrown if this attribute
 * is successfully changed.
 * @param em The editmask attributes to apply to the document. May be null. If not null, this object must be an instance of EditmaskAtributes.
 */
public void setEditmaskAttributes(Attributes em) throws java.beans.PropertyVetoException {
	Attributes oldValue = editmaskAttributes;
	vetoPropertyChange.fireVetoableChange("editmaskAttributes", oldValue, em);
	editmaskAttributes = em;
	propertyChange.firePropertyChange("editmaskAttributes", oldValue, em);
}
/**
 * Responds to a vetoable change event.
 */
public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
	if (e.getPropertyName().equals("dataAttributes")) {
		// Null also fails instanceof, so setting null is always vetoed. Property names other than
		// the two checked here pass through.
		if (!(e.getNewValue() instanceof DataAttributes)) {
			throw new PropertyVetoException("dataAttributes is not an instance of com.ibm.etools.iseries.ui.DataAttributes", e);
		}
	}
	else {
		if (e.getPropertyName().equals("editmaskAttributes")) {
			if (!(e.getNewValue() instanceof EditmaskAttributes)) {
				throw new PropertyVetoException("editmaskAttributes is not an instance of com.ibm.etools.iseries.ui.EditmaskAttributes", e);
			}
		}
	}
}
}
