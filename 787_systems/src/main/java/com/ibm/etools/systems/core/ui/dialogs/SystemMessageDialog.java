package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Shows a framework message: its id and first-level text, with the second-level text below it.
 * The message's indicator gives the kind: E (error), W (warning), Q (question), else information.
 */
public class SystemMessageDialog
{
	private final Shell shell;
	private final SystemMessage message;

	public SystemMessageDialog(Shell shell, SystemMessage message)
	{
		this.shell = shell;
		this.message = message;
	}

	public SystemMessage getSystemMessage()
	{
		return message;
	}

	/** The text shown: "ID: first-level text", then the second-level text when there is one. */
	public String getText()
	{
		StringBuffer text = new StringBuffer();
		if (message.getFullMessageID() != null)
			text.append(message.getFullMessageID()).append(": "); //$NON-NLS-1$
		text.append(message.getLevelOneText());
		String two = message.getLevelTwoText();
		if (two != null && two.length() > 0)
			text.append("\n\n").append(two); //$NON-NLS-1$
		return text.toString();
	}

	private int kind()
	{
		switch (message.getIndicator())
		{
			case 'E': return MessageDialog.ERROR;
			case 'W': return MessageDialog.WARNING;
			case 'Q': return MessageDialog.QUESTION;
			default: return MessageDialog.INFORMATION;
		}
	}

	private static String title(int kind)
	{
		switch (kind)
		{
			case MessageDialog.ERROR: return "Error"; //$NON-NLS-1$
			case MessageDialog.WARNING: return "Warning"; //$NON-NLS-1$
			case MessageDialog.QUESTION: return "Question"; //$NON-NLS-1$
			default: return "Information"; //$NON-NLS-1$
		}
	}

	/** Shows the message with an OK button; answers the button's index. */
	public int open()
	{
		int kind = kind();
		MessageDialog dlg = new MessageDialog(shell, title(kind), null, getText(), kind,
			new String[] { IDialogConstants.OK_LABEL }, 0);
		return dlg.open();
	}

	/**
	 * Shows the first-level text with the second-level text opened below it in a read-only
	 * details box; answers the button's index.
	 */
	public int openWithDetails()
	{
		int kind = kind();
		final String details = message.getLevelTwoText();
		String text = message.getFullMessageID() != null ? message.getFullMessageID() + ": " + message.getLevelOneText() : message.getLevelOneText(); //$NON-NLS-1$
		MessageDialog dlg = new MessageDialog(shell, title(kind), null, text, kind,
			new String[] { IDialogConstants.OK_LABEL }, 0)
		{
			protected org.eclipse.swt.widgets.Control createCustomArea(org.eclipse.swt.widgets.Composite parent)
			{
				if (details == null || details.length() == 0)
					return null;
				org.eclipse.swt.widgets.Text area = new org.eclipse.swt.widgets.Text(parent,
					org.eclipse.swt.SWT.BORDER | org.eclipse.swt.SWT.READ_ONLY | org.eclipse.swt.SWT.MULTI | org.eclipse.swt.SWT.WRAP | org.eclipse.swt.SWT.V_SCROLL);
				area.setText(details);
				org.eclipse.swt.layout.GridData data = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);
				data.heightHint = 100;
				data.widthHint = 400;
				area.setLayoutData(data);
				return area;
			}
		};
		return dlg.open();
	}

	/** Shows the message as a question with Yes and No; answers whether Yes was pressed. */
	public boolean openQuestion() throws com.ibm.etools.systems.core.ui.IndicatorException
	{
		if ("IWEUQC".indexOf(getSystemMessage().getIndicator()) < 0) //$NON-NLS-1$
			throw new com.ibm.etools.systems.core.ui.IndicatorException("Unknown message indicator " + getSystemMessage().getIndicator()); //$NON-NLS-1$
		MessageDialog dlg = new MessageDialog(shell, title(MessageDialog.QUESTION), null, getText(), MessageDialog.QUESTION,
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
		return dlg.open() == 0;
	}
}
