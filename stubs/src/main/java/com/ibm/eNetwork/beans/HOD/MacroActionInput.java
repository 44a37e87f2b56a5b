// Stand-in for Host On-Demand's macro bean MacroActionInput (com.ibm.eNetwork.beans.HOD.MacroActionInput): text (or
// an aid key such as [enter]) typed at a 1-based row and column.
package com.ibm.eNetwork.beans.HOD;

public class MacroActionInput extends MacroAction {
	protected String text = ""; //$NON-NLS-1$
	protected int row, col;
	protected boolean encrypted;
	protected boolean moveCursor = true;
	protected boolean translateHostKeys = true;

	public MacroActionInput() {
	}

	public MacroActionInput(int row, int col, String text, boolean encrypted, boolean moveCursor, boolean translateHostKeys) {
		this.row = row; this.col = col; this.text = text;
		this.encrypted = encrypted; this.moveCursor = moveCursor; this.translateHostKeys = translateHostKeys;
	}

	public String getText() { return text; }
	public void setText(String s) { text = s; }
	public int getRow() { return row; }
	public void setRow(int r) { row = r; }
	public int getCol() { return col; }
	public void setCol(int c) { col = c; }
	public boolean isEncrypted() { return encrypted; }
	public void setEncrypted(boolean b) { encrypted = b; }
	public boolean isMoveCursor() { return moveCursor; }
	public void setMoveCursor(boolean b) { moveCursor = b; }
	public boolean isTranslateHostKeys() { return translateHostKeys; }
	public void setTranslateHostKeys(boolean b) { translateHostKeys = b; }
}
