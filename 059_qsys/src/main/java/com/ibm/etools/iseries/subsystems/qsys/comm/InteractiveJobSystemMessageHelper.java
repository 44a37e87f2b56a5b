package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandResources;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks the user about a connection's interactive job (none is associated; it is busy) on the UI
 * thread (run it with Display.syncExec). getButtonPressedId() is -1 when the user chose OK (go
 * on: start one with STRRSESVR, or wait), otherwise the index of the other button pressed.
 */
public class InteractiveJobSystemMessageHelper implements Runnable
{
	private final String title;
	private final String message;
	private int buttonPressedId = -1;

	private InteractiveJobSystemMessageHelper(String title, String message)
	{
		this.title = title;
		this.message = message;
	}

	/** The question asked when no interactive job is associated with the connection. */
	public static InteractiveJobSystemMessageHelper getInteractiveJobNotAvailableHelper(IHost host)
	{
		return new InteractiveJobSystemMessageHelper("EVFM1010", //$NON-NLS-1$
				NLS.bind(QSYSCommandResources.MSG_CMD_NO_INTJOB, host == null ? "" : host.getAliasName()) //$NON-NLS-1$
						+ "\n\n" + QSYSCommandResources.MSG_CMD_NO_INTJOB_DETAILS); //$NON-NLS-1$
	}

	/** The question asked when the connection's interactive job is running another command. */
	public static InteractiveJobSystemMessageHelper getInteractiveJobBusyHelper(IHost host)
	{
		return new InteractiveJobSystemMessageHelper("EVFM1009", //$NON-NLS-1$
				QSYSCommandResources.MSG_CMD_INTJOB_BUSY + "\n\n" + QSYSCommandResources.MSG_CMD_INTJOB_BUSY_DETAILS); //$NON-NLS-1$
	}

	public void run()
	{
		Shell shell = Display.getDefault().getActiveShell();
		MessageDialog dialog = new MessageDialog(shell, title, null, message, MessageDialog.QUESTION,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		int pressed = dialog.open();
		buttonPressedId = pressed == 0 ? -1 : pressed;
	}

	/** -1 when OK was pressed; otherwise the index of the button pressed (or the dialog closed). */
	public int getButtonPressedId()
	{
		return buttonPressedId;
	}

	public String getMessage()
	{
		return message;
	}
}
