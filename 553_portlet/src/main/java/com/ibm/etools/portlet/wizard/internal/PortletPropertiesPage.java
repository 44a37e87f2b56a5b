/*
 * Builds an empty property page: createContents returns a composite that fills its parent with a
 * one-column grid, and noDefaultAndApplyButton removes the Restore Defaults and Apply buttons.
 */
package com.ibm.etools.portlet.wizard.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class PortletPropertiesPage extends PropertyPage {

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
		composite.setLayout( new GridLayout() );
		
		noDefaultAndApplyButton();
		
		return composite;
	}

}
