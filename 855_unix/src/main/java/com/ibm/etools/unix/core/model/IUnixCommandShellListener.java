package com.ibm.etools.unix.core.model;

/**
 * UnixCmdShellListener provides a mechanism to be notified of an event related to the
 * Command Shell View.
 *
 */
public interface IUnixCommandShellListener {

	/**
	 * This method is called when the command has changes events for the Unix Command Shell View to 
	 * take notice of. This method should not return until the given event is done being processed.
	 * 
	 * @param event
	 */
	public void outputUpdated(IUnixCommandShellEvent event);
}
