package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

/**
 * Decides whether the unformatted text of a field is an acceptable value, following the field's
 * data attributes.
 */
public interface Validator
{
	boolean isDataValid(String text);

	void setDataAttributes(Attributes a) throws PropertyVetoException;
}
