/*
 * A plain-text document that filters insertions against DataAttributes. insertString checks
 * numeric input character by character for digits, decimal places and sign, and checks all other
 * data types only for length. Rejected input calls error(), which may beep. After each accepted
 * insertion the full text is copied to uneditedText, and when auto-advance is on and the field is
 * full, focus moves past currentField. Attribute setters fire vetoable changes that the document
 * itself checks, so only the matching attribute classes can be stored.
 */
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

public class NumericCharacterDocument extends PlainDocument 
	 implements KeystrokeVerifier, PropertyChangeListener, VetoableChangeListener, Serializable
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	/**
	 * Inverted flag: when true, insertString inserts without any checks.
	 */
	private boolean noErrorChecking = false;
	/**
	 * While null, auto-advance never moves focus.
	 */
	private JComponent currentField = null;
	/**
	 * Copy of the document text, refreshed after each accepted insertion and after some removals.
	 */
	private String uneditedText = "";
	private Attributes dataAttributes = null;
	private Attributes editmaskAttributes = null;
	/**
	 * Transient: getPropertyChange and getVetoPropertyChange recreate it when it is null.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this); 
	protected transient VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this); 
public NumericCharacterDocument()
{
	// Registering itself lets vetoableChange type-check this document's own setters; the
	// propertyChange handler is empty.
	addPropertyChangeListener(this);
	addVetoableChangeListener((VetoableChangeListener)this);
}
public NumericCharacterDocument(Attributes dataAttributes)
{
	this.addPropertyChangeListener(this);
	this.addVetoableChangeListener((VetoableChangeListener)this);
	try
	{
		// A vetoed value is printed and leaves the field null, so getDataAttributes later supplies
		// a default DataAttributes.
		setDataAttributes(dataAttributes);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}
public NumericCharacterDocument(Attributes dataAttributes, Attributes editmaskAttributes)
{
	this.addPropertyChangeListener(this);
	this.addVetoableChangeListener((VetoableChangeListener)this);
	try
	{
		setDataAttributes(dataAttributes);
		// Shares the try block, so a veto on the data attributes skips this call too.
		setEditmaskAttributes(editmaskAttributes);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}
protected NumericCharacterDocument(AbstractDocument.Content content)
{
	super(content);
	addPropertyChangeListener(this);
	addVetoableChangeListener((VetoableChangeListener)this);
}
public void addPropertyChangeListener(PropertyChangeListener l) {
	propertyChange.addPropertyChangeListener(l);
}
public void addVetoableChangeListener(VetoableChangeListener l) {
	vetoPropertyChange.addVetoableChangeListener(l);
}
/**
 *  Copyright routine
 */
public static String Copyright(){
	return "(C) Copyright Example Corporation 1997, 2003. All Rights Reserved.";
}
/**
 * Method to cause field attributes to be checked or not
 */
public void enableErrorChecking(boolean enable)
{
	noErrorChecking = !enable;
}
private void error()
{
	// The setter vetoes anything that is not a DataAttributes, and the lazy default is one, so
	// this cast holds.
	DataAttributes da = (DataAttributes)getDataAttributes();
	if(da.getErrorBeep())
		Toolkit.getDefaultToolkit().beep();
}
public void firePropertyChange(java.lang.String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
public void fireVetoableChange(java.lang.String propertyName, Object oldValue, Object newValue) throws PropertyVetoException {
	getVetoPropertyChange().fireVetoableChange(propertyName, oldValue, newValue);
}
/**
 * @return Attributes
 */
public Attributes getDataAttributes()
{
	// Created lazily, so callers never see null.
	if(dataAttributes == null)
		dataAttributes = new DataAttributes();
	return dataAttributes;
}
/**
 * @return Attributes
 */
public Attributes getEditmaskAttributes()
{
	if(editmaskAttributes == null)
		editmaskAttributes = new EditmaskAttributes("", "");
	return editmaskAttributes;
}
/**
 * Return the property change support
 */
protected PropertyChangeSupport getPropertyChange() {
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
	};
	return propertyChange;
}
/**
 * Method to return the current unedited text
 * @return String The unedited text
 */
public String getUneditedText()
{
	return uneditedText;
}
/**
 * Return the vetoable property change support
 */
