package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

import javax.swing.JComponent;

/**
 * A text document that checks each keystroke against the field's data attributes (and edit mask)
 * while the field is edited, and moves the focus on when the field is full if asked to.
 */
public interface KeystrokeVerifier
{
	void setDataAttributes(Attributes a) throws PropertyVetoException;

	void setEditmaskAttributes(Attributes a) throws PropertyVetoException;

	/** Checking is turned off while the program itself puts formatted text into the field. */
	void enableErrorChecking(boolean enable);

	/** The field the document belongs to, which the focus leaves when the field is full. */
	void setCurrentFocusField(JComponent field);
}
