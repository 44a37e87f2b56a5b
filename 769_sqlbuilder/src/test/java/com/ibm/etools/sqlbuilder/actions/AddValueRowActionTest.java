package com.ibm.etools.sqlbuilder.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLValuesRow;

/**
 * Adding a row to a VALUES clause appends an empty row after the existing ones.
 */
public class AddValueRowActionTest {

	@Test
	public void runAppendsAnEmptyRow() {
		SQLValuesClause values = new CreateStatementHelper(null).createValuesClause();
		AddValueRowAction action = new AddValueRowAction(new SQLDomainModel());
		action.setElement(values);
		action.run();
		assertEquals(2, values.getValue().size());
		assertTrue(((SQLValuesRow) values.getValue().get(1)).getExpression().isEmpty());
	}
}
