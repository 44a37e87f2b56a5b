/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.messages;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A line showing messages and error messages (a dialog's or a view's). */
public interface ISystemMessageLine
{
    void clearErrorMessage();

    void clearMessage();

    String getErrorMessage();

    SystemMessage getSystemErrorMessage();

    String getMessage();

    void setErrorMessage(String message);

    void setErrorMessage(SystemMessage message);

    void setErrorMessage(Throwable exception);

    void setMessage(String message);

    void setMessage(SystemMessage message);
}
