/*
 * String property editor for the security identity name, enabled once its controls are built.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;

import org.eclipse.swt.widgets.Composite;

public class SecurityIdentityNameEditor extends StringNodePropertyEditor{

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public SecurityIdentityNameEditor(){
		
	}
	
	public void createControls(final Composite composite) {
		super.createControls(composite);
		// Runs after the superclass builds the controls, since setEnabled acts on them.
		// validateEnablement always enables the editor.
		validateEnablement();
	}
	
	private void validateEnablement() {
		boolean enabled = true;

		setEnabled(enabled);
	}
}
