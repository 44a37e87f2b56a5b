/*
 * Reuses the DStore shell subsystem configuration as is, overriding nothing.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.rse.subsystems.shells.dstore.DStoreShellSubSystemConfiguration;

public class PowerLinuxShellSubSystemConfiguration extends DStoreShellSubSystemConfiguration
{
}
