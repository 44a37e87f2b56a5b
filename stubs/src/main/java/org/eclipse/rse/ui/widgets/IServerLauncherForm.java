/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The form in which a connection's server launcher settings are edited (in the new connection
 * wizard and in the subsystem properties); a subsystem configuration adapter hands it out.
 */
public interface IServerLauncherForm
{
    /** Creates the form's controls in the parent and fills them with the defaults. */
    Control createContents(Composite parent);

    /** Fills the controls with the settings of the launcher. */
    void initValues(IServerLauncherProperties launcher);

    /** Checks the controls; shows the error on the message line and answers false when one is wrong. */
    boolean verify();

    /** Stores the controls' values into the launcher; false when they could not be stored. */
    boolean updateValues(IServerLauncherProperties launcher);

    /** Whether the controls differ from the values initValues filled in. */
    boolean isDirty();

    /** Disables every control of the form. */
    void disable();

    /** The name of the host whose server is launched. */
    void setHostname(String hostname);
}
