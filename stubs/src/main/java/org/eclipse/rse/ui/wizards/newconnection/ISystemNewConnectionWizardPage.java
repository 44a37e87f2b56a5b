/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;

/** A page that a subsystem configuration adds to the new-connection wizard. */
public interface ISystemNewConnectionWizardPage
{
    /** Gives the page's values to the subsystem the wizard created; false when nothing was applied. */
    boolean applyValues(ISubSystem ss);

    ISubSystemConfiguration getSubSystemConfiguration();
}
