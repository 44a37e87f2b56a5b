/*
 * Builds a correlation over a table with the columns id and name, plus a select whose select
 * clause starts empty. It then checks what the tree provider shows under the correlation before
 * and after one column is selected.
 */
package com.ibm.etools.sqlwizard.views;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.impl.SQLColumnExpressionImpl;
import com.ibm.etools.sqlquery.impl.SQLCorrelationImpl;
import com.ibm.etools.sqlquery.impl.SQLSelectClauseImpl;
import com.ibm.etools.sqlquery.impl.SQLSelectStatementImpl;

/** A table's columns under its correlation: all of them, or only the selected ones once a column is selected. */
public class ResultColumnsTreeContentProviderTest {
	@Test
	public void showsSelectedColumnsOnlyOnceSomethingIsSelected() {
		RDBTableImpl table = new RDBTableImpl();
		RDBColumn id = new RDBColumnImpl(), name = new RDBColumnImpl();
		table.getColumns().addAll(Arrays.asList(id, name));
		SQLCorrelationImpl cor = new SQLCorrelationImpl();
		cor.setReferencedTable(table);
		SQLSelectStatementImpl select = new SQLSelectStatementImpl();
		SQLSelectClause clause = new SQLSelectClauseImpl();
		select.setSelectClause(clause);

		ResultColumnsTreeContentProvider p = new ResultColumnsTreeContentProvider(
				new AdapterFactoryContentProvider(new AdapterFactoryImpl()));
		// The provider reads the selected columns from this statement, so it is set before any
		// children are asked for.
		p.setSelectStatement(select);
		assertTrue(p.hasChildren(cor));
		// Only the correlation expands. The table itself has no children here, and getChildren
		// answers null for it rather than an empty array.
		assertFalse(p.hasChildren(table));
		assertNull(p.getChildren(table));
		// With nothing selected, all the table's columns are shown in table order.
		assertArrayEquals(new Object[] { id, name }, p.getChildren(cor));

		SQLColumnExpressionImpl expr = new SQLColumnExpressionImpl();
		expr.setReferencedColumn(name);
		// The expression is added to the live clause without setting the statement again. The next
		// getChildren already shows only name, so the provider reads the clause at call time.
		clause.getResultColumn().add(expr);
		assertArrayEquals(new Object[] { name }, p.getChildren(cor));
	}
}
