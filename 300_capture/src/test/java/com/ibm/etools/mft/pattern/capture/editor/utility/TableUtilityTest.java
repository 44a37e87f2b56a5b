package com.ibm.etools.mft.pattern.capture.editor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ibm.patterns.capture.ColumnType;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternTables;
import com.ibm.patterns.capture.PatternType;

/** Table parameters: a copied table keeps its columns under new ids, new names stay unique. */
public class TableUtilityTest {
	@Test
	public void copyKeepsColumnsAndNamesStayUnique() {
		PatternType pattern = new PatternType();
		PatternTables tables = new PatternTables();
		pattern.eSet(pattern.eClass().getEStructuralFeature("patternTables"), tables);
		PatternTableType table = TableUtility.createDefaultTable();
		table.setDisplayName("table_1");
		ColumnType column = TableUtility.createDefaultColumn();
		column.setDisplayName("Queue");
		column.setDefault("IN");
		table.getColumns().getColumn().add(column);
		tables.getPatternTable().add(table);

		PatternTableType copy = TableUtility.copyPatternTable(table);
		assertFalse(copy.getTableId().equals(table.getTableId()));
		ColumnType copied = copy.getColumns().getColumn().get(0);
		assertEquals(column.getColumnId(), copied.getColumnId());
		assertFalse(copied.getReferenceId().equals(column.getReferenceId()));
		assertEquals("IN", copied.getDefault());
		assertEquals("table_2", TableUtility.createTableDisplayName(pattern, "table"));
		assertSame(table, TableUtility.getTableById(pattern, table.getTableId()));
	}
}
