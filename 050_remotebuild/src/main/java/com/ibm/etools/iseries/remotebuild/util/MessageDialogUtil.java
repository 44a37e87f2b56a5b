package com.ibm.etools.iseries.remotebuild.util;

import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogUtil
{
	
	
	/**
	 * Show the system message of the given status in the given shell.
	 * @param shell The parent shell of the message dialog.
	 * @param status Show the system message of this status object.
	 * @return True if can continue to run; false if should cancel the whole process. 
	 */
	public static boolean showStatus(Shell shell, RBStatus status)
	{
		SystemMessage systemMessage = status.getSystemMessage();
		boolean result = showSystemMessage(shell, systemMessage);
		return result;
	}
	
	
	/**
	 * Open a message dialog to show the given system message.
	 */
	public static boolean showSystemMessage(Shell shell, SystemMessage message)
	{
		boolean result = true;
		if (shell != null && message != null)
		{
			SystemMessageDialog dialog = new SystemMessageDialog(shell, message);
			
			// handle the answer according to message type
			int answer = 0;
			switch(message.getIndicator())
			{
			case 'C':
				// Completion and information messages never cancel, whatever button is pressed.
				answer = dialog.open();
				break;
				
			case 'I':
				answer = dialog.open();
				break;
			
			case 'Q':
				answer = dialog.open();
				// A question is cancelled by a No press or by a dialog return code of 1.
				if (dialog.getButtonPressedId()==IDialogConstants.NO_ID || answer == 1)
				{
					result = false; // cancel continuation
				}
				break;
				
			case 'W':
				dialog.setButtons(new String[] {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL});
				// Custom buttons are taken to get ids counting up from 1000 in the order given, so
				// Cancel is 1001.
				int okID = 1000;
				int cancelID = okID + 1;
				answer = dialog.open();
				int buttonID = dialog.getButtonPressedId();
				if (buttonID==cancelID || answer == 1)
				{
					result = false; // cancel continuation
				}
				break;
				
			default:
				// Any other indicator, such as an error, is shown and then always stops the
				// process.
				answer = dialog.open();
				result = false;
				break;
			}
		}
		return result;
	}
	
	
}
