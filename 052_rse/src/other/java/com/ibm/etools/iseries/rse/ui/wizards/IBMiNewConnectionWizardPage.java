package com.ibm.etools.iseries.rse.ui.wizards;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemNewConnectionWizardPage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Fill in the Subsystem Properties panel-page in the Subsystem Wizard.
 */
public class IBMiNewConnectionWizardPage extends AbstractSystemNewConnectionWizardPage implements IIBMiConstants {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

    private Button verifyConnCB; 
    private boolean doVerify;

    /**
     * Constructor for IBMiNewConnectionWizardPage when using a subsystem factory.
     */
    public IBMiNewConnectionWizardPage(IWizard parentwizard, ISubSystemConfiguration parentFactory) {
	    super(parentwizard,parentFactory,parentFactory.getId(),
				  IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_TITLE,
				  IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_DESCRIPTION);
	}	
	
	/**
	 * @see org.eclipse.rse.ui.wizards.AbstractSystemNewConnectionWizardPage#getInitialFocusControl()
     */
    protected Control getInitialFocusControl()
    {
    	// Returning null leaves initial focus to whatever the superclass does when no control is
    	// named.
    	return null;
    }
 
    /**
     * Create all the <i>contents</i> for the bottom of this wizard page.
     * This function is called as needed from the createControl method in the superclass.
     * @param parent The composite that holds the controls in the bottom section of the page.
     */
    public Control createContents(Composite parent)
    {
       int nbrColumns = 1;
       // One column: every verbiage label and the separator span the full width.
       Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
       String text = null;
   
       text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE1;
       createVerbage(composite, text, nbrColumns);

       text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE2;
       createVerbage(composite, text, nbrColumns);
       
       addSeparatorLine(composite, nbrColumns);
       
       text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE3A;
       createVerbage(composite, text, nbrColumns);

		   return composite;
    }    

	/**
	 * Creates a verbiage label that does not grab excess vertical space.
	 */
    private Label createVerbage(Composite composite, String text, int nbrColumns) {
    	int horizontalSpan = nbrColumns;
    	// Fixed width hint in pixels so the verbiage wraps instead of stretching the wizard to the
    	// full text length.
    	int widthHint = 230;
    	boolean beforeSeparator = false;
    	    	
    	// Vertical grab is switched off after creation so the labels stay packed at the top
    	// instead of sharing spare height.
    	Label verbage = SystemWidgetHelpers.createVerbiage(composite,text, horizontalSpan, beforeSeparator, widthHint);
    	((GridData)verbage.getLayoutData()).grabExcessVerticalSpace = false;
    	((GridData)verbage.getLayoutData()).verticalAlignment = GridData.CENTER;
    	
    	return verbage;
    }
    
	/**
	 *  Called when user presses OK.
	 */
    public boolean performFinish()
    {
    	// The checkbox is never created on this page, so this guard keeps finishing from failing;
    	// with no checkbox the result is false.
    	doVerify = (verifyConnCB == null) ? false : verifyConnCB.getSelection();    	
    	return true;
    }    
	/**
     * This helper method returns whether or not to perform verify initially.
     * @return True if the testing connection checkbox was checked and false otherwise.
     */
    public boolean getDoVerify(){
    	return doVerify;
    }

	public boolean applyValues(ISubSystem subsystem) {
		// Returns false, so no values are applied to the subsystem from this page.
		return false;
	}	
	
	public ISubSystemConfiguration getSubSystemConfiguration() {
		return null;
	}
}
