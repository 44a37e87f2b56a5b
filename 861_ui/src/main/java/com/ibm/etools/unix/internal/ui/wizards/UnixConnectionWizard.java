package com.ibm.etools.unix.internal.ui.wizards;

import org.eclipse.rse.ui.wizards.newconnection.RSEDefaultNewConnectionWizard;

/**
 * The new connection wizard of Unix connections: the system type it was started for and the
 * host its finish created are those of RSE's default new connection wizard.
 */
public class UnixConnectionWizard extends RSEDefaultNewConnectionWizard
{
}
