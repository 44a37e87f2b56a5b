/*
 * Edits a long-valued property in an inherited text field. isValid returns a localized message for
 * empty required text or unparseable text, and null otherwise. getValue parses non-empty text into
 * a Long, or returns null for an empty field.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

public class LongPropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Key prefix, so messages resolve as LongPropertyEditor.errorOnRequired and
	 * LongPropertyEditor.errorOnFormat.
	 */
	private static final String PROPERTY_QUALIFIER = "LongPropertyEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;

	public LongPropertyEditor() {
		super();
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();		
	}

	public Object getValue() {
		Long returnValue = null;
		if (!text.getText().equals("")) { //$NON-NLS-1$
			returnValue = Long.valueOf(text.getText());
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
					// Trial parse only. A value past the long range, such as 9223372036854775808,
					// throws and yields the format message.
					Long.valueOf(textRepresentation);
				} catch (NumberFormatException exception) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
				}
			}
		}
		return null;
	}

}
