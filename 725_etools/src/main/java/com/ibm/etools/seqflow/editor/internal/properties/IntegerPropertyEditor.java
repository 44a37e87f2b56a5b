/*
 * Edits an int-valued property in an inherited text field. isValid reports a localized error or
 * null for the current text, and getValue converts non-empty text to an Integer, returning null
 * when the field is empty.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

public class IntegerPropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Key prefix, giving bundle keys such as IntegerPropertyEditor.errorOnFormat.
	 */
	private static final String PROPERTY_QUALIFIER = "IntegerPropertyEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;

	public IntegerPropertyEditor() {
		super();
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	}

	public Object getValue() {
		Integer returnValue = null;
		if (!text.getText().equals("")) { //$NON-NLS-1$
			returnValue = Integer.valueOf(text.getText());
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
				// A leading plus is dropped before the trial parse, so +42 is checked as 42. Text
				// outside the int range, such as 3000000000, still throws and yields the format
				// message.
				if (textRepresentation.startsWith("+")) { //$NON-NLS-1$
					textRepresentation = textRepresentation.substring(1);
				}
				try {
					Integer.valueOf(textRepresentation);
				} catch (NumberFormatException exception) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
				}
			}
		}
		return null;
	}
}
