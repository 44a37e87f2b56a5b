package com.ibm.etools.iseries.remotebuild;

/**
 * Filter for resource deltas.
 */
public abstract class RBResourceDeltaFilter {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Returns true if the delta is of interest.
	 * This implementation returns true.
	 */
	public boolean accept(RBResourceDelta delta) {
		// Subclasses override this. The default accepts every delta, so apply returns the whole
		// tree.
		return true;
	}
	
}
