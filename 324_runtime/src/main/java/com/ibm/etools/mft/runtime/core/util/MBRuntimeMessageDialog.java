package com.ibm.etools.mft.runtime.core.util;

import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MBRuntimeMessageDialog extends MessageDialog {
	
	public static final String copyright ="Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"(c)Copyright Example Vendor - All Rights Reserved. " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted by contract with Example Vendor."; //$NON-NLS-1$

	protected static Boolean OKPressed = Boolean.FALSE;
	protected static Integer returnCode = new Integer(0);

	public MBRuntimeMessageDialog(Shell parentShell, String dialogTitle, 
			Image dialogTitleImage, String dialogMessage,
			int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
	}


	/**
	 * Opens a confirm warning dialog relating to restarting the runtime
	 * @return the index of the pressed button
	 */
	public static int openRADWarningConfirm(
		final String title, 
		final String message) {
		final int result = 0;
		final Display display = Display.getDefault();
		// The Thread is never started; it is used only as a Runnable passed to the display.
		final Thread thread = new Thread() {
			public void run() {
				String resetButtonlableText = MBRuntimePlugin.getInstance().getString("ExecGrpServer.restart.button"); //$NON-NLS-1$
				String continueButtonlableText = MBRuntimePlugin.getInstance().getString("ExecGrpServer.continue.button"); //$NON-NLS-1$
				// Button order fixes the return value: 0 is restart, 1 is continue, 2 is cancel;
				// the dialog returns -1 if it closes without a button.
				MBRuntimeMessageDialog dialog = new MBRuntimeMessageDialog(
						display.getActiveShell(), 
						title, 
						null, // accept the default window icon
						message, 
						MessageDialog.WARNING, 
						new String[] { resetButtonlableText, continueButtonlableText, IDialogConstants.CANCEL_LABEL }, 0);
				// The result goes through a static field because the anonymous run() cannot assign
				// to a local of the enclosing method.
				returnCode = new Integer(dialog.open());
			}
		};
		// The lock is on the Integer object held at entry, and run() swaps in a new object, so a
		// second caller may lock a different object.
		synchronized (returnCode) {
			// syncExec runs the dialog on the UI thread and blocks until it closes, so the result
			// is set before it is read on the next line.
			display.syncExec(thread);
			return returnCode.intValue();
		}
	}

	/**
	 * Opens a confirm dialog which will have the same effect as a warning dialog.
	 * This dialog uses the WARNING image.
	 * @return true if OK was pressed
	 */
	public static boolean openWarningConfirm(
		final String title,
		final String message) {
		final int result = 0;
		final Display display = Display.getDefault();
		final Thread thread = new Thread() {
			public void run() {
				MBRuntimeMessageDialog dialog = new MBRuntimeMessageDialog(
					display.getActiveShell(), 
					title, 
					null, // accept the default window icon
					message, 
					MessageDialog.WARNING, 
					new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
				// Only the first button (OK) counts; cancel or closing the window gives false.
				OKPressed = new Boolean(dialog.open() == 0);
			}
		};
		synchronized (OKPressed) {
			display.syncExec(thread);
			return OKPressed.booleanValue();
		}
	}

	/**
	 * Opens a normal confirm dialog.
	 * @return true if OK was pressed
	 */
	public static boolean openConfirm(
		final String title,
		final String message) {
		final int result = 0;
		final Display display = Display.getDefault();
		final Thread thread = new Thread() {
			public void run() {
				boolean isOKPressed = MessageDialog.openConfirm(
						display.getActiveShell(), 
						title, 
						message);
				OKPressed = new Boolean(isOKPressed);
			}
		};
		synchronized (OKPressed) {
			display.syncExec(thread);
			return OKPressed.booleanValue();
		}
	}
	
	/**
	 * Opens a normal error dialog.
	 */
	public static void openError(
			final String title,
			final String message) {
		final Display display = Display.getDefault();
		final Thread thread = new Thread() {
			public void run() {
				MessageDialog.openError(
						display.getActiveShell(), 
						title, 
						message);
			}
		};
		display.syncExec(thread);
	}
	

	/**
	 * Opens a normal information dialog.
	 */
	public static void openInformation(
			final String title,
			final String message) {
		final Display display = Display.getDefault();
		final Thread thread = new Thread() {
			public void run() {
				MessageDialog.openInformation(
						display.getActiveShell(), 
						title, 
						message);
			}
		};
		// asyncExec returns at once, so this method does not wait for the information dialog to
		// close.
		display.asyncExec(thread);
	}

}
