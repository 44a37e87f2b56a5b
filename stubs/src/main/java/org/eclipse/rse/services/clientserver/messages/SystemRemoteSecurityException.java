/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** A remote operation on a resource the user is not authorised for. */
public class SystemRemoteSecurityException extends SystemMessageException
{
    private static final long serialVersionUID = 1L;

    public SystemRemoteSecurityException(String pluginId, String remoteResourceName, Exception remoteException)
    {
        super(remoteResourceName + ": " + (remoteException == null ? "" : remoteException.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
        initCause(remoteException);
    }
}
