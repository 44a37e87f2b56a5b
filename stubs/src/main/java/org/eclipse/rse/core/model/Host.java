/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** Base of the connections (hosts) of the registry; callers test for it with instanceof. */
public abstract class Host implements IHost
{
}
