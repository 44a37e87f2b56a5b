/*
 * Feeds the ORDER BY grid's content provider three inputs and checks the rows it returns. The
 * inputs are a plain string, a select without ORDER BY and a select with two ORDER BY items.
 */
package com.ibm.etools.sqlwizard.views;

import static org.junit.Assert.*;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.junit.Test;

import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.sqlquery.SQLOrderByExpression;
import com.ibm.etools.sqlquery.impl.SQLColumnExpressionImpl;
import com.ibm.etools.sqlquery.impl.SQLSelectStatementImpl;

/** The ORDER BY grid's rows: one per ORDER BY item in clause order; none without a clause; null for other input. */
public class OrderGridContentProviderTest {
	@Test
	public void rowsFollowTheOrderByClause() {
		OrderGridContentProvider p = new OrderGridContentProvider(new AdapterFactoryImpl());
		SQLSelectStatementImpl select = new SQLSelectStatementImpl();
		assertNull(p.getElements("not a statement"));
		assertEquals(0, p.getElements(select).length);

		// Each buildOrderBy call appends an item. The rows follow the order of these calls, not
		// the differing second arguments.
		SQLOrderByExpression first = select.buildOrderBy(column("NAME"), 1);
		SQLOrderByExpression second = select.buildOrderBy(column("ID"), 0);
		Object[] rows = p.getElements(select);
		assertEquals(2, rows.length);
		assertSame(first, ((OrderTableElement) rows[0]).getSQLOrderByExpression());
		assertSame(second, ((OrderTableElement) rows[1]).getSQLOrderByExpression());
		// Column 0 of a row shows the name of the column its expression references.
		assertEquals("NAME", ((OrderTableElement) rows[0]).getColumnText(0, false));
	}

	/**
	 * The expression references a fresh column with only a name set, which is all the row needs
	 * for its text.
	 */
	private static SQLColumnExpressionImpl column(String name) {
		RDBColumnImpl col = new RDBColumnImpl();
		col.setName(name);
		SQLColumnExpressionImpl e = new SQLColumnExpressionImpl();
		e.setReferencedColumn(col);
		return e;
	}
}
