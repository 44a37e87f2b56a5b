/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.wizard.IWizard;

/** A wizard that carries the object it was started on and a title for its pages. */
public interface ISystemWizard extends IWizard
{
    void setInputObject(Object inputObject);

    Object getInputObject();

    void setWizardPageTitle(String pageTitle);

    String getWizardPageTitle();

    /** Resizes the wizard's dialog to its pages (the stand-in's dialog sizes itself). */
    default void updateSize()
    {
    }
}
