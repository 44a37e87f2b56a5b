package com.ibm.etools.systems.core.ui.wizards;

/**
 * A page a subsystem factory adds to the new connection wizard; the registry hands the pages to
 * the factories when it makes the connection's subsystems.
 */
public interface ISystemNewConnectionWizardPage extends ISystemWizardPage {
}
