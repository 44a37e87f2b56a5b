/*
 * Edits a plain string property in an inherited text field and adds only a validity rule: isValid
 * returns the localized errorOnRequired message when the field is empty and the property is
 * required, and null otherwise.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

public class StringPropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Prefix giving the key StringPropertyEditor.errorOnRequired.
	 */
	private static final String PROPERTY_QUALIFIER = "StringPropertyEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;

	public StringPropertyEditor() {
		super();
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();		
	}	
	
	public String isValid() {
		// Before the controls exist there is no text to check, so null is returned.
		if (text != null) {
			if (text.getText().equals("")) { //$NON-NLS-1$
				if (required) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				} 
			}
		}
		return null;
	}
}
