/*
 * Checks SparseMatrix's transpose, its size after a put and a remove, and its refusal of null
 * data.
 */
package com.ibm.etools.multicore.util.matrix;

import static org.junit.Assert.*;

import org.junit.Test;

public class SparseMatrixTest {

	@Test
	public void transposeSwapsRowsAndColumns() {
		SparseMatrix<String> m = new SparseMatrix<String>();
		m.put(2, 7, "x");
		Matrix<String> t = m.transpose();
		assertEquals("x", t.get(7, 2));
		assertNull(t.get(2, 7));
	}

	/** Size follows the highest index ever put; removing the last cell empties the row map. */
	@Test
	public void sizeIsHighestIndexAndRemoveDropsEmptyRow() {
		SparseMatrix<Integer> m = new SparseMatrix<Integer>();
		m.put(5, 3, 1);
		m.remove(5, 3);
		// Row 5 and column 3 give 6 rows and 4 columns as indexes count from 0, and remove does
		// not shrink them.
		assertEquals(6, m.rows());
		assertEquals(4, m.columns());
		assertNull(m.getColumns(5));
		assertTrue(m.isEmpty());
	}

	@Test(expected = NullPointerException.class)
	public void nullDataIsRejected() {
		new SparseMatrix<String>().put(0, 0, null);
	}
}
