/*
 * Tests how one condition on a single column writes its piece of the WHERE clause. Each test
 * builds CUSTOMER table metadata, wraps it in FilterData and creates a condition from a column, an
 * operator and a value. It then calls constructSingleQueryAndOperand, which appends SQL to a
 * buffer and returns the filter arguments.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalSingleColumnConditionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.sql.Types;

import org.junit.Test;

/**
 * A column condition becomes a piece of the WHERE clause.
 */
public class ConditionSqlTest {

	/**
	 * ID is typed as INTEGER and NAME as VARCHAR through the JDBC type mapping, which lets the
	 * condition tell text columns from number columns.
	 */
	private static Table customer() {
		Table table = MetadataFactory.eINSTANCE.createTable();
		table.setName("CUSTOMER");
		Column id = MetadataFactory.eINSTANCE.createColumn();
		id.setName("ID");
		id.setType(ColumnNode.getWDODataTypeForJDBC(Types.INTEGER));
		Column name = MetadataFactory.eINSTANCE.createColumn();
		name.setName("NAME");
		name.setType(ColumnNode.getWDODataTypeForJDBC(Types.VARCHAR));
		table.getColumns().add(id);
		table.getColumns().add(name);
		return table;
	}

	/**
	 * Each call builds a new table, so the tests share no state.
	 */
	private static RelationalSingleColumnConditionData condition(String column, String operator, String value) {
		FilterData filterData = new FilterData(customer(), null);
		return RelationalSingleColumnConditionData.createRelationalSingleColumnConditionData(filterData.getCustomFilterData(),
				FilterData.getColsList(filterData.getTable()), column, operator, null, value, null, "${");
	}

	/** A text constant typed without quotes against a text column is quoted, so the SQL stays valid. */
	@Test
	public void anUnquotedTextConstantIsQuoted() {
		StringBuffer sql = new StringBuffer();
		// With false, no joining operand is written; a constant value needs no filter argument, so
		// the array is empty.
		FilterArgument[] args = condition("NAME", "=", "Smith").constructSingleQueryAndOperand(sql, false);
		assertEquals("NAME = 'Smith'", sql.toString().trim());
		assertEquals(0, args.length);
	}

	@Test
	public void numbersAndJoiningOperandsAreWrittenAsTheyAre() {
		StringBuffer sql = new StringBuffer();
		// With true, the joining operand AND follows the condition; the number 10 is written
		// without quotes.
		condition("ID", ">", "10").constructSingleQueryAndOperand(sql, true);
		assertEquals("ID > 10 AND", sql.toString().trim());
	}
}
