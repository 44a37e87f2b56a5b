/*
 * Makes the open-wizard base action build a new WebFacingWebProjectWizard on each createWizard
 * call. It also implements IViewActionDelegate so it can serve as a view action, and its init
 * ignores the given view.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.wizard.WebFacingWebProjectWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Launches the WebFacing web project wizard.
 *
 */
public class OpenWebProjectWizardAction extends AbstractOpenWizardAction implements IViewActionDelegate
{
   private static final String copyRight = new String("(C) Copyright Example Vendor Ltd 1999-2005 all rights reserved");
	
    public OpenWebProjectWizardAction()
    {
        super();
    }
    
    public OpenWebProjectWizardAction(String title)
    {
        super(title, true);
    }
    
public OpenWebProjectWizardAction(String title, Class[] acceptedTypes)
{
    // Both title constructors pass true as the base class's boolean argument.
    super(title, acceptedTypes, true);
}
	
/**
 * @see IViewActionDelegate#init(IViewPart)
 */
public void init(IViewPart view) {	
}

 protected Wizard createWizard()
 {
        WebFacingWebProjectWizard wiz = new WebFacingWebProjectWizard();
        return wiz;
 }

}
