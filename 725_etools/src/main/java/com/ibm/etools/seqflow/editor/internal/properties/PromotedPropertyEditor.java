/*
 * Shows a property as promoted instead of editable: createControls places the display name on a
 * label beside a disabled text field holding the localized promoted message. The editor holds no
 * value, so getValue returns null, isValid never reports an error, and setCurrentValue ignores its
 * argument.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PromotedPropertyEditor extends AbstractPropertyEditor{
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Label label;
	protected ResourceBundle editorBundle;
	/**
	 * Prefix for the bundle lookup, giving the key PromotedPropertyEditor.promoted.
	 */
	protected static final String PROPERTY_QUALIFIER = "PromotedPropertyEditor."; //$NON-NLS-1$

public PromotedPropertyEditor() {
	super();
	editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
}

public void createControls(Composite parent) {
	//Create the display name on a label.
	label = new Label(parent, SWT.NONE);
	label.setText(displayName);

	Text promoted = new Text(parent, SWT.BORDER);
	promoted.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	promoted.setText(editorBundle.getString(PROPERTY_QUALIFIER + "promoted")); //$NON-NLS-1$
	// Disabled so the message cannot be edited. The field is kept only in a local variable and is
	// never read back.
	promoted.setEnabled(false);

}

public Object getValue() {
	// Null is returned because no edited value exists to report.
	return null;
}

public String isValid() {
	return null;
}

public void setCurrentValue(Object value) { //no need to do anything
	}
}
