/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Checks a value typed in a field: null when valid, else the error (isValid) or its message (validate). */
public interface ISystemValidator extends IInputValidator
{
    int getMaximumNameLength();

    SystemMessage getSystemMessage();

    SystemMessage validate(String text);

    String isValid(Object input);
}
