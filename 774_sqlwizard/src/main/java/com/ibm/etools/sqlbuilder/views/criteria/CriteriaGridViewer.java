package com.ibm.etools.sqlbuilder.views.criteria;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLOnWhereBase;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The criteria grid of a statement: its search condition as SQL text, the WHERE clause's, or with having the
 * HAVING clause's (of a select statement). The viewer's input is the statement.
 */
public class CriteriaGridViewer extends TableViewer {

	protected SQLDomainModel domainModel;
	protected boolean having;

	public CriteriaGridViewer(int style, SQLDomainModel domainModel, Composite parent, boolean having) {
		super(parent, style | SWT.BORDER);
		this.domainModel = domainModel;
		this.having = having;
		new TableColumn(getTable(), SWT.LEFT).setWidth(400);
		setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				return getCriteria(input);
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			public void dispose() {
			}
		});
		setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				SQLPrinter printer = new SQLPrinter();
				printer.visitSQLSearchCondition((SQLSearchCondition) element);
				return printer.getString();
			}
		});
	}

	/** The statement's WHERE (or HAVING) condition, the one row of the grid; none when it has no condition. */
	protected Object[] getCriteria(Object statement) {
		SQLOnWhereBase clause = null;
		if (statement instanceof SQLSelectStatement)
			clause = having ? (SQLOnWhereBase) ((SQLSelectStatement) statement).getHavingClause() : ((SQLSelectStatement) statement).getWhereClause();
		else if (statement instanceof SQLUpdateStatement)
			clause = ((SQLUpdateStatement) statement).getWhereClause();
		else if (statement instanceof SQLDeleteStatement)
			clause = ((SQLDeleteStatement) statement).getWhereClause();
		return clause == null || clause.getCondition() == null ? new Object[0] : new Object[] {clause.getCondition()};
	}
}
