// Stand-in for Host On-Demand's 3270 bidi presentation space (com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI):
// the type and the one query the terminal beans call. The stand-in session makes plain ECLPS spaces, never
// this kind; a 3270 bidi presentation space would implement it.
package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

public abstract class PS3270BIDI extends ECLPS {

	public PS3270BIDI(ECLSession parent, int rows, int cols) {
		super(parent, rows, cols);
	}

	/** Whether the cursor stands on a boundary between segments of opposite direction (the beans then show the alternate cursor). */
	public abstract boolean isBoundary();
}
