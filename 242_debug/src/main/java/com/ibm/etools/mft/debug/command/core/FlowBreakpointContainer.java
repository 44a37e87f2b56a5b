package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * The FlowBreakpointContainer stores and identifies breakpoint. It is made of a flow point (where the breakpoint
 * is set, and a flag that indicates whether the breakpoint is enabled or disabled.
 * 
 */
public class FlowBreakpointContainer 
	implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
	static final long serialVersionUID = 3351324327872884471L;
	
	/** Flow point connected to the breakpoint */ 
	protected FlowPoint flowPoint;
	/** true if the breakpoint is enabled, false otherwise */
	protected boolean isEnabled;

	/**
	 * Initialise a flow breakpoint container 
	 * 
	 * @param flowPoint Flow point where the breakpoint is connected
	 * @param isEnabled true if the breakpoint is enable, false otherwise
	 * @exception DebugCoreException Thrown if the flow point is null
	 */
	public FlowBreakpointContainer
		(FlowPoint flowPoint,boolean isEnabled) throws DebugCoreException 
	{
		if (flowPoint == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_POINT);
		}
		this.flowPoint = flowPoint;
		this.isEnabled = isEnabled;
	}

	/**
	 * Return the flow point where the breakpoint is set.
	 * 
	 * @return the flow point where the breakpoint is set
	 */
	public FlowPoint getFlowPoint() {
		return flowPoint;
	}

	/**
	 * Returns true if the breakpoint is enabled, false otherwise
	 * 
	 * @return true if the breakpoint is enabled, false otherwise
	 */
	public boolean isEnabled() {
		return isEnabled;
	}


	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof FlowBreakpointContainer) {
			FlowBreakpointContainer cont = (FlowBreakpointContainer) obj;
			if (this.getFlowPoint() != null)
				result = this.getFlowPoint().equals(cont.getFlowPoint());
		}
		return result;
	}
	
	/**
	 * Available only for debugging purpose
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[FlowBreakpointContainer->"+this.getFlowPoint()+", Status: "+(this.isEnabled ? "Enabled" : "Disable")+"]";
	}
}
