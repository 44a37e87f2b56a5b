package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.awt.Component;
import java.awt.Frame;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Static helpers for modal SWT message boxes and a Swing yes/no/disable dialog; no instances are
 * created.
 */
public class MessageHandler {
    
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/** The parent dialog. */
	private static Component msgParent = null;

	private static Shell parent = null;

	/** Types of dialog which can be opened. */
	private static final int DLG_ERROR = 0;
	/** Types of dialog which can be opened. */
	private static final int DLG_WARNING = 1;
	/** Types of dialog which can be opened. */
	private static final int DLG_INFORMATION = 2;

	private MessageHandler() {
	}

	/**
	 * Returns null when no workbench shell is available, for instance when the workbench is not
	 * running.
	 */
	public static Shell getFocusShell() {
		Shell shell = null;
		try {
			shell = WebSpherePlugin.getActiveWorkbenchShell();
		}
		catch (Exception e) {
			// no way of getting the shell
		}
		return shell;
	}

	/**
	 * @return the parent component of the yes/no/disable dialog.
	 */
	private static Component getMsgParent() {
		return msgParent;
	}

	/**
	 * @return the parent shell, taken from the active workbench if not set.
	 */
	public static Shell getParent() {
		// The first shell found is cached, so later calls keep using it even after another window
		// gains focus; setParent replaces it.
		if (parent == null) {
			parent = getFocusShell();
		}
		return parent;
	}

	/**
	 * @param parent the parent component of the yes/no/disable dialog.
	 */
	public static void setMsgParent(Component parent) {
		msgParent = parent;
	}

	/**
	 * @param shell the parent shell.
	 */
	public static void setParent(Shell shell) {
		parent = shell;
	}


	/**
	 * Opens a dialog according to the type.
	 * @param message the message to show in the dialog.
	 * @param type the type of the dialog.
	 */
	public static void showDlg(String message, int type) {
		String title = null;
		// Any type other than warning or information falls into the final branch and is shown as
		// an error.
		int dlgType = SWT.PRIMARY_MODAL | SWT.OK;
		if (type == DLG_WARNING) {
			title = WebSpherePlugin.getResourceStr("L-Warning");
			dlgType = SWT.ICON_WARNING | SWT.PRIMARY_MODAL | SWT.OK;
		} else if (type == DLG_INFORMATION) {
			title = WebSpherePlugin.getResourceStr("L-Information");
			dlgType = SWT.ICON_INFORMATION | SWT.PRIMARY_MODAL | SWT.OK;
		} else {
			title = WebSpherePlugin.getResourceStr("L-Error");
			dlgType = SWT.ICON_ERROR | SWT.PRIMARY_MODAL | SWT.OK;
		}

		// Because of PRIMARY_MODAL, open blocks the parent window until the user closes the box.
		MessageBox dialog = new MessageBox(MessageHandler.getParent(), dlgType);
		dialog.setText(title);
		dialog.setMessage(message);
		dialog.open();
	}

	/**
	 * Shows an error dialog with the message passed as parameter.
	 * @param message the message to show in the dialog.
	 */
	public static void showErrorDlg(String message) {
		showDlg(message, DLG_ERROR);
	}

	/**
	 * Shows a warning dialog with the message passed as parameter.
	 * @param message the message to show in the dialog.
	 */
	public static void showWarningDlg(String message) {
		showDlg(message, DLG_WARNING);
	}

	/**
	 * Shows a yes/no/disable dialog.
	 * @param message the message to show in the dialog.
	 * @param pplKey the pplKey of the dialog.
	 * @return true if the user chose Yes, otherwise, false.
	 */
	public static boolean showYesNoDisableDlg(String message, String pplKey) {

		// When the user has disabled the dialog for this key, the answer defaults to Yes.
		boolean result = true;
		if (YesNoDisableOptionDlg.getIsShowDlg(pplKey)) {

			Frame msgParentFrame = null;
			if (getMsgParent() != null) {
				try {
					// A parent that is not a Frame is traced and ignored, so the dialog opens with
					// no owner.
					msgParentFrame = (java.awt.Frame) getMsgParent();
				} catch (ClassCastException cce) {
					Tracer.trace(MessageHandler.class, "showYesNoDisableDlg: The parent component" + getMsgParent() + " is not inherited from java.awt.Frame. " + "No parent is set.");
				}
			}
			result = (new YesNoDisableOptionDlg(msgParentFrame, WebSpherePlugin.getResourceStr("L-Warning"), true, message, pplKey)).showDialog();
		} else {
			Tracer.trace(MessageHandler.class, "The user has disabled the dialog box. " + "The dialog box will not be shown.");
		}
		return result;
	}

	/**
	 * Shows a yes/no dialog with the message passed as parameter.
	 * @param message the message to show in the dialog.
	 * @return true if the user chose Yes, otherwise, false.
	 */
	public static boolean showYesNoDlg(String message) {
		int dlgType = SWT.ICON_WARNING | SWT.PRIMARY_MODAL | SWT.YES | SWT.NO;
		MessageBox dialog = new MessageBox(MessageHandler.getParent(), dlgType);
		dialog.setText(WebSpherePlugin.getResourceStr("L-Warning"));
		dialog.setMessage(message);
		int returnCode = dialog.open();
		// Closing the box without choosing counts as No.
		return (returnCode == SWT.YES);
	}

}
