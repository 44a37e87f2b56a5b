/*
 * Creates a message file through the shared new-object flow. It adds no inputs or results beyond
 * library, name, text and authority handled by the base class.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSMsgFileWizard;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.swt.widgets.Shell;

public class QSYSNewMsgFileAction extends AbstractQSYSNewObjectAction
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Constructor for QSYSNewMsgFileAction.
	 */
	public QSYSNewMsgFileAction(Shell parent)
	{
		super(parent,
			IBMiUIResources.ACTION_NFS_NEWMSGFILE_LABEL , 
			IBMiUIResources.ACTION_NFS_NEWMSGFILE_TIP ,
			IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ_ID, "angf0000");
	}

	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		// A fresh wizard on each call; the base createWizard then applies the common inputs to it.
		NewQSYSMsgFileWizard wiz = new NewQSYSMsgFileWizard(conn);
		return wiz;
	}
}
