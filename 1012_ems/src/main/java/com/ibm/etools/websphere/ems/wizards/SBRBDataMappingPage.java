/*
 * Adapts SenderBeanPage5 to SBRBDialog by hiding the target option and setting help contexts. On
 * Next it sends the user to page2r when selection is chosen (send type 2) or to page1r when the
 * method is entered (type 3), calling that page's onEnterPage first.
 */
package com.ibm.etools.websphere.ems.wizards;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class SBRBDataMappingPage extends SenderBeanPage5 {
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	
public SBRBDataMappingPage() {
	super();
}
public void createControl(Composite parent)
{
	super.createControl(parent);
	targetButton.setVisible(false);
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csbn0019"); 
    WorkbenchHelp.setHelp(selectButton, "com.ibm.etools.websphere.ems.csbn0019"); 
    WorkbenchHelp.setHelp(enterButton, "com.ibm.etools.websphere.ems.csbn0019");
}
protected void setWizard(){
	// Requires an SBRBDialog host.
	wizard = (SBRBDialog)getWizard();
}
public IWizardPage getNextPage()
{
	SBRBDialog thisWizard = (SBRBDialog)wizard;
	if (selectButton.getSelection())
	{
		wizard.model.sendMethodType = 2;
		((SenderBeanPage6)thisWizard.page2r).onEnterPage();
		return thisWizard.page2r;			
	}
    else if (enterButton.getSelection())
	{
		thisWizard.page1r.onEnterPage();
		wizard.model.sendMethodType = 3;
		return thisWizard.page1r;
	}   
	// With neither radio selected there is no next page.
	return null;
}
}
