// Stand-in for Host On-Demand's field (com.ibm.eNetwork.ECL.ECLField): a field read from its 3270-style
// attribute (0x20 protected, 0x0C non-display).
package com.ibm.eNetwork.ECL;

public class ECLField {
	private final int start;
	private final char attribute;

	public ECLField(int start, char attribute) {
		this.start = start;
		this.attribute = attribute;
	}

	public int GetStart() { return start; }
	public boolean IsProtected() { return (attribute & 0x20) != 0; }
	public boolean isProtected() { return IsProtected(); }
	public boolean IsDisplay() { return (attribute & 0x0C) != 0x0C; }
}
