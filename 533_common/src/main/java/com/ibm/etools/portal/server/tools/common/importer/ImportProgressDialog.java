package com.ibm.etools.portal.server.tools.common.importer;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/** The progress dialog the import commands run their copy in. */
public class ImportProgressDialog extends ProgressMonitorDialog {
	public ImportProgressDialog(Shell parent) {
		super(parent);
	}
}
