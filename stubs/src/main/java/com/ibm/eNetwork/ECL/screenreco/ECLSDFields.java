// Stand-in for Host On-Demand's screen descriptor ECLSDFields (com.ibm.eNetwork.ECL.screenreco.ECLSDFields): the number of
// fields the screen has.
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDFields extends ECLScreenDescriptor {
	protected int num;

	public ECLSDFields() {
	}

	public ECLSDFields(int num, boolean invert) {
		this.num = num;
		invertMatch = invert;
	}

	public int GetNum() { return num; }
	public void SetNum(int n) { num = n; }
}
