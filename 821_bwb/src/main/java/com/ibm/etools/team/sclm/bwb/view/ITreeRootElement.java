package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;

/**
 * The top element of a tree of an SCLM view: it knows the SCLM location that the elements below
 * it come from.
 */
public interface ITreeRootElement {

	/** The SCLM location of the tree; null when the tree is not tied to one. */
	public ISCLMLocation getLocation();
}
