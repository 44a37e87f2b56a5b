package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

import javax.swing.text.Document;

/**
 * What a formatted component needs to know about its field: the data attributes, the formatter
 * that builds the displayed text, the validator that accepts or rejects a value, and the document
 * that checks keystrokes while the field is edited.
 */
public interface FieldModel
{
	Attributes getDataAttributes();

	Formatter getFormatter();

	Document getKeystrokeVerifier();

	Validator getValidator();

	void setDataAttributes(Attributes a) throws PropertyVetoException;

	void setFormatter(Formatter f);

	void setKeystrokeVerifier(Document d);

	void setValidator(Validator v);
}
