package com.ibm.etools.sqlbuilder.rsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.sqlmodel.providers.rdbschema.RSCStatementsFolder;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * A new select statement belongs to the database of the selected Statements folder, under the given name.
 */
public class NewSelectStmtActionTest {

	@Test
	public void makesANamedSelectOfTheSelectedFoldersDatabase() {
		RDBDatabase database = RDBSchemaFactory.eINSTANCE.createRDBDatabase();
		NewSelectStmtAction action = new NewSelectStmtAction();
		action.updateSelection(new StructuredSelection(new RSCStatementsFolder(database)));
		SQLStatement statement = action.createMOFObject("q1");
		assertTrue(statement instanceof SQLSelectStatement);
		assertEquals("q1", statement.getName());
		assertSame(database, statement.getDatabase());
		assertTrue(database.getStatement().contains(statement));
	}
}
