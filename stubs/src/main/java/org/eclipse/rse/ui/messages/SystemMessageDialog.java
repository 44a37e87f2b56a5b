/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a system message: its first-level text and its help. Opened as a question it offers Yes
 * and No, otherwise OK; the id of the button pressed is kept.
 */
public class SystemMessageDialog extends Dialog
{
    protected final SystemMessage message;
    private boolean question;
    private int buttonPressedId = IDialogConstants.CANCEL_ID;
    private int defaultButtonIndex = 0;

    public SystemMessageDialog(Shell parentShell, SystemMessage message)
    {
        super(parentShell);
        this.message = message;
    }

    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(message.getFullMessageID());
    }

    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        Label text = new Label(area, SWT.WRAP);
        text.setText(message.getLevelOneText() == null ? "" : message.getLevelOneText());
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (message.getLevelTwoText() != null && message.getLevelTwoText().length() > 0)
        {
            Label help = new Label(area, SWT.WRAP);
            help.setText(message.getLevelTwoText());
            help.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }
        return area;
    }

    private String[] buttonLabels;

    /** Buttons of these labels in place of OK: the button of label i gets the id 1000 + i. */
    public void setButtons(String[] labels)
    {
        buttonLabels = labels;
    }

    /** Yes and No for a question, the buttons set by setButtons, OK otherwise. */
    protected void createButtonsForButtonBar(Composite parent)
    {
        if (buttonLabels != null && !question)
        {
            for (int i = 0; i < buttonLabels.length; i++)
                createButton(parent, 1000 + i, buttonLabels[i], i == defaultButtonIndex);
        }
        else if (question)
        {
            Button yes = createButton(parent, IDialogConstants.YES_ID, IDialogConstants.YES_LABEL, defaultButtonIndex == 0);
            Button no = createButton(parent, IDialogConstants.NO_ID, IDialogConstants.NO_LABEL, defaultButtonIndex == 1);
            (defaultButtonIndex == 1 ? no : yes).setFocus();
        }
        else
            createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    protected void buttonPressed(int buttonId)
    {
        buttonPressedId = buttonId;
        setReturnCode(buttonId);
        close();
    }

    /** Opens the message as a Yes/No question; true when Yes was pressed. */
    public boolean openQuestion()
    {
        question = true;
        open();
        return buttonPressedId == IDialogConstants.YES_ID;
    }

    /** The id of the button that closed the dialog (Cancel when it was closed otherwise). */
    public int getButtonPressedId()
    {
        return buttonPressedId;
    }

    /** Shows the message in a dialog. */
    public static void show(Shell shell, SystemMessage message)
    {
        new SystemMessageDialog(shell, message).open();
    }

    /** Which button (0: the first) is the default one. */
    public void setButtonIndex(int index)
    {
        defaultButtonIndex = index;
    }

    /** Opens the message as a Yes/No question (no exception is thrown); true when Yes was pressed. */
    public boolean openQuestionNoException()
    {
        return openQuestion();
    }

    /** Shows an error text in a plain error dialog. */
    public static void displayErrorMessage(Shell shell, String message)
    {
        org.eclipse.jface.dialogs.MessageDialog.openError(shell, "Error", message); //$NON-NLS-1$
    }

    /** Shows a host's warning text and its help in a plain warning dialog. */
    public static void displayHostWarningMessage(Shell shell, String message, String help)
    {
        org.eclipse.jface.dialogs.MessageDialog.openWarning(shell, "Warning", //$NON-NLS-1$
                help == null || help.length() == 0 ? message : message + "\n\n" + help); //$NON-NLS-1$
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    public static void displayErrorMessage(Shell shell, SystemMessage message)
    {
        show(shell, message);
    }

    public static void displayMessage(Shell shell, String message)
    {
        org.eclipse.jface.dialogs.MessageDialog.openInformation(shell, "Message", message); //$NON-NLS-1$
    }

    public static void displayMessage(Shell shell, SystemMessage message)
    {
        show(shell, message);
    }

    public static void displayExceptionMessage(Shell shell, Throwable exception)
    {
        displayErrorMessage(shell, getExceptionMessage(shell, exception));
    }

    public static void displayHostErrorMessage(Shell shell, String message)
    {
        displayErrorMessage(shell, message);
    }

    /** An error message whose text is the exception's message (its class name when it has none). */
    public static SystemMessage getExceptionMessage(Shell shell, Throwable exception)
    {
        String m = exception == null ? "" : exception.getMessage(); //$NON-NLS-1$
        if (m == null)
            m = exception.getClass().getName();
        return new SystemMessage("", "", "", SystemMessage.ERROR, m, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /** Opens the dialog; the details are part of the message. */
    public boolean openWithDetails()
    {
        open();
        return true;
    }

    private Throwable exception;

    /** The exception the message is about; its text is shown in the details. */
    public void setException(Throwable exception)
    {
        this.exception = exception;
    }

    public Throwable getException()
    {
        return exception;
    }

    /** Shows the message; the exception is logged with it. */
    public static void displayErrorMessage(Shell shell, SystemMessage message, Throwable exception)
    {
        if (exception != null)
            org.eclipse.core.runtime.Platform.getLog(SystemMessageDialog.class).error(String.valueOf(message), exception);
        displayErrorMessage(shell, message);
    }
}
