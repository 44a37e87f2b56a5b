package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * Wizard for creating MESSAGE FILES
 */
public class NewQSYSMsgFileWizard extends AbstractNewQSYSObjectWizard
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	public NewQSYSMsgFileWizard()
	{
		// The no-arg form starts without a connection and is marked as launched from File > New.
		this(null);
		fromFileNew = true;
	}

	public NewQSYSMsgFileWizard(IBMiConnection conn400)
	{
		super(conn400, IBMiUIResources.RESID_CRTMSGF_TITLE, IBMiUIResources.RESID_CRTMSGF_TITLE,
					  IIBMiConstants.ICON_SYSTEM_NEWMSGFILE_ID, false);
	}
	/**
	 * Hook for the instantiation of the main wizard page
	 */
	protected AbstractNewQSYSObjectWizardMainPage createMainPage()
	{
		return new NewQSYSMsgFileWizardMainPage(this, getHost());
	}
	/**
	 * Hook for the instantiation of the advanced wizard page
	 */
	protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage()
	{
		return new NewQSYSMsgFileWizardAdvPage(this, getHost());
	}
	/**
	 * Hook for the instantiation of the options wizard page
	 */
	protected NewQSYSObjectWizardOptionsPage createOptionsPage()
	{
		NewQSYSObjectWizardOptionsPage optsPage = new NewQSYSObjectWizardOptionsPage(this, getHost(), "NewQSYSMsgFileOptsPage", IBMiUIResources.RESID_CRTMSGF_PAGE1_TITLE); //$NON-NLS-1$
		return optsPage;
	}
	/**
	 * Hooks for the client wizard, to return a constant designating the type of i series object
	 */
	protected String getObjectType()
	{
		// This type constant tells the parent wizard that a message file is being created.
		return "*MSGF";
	}
}
