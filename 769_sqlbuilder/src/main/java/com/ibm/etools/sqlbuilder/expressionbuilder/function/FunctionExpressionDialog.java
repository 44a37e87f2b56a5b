package com.ibm.etools.sqlbuilder.expressionbuilder.function;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class FunctionExpressionDialog extends WizardDialog {

    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /* the wizard shown in this dialog */
    private Wizard wizard;

    /**
     * Creates a new wizard dialog on the given parent shell for the given wizard.
     * 
     * @param parentShell
     *            the parent shell
     * @param newWizard
     *            the wizard this dialog is working on
     */
    public FunctionExpressionDialog(Shell parentShell, Wizard newWizard) {
        // The wizard is also kept here so this dialog can refer to it.
        super(parentShell, newWizard);
        this.wizard = newWizard;
        // Overrides the default shell style so the dialog is resizable, can be minimised and
        // maximised, and blocks the whole application while open.
        setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE | SWT.APPLICATION_MODAL);
    }

    /**
     * Adds nothing beyond the inherited shell setup.
     */
    protected void configureShell(final Shell newShell) {
        super.configureShell(newShell);
    }

}
