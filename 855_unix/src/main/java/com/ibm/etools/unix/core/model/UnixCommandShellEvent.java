/*
 * Immutable holder for the event type, the affected command shell and its new outputs, all given
 * at construction. The outputs array is returned as it was passed in.
 */
package com.ibm.etools.unix.core.model;

import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;

/**
 * Default implementation of the IUnixCommandShellEvent
 *
 */
public class UnixCommandShellEvent implements IUnixCommandShellEvent {
	private IRemoteCommandShell _cmdShell;
	private IRemoteOutput[] _outputs;
	private int _type;
	
	public UnixCommandShellEvent(int type, IRemoteCommandShell cmdShell, IRemoteOutput[] outputs) {		
		_cmdShell = cmdShell;
		_outputs = outputs;
		_type = type;
	}
	
	public IRemoteCommandShell getCommandShell() {
		return _cmdShell;
	}
	
	public IRemoteOutput[] getOutputs() {
		return _outputs;
	}
	
	public int getType() {
		return _type;
	}
}
