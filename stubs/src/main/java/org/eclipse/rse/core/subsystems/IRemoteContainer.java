/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** A remote object that holds other remote objects (a folder). */
public interface IRemoteContainer extends org.eclipse.rse.core.model.ISystemContainer
{
}
