/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.util;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A message with the values of its variables and whose fault it is (user or system). */
public class SystemMessagePackage
{
    private final SystemMessage message;
    private final Object[] variables;
    private int userResponsibilityStatus;

    public SystemMessagePackage(SystemMessage message, Object[] variables)
    {
        this.message = message;
        this.variables = variables;
    }

    public SystemMessage getMessage()
    {
        return message;
    }

    public Object[] getVariables()
    {
        return variables;
    }

    public void setUserResponsibilityStatus(int status)
    {
        this.userResponsibilityStatus = status;
    }

    public int getUserResponsibilityStatus()
    {
        return userResponsibilityStatus;
    }

    /** Shows the message in the dialog's title area, as an error or (status 2, the user's) a warning. */
    public void displayInTitleAreaDialog(TitleAreaDialog dialog)
    {
        String text = message == null ? "" : message.getLevelOneText(); //$NON-NLS-1$
        dialog.setMessage(text, userResponsibilityStatus == 2 ? IMessageProvider.WARNING : IMessageProvider.ERROR);
    }
}
