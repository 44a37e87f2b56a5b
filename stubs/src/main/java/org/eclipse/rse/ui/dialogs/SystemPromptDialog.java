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
public abstract class SystemPromptDialog extends TitleAreaDialog implements org.eclipse.rse.ui.messages.ISystemMessageLine, org.eclipse.swt.widgets.Listener
{
    private final String title;
    private boolean cancelled = true;
    boolean okEnabled = true;
    private Object outputObject;
    protected Object inputObject;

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
        if (showAddButton)
        {
            addButton = createButton(parent, ADD_ID, addLabel == null ? "Add" : addLabel, false); //$NON-NLS-1$
            if (addTip != null)
                addButton.setToolTipText(addTip);
            addButton.setEnabled(addEnabled);
        }
        super.createButtonsForButtonBar(parent);
        okButton = getButton(IDialogConstants.OK_ID);
        cancelButton = getButton(IDialogConstants.CANCEL_ID);
        if (!showOkButton)
            okButton.setVisible(false);
        if (cancelLabel != null)
            cancelButton.setText(cancelLabel);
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
            setErrorMessage((String) null);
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

    // ---- added for the IBM i RSE integration (052_rse) ----
    public static final int ADD_ID = IDialogConstants.CLIENT_ID + 1;
    /** Before a long operation: OK (and, unless enableCancelButton, Cancel) is disabled and the cursor waits. */
    protected void aboutToStart(boolean enableCancelButton)
    {
        if (okButton != null && !okButton.isDisposed())
            okButton.setEnabled(false);
        if (cancelButton != null && !cancelButton.isDisposed())
            cancelButton.setEnabled(enableCancelButton);
        if (getShell() != null)
            getShell().setCursor(getShell().getDisplay().getSystemCursor(org.eclipse.swt.SWT.CURSOR_WAIT));
    }

    protected Button okButton;
    protected Button cancelButton;
    protected Button addButton;
    protected org.eclipse.rse.ui.messages.ISystemMessageLine fMessageLine = this;
    protected boolean okPressed;
    protected boolean pack = true;
    private boolean showOkButton = true;
    private boolean showAddButton;
    private boolean addEnabled = true;
    private String addLabel;
    private String addTip;
    private String cancelLabel;
    private org.eclipse.rse.services.clientserver.messages.SystemMessage systemErrorMessage;

    /** Enables OK when the page's input is complete. */
    public void setPageComplete(boolean complete)
    {
        enableOkButton(complete);
    }

    public void setInitialOKButtonEnabledState(boolean enabled)
    {
        okEnabled = enabled;
    }

    public Button getOkButton()
    {
        return okButton != null ? okButton : getButton(IDialogConstants.OK_ID);
    }

    public Button getCancelOrCloseButton()
    {
        return cancelButton != null ? cancelButton : getButton(IDialogConstants.CANCEL_ID);
    }

    public void enableCancelButton(boolean enable)
    {
        Button b = getCancelOrCloseButton();
        if (b != null && !b.isDisposed())
            b.setEnabled(enable);
    }

    public void setShowOkButton(boolean show)
    {
        showOkButton = show;
    }

    public void setShowAddButton(boolean show)
    {
        showAddButton = show;
    }

    public void enableAddButton(boolean enable)
    {
        addEnabled = enable;
        if (addButton != null && !addButton.isDisposed())
            addButton.setEnabled(enable);
    }

    public void setAddButtonLabel(String label)
    {
        addLabel = label;
    }

    public void setAddButtonToolTipText(String tip)
    {
        addTip = tip;
    }

    public void setCancelButtonLabel(String label)
    {
        cancelLabel = label;
    }

    /** The dialog has no details area: the setting is kept only. */
    public void setShowDetailsButton(boolean show, boolean expanded)
    {
    }

    protected void buttonPressed(int buttonId)
    {
        if (buttonId == ADD_ID)
            processAdd();
        else
            super.buttonPressed(buttonId);
    }

    /** Subclasses handle the Add button here. */
    protected boolean processAdd()
    {
        return true;
    }

    public void setMinimumSize(int width, int height)
    {
        Shell s = getShell();
        if (s != null)
            s.setMinimumSize(width, height);
    }

    public void setNeedsProgressMonitor(boolean needs)
    {
    }

    public static void setDisplayCursor(Shell shell, org.eclipse.swt.graphics.Cursor cursor)
    {
        if (shell != null && !shell.isDisposed())
            shell.setCursor(cursor);
    }

    public org.eclipse.rse.ui.messages.ISystemMessageLine getMessageLine()
    {
        return this;
    }

    public void clearErrorMessage()
    {
        systemErrorMessage = null;
        super.setErrorMessage(null);
    }

    public void clearMessage()
    {
        super.setMessage(null);
    }

    public org.eclipse.rse.services.clientserver.messages.SystemMessage getSystemErrorMessage()
    {
        return systemErrorMessage;
    }

    public void setErrorMessage(org.eclipse.rse.services.clientserver.messages.SystemMessage message)
    {
        systemErrorMessage = message;
        super.setErrorMessage(message == null ? null : message.getLevelOneText());
    }

    public void setErrorMessage(Throwable exception)
    {
        super.setErrorMessage(exception == null ? null : exception.getMessage());
    }

    protected Control addFillerLine(Composite parent, int columns)
    {
        org.eclipse.swt.widgets.Label l = new org.eclipse.swt.widgets.Label(parent, org.eclipse.swt.SWT.NONE);
        org.eclipse.swt.layout.GridData d = new org.eclipse.swt.layout.GridData();
        d.horizontalSpan = columns;
        l.setLayoutData(d);
        return l;
    }

    protected Control addSeparatorLine(Composite parent, int columns)
    {
        org.eclipse.swt.widgets.Label l = new org.eclipse.swt.widgets.Label(parent, org.eclipse.swt.SWT.SEPARATOR | org.eclipse.swt.SWT.HORIZONTAL);
        org.eclipse.swt.layout.GridData d = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
        d.horizontalSpan = columns;
        l.setLayoutData(d);
        return l;
    }

    /** Subclasses that listen to their widgets handle the events here. */
    public void handleEvent(org.eclipse.swt.widgets.Event event)
    {
    }

    /** Releases what the dialog holds; the stand-in holds nothing beyond its shell. */
    public void dispose()
    {
    }

    /** A dialog on an input object whose OK button starts enabled or not. */
    public SystemPromptDialog(Shell shell, String title, Object inputObject, boolean initialOKButtonEnabledState)
    {
        this(shell, title, inputObject);
        okEnabled = initialOKButtonEnabledState;
    }

    /** The dialog's message line (its title area). */
    protected org.eclipse.rse.ui.messages.ISystemMessageLine createMessageLine(Composite c)
    {
        return this;
    }

    /** Sets the help of a control of the dialog. */
    public void setHelp(Control control, String helpId)
    {
        if (control != null && org.eclipse.ui.PlatformUI.isWorkbenchRunning())
            org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
    }
}
