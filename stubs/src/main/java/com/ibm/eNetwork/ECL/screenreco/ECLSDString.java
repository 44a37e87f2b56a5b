// Stand-in for Host On-Demand's screen descriptor ECLSDString (com.ibm.eNetwork.ECL.screenreco.ECLSDString): a text expected
// on the screen, at a position or within a rectangle (1-based rows/columns; 0 = anywhere).
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDString extends ECLScreenDescriptor {
	public static final int STRING_TYPE_NORMAL = 0;
	protected String string = ""; //$NON-NLS-1$
	protected int sRow, sCol, eRow, eCol;
	protected boolean caseSense = true;
	protected boolean wrap;
	protected int stringType = STRING_TYPE_NORMAL;
	protected int format;

	public ECLSDString() {
	}

	public ECLSDString(String s, int row, int col, boolean invert, boolean caseSense) {
		this(s, row, col, row, col, invert, caseSense);
	}

	public ECLSDString(String s, int r1, int c1, int r2, int c2, boolean invert, boolean caseSense) {
		string = s;
		sRow = r1; sCol = c1; eRow = r2; eCol = c2;
		invertMatch = invert;
		this.caseSense = caseSense;
	}

	public String GetString() { return string; }
	public void SetString(String s) { string = s; }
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
	public boolean IsWrap() { return wrap; }
	public void SetWrap(boolean b) { wrap = b; }
	public int GetStringType() { return stringType; }
	public void SetStringType(int t) { stringType = t; }
	public int getFormat() { return format; }
	public void setFormat(int f) { format = f; }
}