protected VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange == null) {
		vetoPropertyChange = new VetoableChangeSupport(this);
	};
	return vetoPropertyChange;
}
public void insertString(int offs, String text, AttributeSet attributes)
			throws BadLocationException 
{
	char[] source = text.toCharArray();
	DataAttributes da = (DataAttributes)getDataAttributes();
	EditmaskAttributes editmaskAttributes = (EditmaskAttributes)getEditmaskAttributes();
	int dataLength = da.getDataLength();
	int decimalPlaces = da.getDecimalPlaces();
	int dataType = da.getDataType();
	char decimalSymbol = da.getDecimalSymbol();
	boolean autoAdvance = da.getAutoAdvance();
	int currentTextLength = 0;
	String currentText = "";
	int decimalPointOffset = -1;
	int currentDecimalPlaces = 0;
	int minusSignOffset = -1;
	int plusSignOffset = -1;
	int signed = 0;
	boolean error = false;
	if(noErrorChecking)
	{
 		super.insertString(offs, text, attributes);
   		return;
	}
	// Only data type 1 is checked character by character; every other type falls through to
	// default, which enforces only dataLength.
	switch(dataType) {
		case 1: // numeric: digits, one decimal symbol, one leading or trailing sign
		{
			String decimalPoint = "" + decimalSymbol;
			// Characters go in one at a time, with offs advanced after each success, so length,
			// decimal position and sign are recomputed per character. error is never cleared
			// inside the loop, so after one rejection each later character of the same text is
			// also rejected, each with its own error() call.
			for(int i = 0; i < source.length; i++) {
				currentTextLength = getLength();
				currentText = getText(0, currentTextLength);
				decimalPointOffset = currentText.indexOf(decimalPoint);
				// Counts the digits after the decimal symbol: in "12.34" the offset is 2 and the
				// length is 5, giving 5-2-1 = 2.
				currentDecimalPlaces = (decimalPointOffset >= 0) ? currentTextLength - decimalPointOffset - 1 : 0;
				minusSignOffset = currentText.indexOf('-');
				plusSignOffset = currentText.indexOf('+');
				// A sign takes one extra position, so it adds to the allowed offsets and the full
				// length.
				if(minusSignOffset >= 0 || plusSignOffset >= 0)
					signed = 1;
				else
					signed = 0;
				if(source[i] == decimalSymbol) { // insert decimal point
					// Rejected when a decimal symbol already exists, when no decimal places are
					// allowed, when more than decimalPlaces characters would follow it, or when it
					// would sit past the integer part. With dataLength 5 and decimalPlaces 2,
					// inserting into unsigned "123" at offs 3 passes, since 0 <= 2 and 3 <= 3.
					if(decimalPointOffset >= 0 || decimalPlaces <= 0 ||
					   currentTextLength-offs > decimalPlaces ||
					   offs > (dataLength-decimalPlaces+signed))
						error = true;
				}
				else if(Character.isDigit(source[i])) { // insert digit
					// After the point, only the fraction count is checked. Before it, the integer
					// digits are the length minus the fraction digits, the point and the sign. For
					// "123.4" with dataLength 5 and decimalPlaces 2, that is 3 digits plus the new
					// one = 4 > 3, so the digit is rejected.
					if(decimalPointOffset >= 0 && offs > decimalPointOffset) {
						if(currentDecimalPlaces+1 > decimalPlaces)
							error = true;
					}
					else if((currentTextLength - currentDecimalPlaces - ((decimalPointOffset >= 0) ? 1 : 0) - signed + 1) > (dataLength - decimalPlaces))
						error = true;
				}
				else if(source[i] == '-' || source[i] == '+') {
					// Only one sign is allowed, and only at the very start or very end of the
					// text.
					if(minusSignOffset >= 0 || plusSignOffset >= 0)
						error = true;
					else if(offs != 0 && offs != currentTextLength)
						error = true;
				}
				else
					error = true;
				if(error)
					error();
				else {
					super.insertString(offs++, new String(source, i, 1), attributes);
			 		currentTextLength = getLength();
			 		if(currentTextLength > 0)
				 		uneditedText = getText(0, currentTextLength);
			 		else
				 		uneditedText = "";
					// The field counts as full at dataLength plus one for an existing decimal
					// point plus the sign: "123.45" with dataLength 5 gives 6, so focus advances.
					if(autoAdvance && (currentTextLength == dataLength + ((decimalPointOffset >= 0) ? 1 : 0) + signed) &&
					   (currentField != null))
						FocusManager.getCurrentManager().focusNextComponent(currentField);
				}
			}
			break;
		}
		default:
   			currentTextLength = getLength();
			// Oversized text beeps and is cut to the remaining room. With dataLength 10, an
			// existing length of 8 and the insert "abcd", only "ab" goes in; a field that is
			// already full inserts nothing.
			if((source.length + currentTextLength) > dataLength)
			{
				error();
				if(currentTextLength >= dataLength)
   					return;
				text = new String(source, 0, dataLength-currentTextLength);
			}
   			super.insertString(offs, text, attributes);
	 		currentTextLength = getLength();
	 		if(currentTextLength > 0)
		 		uneditedText = getText(0, currentTextLength);
	 		else
		 		uneditedText = "";
			// Advances only when the field is exactly full.
			if(autoAdvance && (currentTextLength == dataLength) &&
				(currentField != null))
				FocusManager.getCurrentManager().focusNextComponent(currentField);
	}
}
/**
 * Define PropertyChangeListener methods
 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
 * @param e PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent e) {
}
public void remove(int offs, int len)
			throws BadLocationException 
{
	super.remove(offs, len);
	// uneditedText is refreshed only when fewer characters are removed than it holds; removing all
	// 5 characters of "12345" leaves uneditedText as "12345".
	if(len < getUneditedText().length())
	{
		int currentTextLength = getLength();
 		if(currentTextLength > 0)
	 		uneditedText = getText(0, currentTextLength);
 		else
	 		uneditedText = "";
 	}
}
public void removePropertyChangeListener(PropertyChangeListener l) {
	propertyChange.removePropertyChangeListener(l);
}
public void removeVetoableChangeListener(VetoableChangeListener l) {
	vetoPropertyChange.removeVetoableChangeListener(l);
}
/**
 * Method to set the current focus field.
 * Focus is moved on from this component when auto advance is on
 * and the field is full.
 * @param comp JComponent
 */
