package com.ibm.etools.iseries.subsystems.qsys.comm;

/**
 * Implemented by any class that wants to listen to the SystemCommunicationsDaemon
 */

public interface ISystemCommunicationsDaemonListener {
	final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Called whenever the daemon's state changes.
	 */
	public void daemonStateChanged(SystemCommunicationsDaemonEvent evt);
}
