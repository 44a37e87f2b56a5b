/*
 * Shows, read-only, the statement that the hosting wizard is about to insert. createControl builds
 * one multi-line text field that fills the page. setVisible refills that field each time the page
 * is shown, asking the wizard for its clause according to the wizard's concrete type, so the text
 * reflects edits made on earlier pages.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * SQLJ review page for the SQLJ Execution Wizard.
 */
public class SQLJReviewPage extends WizardPage {

	protected Text txtStatement;

	/**
	 * Constructor for SQLJReviewPage.
	 */
	public SQLJReviewPage() {
		super("review");
		setTitle(ResourceHandler.getString("SQLJReview.title"));
		setDescription(ResourceHandler.getString("SQLJReview.description"));

	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		// READ_ONLY together with MULTI, WRAP and V_SCROLL lets long generated statements wrap and
		// scroll without being editable.
		txtStatement = new Text(container, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		txtStatement.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(txtStatement, "com.ibm.etools.sqlj.sqljassist_review_txtStatement");
		//Clear the control's context menu
		txtStatement.setMenu(null);
		setControl(container);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// Set the proper text
			String statement = "";
			IWizard wizard = getWizard();
			// For the execution wizard, a non-null iterator clause goes on its own line before the
			// SQL clause; for any wizard type not tested here, the text stays empty.
			if (wizard instanceof SQLJExecutionWizard) {
				String iteratorClause = ((SQLJExecutionWizard) wizard).getIteratorClause();
				String sqlClause = ((SQLJExecutionWizard) wizard).getSQLClause();
				if (iteratorClause != null)
					statement = iteratorClause + '\n' + sqlClause;
				else
					statement = sqlClause;
			}
			else if (wizard instanceof SQLJContextWizard)
				statement = ((SQLJContextWizard) wizard).getContextPage().getContextClause();
			else if (wizard instanceof SQLJIteratorWizard)
				statement = ((SQLJIteratorWizard) wizard).getIteratorPage().getIteratorClause();
			
			// The text is set before super.setVisible, so the page appears with the current
			// statement already in place.
			txtStatement.setText(statement);
		}

		super.setVisible(visible);
	}
}