public void setCurrentFocusField(JComponent comp)
{
	currentField = comp;
}
/**
 * Set the data attributes for the data entered in the field
 * @param attributes Attributes
 */
public void setDataAttributes(Attributes attributes) throws PropertyVetoException
{
	Attributes oldValue = dataAttributes;
	// The veto runs before the assignment, so a rejected value is never stored and no property
	// change fires.
	vetoPropertyChange.fireVetoableChange("dataAttributes", oldValue, attributes);
	dataAttributes = attributes;
	propertyChange.firePropertyChange("dataAttributes", oldValue, attributes);
}
/**
 * Set the editmasking attributes for the data displayed in the field
 * @param attributes Attributes
 */
public void setEditmaskAttributes(Attributes attributes) throws PropertyVetoException
{
	Attributes oldValue = editmaskAttributes;
	vetoPropertyChange.fireVetoableChange("editmaskAttributes", oldValue, attributes);
	editmaskAttributes = attributes;
	propertyChange.firePropertyChange("editmaskAttributes", oldValue, attributes);
}
/**
 * Define VetoableChangeListener methods
 * @see VetoableChangeListener#vetoableChange(PropertyChangeEvent)
 * @param e PropertyChangeEvent
 */
public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
	// Only checks types for the two attribute properties; any other property name passes.
	if(e.getPropertyName().equals("dataAttributes"))
	{
		if(!(e.getNewValue() instanceof DataAttributes))
			throw new PropertyVetoException("dataAttributes is not an instance of com.ibm.etools.iseries.ui.DataAttributes", e);
	}
	else if(e.getPropertyName().equals("editmaskAttributes"))
	{
		if(!(e.getNewValue() instanceof EditmaskAttributes))
			throw new PropertyVetoException("editmaskAttributes is not an instance of com.ibm.etools.iseries.ui.EditmaskAttributes", e);
	}
}
}
