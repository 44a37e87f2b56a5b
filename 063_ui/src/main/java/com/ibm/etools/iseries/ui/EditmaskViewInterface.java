package com.ibm.etools.iseries.ui;

/**
 * The user interface of a text field that shows its text through an edit mask: the typed
 * characters fill the input positions and the edit word's constants stand in the masked ones.
 */
public interface EditmaskViewInterface
{
	String getFormattedText();

	void setEditmaskAttributes(EditmaskAttributes attributes);
}
