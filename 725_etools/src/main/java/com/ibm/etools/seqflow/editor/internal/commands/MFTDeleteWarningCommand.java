/*
 * Shows a warning message box inside the sequence flow graphical editor. The title and text come
 * from the plugin's resource bundle. The command changes no model state. canExecute accepts only
 * an MFTGraphicalEditorPart, and execute uses that part's site shell as the box's parent.
 */
package com.ibm.etools.seqflow.editor.internal.commands;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;

import java.util.ResourceBundle;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchPart;

public class MFTDeleteWarningCommand extends Command {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 5724T07 (C) Copyright Sample Vendor 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	IWorkbenchPart workbenchPart;

	public MFTDeleteWarningCommand(IWorkbenchPart workbenchPart) {
		this.workbenchPart = workbenchPart;
	}

	
	@Override
	public boolean canExecute() {
	    // instanceof is false for null, so a null part also makes the command unexecutable.
	    return workbenchPart instanceof MFTGraphicalEditorPart;
	}

	@Override
	public void execute() {
		ResourceBundle resBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
		
		String label = resBundle.getString("MFTDeleteWarningCommand.label"); //$NON-NLS-1$
		String message = resBundle.getString("MFTDeleteWarningCommand.message"); //$NON-NLS-1$
		
		// The box has only an OK button. open blocks until the user closes it, and its return
		// value is ignored.
		MessageBox messageBox = new MessageBox(workbenchPart.getSite().getShell(),SWT.OK|SWT.ICON_WARNING);
		messageBox.setText(label);
		messageBox.setMessage(message);
		messageBox.open();
	}
}
