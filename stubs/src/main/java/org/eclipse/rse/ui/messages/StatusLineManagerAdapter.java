/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.messages;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A message line that writes to a workbench status line. */
public class StatusLineManagerAdapter implements ISystemMessageLine
{
    private final IStatusLineManager statusLine;
    private String message, errorMessage;
    private SystemMessage systemErrorMessage;

    public StatusLineManagerAdapter(IStatusLineManager statusLine)
    {
        this.statusLine = statusLine;
    }

    public void clearErrorMessage() { setErrorMessage((String) null); }
    public void clearMessage() { setMessage((String) null); }
    public String getErrorMessage() { return errorMessage; }
    public SystemMessage getSystemErrorMessage() { return systemErrorMessage; }
    public String getMessage() { return message; }

    public void setErrorMessage(String text)
    {
        errorMessage = text;
        systemErrorMessage = null;
        if (statusLine != null)
            statusLine.setErrorMessage(text);
    }

    public void setErrorMessage(SystemMessage msg)
    {
        setErrorMessage(msg == null ? null : msg.getLevelOneText());
        systemErrorMessage = msg;
    }

    public void setErrorMessage(Throwable exception)
    {
        setErrorMessage(exception == null ? null : exception.getMessage());
    }

    public void setMessage(String text)
    {
        message = text;
        if (statusLine != null)
            statusLine.setMessage(text);
    }

    public void setMessage(SystemMessage msg)
    {
        setMessage(msg == null ? null : msg.getLevelOneText());
    }
}
