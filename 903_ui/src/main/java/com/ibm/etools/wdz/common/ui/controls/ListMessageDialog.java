package com.ibm.etools.wdz.common.ui.controls;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ListMessageDialog extends MessageDialog {

	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
	                                       "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - " + //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	List fList = null;
	private String[] messages;

	
	public ListMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String message,
			int dialogImageType, String[] dialogButtonLabels, int defaultIndex, String[] messages) {
		super(parentShell, dialogTitle, dialogTitleImage, message, dialogImageType, dialogButtonLabels, defaultIndex);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.messages = messages;
	}
	
	protected Control createCustomArea(Composite parent) {
		fList = new List(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd= new GridData(GridData.FILL_BOTH);
		gd.widthHint= convertWidthInCharsToPixels(20);
		gd.heightHint= convertHeightInCharsToPixels(5);
		fList.setLayoutData(gd);
		fList.setItems(messages);
		return fList;
	}
	
	/**
	 * Convenience method to open a simple question (Yes/No) dialog.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title
	 * @param message the message
	 * @return <code>true</code> if the user presses the Yes button,
	 *  <code>false</code> otherwise
	 */
	public static boolean openQuestion(Shell parent, String title, String message, String[] messages) {
		MessageDialog dialog = new ListMessageDialog(
			parent, title, null, message, QUESTION, 
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0, messages);
		return dialog.open() == 0;
	}

	/**
	 * Convenience method to open a simple dialog with an OK button and no image.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title
	 * @param message the message
	 */
	public static boolean openOk(Shell parent, String title, String message, String[] messages) {
		MessageDialog dialog = new ListMessageDialog(
			parent, title, null, message, NONE, 
			new String[] { IDialogConstants.OK_LABEL }, 0, messages);
		return dialog.open() == 0;
	}

	/**
	 * Convenience method to open a standard information dialog.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title
	 * @param message the message
	 */
	public static boolean openInformation(Shell parent, String title, String message, String[] messages) {
		MessageDialog dialog = new ListMessageDialog(
			parent, title, null, message, INFORMATION, 
			new String[] { IDialogConstants.OK_LABEL }, 0, messages);
		return dialog.open() == 0;
	}
}
