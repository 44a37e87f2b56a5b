package com.ibm.etools.vfd.engine;

import com.ibm.etools.vfd.core.SourceDebugInfo;

import org.eclipse.debug.core.DebugEvent;

/**
 * A debug event filter listener interface to filter the debug event and send
 * out related debug commands.
 */
public interface IDebugEventFilterListener {
	/**
	 * This method can receive all debug events and filter it.
	 * @param e A debug event
	 * @return The filtered debug event
	 */
	public DebugEvent filterDebugEvent(DebugEvent e);

	/**
	 * This method allows engine-specific breakpoints to be set when the debug session 
	 * starts. This method will be invoked when a new debug engine gets started.
	 */
	public void setBreakpointsOnTarget(SourceDebugInfo sdi);
}
