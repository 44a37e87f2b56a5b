/*
 * Shows a JFace wizard in a wizard dialog that keeps its own reference to the wizard and sets a
 * fixed SWT shell style in its constructor.
 */
package com.ibm.etools.sqlbuilder.expressionbuilder.multiexpr;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * ExpressionsByOperatorsDialog is used to show the expressions-by-operators wizard.
 */
public class ExpressionsByOperatorsDialog extends WizardDialog {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    private Wizard wizard;

    public ExpressionsByOperatorsDialog(Shell shell, Wizard wizard) {
        super(shell, wizard);
        this.wizard = wizard;
        // SWT shell style bits
        this.setShellStyle(66768);
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(Shell)
     */
    protected void configureShell(Shell newShell) {
        // Only delegates, so the shell is configured exactly as WizardDialog configures it.
        super.configureShell(newShell);
    }

}
