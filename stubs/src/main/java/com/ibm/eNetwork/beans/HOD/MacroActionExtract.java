// Stand-in for Host On-Demand's macro bean MacroActionExtract (com.ibm.eNetwork.beans.HOD.MacroActionExtract): reads
// the text of a rectangle of the screen (1-based start and end rows and columns) under a name.
package com.ibm.eNetwork.beans.HOD;

public class MacroActionExtract extends MacroAction {
	protected int sRow, sCol, eRow, eCol;
	protected String name;
	protected boolean unwrap;

	public MacroActionExtract() {
	}

	public MacroActionExtract(int sRow, int sCol, int eRow, int eCol, String name) {
		this.sRow = sRow; this.sCol = sCol; this.eRow = eRow; this.eCol = eCol; this.name = name;
	}

	public int getSRow() { return sRow; }
	public void setSRow(int r) { sRow = r; }
	public int getSCol() { return sCol; }
	public void setSCol(int c) { sCol = c; }
	public int getERow() { return eRow; }
	public void setERow(int r) { eRow = r; }
	public int getECol() { return eCol; }
	public void setECol(int c) { eCol = c; }
	public String getName() { return name; }
	public void setName(String s) { name = s; }
	public boolean getUnwrap() { return unwrap; }
	public void setUnwrap(boolean b) { unwrap = b; }
}
