/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.IRSESystemType;

/** A subsystem configuration as registered, before its plug-in is loaded. */
public interface ISubSystemConfigurationProxy
{
    /** True when the configuration serves connections of the system type. */
    boolean appliesToSystemType(IRSESystemType systemType);

    /** True when the configuration's plug-in is loaded. */
    boolean isSubSystemConfigurationActive();

    /** The configuration (loading it). */
    ISubSystemConfiguration getSubSystemConfiguration();
}
