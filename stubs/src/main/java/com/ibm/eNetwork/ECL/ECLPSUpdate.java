// Stand-in for Host On-Demand's presentation space update (com.ibm.eNetwork.ECL.ECLPSUpdate): a copy of
// the planes of a range of the presentation space and the cursor position.
package com.ibm.eNetwork.ECL;

public class ECLPSUpdate {
	private final int start;
	private final char[] text, field, exfield, color;
	private final int cursorRow, cursorCol;

	public ECLPSUpdate(int start, char[] text, char[] field, char[] exfield, char[] color, int cursorRow, int cursorCol) {
		this.start = start;
		this.text = text;
		this.field = field;
		this.exfield = exfield;
		this.color = color;
		this.cursorRow = cursorRow;
		this.cursorCol = cursorCol;
	}

	public int GetStart() { return start; }
	public int GetLength() { return text.length; }
	public int GetEnd() { return start + text.length - 1; }
	public char[] GetText() { return text; }
	public char[] GetField() { return field; }
	public char[] GetExfield() { return exfield; }
	public char[] GetColorAttributes() { return color; }
	/** Grid (column separator) plane: none. */
	public char[] GetGrid() { return new char[text.length]; }
	/** DBCS plane: 1 where the text holds a double-byte character, else 0. */
	public char[] GetDBCS() {
		char[] d = new char[text.length];
		for (int i = 0; i < d.length; i++) d[i] = com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(text[i]) ? (char) 1 : (char) 0;
		return d;
	}

	public int GetCursorRow() { return cursorRow; }
	public int GetCursorCol() { return cursorCol; }
}
