/*
 * Registers the DStore process subsystem configuration as is, overriding nothing.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.rse.subsystems.processes.dstore.DStoreProcessSubSystemConfiguration;

public class AIXProcessSubSystemConfiguration extends DStoreProcessSubSystemConfiguration
{
}
