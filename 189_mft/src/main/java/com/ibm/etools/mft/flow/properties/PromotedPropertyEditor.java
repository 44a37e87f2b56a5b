package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a disabled box with a fixed "promoted" message instead of an editable value. It
 * contributes no value and is always valid.
 */
public class PromotedPropertyEditor extends AbstractPropertyEditor  {
	
	public final static String copyright =
		"Licensed Material - Property of Acme Software Ltd. 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Acme Software Ltd.";  //$NON-NLS-1$
	
	protected Label label;

	protected final static String PROPERTY_QUALIFIER = "PromotedPropertyEditor."; //$NON-NLS-1$

	public PromotedPropertyEditor() {
		super();
	}
	
	/**
	 * 
	 * Creates the editor controls
	 * 
	 */
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(displayName); 
		// Text box for uneditable string
		Text promoted = new Text(parent, SWT.BORDER);
		promoted.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		promoted.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "promoted") );  //$NON-NLS-1$
		promoted.setEnabled(false);
	}

	/**
	 * 
	 * Returns a null value
	 * 
	 */
	public Object getValue() {
		return null;
	}


	/**
	 * 
	 * Implementation of abstract method of base class.
	 * The editor is always valid.
	 * 
	 */
	public String isValid() {
		return null;
	}

	
	/**
	 * Incoming values are ignored, so currentValue keeps whatever the base class holds.
	 */
	public void setCurrentValue(Object value){
		// Accept any value and never set it.
	}
}
