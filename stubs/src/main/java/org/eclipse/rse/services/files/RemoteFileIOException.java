/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** A remote file operation failed on an I/O error; its message names the error. */
public class RemoteFileIOException extends SystemMessageException
{
    private static final long serialVersionUID = 1L;

    public RemoteFileIOException(Exception remoteException)
    {
        super(new SimpleSystemMessage("org.eclipse.rse.services", "RSEF1002", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
                "Operation failed. File system input or output error", //$NON-NLS-1$
                String.valueOf(remoteException.getMessage() == null ? remoteException.toString() : remoteException.getMessage())));
        initCause(remoteException);
    }
}
