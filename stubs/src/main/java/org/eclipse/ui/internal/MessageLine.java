// Stand-in for the Eclipse workbench's internal status line of selection dialogs (org.eclipse.ui.internal.MessageLine,
// gone from the 4.26 workbench): a label that shows a status message with its severity image.
package org.eclipse.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;

public class MessageLine extends CLabel {

	public MessageLine(Composite parent, int style) {
		super(parent, style);
	}

	/** Shows the status's message, with the error or warning image for those severities. */
	public void setErrorStatus(IStatus status) {
		if (status == null || status.isOK()) {
			setImage(null);
			setText(status == null ? "" : status.getMessage()); //$NON-NLS-1$
			return;
		}
		setImage(JFaceResources.getImage(status.getSeverity() == IStatus.ERROR ? "dialog_message_error_image" //$NON-NLS-1$
				: "dialog_messasge_warning_image")); //$NON-NLS-1$
		setText(status.getMessage());
	}
}
