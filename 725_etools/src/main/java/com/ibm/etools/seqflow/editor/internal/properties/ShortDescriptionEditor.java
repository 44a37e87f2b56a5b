/*
 * Builds a single-line text field for a short description stored as a ConstantString, preceded by
 * a label whose text comes from the resource bundle. The field is filled from the string value of
 * currentValue when one exists, and it registers this editor as its modify listener. isValid flags
 * empty text only when the property is required, returning the localized message; otherwise it
 * returns null.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ShortDescriptionEditor extends AbstractCStringPropertyEditor {
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String PROPERTY_QUALIFIER = "ShortDescriptionEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;

public ShortDescriptionEditor() {
	super();
	editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
}

public void createControls(Composite parent) {
	label = new Label(parent, SWT.NONE);
	label.setLayoutData(new GridData());
	// The branch below replaces the label text set here, appending an asterisk when the property
	// is required.
	label.setText(editorBundle.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$

	if (required) {
		label.setText(editorBundle.getString(PROPERTY_QUALIFIER + "label") + "*"); //$NON-NLS-1$ //$NON-NLS-2$
	} else {
		label.setText(editorBundle.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
	}

	int style = SWT.SINGLE | SWT.BORDER;
	// READ_ONLY blocks typing in the field when the property is read-only.
	if (readOnly) {
		style |= SWT.READ_ONLY;
	}

	text = new Text(parent, style);
	text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	if (currentValue != null)
		text.setText(((ConstantString) currentValue).getStringValue());
	text.addModifyListener(this);
}

public String isValid() {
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
