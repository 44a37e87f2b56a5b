package com.ibm.etools.sqlbuilder.views.select;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLGroupByClause;
import com.ibm.etools.sqlquery.SQLGroupExpression;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

/**
 * The GROUP BY view of a select statement: one line per grouping expression of its GROUP BY clause, as SQL text.
 * createControl builds the list; setInput (the statement) fills it.
 */
public class GroupByViewer extends Viewer {

	protected SQLDomainModel domainModel;
	private SQLSelectStatement input;
	private List list;

	public GroupByViewer(SQLDomainModel domainModel) {
		this.domainModel = domainModel;
	}

	public void createControl(Composite parent) {
		list = new List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		refresh();
	}

	public Control getControl() {
		return list;
	}

	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		this.input = (SQLSelectStatement) input;
		refresh();
	}

	public void refresh() {
		if (list == null || list.isDisposed())
			return;
		list.removeAll();
		SQLGroupByClause groupBy = input == null ? null : input.getGroupByClause();
		if (groupBy == null)
			return;
		for (Iterator i = groupBy.getGroupByContent().iterator(); i.hasNext();) {
			Object content = i.next();
			if (content instanceof SQLGroupExpression && ((SQLGroupExpression) content).getExpression() != null) {
				SQLPrinter printer = new SQLPrinter();
				printer.visitSQLExpression(((SQLGroupExpression) content).getExpression());
				list.add(printer.getString());
			}
		}
	}

	public ISelection getSelection() {
		return list == null || list.getSelectionCount() == 0 ? StructuredSelection.EMPTY : new StructuredSelection(list.getSelection());
	}

	/** Selects the lines of the selection's texts. */
	public void setSelection(ISelection selection, boolean reveal) {
		if (list == null || !(selection instanceof IStructuredSelection))
			return;
		Object[] texts = ((IStructuredSelection) selection).toArray();
		String[] lines = new String[texts.length];
		for (int i = 0; i < texts.length; i++)
			lines[i] = String.valueOf(texts[i]);
		list.setSelection(lines);
		if (reveal)
			list.showSelection();
	}
}
