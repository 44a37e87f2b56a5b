/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** Told of changes of remote resources the registry fires. */
public interface ISystemRemoteChangeListener
{
    void systemRemoteResourceChanged(ISystemRemoteChangeEvent event);
}
