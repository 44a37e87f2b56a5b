package com.ibm.etools.webfacing.ui;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/** The progress dialog of the WebFacing conversions. */
public class WFProgressMonitorDialog extends ProgressMonitorDialog {

	public WFProgressMonitorDialog(Shell parent) {
		super(parent);
	}
}
