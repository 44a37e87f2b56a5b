package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * The New IBMi Source File Wizard.
 */
public class NewQSYSSourceFileWizard extends AbstractNewQSYSObjectWizard
{

    public static final java.lang.String copyright = "(c) Copyright Acme Vendor 2002, 2003.";

    /**
     * Wizard constructor
     */
    public NewQSYSSourceFileWizard()
    {
	   	// The one-argument constructor sets fields first; fromFileNew is set only afterwards.
	   	this(null);
	    fromFileNew = true;
    }

    /**
     * Wizard constructor
     */
    public NewQSYSSourceFileWizard(IBMiConnection conn400)
    {
	    // The final false is passed straight to the superclass constructor.
	    super(conn400, IBMiUIResources.RESID_CRTSRCPF_TITLE,
    	      IBMiUIResources.RESID_CRTSRCPF_FILE_PREFIX_TOOLTIP,
	   		  IIBMiConstants.ICON_SYSTEM_NEWSRCFILE_ID,
	        false);
	}


	/**
	 *  Set initial file record length.
	 *  @param rcdLen the file record length as a string
	 */
	public void setFileRecordLength(String rcdLen)
	{
		((NewQSYSSourceFileWizardMainPage)mainPage).setFileRecordLength(rcdLen);
	}

	/**
	 * Return current value of file record length.
	 * @return the file record length as a string
	 */
	public String getFileRecordLength()
	{
		// Casts mainPage, so it relies on createMainPage having returned a
		// NewQSYSSourceFileWizardMainPage.
		return ((NewQSYSSourceFileWizardMainPage)mainPage).getFileRecordLength();
	}

	// ===========================
	// ABSTRACT METHOD DEFINITIONS
	// ===========================

	/**
	 * Overridable method to create the specific type of main wizard page.
	 * @return AbstractNewQSYSObjectWizardMainPage of the correct sub-type
	 */
	protected AbstractNewQSYSObjectWizardMainPage createMainPage()
	{
		return new NewQSYSSourceFileWizardMainPage(this, getHost());
	}

	/**
	 * Overridable method to create the specific type of advanced wizard page.
	 * @return AbstractNewQSYSObjectWizardAdvPage of the correct sub-type
	 */
	protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage()
	{
		return new NewQSYSSourceFileWizardAdvPage(this, getHost());
	}

	/**
	  * Overridable method to create the New IBM i object options
	  * wizard page.
	  */
	protected NewQSYSObjectWizardOptionsPage createOptionsPage()
	{
		NewQSYSObjectWizardOptionsPage optsPage =
		new NewQSYSObjectWizardOptionsPage(this, getHost(), "NewISeriesSrcFileOptsPage",
				   IBMiUIResources.RESID_CRTSRCPF_PAGE1_TITLE);
		return optsPage;
	}

	/**
	 * Overridable method to return the IBM i object type.
	 * @return String constant of the correct type
	 */
	protected String getObjectType()
	{
		return "*FILE";
	}

	/**
	 * Overridable method to return the IBM i object's absolute name.
	 * @return String containing the qualified, absolute name
	 */
	protected String getAbsoluteName()
	{
		// Example: a host "sys1", library "LIB" and file "QSRC" give "sys1:LIB/QSRC
		// OBJTYPE(*FILE:PF-SRC)".
		return mainPage.getConnection().getHostName()
		        + ":"
		        + mainPage.getLibraryName()
		        + "/"
		        + mainPage.getObjectName()
		        + " OBJTYPE(*FILE:PF-SRC)";
	}

}
