/*
 * Successful result holding one resolved target object, returned as given; its type is always
 * TARGET.
 */
package com.ibm.etools.links.resolution.model;

public class ResolutionTarget extends ResolutionResult {
	private Object target;
	
	public ResolutionTarget (Object target) {
		this.target = target;
	}
	
	public final int getType () {
		return ResolutionResult.TARGET;
	}
	
	public Object getTarget () {
		return this.target;
	}
}
