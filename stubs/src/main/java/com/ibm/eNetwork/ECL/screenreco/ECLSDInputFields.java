// Stand-in for Host On-Demand's screen descriptor ECLSDInputFields (com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields): the number of
// fields the screen has.
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDInputFields extends ECLScreenDescriptor {
	protected int num;

	public ECLSDInputFields() {
	}

	public ECLSDInputFields(int num, boolean invert) {
		this.num = num;
		invertMatch = invert;
	}

	public int GetNum() { return num; }
	public void SetNum(int n) { num = n; }
}
