/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;

/** Thrown when a command's transaction is rolled back; carries the status that caused it. */
public class RollbackException extends Exception
{
    private static final long serialVersionUID = 1L;
    private final IStatus status;

    public RollbackException(IStatus status)
    {
        super(status.getMessage(), status.getException());
        this.status = status;
    }

    public IStatus getStatus()
    {
        return status;
    }
}
