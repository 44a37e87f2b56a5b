package com.ibm.etools.sqlbuilder.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlbuilder.TestDatabases;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLJoinTable;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSelectStatement;

/**
 * Creating a join with the dialog's choices (OK on its preselection: the given source table and the
 * first other table, their first columns, an inner join) joins the two FROM clause entries into one.
 */
public class CreateJoinActionTest {

	static RDBTable table(String name, String column) {
		RDBTable table = RDBSchemaFactory.eINSTANCE.createRDBTable();
		table.setName(name);
		RDBColumn c = RDBSchemaFactory.eINSTANCE.createRDBColumn();
		c.setName(column);
		table.getColumns().add(c);
		return table;
	}

	static Button button(Control c, String text) {
		if (c instanceof Button && text.equals(((Button) c).getText()))
			return (Button) c;
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren()) {
				Button b = button(child, text);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	public void runJoinsTheChosenTablesOnTheChosenColumns() throws Exception {
		TestDatabases.installPlugins();
		SQLSelectStatement select = SQLQueryFactory.eINSTANCE.createSQLSelectStatement();
		SQLCorrelation emp = select.addTableToStatement(table("EMPLOYEE", "DEPTNO"), "E");
		SQLCorrelation dept = select.addTableToStatement(table("DEPARTMENT", "ID"), "D");

		CreateJoinAction action = new CreateJoinAction(new SQLDomainModel());
		action.setStatement(select);
		action.setSourceTable(dept);
		final Display display = Display.getDefault();
		display.asyncExec(() -> {
			for (Shell s : display.getShells())
				if ("Create Join".equals(s.getText()))
					button(s, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, null);
		});
		action.run();

		assertEquals(1, select.getFromClause().getContent().size());
		assertTrue(select.getFromClause().getContent().get(0) instanceof SQLJoinTable);
		SQLJoinTable join = (SQLJoinTable) select.getFromClause().getContent().get(0);
		assertEquals(SQLJoinTable.INNER_JOIN, join.getJoinKind());
		assertSame(dept.getSQLFromTable(), join.getLeftContent());
		assertSame(emp.getSQLFromTable(), join.getRightContent());
		SQLPredicate on = (SQLPredicate) join.getOnClause().getCondition();
		assertSame(dept, ((SQLColumnExpression) on.getLeft()).getTableAlias());
		assertSame(emp, ((SQLColumnExpression) on.getRight()).getTableAlias());
	}
}
