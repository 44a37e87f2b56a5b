/*
 * Stand-in for RSE's message line (org.eclipse.rse.ui.messages.SystemMessageLine), which no registry
 * serves in a version for this platform: a line showing a message, or an error message in red.
 * Added for the MFS editor (179_ui).
 */
package org.eclipse.rse.ui.messages;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SystemMessageLine extends Composite implements ISystemMessageLine {
	private final Label label;
	private String message;
	private String errorMessage;
	private SystemMessage systemErrorMessage;

	public SystemMessageLine(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		label = new Label(this, SWT.NONE);
	}

	private void show() {
		if (label.isDisposed())
			return;
		label.setText(errorMessage != null ? errorMessage : message == null ? "" : message); //$NON-NLS-1$
		label.setForeground(errorMessage != null ? getDisplay().getSystemColor(SWT.COLOR_RED) : null);
	}

	public void clearErrorMessage() {
		errorMessage = null;
		systemErrorMessage = null;
		show();
	}

	public void clearMessage() {
		message = null;
		show();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public SystemMessage getSystemErrorMessage() {
		return systemErrorMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setErrorMessage(String message) {
		errorMessage = message;
		show();
	}

	public void setErrorMessage(SystemMessage message) {
		systemErrorMessage = message;
		errorMessage = message == null ? null : message.toString();
		show();
	}

	public void setErrorMessage(Throwable exception) {
		errorMessage = exception == null ? null : exception.getMessage();
		show();
	}

	public void setMessage(String message) {
		this.message = message;
		show();
	}

	public void setMessage(SystemMessage message) {
		this.message = message == null ? null : message.toString();
		show();
	}
}
