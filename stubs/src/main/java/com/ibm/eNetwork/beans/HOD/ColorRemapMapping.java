// Stand-in for Host On-Demand's color mapping (com.ibm.eNetwork.beans.HOD.ColorRemapMapping).
package com.ibm.eNetwork.beans.HOD;

public class ColorRemapMapping {
	private final int category;

	public ColorRemapMapping(int category) { this.category = category; }

	public int getCategory() { return category; }
}
