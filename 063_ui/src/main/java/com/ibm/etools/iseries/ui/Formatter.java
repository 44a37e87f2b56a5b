package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

/**
 * Turns the unformatted text of a field into the text shown for it, following the field's data
 * attributes.
 */
public interface Formatter
{
	String formatString(String text);

	void setDataAttributes(Attributes a) throws PropertyVetoException;
}
