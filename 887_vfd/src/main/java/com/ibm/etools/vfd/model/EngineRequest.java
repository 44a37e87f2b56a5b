/*
 * Base for requests that act on a debug target. The constructor rejects a null target and keeps it
 * in fDebugTarget for subclasses, and each subclass carries out the request in execute().
 */
package com.ibm.etools.vfd.model;

public abstract class EngineRequest {
	
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
	protected VFDDebugTarget fDebugTarget = null;
	
	public EngineRequest(VFDDebugTarget target) throws VFDDebugException
	{
		if (target == null) {
			throw new VFDDebugException("debug target is null");
		}
		this.fDebugTarget = target;
		
	}
	
	public abstract void execute() throws VFDDebugException;

}
