/*
 * Builds a multi-line, wrapping text area for a long description held as a ConstantString, with a
 * label above it spanning two grid columns. The area starts from the string value of currentValue
 * when one is set, and it registers this editor as its modify listener. isValid rejects empty text
 * only when the property is required, returning the localized message; otherwise it returns null.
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

public class LongDescriptionEditor extends AbstractCStringPropertyEditor {

	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String PROPERTY_QUALIFIER = "LongDescriptionEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;
	
	public LongDescriptionEditor() {
		super();
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();				
	}

	public void createControls(Composite parent) {
		GridData labelGridData;

		label = new Label(parent, SWT.NONE);
		labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both columns puts the label on its own row, so the text area below can take the
		// full width.
		labelGridData.horizontalSpan = 2;
		label.setLayoutData(labelGridData);
		if (required) {
			// An asterisk after the label text marks a required property.
			label.setText(editorBundle.getString(PROPERTY_QUALIFIER + "label") + "*"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			label.setText(editorBundle.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		}
		int style = SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL;
		if (readOnly) {
			style |= SWT.READ_ONLY;
		}

		text = new Text(parent, style);
		GridData textGridData = new GridData(GridData.FILL_BOTH);
		textGridData.horizontalSpan = 2;
		// Small size hints keep the preferred size low, while FILL_BOTH lets the area grow to fill
		// the space its parent gives it.
		textGridData.widthHint = 10;
		textGridData.heightHint = 40;

		text.setLayoutData(textGridData);
		if (currentValue != null)
			text.setText(((ConstantString) currentValue).getStringValue());
		text.addModifyListener(this);
	}

	public String isValid() {
		if (text != null) {
			if (text.getText().equals("")) { //$NON-NLS-1$
				if (required) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired");  //$NON-NLS-1$
				} 
			}
		}
		return null;
	}

}
