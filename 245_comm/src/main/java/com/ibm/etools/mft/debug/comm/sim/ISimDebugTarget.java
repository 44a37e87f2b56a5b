package com.ibm.etools.mft.debug.comm.sim;

import org.eclipse.debug.core.model.IDebugTarget;

/**
 * A debug target of the flow simulator: a debug target that also tells the host and port of the
 * Java virtual machine it runs the flows in.
 */
public interface ISimDebugTarget extends IDebugTarget {

	/** Host name of the simulator's virtual machine. */
	public String getJVMHost();

	/** Debug port of the simulator's virtual machine. */
	public String getJVMPort();
}
