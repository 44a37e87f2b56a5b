/*
 * Extends the JFace progress monitor dialog so callers can reach its progress indicator and task
 * label directly; the dialog-area and cancel-button overrides only delegate to the superclass.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PortletPreviewProgressDialog extends ProgressMonitorDialog {
	
	public PortletPreviewProgressDialog(Shell parent) {
		super(parent);
	}
	
	public ProgressIndicator getIndicator() {
		return this.progressIndicator;
	}
	
	public void setTaskLabel(String text) {
		// Skips the update while taskLabel is still null, such as before the dialog's contents are
		// created.
		if(this.taskLabel != null)
			this.taskLabel.setText(text);
	}
	
	public String getTaskLabel() {
		return this.taskLabel.getText();
	}
	
	protected Control createDialogArea(Composite p) {
		Composite c = (Composite)super.createDialogArea(p);
		return c;
	}
	
	protected void createCancelButton( Composite parent ) {
		super.createCancelButton( parent );
	}
}
