package com.ibm.etools.unix.core.model;

import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;

/**
 * IUnixCommandShellEvent is the base interface for any event related to the IRemoteCommandShells
 *
 */
public interface IUnixCommandShellEvent {
	
	/**
	 * Return the type of this Event.
	 * 
	 * @return type of this Event
	 */
	public int getType();

	/**
	 * Return the new elements for shell outputs that are still working.
	 * 
	 * @return elements
	 */
	public IRemoteOutput[] getOutputs();

	/**
	 * Return the command shell affected by the Event
	 * 
	 * @return command shell
	 */
	public IRemoteCommandShell getCommandShell();
}
