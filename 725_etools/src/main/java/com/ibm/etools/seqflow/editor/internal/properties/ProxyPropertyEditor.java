/*
 * Shows a property with a fixed, localized cannotFind message instead of an input. createControls
 * puts the display name on a label next to a disabled text field carrying that message. No value
 * is edited, so getValue returns null, isValid always returns null, and setCurrentValue discards
 * what it receives.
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

public class ProxyPropertyEditor extends AbstractPropertyEditor{
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Label label;
	protected ResourceBundle editorBundle;
	/**
	 * Key prefix, giving ProxyPropertyEditor.cannotFind as the message key.
	 */
	protected static final String PROPERTY_QUALIFIER = "ProxyPropertyEditor."; //$NON-NLS-1$

public ProxyPropertyEditor() {
	super();
	editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
}

public void createControls(Composite parent) {
	//Create the display name on a label.
	label = new Label(parent, SWT.NONE);
	label.setText(displayName);

	Text notFound = new Text(parent, SWT.BORDER);
	notFound.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	notFound.setText(editorBundle.getString(PROPERTY_QUALIFIER + "cannotFind")); //$NON-NLS-1$
	// Disabled because the message is for display only. The field is held only in a local variable
	// and is never read.
	notFound.setEnabled(false);

}

public Object getValue() {
	return null;
}

public String isValid() {
	return null;
}

public void setCurrentValue(Object value) { //no need to do anything
	}

}
