package com.ibm.etools.sqlbuilder.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.junit.Test;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLFromClause;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSelectStatement;

/**
 * The FROM clause's item provider: its children are the clause's tables, its parent the select
 * statement; a table added to the clause is adapted and reported to the factory's listeners, other
 * changes of the clause only through the base provider.
 */
public class SQLFromClauseItemProviderTest {

	/** The builder's factory for the two types this test adapts. */
	static class Factory extends SQLQueryItemProviderAdapterFactory {
		SQLFromClauseItemProvider from;
		SQLFromTableItemProvider table;

		public Adapter createSQLFromClauseAdapter() {
			if (from == null) from = new SQLFromClauseItemProvider(this);
			return from;
		}

		public Adapter createSQLFromTableAdapter() {
			if (table == null) table = new SQLFromTableItemProvider(this);
			return table;
		}
	}

	@Test
	public void childrenParentAndChangesOfTheFromClause() {
		SQLSelectStatement select = new CreateStatementHelper(null).createSelectStatement("Q", false);
		SQLFromClause from = select.getFromClause();
		Factory factory = new Factory();
		List events = new ArrayList();
		factory.addListener(n -> events.add(n));

		ITreeItemContentProvider provider = (ITreeItemContentProvider) factory.adapt(from, ITreeItemContentProvider.class);
		assertSame(factory.from, provider);
		assertSame(select, provider.getParent(from));

		from.getContent().add(SQLQueryFactory.eINSTANCE.createSQLFromTable());
		from.getContent().add(SQLQueryFactory.eINSTANCE.createSQLFromTable());
		assertEquals(2, events.size());
		assertEquals(from.getContent(), new ArrayList(provider.getChildren(from)));
		// the added tables were adapted by their own provider
		assertTrue(from.getContent().get(0) instanceof org.eclipse.emf.common.notify.Notifier);
		assertTrue(((org.eclipse.emf.common.notify.Notifier) from.getContent().get(1)).eAdapters().contains(factory.table));
		assertSame(factory.table, factory.adapt(from.getContent().get(0), IStructuredItemContentProvider.class));
	}
}
