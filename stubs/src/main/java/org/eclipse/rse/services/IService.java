/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services;

/** A service of a connection (files, shells, ...) that subsystems are built on. */
public interface IService
{
    default String getName()
    {
        return getClass().getName();
    }
}
