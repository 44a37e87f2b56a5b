package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSVerifyConnectionAction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for showing that required host PTF is missing
 */
public class QSYSHostPTFMissingDialog extends SystemMessageDialog {

	public static final String Copyright = "(C) Copyright IBM Corp. 2003.  All Rights Reserved."; //$NON-NLS-1$
	private SubSystem subsystem;

	/**
	 * Constructor for dialog.
	 * @param shell Parent shell
	 * @param subsystem The subsystem for which PTF is missing
	 */
	public QSYSHostPTFMissingDialog(Shell shell, SubSystem subsystem) {
		super(shell, 
		new SimpleSystemMessage(
		  "com.ibm.etools.iseries.rse.ui",       // plugin id  //$NON-NLS-1$
		  "EVFC2041",        // message id  //$NON-NLS-1$
		  IStatus.ERROR,
		  IBMiUIResources.MSG_COMM_HOST_PTF_MISSING,
		  IBMiUIResources.MSG_COMM_HOST_PTF_MISSING_DETAILS));
		
		// The second button runs the PTF check when pressed; open() identifies it by the id 1001.
		setButtons(new String[] {IDialogConstants.OK_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_CHECKPTF});
		this.subsystem = subsystem;
	}
	
	/**
	 * Constructor for dialog.
	 * @param shell Parent shell
	 * @param subsystem The subsystem for which PTF is missing
	 * @param msg Message to be displayed
	 */	
	public QSYSHostPTFMissingDialog(Shell shell, SubSystem subsystem, SystemMessage msg) {
		super(shell, msg);
		
		setButtons(new String[] {IDialogConstants.OK_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_CHECKPTF});
		this.subsystem = subsystem;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.messages.SystemMessageDialog#open()
	 */
	public int open() {
		
		// Blocks until the user closes the dialog, so the pressed button is known afterwards.
		super.open();
		
		int rc = getButtonPressedId();
		
		// Button 1001 is the check-PTF button set in the constructor; it runs connection
		// verification on the stored subsystem.
		if (rc == 1001) {
			QSYSVerifyConnectionAction verifyAction = new QSYSVerifyConnectionAction(getParentShell());
			
			// Run the action
			verifyAction.run(subsystem);
		}

		// The pressed button id is returned instead of the value from super.open().
		return rc;

	}
}
