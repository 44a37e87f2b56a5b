/*
 * Stand-in for the model service layer of the GMF 1.0 runtime (org.eclipse.gmf.runtime.emf.core),
 * see MEditingDomain. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.exceptions;

/** A failure of the model service layer; its cause is what failed (an IOException for files). */
public class MSLRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public MSLRuntimeException(Exception cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public MSLRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
