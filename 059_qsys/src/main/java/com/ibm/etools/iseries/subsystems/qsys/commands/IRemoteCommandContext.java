/*
 * Contract for objects that can supply the QSYS command subsystem to use.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

public interface IRemoteCommandContext {
	
	public final static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	public QSYSCommandSubSystem getCommandSubsystem();

}
