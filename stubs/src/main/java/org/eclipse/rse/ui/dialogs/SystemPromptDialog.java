/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog whose subclass makes its inner area (createInner) and checks its input when OK is
 * pressed (processOK); messages show in the dialog's message area.
 */
public abstract class SystemPromptDialog extends TitleAreaDialog
{
    private final String title;
    private boolean cancelled = true;
    private boolean okEnabled = true;
    private Object outputObject;
    private Object inputObject;

    public SystemPromptDialog(Shell shell, String title)
    {
        super(shell);
        this.title = title;
    }

    /** A dialog working on an input object (see getInputObject). */
    public SystemPromptDialog(Shell shell, String title, Object inputObject)
    {
        this(shell, title);
        this.inputObject = inputObject;
    }

    public Object getInputObject()
    {
        return inputObject;
    }

    public void setInputObject(Object inputObject)
    {
        this.inputObject = inputObject;
    }

    protected abstract Control createInner(Composite parent);

    /** The control that has the focus when the dialog opens. */
    protected abstract Control getInitialFocusControl();

    /** Checks the input on OK; false keeps the dialog open. */
    protected boolean processOK()
    {
        return true;
    }

    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        if (title != null)
            shell.setText(title);
    }

    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        if (title != null)
            setTitle(title);
        createInner(area);
        return area;
    }

    protected void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        getButton(IDialogConstants.OK_ID).setEnabled(okEnabled);
        Control focus = getInitialFocusControl();
        if (focus != null)
            focus.setFocus();
    }

    protected void okPressed()
    {
        if (!processOK())
            return;
        cancelled = false;
        super.okPressed();
    }

    public void enableOkButton(boolean enable)
    {
        okEnabled = enable;
        Button ok = getButton(IDialogConstants.OK_ID);
        if (ok != null && !ok.isDisposed())
            ok.setEnabled(enable);
    }

    public void setMessage(SystemMessage message)
    {
        if (message == null)
            setErrorMessage(null);
        else
            setErrorMessage(message.getLevelOneText());
    }

    /** Whether the dialog was closed without OK. */
    public boolean wasCancelled()
    {
        return cancelled;
    }

    public void setHelp(String helpId)
    {
    }

    public void setOutputObject(Object object)
    {
        outputObject = object;
    }

    public Object getOutputObject()
    {
        return outputObject;
    }
}
