/*
 * Shows a message dialog with the given messages in a scrolling list under its text, in a
 * resizable shell, and attaches the migration dialog's help id to the area when the workbench is
 * running.
 */
package com.ibm.etools.sfm.migrate.popup.actions;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.sfm.msgs.NeoInfopopIDs;

/**
 * Message dialog that lists the given messages (the migration's messages) under its message, with
 * the migration dialog's help (F1).
 */
public class ListMessageDialogWithHelp extends MessageDialog {

	private final String[] messages;

	public ListMessageDialogWithHelp(Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String message, int dialogImageType, String[] dialogButtonLabels, int defaultIndex,
			String[] messages) {
		super(parentShell, dialogTitle, dialogTitleImage, message, dialogImageType, dialogButtonLabels,
				defaultIndex);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// A null array becomes an empty one because SWT List.setItems rejects null.
		this.messages = (messages != null) ? messages : new String[0];
	}

	/**
	 * MessageDialog calls this while it builds the dialog area, so the list appears below the
	 * message and its image.
	 */
	protected Control createCustomArea(Composite parent) {
		List list = new List(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The list starts about 60 characters wide and 8 lines high, and FILL_BOTH lets it grow
		// with the resizable shell.
		gd.widthHint = convertWidthInCharsToPixels(60);
		gd.heightHint = convertHeightInCharsToPixels(8);
		list.setLayoutData(gd);
		list.setItems(messages);
		// Outside a running workbench, getWorkbench throws, so the dialog then opens without help.
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, NeoInfopopIDs.SFM_MIGRATION_DIALOG);
		}
		return list;
	}
}
