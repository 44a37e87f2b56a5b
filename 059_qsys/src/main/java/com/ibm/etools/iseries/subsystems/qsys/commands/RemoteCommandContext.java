package com.ibm.etools.iseries.subsystems.qsys.commands;

/**
 * A context for operations on the Remote Command subsystem
 */
public class RemoteCommandContext implements IRemoteCommandContext {

	public static String copyright = "\u00a9 Copyright Example Corp 2008."; //$NON-NLS-1$

	private QSYSCommandSubSystem subsystem;

	public RemoteCommandContext(QSYSCommandSubSystem subsystem) {
		// The subsystem is held as given; null is not rejected.
		this.subsystem = subsystem;
	}

	public QSYSCommandSubSystem getCommandSubsystem() {
		return subsystem;
	}
}
