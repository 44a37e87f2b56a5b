/*
 * Base for failed results: the type is fixed, and subclasses supply the message.
 */
package com.ibm.etools.links.resolution.model;

public abstract class ResolutionFailure extends ResolutionResult {
	public final int getType () {
		return ResolutionResult.FAILURE;
	}
	
	public abstract String getMessage();
}
