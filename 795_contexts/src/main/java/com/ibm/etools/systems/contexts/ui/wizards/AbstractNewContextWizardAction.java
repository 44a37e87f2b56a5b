/*
 * Abstract base for the action that launches a new-context wizard. It passes the label, image and
 * parent shell to SystemBaseWizardAction. Through INewContextWizardAction it acts as both a wizard
 * action and a new-context callback.
 */
package com.ibm.etools.systems.contexts.ui.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseWizardAction;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractNewContextWizardAction extends SystemBaseWizardAction
    implements INewContextWizardAction
{
    /**
     * Constructor when supplying image
     */
    protected AbstractNewContextWizardAction(String text, ImageDescriptor image, Shell parent)
    {
        super(text, image, parent);
    }
}
