/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.api.files.compile;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;

/** Adapter of a compilable remote element to the compile manager of its subsystem configuration. */
public interface ISystemCompileManagerAdapter
{
    SystemCompileManager getSystemCompileManager(ISubSystemConfiguration config);
}
