package com.ibm.etools.systems.core.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * A message line of its own in a composite (across all its columns): it shows the error message,
 * in red, while there is one, and the message otherwise.
 */
public class SystemMessageLine implements ISystemMessageLine
{
	private final Label label;
	private String message, errorMessage;

	public SystemMessageLine(Composite parent)
	{
		label = new Label(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		if (parent.getLayout() instanceof GridLayout)
			data.horizontalSpan = ((GridLayout)parent.getLayout()).numColumns;
		label.setLayoutData(data);
	}

	/** Removes the line from its composite. */
	public void dispose()
	{
		label.dispose();
	}

	private void show()
	{
		if (label.isDisposed())
			return;
		String shown = errorMessage != null ? errorMessage : message;
		label.setText(shown == null ? "" : shown); //$NON-NLS-1$
		label.setForeground(errorMessage != null ? label.getDisplay().getSystemColor(SWT.COLOR_RED) : null);
		label.getParent().layout();
	}

	private static String text(SystemMessage msg)
	{
		return msg == null ? null : msg.getFullMessageID() != null ? msg.getFullMessageID() + ": " + msg.getLevelOneText() : msg.getLevelOneText(); //$NON-NLS-1$
	}

	public void clearErrorMessage()
	{
		setErrorMessage((String)null);
	}

	public void clearMessage()
	{
		setMessage((String)null);
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public String getMessage()
	{
		return message;
	}

	public void setErrorMessage(String message)
	{
		errorMessage = message;
		show();
	}

	public void setErrorMessage(SystemMessage message)
	{
		setErrorMessage(text(message));
	}

	public void setMessage(String message)
	{
		this.message = message;
		show();
	}

	public void setMessage(SystemMessage message)
	{
		setMessage(text(message));
	}
}
