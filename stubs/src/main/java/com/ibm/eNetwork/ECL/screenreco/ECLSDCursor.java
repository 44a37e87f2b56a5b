// Stand-in for Host On-Demand's screen descriptor ECLSDCursor (com.ibm.eNetwork.ECL.screenreco.ECLSDCursor): the cursor
// position (1-based row and column) the screen shows.
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDCursor extends ECLScreenDescriptor {
	protected int row, col;

	public ECLSDCursor() {
	}

	public ECLSDCursor(int row, int col, boolean invert) {
		this.row = row; this.col = col;
		invertMatch = invert;
	}

	public int GetRow() { return row; }
	public void SetRow(int r) { row = r; }
	public int GetCol() { return col; }
	public void SetCol(int c) { col = c; }
}
