/*
 * Overrides run to open the workbench's standard New Project wizard in the active window, rather
 * than a wizard from the base class's factory. Its createWizard returns null and is not used by
 * this run.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WebFacingPlugin;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.NewProjectAction;

/**
 * Launches the workbench's New Project wizard.
 *
 */
public class OpenProjectWizardAction extends AbstractOpenWizardAction 
{
   private static final String copyRight = new String("(C) Copyright Example Vendor Ltd 1999-2003 all rights reserved");
	
    public OpenProjectWizardAction()
    {
        super();
    }
    
    public OpenProjectWizardAction(String title)
    {
        super(title, true);
    }
    
public OpenProjectWizardAction(String title, Class[] acceptedTypes)
{
    super(title, acceptedTypes, true);
}

public void run() {
	
	// A new NewProjectAction is created for each run, bound to whichever window is active at that
	// moment.
	NewProjectAction npa = new NewProjectAction(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow());
	npa.run();
}

protected Wizard createWizard() {
	return null;
}

}
