/*
 * Edits a float-valued property in a text field inherited from AbstractStringPropertyEditor.
 * isValid checks the typed text and returns a localized error message or null, and getValue turns
 * accepted text into a Float, with empty text meaning no value.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

public class FloatPropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Prefix for resource-bundle keys, so errors resolve as FloatPropertyEditor.errorOnRequired or
	 * FloatPropertyEditor.errorOnFormat.
	 */
	private static final String PROPERTY_QUALIFIER = "FloatPropertyEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;

	public FloatPropertyEditor() {
		super();
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	}

	public Object getValue() {
		Float returnValue = null;
		if (!text.getText().equals("")) { //$NON-NLS-1$
			returnValue = Float.valueOf(text.getText());
		}
		return returnValue;
	}

	public String isValid() {
		String textRepresentation;

		if (text != null) {
			textRepresentation = text.getText();
			if (textRepresentation.equals("")) { //$NON-NLS-1$
				if (required) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				} else {
					return null;
				}
			} else {
				try {
					// Parsed only to test the format. Float.valueOf accepts forms such as 2.5,
					// -1e3 or NaN, while abc throws and yields the format message.
					Float.valueOf(textRepresentation);
				} catch (NumberFormatException exception) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
				}
			}
		}
		return null;
	}

}
