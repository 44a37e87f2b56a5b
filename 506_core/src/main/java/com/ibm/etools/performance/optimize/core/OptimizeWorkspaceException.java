package com.ibm.etools.performance.optimize.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Exception for wrapping errors raised by the Optimize framework.
 * 
 * The handling of this exception should be to obtain its status via {@link #getStatus()} and to 
 * log that.
 */
public class OptimizeWorkspaceException extends Exception {
    private static final long serialVersionUID = 6236314416983565831L;
    private final CoreException coreException;

    /**
     * Creates an exception from a CoreException for the Optimize framework
     * 
     * @param coreException to be wrapped
     */
    public OptimizeWorkspaceException(CoreException coreException) {
        this.coreException = coreException;

        // Only the CoreException constructor records a cause; the status constructor leaves
        // getCause null and keeps the status only.
        initCause(coreException);
    }
    
    /**
     * Creates an exception from an error status from one of the components of
     * Optimize
     * 
     * @param status to be wrapped
     */
    public OptimizeWorkspaceException(IStatus status) {
        // Wrapped so getStatus works the same for both constructors.
        this.coreException = new CoreException(status);
    }

    /**
     * Returns the status for this exception so that it can be logged.
     * @return the status of the wrapped exception
     */
    public final IStatus getStatus() {
        return coreException.getStatus();
    }
}
