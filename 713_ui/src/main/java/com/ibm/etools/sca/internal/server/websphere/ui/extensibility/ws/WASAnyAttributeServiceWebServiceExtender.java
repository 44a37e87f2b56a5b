/*
 * Lays out the extra-attribute section for web service bindings as a two-column grid, replacing
 * the parent extender's layout step.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WASAnyAttributeServiceWebServiceExtender extends WASAnyAttributeServiceExtender {

	/**
	 * We override this method so that our implementation can lay out two columns
	 */
	protected void layoutComposite(Composite parent, FormToolkit toolkit) {
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		parent.setLayout(layout);
		
		// This grid data only takes effect if the enclosing composite also uses a GridLayout;
		// FILL_BOTH lets the section take spare space.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		parent.setLayoutData(gd);		
	}
}
