package com.ibm.etools.rft.event.internal;

import com.ibm.etools.rft.api.ICommand;

/**
 * Carries a command to be handed to the command manager.
 */
public class RFTCommandManagerEvent extends PropertyChangeEvent {
	/**
	 * The command that the receiving editor passes on to its CommandManager.
	 */
	ICommand rftCommand;
	
	public RFTCommandManagerEvent(ICommand cmd) {
		rftCommand = cmd;
	}
	
	public ICommand getRftCommand() {
		return rftCommand;
	}
}
