package com.ibm.etools.mft.debug.comm.jdi;

/**
 * Told by the command sender when a message queued for a flow engine has been transferred down
 * to it.
 */
public interface ICommandSenderListener {

	/**
	 * The given message has reached the engine.
	 */
	public void messageSent(Object message);
}
