/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.ISystemMessageLine;

/** The message line of a wizard or dialog page: its messages go to the page's message area. */
public class RSEDialogPageMessageLine implements ISystemMessageLine
{
    private final DialogPage page;

    public RSEDialogPageMessageLine(DialogPage page)
    {
        this.page = page;
    }

    public void clearErrorMessage() { page.setErrorMessage(null); }

    public void clearMessage() { page.setMessage(null); }

    public String getErrorMessage() { return page.getErrorMessage(); }

    public SystemMessage getSystemErrorMessage() { return null; }

    public String getMessage() { return page.getMessage(); }

    public void setErrorMessage(String message) { page.setErrorMessage(message); }

    public void setErrorMessage(SystemMessage message) { page.setErrorMessage(message == null ? null : message.getLevelOneText()); }

    public void setErrorMessage(Throwable exception) { page.setErrorMessage(exception == null ? null : exception.getMessage()); }

    public void setMessage(String message) { page.setMessage(message); }

    public void setMessage(SystemMessage message) { page.setMessage(message == null ? null : message.getLevelOneText()); }
}
