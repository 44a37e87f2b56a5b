// Stand-in for Host On-Demand's Arabic shaping (com.ibm.eNetwork.ECL.bidi.HODbidiShape): letters stay in
// their nominal (unshaped) forms; the display font joins them.
package com.ibm.eNetwork.ECL.bidi;

public class HODbidiShape {
	public void shape(HODbidiAttribute in, HODbidiAttribute out, char[] text) {
	}
}
