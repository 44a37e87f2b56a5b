package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.etools.iseries.services.qsys.QSYSServiceSystemMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.IRemoteCommandContext;
import com.ibm.etools.iseries.subsystems.qsys.commands.IRemoteCommandContextProvider;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A host message a command returned (or one the subsystem made up in its place), with the
 * command subsystem it came through.
 */
public class ISeriesMessage extends QSYSServiceSystemMessage implements IRemoteCommandContextProvider
{
	private IRemoteCommandContext context;

	/** The service's message, with its id, severity, type and texts. */
	public ISeriesMessage(QSYSServiceSystemMessage message)
	{
		super(message.getComponent(), message.getSubComponent(), message.getMessageNumber(), message.getIndicator(),
				message.getLevelOneText(), message.getLevelTwoText());
		setMessageID(message.getMessageID());
		setMessageSeverityInt(message.getMessageSeverityInt());
	}

	public IRemoteCommandContext getRemoteCommandContext()
	{
		return context;
	}

	public void setRemoteCommandContext(IRemoteCommandContext context)
	{
		this.context = context;
	}

	/** The message's first-level text. */
	public String getMessageText()
	{
		return getLevelOneText();
	}

	/** The message's second-level (help) text. */
	public String getMessageHelp()
	{
		return getLevelTwoText();
	}

	/** The message's first-level text (as getMessageText). */
	public String getMessage()
	{
		return getLevelOneText();
	}

	/** The message as an RSE system message (for the Remote Systems views). */
	public org.eclipse.rse.services.clientserver.messages.SystemMessage getSystemMessage()
	{
		return new org.eclipse.rse.services.clientserver.messages.SystemMessage(getComponent(), getSubComponent(),
				getMessageNumber(), getIndicator(), getLevelOneText(), getLevelTwoText());
	}

	/** Shows the message in a dialog on the shell: an error for escape/diagnostic severities, else information. */
	public void displaySystemMessage(final Shell shell)
	{
		final String title = getMessageID() == null ? "" : getMessageID(); //$NON-NLS-1$
		final String text = getLevelTwoText() == null || getLevelTwoText().length() == 0 ? getLevelOneText()
				: getLevelOneText() + "\n\n" + getLevelTwoText(); //$NON-NLS-1$
		final boolean error = getIndicator() == ERROR || getIndicator() == UNEXPECTED || getMessageSeverityInt() >= 30;
		Display display = shell != null ? shell.getDisplay() : Display.getDefault();
		display.syncExec(new Runnable()
		{
			public void run()
			{
				if (error)
					MessageDialog.openError(shell, title, text);
				else
					MessageDialog.openInformation(shell, title, text);
			}
		});
	}

	/** The message's type as text (completion, diagnostic, informational, inquiry, ...). */
	public String getMessageType()
	{
		return getMsgType();
	}
}
