/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Checks a filter pool chosen in a dialog: null when it is acceptable, else the error. */
public interface ISystemFilterPoolSelectionValidator
{
    SystemMessage validate(ISystemFilterPool selectedPool);
}
