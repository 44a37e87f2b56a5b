package com.ibm.etools.sqlbuilder.expressionbuilder;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/** The dialog the expression builder wizard runs in. Written with ExpressionBuilderWizard (no part held it). */
public class ExpressionBuilderDialog extends WizardDialog {

	public ExpressionBuilderDialog(Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}
}
