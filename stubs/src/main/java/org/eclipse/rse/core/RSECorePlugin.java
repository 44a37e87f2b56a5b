/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemRegistry;

/** The RSE core: hands out the one system registry. */
public class RSECorePlugin
{
    private static final ISystemRegistry registry = new SystemRegistry();

    public static ISystemRegistry getTheSystemRegistry()
    {
        return registry;
    }
}
