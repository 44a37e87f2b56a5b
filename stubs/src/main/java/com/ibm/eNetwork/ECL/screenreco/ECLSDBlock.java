// Stand-in for Host On-Demand's screen descriptor ECLSDBlock (com.ibm.eNetwork.ECL.screenreco.ECLSDBlock): lines of text
// expected in a rectangle of the screen.
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDBlock extends ECLScreenDescriptor {
	protected String[] strings = new String[0];
	protected int sRow, sCol, eRow, eCol;
	protected boolean caseSense = true;
	protected int blockType;

	public ECLSDBlock() {
	}

	public ECLSDBlock(int sCol, int sRow, int eCol, int eRow, boolean caseSense, boolean invert) {
		this.sCol = sCol; this.sRow = sRow; this.eCol = eCol; this.eRow = eRow;
		this.caseSense = caseSense;
		invertMatch = invert;
	}

	public ECLSDBlock(int blockType, int parmCount, boolean caseSense, boolean invert) {
		this.blockType = blockType;
		this.caseSense = caseSense;
		invertMatch = invert;
	}

	public String[] GetStrings() { return strings; }
	public void SetStrings(String[] s) { strings = s == null ? new String[0] : s; }
	public int GetSRow() { return sRow; }
	public void SetSRow(int r) { sRow = r; }
	public int GetSCol() { return sCol; }
	public void SetSCol(int c) { sCol = c; }
	public int GetERow() { return eRow; }
	public void SetERow(int r) { eRow = r; }
	public int GetECol() { return eCol; }
	public void SetECol(int c) { eCol = c; }
	public boolean IsCaseSense() { return caseSense; }
	public void SetCaseSense(boolean b) { caseSense = b; }
	public int GetBlockType() { return blockType; }
}
