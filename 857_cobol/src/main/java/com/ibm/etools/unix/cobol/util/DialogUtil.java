/*
 * Shows error, information and question dialogs from any thread, building each message from text
 * templates and running all dialog work on the UI thread. Every showInternalError overload narrows
 * into the SystemMessage version, which logs the exception and then calls showMessage. showMessage
 * and showQuestionDialog wrap their dialog work in a Runnable and hand it to syncExec, which runs
 * it through getDisplay and blocks until it returns. When the given shell is null, the Runnable
 * picks the active shell while running on the UI thread.
 */
package com.ibm.etools.unix.cobol.util;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DialogUtil {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	
	/**
	 * Answer codes returned by showQuestionDialog and tested by isYes, isNo, isCancel and
	 * includesAll. They equal the button indexes of the five-button dialog, so only the
	 * three-button dialog needs real translation.
	 */
	public static int YES = 0;
	public static int YES_TO_ALL = 1;
	public static int NO = 2;
	public static int NO_TO_ALL = 3;
	public static int CANCEL = 4;
	
	
	/**
	 * Shows an internal error message box with message id "IPSP3001", bound to the exception and its message
	 * @param shell
	 * @param e
	 */
	public static void showInternalError(Shell shell, Exception e)
	{
		// The details template can refer to {0} for the exception and {1} for its message, because
		// the next overload binds exactly those two values.
		showInternalError(shell, "IPSP3001", CblMessages.E_INTERNAL_ERROR, CblMessages.E_INTERNAL_ERROR_DETAILS, 4, e);
	}
	/**
	 * Shows an internal error message box
	 * @param shell
	 * @param messageID
	 * @param message
	 * @param messageDetailed
	 * @param severity
	 * @param e
	 */
	public static void showInternalError(Shell shell, String messageID, String message, String messageDetailed, int severity, Exception e)
	{
		// e must not be null, since its message is read here.
		Object[] variables = {e, e.getMessage()};
		showInternalError(shell, messageID, message, messageDetailed,severity, variables,e);
	}
	/**
	 * Shows an internal error message box
	 * @param shell
	 * @param messageID
	 * @param message
	 * @param messageDetailed
	 * @param severity
	 * @param variables
	 * @param e
	 */
	public static void showInternalError(Shell shell, String messageID, String message, String messageDetailed, int severity, Object[] variables, Exception e) {
		
		// The message is bound only when variables are given; a null details text becomes an empty
		// string so the system message always gets a details value.
		if (variables != null) {
			message = NLS.bind(message, variables);
		}
		
		if (messageDetailed == null) {
			messageDetailed = "";
		}
		else if (messageDetailed.indexOf("{") > -1) {		
			messageDetailed = NLS.bind(messageDetailed, variables);
		}		

		SystemMessage m = null;
		
		m = new SimpleSystemMessage("com.ibm.etools.unix.cobol.projects",
				messageID, severity, message, messageDetailed);

		showInternalError(shell, m, e);
				
	}
	
	
	/**
	 * Logs the exception and shows an internal error message box
	 * @param shell
	 * @param m
	 * @param e
	 */
	public static void showInternalError(final Shell shell, final SystemMessage m, Exception e)
	{
		
		// Logging happens before the dialog opens, so the error is recorded even though the caller
		// then waits until the dialog is dismissed.
		Util.logInternalError(e, m.getLevelOneText());
		
		showMessage(shell, m);

	}

	public static void showMessage(final Shell shell, final SystemMessage message) {		
		
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				
				Shell parent = shell;
				if (parent == null) {
					parent = getActiveShell();
				}
				
				// A null parent shell here means no active shell was found.
				SystemMessageDialog.show(parent, message);
				
			}
		};
		
		syncExec(runnable);		
			
	}

	public static void showMessage(final Shell shell, String msg, String msgDetails, final int severity, final Object[] variables) {		
		
		SimpleSystemMessage m = null;
		
		if (variables != null) {
			msg = NLS.bind(msg, variables);
		}
		
		// Details made only of whitespace count as none, and the message is then built without a
		// details part and without a message id.
		if (msgDetails != null && !msgDetails.trim().equals("")) {
			if (msgDetails.indexOf("{") > -1) {
				msgDetails = NLS.bind(msgDetails, variables);
			}
			m = new SimpleSystemMessage("com.ibm.etools.unix.cobol.projects", severity,  msg, msgDetails);
		}
		else {
			m = new SimpleSystemMessage("com.ibm.etools.unix.cobol.projects", severity, msg);
		}
				
		showMessage(shell, m);
			
	}

	
	public static int showQuestionDialog(final Shell shell, final String question, final boolean includeAll) {
								
		// A one-element array lets the anonymous Runnable pass its answer back; syncExec returns
		// only after run has finished, so the slot is filled before it is read.
		final int[] resultHolder = new int[1];				
		
		Runnable runnable = new Runnable()
		{
			public void run()
			{						
				
				String title = CblMessages.MessageDialog_questionTitle;
				String[] buttonLabels = null;
				
				Shell parent = shell;
				if (parent == null) {
					parent = getActiveShell();
				}
				
				if (includeAll) {									
					buttonLabels = new String[] {
							IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL,
							IDialogConstants.NO_LABEL, IDialogConstants.NO_TO_ALL_LABEL,
							IDialogConstants.CANCEL_LABEL };					
				} else 	{
					buttonLabels = new String[] {
							IDialogConstants.YES_LABEL,  IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL };
				}										
				
				org.eclipse.jface.dialogs.MessageDialog d = 
					new org.eclipse.jface.dialogs.MessageDialog(
							parent, title, null, question,
							MessageDialog.QUESTION,
							buttonLabels
							, 0 /*default button*/);
				
				// open returns the index of the pressed button, or -1 when the dialog is closed
				// without one, which both switches treat as CANCEL.
				int button = d.open();
				
				// YES stays the answer for any index that neither switch covers.
				int result = YES;
				
				if (includeAll) {
					switch (button)	{
					case -1: result = CANCEL; break;
					case 0: result = YES; break;
					case 1: result = YES_TO_ALL; break;
					case 2: result = NO; break;
					case 3: result = NO_TO_ALL; break;
					case 4: result = CANCEL; break;
					}
				} else 	{
					// With three buttons the index must be translated: pressing "No" gives index
					// 1, which maps to NO (2), and "Cancel" gives index 2, which maps to CANCEL
					// (4).
					switch (button)	{
					case -1: result = CANCEL; break;
					case 0: result = YES; break;
					case 1: result = NO; break;
					case 2: result = CANCEL; break;					
					}
				}
																												
				resultHolder[0] = result;				
				
			}
		};
		
		syncExec(runnable);
												
		return resultHolder[0];
	}
	
	
	public static boolean isYes(int answer) {
		if (answer == YES || answer == YES_TO_ALL) {
			return true;
		}
		return false;
	}
	
	public static boolean isNo(int answer) {
		if (answer == NO || answer == NO_TO_ALL) {
			return true;
		}
		return false;
	}

	public static boolean isCancel(int answer) {
		if (answer == CANCEL) {
			return true;
		}
		return false;
	}
	
	public static boolean includesAll(int answer) {
		if (answer == NO_TO_ALL || answer == YES_TO_ALL) {
			return true;
		}
		return false;
	}
																			
	/**
	 * Convenience method that calls PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
		
				
		/**
		 * Returns the active shell of the current display, or null if there is no current display.
		 */
		public static Shell getActiveShell()
		{
			Shell result = null;
			
			
			// Display.getCurrent is null off the UI thread, so this method returns null there.
			Display display = Display.getCurrent();
			
			if (display != null) {
			
				result = display.getActiveShell();
			}
			
			return result;
		}
		
		
		/**
		 * Returns SWT Display.getCurrent(), falling back to Display.getDefault().
		 */
		public static Display getDisplay()
		{

			Display display = Display.getCurrent();
			
			if (display != null) {
				return display;
			}
			
		
			// Falling back to the default display lets syncExec be called from background threads
			// as well as from the UI thread.
			return Display.getDefault();			
		}

		
		public static void syncExec(Runnable runnable) {
			getDisplay().syncExec(runnable);
			
		}
		
		
}
