package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.ui.INewWizard;

/**
 * Wizard for prompting for creation of a data area.
 * This class simply provides the title, icon and page info to the parent class.
 */
public class NewQSYSDataAreaWizard extends AbstractNewQSYSObjectWizard implements IIBMiConstants, INewWizard {
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

    public NewQSYSDataAreaWizard() {
    	// Constructed with no connection, so the main page shows its own connection combo.
    	this(null);
    	// This flag is set only by the no-argument constructor, which is the one used when the
    	// wizard is created through the workbench New wizard.
    	fromFileNew = true;
    }
    /**
     * Constructor
     */
    public NewQSYSDataAreaWizard(IBMiConnection conn400) {
    	// The same resource supplies both the title and the description. The last argument is
    	// false.
    	super(conn400, IBMiUIResources.RESID_CRTDTAARA_TITLE, 
    			IBMiUIResources.RESID_CRTDTAARA_TITLE, 
				IIBMiConstants.ICON_SYSTEM_NEWDTAARA_ID, false);
   	}
    /**
     * Sets the type of data area to create on the main page.
     */
    public void setDataAreaType(String daType) {
    	((NewQSYSDataAreaWizardMainPage)mainPage).setDataAreaType(daType);
    }
    /**
     * Returns the type of data area selected on the main page.
     */
    public String getDataAreaType() {
    	return ((NewQSYSDataAreaWizardMainPage)mainPage).getDataAreaType();
    }
    
    // Following methods forms the set of required overrides from parent
    /*
     * Subclass override to clone out an instance of the proper Creator Wizard's
     * main page.
     */
    protected AbstractNewQSYSObjectWizardMainPage createMainPage() {
    	// Both pages receive the wizard's host at the time they are created.
    	return new NewQSYSDataAreaWizardMainPage(this, getHost());
    }
    /*
     * Subclass override to clone out an instance of the proper Creator Wizard's
     * advanced page.
     */
    protected AbstractNewQSYSObjectWizardAdvPage createAdvancedPage() {
    	return new NewQSYSDataAreaWizardAdvPage(this, getHost());
    }
    
    /**
     * Creates the options page for this wizard.
     */
    protected NewQSYSObjectWizardOptionsPage createOptionsPage() {
        NewQSYSObjectWizardOptionsPage optsPage = new NewQSYSObjectWizardOptionsPage(this,
        					getHost(), "NewQSYSDtaAraOptsPage", IBMiUIResources.RESID_CRTDTAARA_PAGE1_TITLE); //$NON-NLS-1$
        return optsPage;
    }

    // -------------------------------------------------
    // METHODS FOR MEMBERS BEING WORKED ON SPECIFICALLY
    // -------------------------------------------------
    /*
     * Object type of the object being created.
     * @return "*DTAARA"
     */
    protected String getObjectType() {
    	// The system object type for data areas.
    	return "*DTAARA"; //$NON-NLS-1$
    }
}
