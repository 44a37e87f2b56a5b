// Stand-in for Host On-Demand's blinking field (com.ibm.eNetwork.beans.HOD.BlinkField): its start and length.
package com.ibm.eNetwork.beans.HOD;

public class BlinkField {
	public int start;
	public int length;
}
