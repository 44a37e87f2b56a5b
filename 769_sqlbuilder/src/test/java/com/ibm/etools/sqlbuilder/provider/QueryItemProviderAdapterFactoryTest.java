package com.ibm.etools.sqlbuilder.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLTransientColumn;
import com.ibm.etools.sqlquery.SQLTransientTable;
import com.ibm.etools.sqlquery.SQLWithTable;

/**
 * The builder's adapter factory with the transient table/column providers of a WITH statement: a
 * renamed or re-columned transient table is reported as a change of its with table; without a with
 * table nothing is reported; with notification switched off nothing at all.
 */
public class QueryItemProviderAdapterFactoryTest {

	@Test
	public void transientTableChangesAreReportedAsTheWithTables() {
		QueryItemProviderAdapterFactory factory = SQLBuilderPlugin.getAdapterFactory();
		assertSame(factory, SQLBuilderPlugin.getAdapterFactory());
		List events = new ArrayList();
		factory.addListener(n -> events.add(n));
		try {
			SQLWithTable with = SQLQueryFactory.eINSTANCE.createSQLWithTable();
			SQLTransientTable table = SQLQueryFactory.eINSTANCE.createSQLTransientTable();
			with.setTable(table);
			factory.adapt(table, ITreeItemContentProvider.class);

			table.eSet(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Name(), "T1");
			assertEquals(1, events.size());
			Notification n = (Notification) events.get(0);
			assertSame(with, n.getNotifier());
			assertSame(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Name(), n.getFeature());
			assertEquals("T1", n.getNewValue());

			SQLTransientColumn column = SQLQueryFactory.eINSTANCE.createSQLTransientColumn();
			table.getColumns().add(column);
			assertEquals(2, events.size());
			assertSame(with, ((Notification) events.get(1)).getNotifier());
			// the column's parent is its table; its only child reference the field type
			ITreeItemContentProvider columnProvider = (ITreeItemContentProvider) factory.adapt(column, ITreeItemContentProvider.class);
			assertSame(table, columnProvider.getParent(column));
			assertEquals("SQLTransientTable T1", ((SQLTransientTableItemProvider) factory.adapt(table, ITreeItemContentProvider.class)).getText(table));

			// switched off: nothing is reported
			factory.setNotify(false);
			table.eSet(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Name(), "T2");
			assertEquals(2, events.size());
			factory.setNotify(true);

			// a transient table outside a WITH: its rename is not reported
			SQLTransientTable alone = SQLQueryFactory.eINSTANCE.createSQLTransientTable();
			factory.adapt(alone, ITreeItemContentProvider.class);
			alone.eSet(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Name(), "T3");
			assertEquals(2, events.size());
			assertTrue(column.getRowType() == null && column.getOwningTable() == table);
			assertEquals(Collections.EMPTY_LIST, new ArrayList(columnProvider.getChildren(column)));
		} finally {
			factory.setNotify(true);
		}
	}
}
