/*
 * Builds a schema holding one table and one stored procedure and checks that the tables-only
 * schema provider, obtained from its adapter factory, returns exactly that table as the schema's
 * children.
 */
package com.ibm.etools.sqlwizard.provider;

import static org.junit.Assert.assertEquals;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.impl.RDBSchemaImpl;
import com.ibm.etools.rlogic.impl.RLogicFactoryImpl;

/** The one-table notebook page's schema provider lists the schema's base tables only (not its routines). */
public class SQLWizardTablesOnlySchemaItemProviderTest {
	@Test
	public void childrenAreTheBaseTables() {
		RDBSchemaImpl schema = (RDBSchemaImpl) RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory().createRDBSchema();
		RDBTable table = RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory().createRDBTable();
		schema.getTables().add(table);
		// The procedure goes into the schema's routines, so the single-element comparison shows
		// that routines are left out.
		schema.getRoutines().add(new RLogicFactoryImpl().createRLStoredProcedure());
		ITreeItemContentProvider provider = (ITreeItemContentProvider)
			new SQLWizardTablesOnlySchemaItemProviderAdapterFactory().createRDBSchemaAdapter();
		Collection children = provider.getChildren(schema);
		assertEquals(Collections.singletonList(table), children);
	}
}
