package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows a system message in the UI thread (Display.syncExec): a question message ('Q') with
 * Yes/No buttons, the given one (0 Yes, 1 No) the default; getReturnCode gives the button pressed.
 */
public class QSYSDisplaySystemMessageAction implements Runnable
{
	private final SystemMessage message;
	private final int defaultButton;
	private int returnCode = -1;

	public QSYSDisplaySystemMessageAction(SystemMessage message, int defaultButton)
	{
		this.message = message;
		this.defaultButton = defaultButton;
	}

	public void run()
	{
		SystemMessageDialog dlg = new SystemMessageDialog(Display.getDefault().getActiveShell(), message);
		dlg.setButtonIndex(defaultButton);
		if (message.getIndicator() == 'Q')
		{
			dlg.openQuestion();
			returnCode = dlg.getButtonPressedId();
		}
		else
			returnCode = dlg.open();
	}

	public int getReturnCode()
	{
		return returnCode;
	}
}
