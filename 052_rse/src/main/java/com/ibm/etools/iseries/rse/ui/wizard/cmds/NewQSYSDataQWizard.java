/*
 * Wizard that creates a data queue (*DTAQ) object, supplying its main, advanced and options pages
 * to the shared object-wizard base.
 */
package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.ui.INewWizard;

public class NewQSYSDataQWizard
       extends AbstractNewQSYSObjectWizard
       implements INewWizard
{
    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";

    /**
     * Used when the wizard is opened without a connection, such as from a New menu. It delegates
     * with a null connection and then sets fromFileNew.
     */
    public NewQSYSDataQWizard()
    {
    	this(null);
    	fromFileNew = true;
    }

    public NewQSYSDataQWizard(IBMiConnection conn400)
    {
        super(conn400,
              IBMiUIResources.RESID_CRTDTAQ_TITLE,
              IBMiUIResources.RESID_CRTDTAQ_TITLE,
              IIBMiConstants.ICON_SYSTEM_NEWDTAQ_ID,
              false);
    }

    protected AbstractNewQSYSObjectWizardMainPage createMainPage()
    {
        return new NewQSYSDataQWizardMainPage(this, getHost());
    }

    protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage()
    {
        return new NewQSYSDataQWizardAdvPage(this, getHost());
    }

	protected NewQSYSObjectWizardOptionsPage createOptionsPage(){
		// The options page reuses the data queue page 1 title as its own title.
		NewQSYSObjectWizardOptionsPage  optsPage = new NewQSYSObjectWizardOptionsPage(this, this.getHost(), "NewQSYSDtaQOptsPage", IBMiUIResources.RESID_CRTDTAQ_PAGE1_TITLE);			    //$NON-NLS-1$
		return optsPage;
	}
	
    protected String getObjectType()
    {
        return "*DTAQ";
    }

}
