package com.ibm.etools.sqlbuilder.views.graph;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLFromClause;
import com.ibm.etools.sqlquery.SQLFromClauseContent;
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
 * The join view of a select statement: one line per entry of its FROM clause as SQL text, a table with its alias
 * or a join with its ON condition. createControl builds the list; setInput (the statement) fills it.
 */
public class GraphControl extends Viewer {

	protected SQLDomainModel domainModel;
	private SQLSelectStatement input;
	private List list;

	public GraphControl(SQLDomainModel domainModel) {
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
		SQLFromClause from = input == null ? null : input.getFromClause();
		if (from == null)
			return;
		for (Iterator i = from.getContent().iterator(); i.hasNext();) {
			SQLPrinter printer = new SQLPrinter();
			printer.visitSQLFromClauseContent((SQLFromClauseContent) i.next());
			list.add(printer.getString());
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
