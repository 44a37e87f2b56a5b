package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;

/**
 * A status line of a dialog: shows an error message (with the error image) or nothing.
 * Written for the colour chooser (no part holds it); only the members its callers use.
 */
public class MessageLine extends CLabel
{
	public MessageLine(Composite parent)
	{
		super(parent, SWT.LEFT);
	}

	/** Shows the message as an error; null or empty clears the line. */
	public void setErrorMessage(String message)
	{
		if (message == null || message.length() == 0) {
			clearErrorMessage();
			return;
		}
		setImage(JFaceResources.getImage("dialog_message_error_image")); //$NON-NLS-1$
		setText(message);
	}

	public void clearErrorMessage()
	{
		setImage(null);
		setText(""); //$NON-NLS-1$
	}
}
