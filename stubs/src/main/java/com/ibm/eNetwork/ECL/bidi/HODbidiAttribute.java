// Stand-in for Host On-Demand's bidi attribute pair (com.ibm.eNetwork.ECL.bidi.HODbidiAttribute): a mask
// of the attributes that matter and their values (text type, orientation, shaping, ...).
package com.ibm.eNetwork.ECL.bidi;

public class HODbidiAttribute {
	final long mask;
	final long value;

	public HODbidiAttribute(long mask, long value) {
		this.mask = mask;
		this.value = value;
	}
}
