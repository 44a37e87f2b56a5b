/*
 * Creates a library through the shared new-object flow, adding a library type as input and result.
 * Library text is kept as the base object text.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.NewQSYSLibraryWizard;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class QSYSNewLibraryAction extends AbstractQSYSNewObjectAction
{
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 

	
	/**
	 * inpLibType null leaves the wizard's default; outLibType is filled only by postProcessWizard.
	 */
	protected String inpLibType;
	protected String outLibType;
	
	/**
	 * Constructor for QSYSNewLibraryAction.
	 */
	public QSYSNewLibraryAction(Shell parent)
	{
		super(parent,
			  IBMiUIResources.ACTION_NFS_NEWLIB_LABEL, 
			  IBMiUIResources.ACTION_NFS_NEWLIB_TIP, 
			  IIBMiConstants.ICON_ACTION_NEWLIB_WIZ_ID, 
			  "anil0000");
	}
	
	protected AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn)
	{
		NewQSYSLibraryWizard wiz = new NewQSYSLibraryWizard(conn);
		if (inpLibType != null)
		  wiz.setLibraryType(inpLibType);
		return wiz;
	}
	
	public void reset()
	{
		super.reset();
		inpLibType = null;
		outLibType = null;
	}

	public void setLibraryType(String libtype)
	{
		inpLibType = libtype;
	}
	
	public void setLibraryText(String libtext)
	{
		// Library text is stored as the common object text, so getLibraryText returns the wizard's
		// final object text rather than this input.
		super.setObjectText(libtext);
	}
	
	protected void postProcessWizard(IWizard wizard)
	{
		super.postProcessWizard(wizard);
		
		// The cast holds because createNewObjectWizard always builds a NewQSYSLibraryWizard.
		NewQSYSLibraryWizard wiz = (NewQSYSLibraryWizard)wizard;

		outLibType = wiz.getLibraryType();
	}
	
	public String getLibraryText()
	{
		return super.getObjectText();
	}
	
	public String getLibraryType()
	{
		return outLibType;
	}

}
