/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/**
 * A message's indicator (its type letter) is not one of the known ones. Unchecked here: this
 * stand-in's SystemMessage accepts any indicator.
 */
public class IndicatorException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public IndicatorException(String message)
    {
        super(message);
    }
}
