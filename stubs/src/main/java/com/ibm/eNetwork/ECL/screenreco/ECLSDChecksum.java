// Stand-in for Host On-Demand's screen descriptor ECLSDChecksum (com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum): a checksum
// over the screen's fields.
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDChecksum extends ECLScreenDescriptor {
	protected int value;

	public ECLSDChecksum() {
	}

	public ECLSDChecksum(int value, boolean invert) {
		this.value = value;
		invertMatch = invert;
	}

	public int GetValue() { return value; }
	public void SetValue(int v) { value = v; }
}
