/*
 * Supplies a library provider operation panel with no controls: createControl returns a new, empty
 * SWT composite under the given parent.
 */
package com.ibm.etools.jsf.internal.wizard;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Basic operation panel that shows an empty composite.
 *
 */
public class DefaultLibraryProviderActionPanel extends LibraryProviderOperationPanel
{

	@Override
	public Control createControl(Composite parent) {
		// Empty.
		return new Composite(parent, SWT.NONE);
	}

}
