/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

/** Accepts a TCP/IP port number (1 to 65535). */
public class ValidatorPortInput extends ValidatorIntegerRangeInput
{
    public ValidatorPortInput()
    {
        super(1, 65535);
    }
}
