// Stand-in for Host On-Demand's screen descriptor ECLSDOIA (com.ibm.eNetwork.ECL.screenreco.ECLSDOIA): the operator
// information area state a screen must show (type 1: input not inhibited; 0: any state).
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDOIA extends ECLScreenDescriptor {
	protected int oiaType;

	public int GetOIAType() { return oiaType; }
	public void SetOIAType(int type) { oiaType = type; }
}
