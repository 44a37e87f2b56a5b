package com.ibm.etools.jsf.client.vct.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A data grid's columns are its children: removing a column hands it back and drops it from the grid. */
public class ODCDataGridTest {
	@Test
	public void removeColumn() {
		ODCDataGrid grid = new ODCDataGrid();
		ODCDataGridCol first = new ODCDataGridCol();
		ODCDataGridCol second = new ODCDataGridCol();
		grid.addColumn(first);
		grid.addColumn(second);
		assertSame(first, grid.removeColumn(0));
		assertEquals(1, grid.getNumberOfColumns());
		assertEquals(1, grid.getNumberOfChildren());
		assertSame(second, grid.getChild(0));
	}
}
