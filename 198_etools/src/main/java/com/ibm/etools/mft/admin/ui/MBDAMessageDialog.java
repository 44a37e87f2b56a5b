/*
 * Static helpers open JFace message dialogs from any thread by running them on the default
 * display's UI thread. The two confirm variants block through syncExec and pass the answer back in
 * the shared static OKPressed. openError also blocks but returns nothing, while openInformation
 * queues the dialog with asyncExec and returns at once.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MBDAMessageDialog extends MessageDialog {
	
	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$
		

	/**
	 * Holds the last confirm answer and starts as FALSE. Each confirm call replaces it with a new
	 * Boolean written on the UI thread.
	 */
	protected static Boolean OKPressed  = Boolean.FALSE;
	
	public MBDAMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex)	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex );
	}
	
	/** 
	 * Open a warning confirm message dialog, blocks until user response.
	 */
	static public boolean openWarningConfirm(String title, String message) {
		
		final String t = title;
		final String m = message;
		boolean returnValue = false;
		final Display d = Display.getDefault();
		Thread r = new Thread() {
			public void run() {
				String[] buttonLabels = {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL};
				// OK sits at index 0 and is the default button. Window.OK is 0, so the comparison
				// below is true only when that first button is pressed.
				MessageDialog d1 = new MBDAMessageDialog(
					d.getActiveShell(),
					t, 
					null,
					m,
					MessageDialog.WARNING,
					buttonLabels,
					0);
				OKPressed = new Boolean(d1.open() == OK);
			}
		};
		synchronized (OKPressed) {
			// syncExec waits for run to finish, so OKPressed holds this call's answer when it is
			// read.
			d.syncExec(r);
			returnValue = OKPressed.booleanValue();
		}
	
		return returnValue;
	}
	
	
	/**
	 * Open a confirm message dialog, blocks until user response.
	 */
	static public boolean openConfirm(String title, String message) {
		
		final String t = title;
		final String m = message;
		boolean returnValue = false;
		final Display d = Display.getDefault();
		Thread r = new Thread() {
			public void run() {
				// MessageDialog.openConfirm returns true only for OK.
				boolean rt = MessageDialog.openConfirm(d.getActiveShell(), t, m);
				OKPressed = new Boolean(rt);
			}
		};
		synchronized (OKPressed) {
			d.syncExec(r);
			returnValue = OKPressed.booleanValue();
		}
	
		return returnValue;
	}

	static public void openError(String title, String message) {
		
		final String t = title;
		final String m = message;
		final Display d = Display.getDefault();
		d.syncExec(new Thread() {
			public void run() {
				MessageDialog.openError(d.getActiveShell(),t, m);
			} 
		});

	}

	/**
	 * Open an information message dialog
	 */
	static public void openInformation(String title, String message) {
		
		final String t = title;
		final String m = message;
		final Display d = Display.getDefault();
		// With asyncExec the caller continues before the dialog appears, and nothing reports when
		// it is closed.
		d.asyncExec(new Thread() {
			public void run() {
				MessageDialog.openInformation(d.getActiveShell(),t, m);
			} 
		});
	}
}
