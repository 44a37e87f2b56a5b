package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

/**
 * Implementation of IPropertyEditor used to parse a Double field.
 * Editor UI is a text widget.
 * 
 * This class extends the AbstractStringPropertyEditor class, with the result being returned as a 
 * Double, or null if it doesn't parse to a double
 *
 */
public class DoublePropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";

	private static final String PROPERTY_QUALIFIER = "DoublePropertyEditor."; //$NON-NLS-1$
	
	private ResourceBundle editorBundle;
	
	public DoublePropertyEditor () {
			editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	}
	/**
	 * @see IPropertyEditor
	 */
	public Object getValue() {
		Double javaObject = null;
		// Only an empty field gives null; text that cannot be parsed throws NumberFormatException,
		// so callers should call isValid first.
		if (!text.getText().equals("")) { //$NON-NLS-1$
			javaObject = Double.valueOf(text.getText());
		}
		return (Object) javaObject;
	}

	/**
	 * @see IPropertyEditor
	 */
	public String isValid() {
		if (text != null) {
			String checkTxt = text.getText();
			if (checkTxt.equals("")) { //$NON-NLS-1$
				if (required == true) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				}
				return null;
			}
			try {
				// Double.valueOf accepts surrounding whitespace and forms such as "NaN" or "1e3".
				Double.valueOf(checkTxt);
			} catch (NumberFormatException exc) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
		}
		return null;
	}
}
