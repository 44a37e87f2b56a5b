/*
 * Creates a data queue through the shared new-object flow, with no inputs or results beyond the
 * library, name, text and authority handled by the base class.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSDataQWizard;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.swt.widgets.Shell;

public class QSYSNewDataQAction extends AbstractQSYSNewObjectAction
{
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 

	
	/**
	 * Constructor for QSYSNewDataQAction.
	 */
	public QSYSNewDataQAction(Shell parent)
	{
		super(parent,
			  IBMiUIResources.ACTION_NFS_NEWDTAQ_LABEL, 
			  IBMiUIResources.ACTION_NFS_NEWDTAQ_TIP, 
			  IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ_ID, 
			  "andq0000");
	}

	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		// A fresh wizard on each call with no extra settings; the base createWizard applies the
		// common inputs after this returns.
		NewQSYSDataQWizard wiz = new NewQSYSDataQWizard(conn);
		return wiz;
	}


}
