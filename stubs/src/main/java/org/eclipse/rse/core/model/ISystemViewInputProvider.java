/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** Gives a Remote Systems tree its root elements. */
public interface ISystemViewInputProvider
{
    Object[] getSystemViewRoots();

    boolean hasSystemViewRoots();
}
