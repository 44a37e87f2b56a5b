/*
 * Reuses the DStore file subsystem configuration unchanged, without overrides.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.rse.subsystems.files.dstore.DStoreFileSubSystemConfiguration;

public class PowerLinuxFileSubSystemConfiguration extends DStoreFileSubSystemConfiguration
{
}
