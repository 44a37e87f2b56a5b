/*
 * Creates a data area through the shared new-object flow, adding the data area type as one more
 * input and result. An input type set before the run is pushed into the wizard when it is built,
 * and the chosen type is read back afterwards.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSDataAreaWizard;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class QSYSNewDataAreaAction extends AbstractQSYSNewObjectAction
{
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 

	
	/**
	 * inpType null leaves the wizard's default type; outType is null until postProcessWizard runs.
	 */
	protected String inpType;
	protected String outType;
	
	
	/**
	 * Constructor for QSYSNewDataAreaAction.
	 */
	public QSYSNewDataAreaAction(Shell parent)
	{
		super(parent,
			  IBMiUIResources.ACTION_NFS_NEWDTAARA_LABEL, 
			  IBMiUIResources.ACTION_NFS_NEWDTAARA_TIP, 
			  IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ_ID, 
			  "anda0000");
	}
	
	public void reset()
	{
		// super.reset clears the common fields first; the type pair is cleared after it.
		super.reset();
		inpType = null;
		outType = null;
	}
	
	public void setDataAreaType(String daType)
	{
		inpType = daType;
	}
	
	public String getDataAreaType()
	{
		return outType;
	}
	
	protected void postProcessWizard(IWizard wizard)
	{
		super.postProcessWizard(wizard);
		
		// The cast holds because createNewObjectWizard always builds a NewQSYSDataAreaWizard.
		NewQSYSDataAreaWizard wiz = (NewQSYSDataAreaWizard)wizard;

		outType = wiz.getDataAreaType();

	}

	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		NewQSYSDataAreaWizard wiz = new NewQSYSDataAreaWizard(conn);
		
		if (inpType != null)
		  wiz.setDataAreaType(inpType);
		  
		return wiz;
	}


}
