package com.ibm.etools.iseries.ui;

/**
 * The user interface of a text field that shows its text through an edit mask: the typed
 * characters fill the input positions and the edit word's constants stand in the masked ones.
 */
public interface EditmaskViewInterface
{
	String getFormattedText();

	/** The view that renders the field's element through the edit mask. */
	javax.swing.text.View create(javax.swing.text.Element element);

	EditmaskAttributes getEditmaskAttributes();

	/** The view last made by create, or null. */
	EditmaskPlainView getEditmaskPlainView();

	void setEditmaskAttributes(EditmaskAttributes attributes);
}
