/*
 * Yes/No question dialog that, when given at least four strings, adds a three-column table beneath
 * the message. Labels are created in row order, giving a header row [empty, _0, _1], then [_2,
 * vars[0], vars[1]], then [_3, vars[2], vars[3]]. openQuestion shows the dialog and reports
 * whether Yes was chosen.
 */
package com.ibm.etools.portal.internal.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class UnmatchedTaskListMessageDialog extends MessageDialog {

    /**
     * Cell values for the table; only the first four are shown.
     */
    private String[] vars = null;

    static boolean openQuestion(Shell parent, String title, String message, String[] vars) {

        UnmatchedTaskListMessageDialog dialog = new UnmatchedTaskListMessageDialog(parent, title, null, // accept the default window icon
                message, QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0, // yes is the default
                vars);
        // open() returns the index of the pressed button, and Yes is index 0; any other outcome
        // gives false.
        return dialog.open() == 0;
    }

    UnmatchedTaskListMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType,
            String[] dialogButtonLabels, int defaultIndex, String[] vars) {

        super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
        this.vars = vars;
    }

    /**
     * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(Composite)
     */
    protected Control createCustomArea(Composite parent) {
        // With null or fewer than four values, no custom area is added and the dialog is a plain
        // question.
        if (vars == null)
            return null;
        if (vars.length < 4)
            return null;

        // Style 0 is the same as SWT.NONE.
        Composite control = new Composite(parent, 0);

        // Three columns make each run of three labels below fill one row.
        GridLayout layout = new GridLayout(3, false);
        control.setLayout(layout);

        // empty top-left cell of the 3-column grid
        Label label = new Label(control, SWT.NONE);
        label = new Label(control, SWT.NONE);
        label.setText(Messages._UI_UnmatchedTaskListMessageDialog_0);
        label = new Label(control, SWT.NONE);
        label.setText(Messages._UI_UnmatchedTaskListMessageDialog_1);
        label = new Label(control, SWT.NONE);
        label.setText(Messages._UI_UnmatchedTaskListMessageDialog_2);
        label = new Label(control, SWT.NONE);
        label.setText(vars[0]);
        label = new Label(control, SWT.NONE);
        label.setText(vars[1]);
        label = new Label(control, SWT.NONE);
        label.setText(Messages._UI_UnmatchedTaskListMessageDialog_3);
        label = new Label(control, SWT.NONE);
        label.setText(vars[2]);
        label = new Label(control, SWT.NONE);
        label.setText(vars[3]);

        return control;
    }

}
