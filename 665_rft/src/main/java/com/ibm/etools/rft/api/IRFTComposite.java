/*
 * Declares two hooks for a composite: registering a change listener and validating itself.
 */
package com.ibm.etools.rft.api;

public interface IRFTComposite {
	
	public void addRFTChangeListener();
	
	public void validateComposite();

}
