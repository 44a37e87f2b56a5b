/*
 * Extends the JFace progress monitor dialog so exporter code can reach its progress indicator and
 * read or replace the task label text directly, while the superclass builds the whole dialog area.
 */
package com.ibm.etools.portal.server.tools.common.exporter;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ExportProgressDialog extends ProgressMonitorDialog {

	public ExportProgressDialog(Shell parent) {
		super(parent);
	}
	
	public ProgressIndicator getIndicator() {
		return progressIndicator;
	}
	
	public void setTaskLabel(String label) {
		// While the label widget is null, for example before the dialog contents are created, the
		// call does nothing.
		if (taskLabel != null)
			taskLabel.setText(label);
	}
	
	public String getTaskLabel() {
		return taskLabel.getText();
	}
	
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		
		return composite;
	}
}
