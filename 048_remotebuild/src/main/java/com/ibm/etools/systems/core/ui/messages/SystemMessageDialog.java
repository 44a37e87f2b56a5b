package com.ibm.etools.systems.core.ui.messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Shows a system message: its first-level text, with the second level as detail, in a dialog
 * whose kind and buttons follow the message's indicator (E error, W warning: OK/Cancel,
 * Q question: Yes/No, else information: OK) unless buttons are set.
 */
public class SystemMessageDialog
{
    /** Ids of buttons given with setButtons: FIRST_BUTTON_ID, FIRST_BUTTON_ID + 1 ... */
    public static final int FIRST_BUTTON_ID = 1000;

    private final Shell shell;
    private final SystemMessage message;
    private String[] buttons;
    private int pressed = -1;

    public SystemMessageDialog(Shell shell, SystemMessage message)
    {
        this.shell = shell;
        this.message = message;
    }

    public static void displayErrorMessage(Shell shell, SystemMessage message)
    {
        new SystemMessageDialog(shell, message).open();
    }

    public void setButtons(String[] labels)
    {
        this.buttons = labels;
    }

    private int kind()
    {
        switch (message.getIndicator())
        {
            case 'E': case 'U': return MessageDialog.ERROR;
            case 'W': return MessageDialog.WARNING;
            case 'Q': return MessageDialog.QUESTION;
            default: return MessageDialog.INFORMATION;
        }
    }

    private String[] labels()
    {
        if (buttons != null)
            return buttons;
        return message.getIndicator() == 'Q' ? new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }
            : new String[] { IDialogConstants.OK_LABEL };
    }

    /** @return the index of the button pressed (-1 when closed) */
    public int open()
    {
        String text = message.getLevelOneText();
        if (message.getLevelTwoText() != null && message.getLevelTwoText().length() > 0)
            text += "\n\n" + message.getLevelTwoText(); //$NON-NLS-1$
        MessageDialog dialog = new MessageDialog(shell, message.getFullMessageID(), null, text, kind(), labels(), 0);
        int index = dialog.open();
        if (index < 0)
            pressed = -1;
        else if (buttons != null)
            pressed = FIRST_BUTTON_ID + index;
        else if (message.getIndicator() == 'Q')
            pressed = index == 0 ? IDialogConstants.YES_ID : IDialogConstants.NO_ID;
        else
            pressed = IDialogConstants.OK_ID;
        return index;
    }

    /** Asks the message as a Yes/No question; true for Yes. */
    public boolean openQuestion()
    {
        buttons = new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
        return open() == 0;
    }

    /** The id of the button pressed: an IDialogConstants id, or FIRST_BUTTON_ID + index for set buttons. */
    public int getButtonPressedId()
    {
        return pressed;
    }

    /** Opens the message as a Yes/No question (no exception thrown); true when Yes was pressed. */
    public boolean openQuestionNoException()
    {
        return openQuestion();
    }

    /** Opens the dialog; the message's details are part of its text. */
    public boolean openWithDetails()
    {
        open();
        return true;
    }
}
