package com.ibm.etools.sqlbuilder.expressionbuilder;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * The expression builder: a wizard that builds one SQL expression for a statement of the domain
 * model. The expression is typed as SQL text (an edited expression starts from its printed text);
 * on finish the text becomes the expression (a simple expression of that text, through the query
 * model's ExpressionHelper), which getSQLExpression returns. Cancelled, getSQLExpression keeps the
 * input expression. Written for the SQL wizard and the builder's insert/values grids (no part held it).
 */
public class ExpressionBuilderWizard extends Wizard {
	protected SQLDomainModel domainModel;
	protected SQLStatement sqlStatement;
	protected SQLExpression inputExpression;
	protected SQLExpression sqlExpression;
	/** Whether the expression is built for a result column (else for a value or condition). */
	protected boolean isColumn;
	protected ExpressionTextPage textPage;

	public ExpressionBuilderWizard(SQLDomainModel domainModel, SQLStatement sqlStatement) {
		this.domainModel = domainModel;
		this.sqlStatement = sqlStatement;
	}

	public SQLDomainModel getDomainModel() {
		return domainModel;
	}

	public SQLStatement getSQLStatement() {
		return sqlStatement;
	}

	/** The expression to edit, or null to build a new one. */
	public void setInputExpression(SQLExpression expression) {
		inputExpression = expression;
		sqlExpression = expression;
	}

	public SQLExpression getInputExpression() {
		return inputExpression;
	}

	public void setIsColumn(boolean isColumn) {
		this.isColumn = isColumn;
	}

	public boolean getIsColumn() {
		return isColumn;
	}

	/** The built expression (after finish), else the input expression. */
	public SQLExpression getSQLExpression() {
		return sqlExpression;
	}

	public void addPages() {
		textPage = new ExpressionTextPage();
		addPage(textPage);
	}

	public boolean performFinish() {
		String text = textPage.getExpressionText().trim();
		if (text.length() == 0) {
			return false;
		}
		if (inputExpression != null && text.equals(printed(inputExpression))) {
			sqlExpression = inputExpression;
		} else {
			sqlExpression = new ExpressionHelper().createExpression(text);
		}
		return true;
	}

	static String printed(SQLExpression expression) {
		if (expression == null) {
			return ""; //$NON-NLS-1$
		}
		SQLPrinter printer = new SQLPrinter();
		printer.visitSQLExpression(expression);
		return printer.getString();
	}

	/** The page where the expression's SQL text is typed. */
	protected class ExpressionTextPage extends WizardPage {
		protected Text text;

		protected ExpressionTextPage() {
			super("ExpressionTextPage"); //$NON-NLS-1$
			setPageComplete(false);
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());
			text = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
			text.setLayoutData(new GridData(GridData.FILL_BOTH));
			text.setText(printed(inputExpression));
			text.addModifyListener(e -> setPageComplete(text.getText().trim().length() > 0));
			setPageComplete(text.getText().trim().length() > 0);
			setControl(composite);
		}

		public String getExpressionText() {
			return text == null || text.isDisposed() ? "" : text.getText(); //$NON-NLS-1$
		}
	}
}
