package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

/**
 * What a communications timer reports when a host request has waited too long: the waiting
 * thread (and its name), the object subsystem it waits on and whether to report quietly. A
 * listener of the event may interrupt the thread (cancelWait) to give up the request.
 */
public class QSYSCommunicationsDiagnostic
{
	private final String threadName;
	private final boolean quiet;
	private final QSYSObjectSubSystem subsystem;
	private final Thread waitingThread;

	public QSYSCommunicationsDiagnostic(String threadName, boolean quiet, QSYSObjectSubSystem subsystem, Thread waitingThread)
	{
		this.threadName = threadName;
		this.quiet = quiet;
		this.subsystem = subsystem;
		this.waitingThread = waitingThread;
	}

	public String getThreadName()
	{
		return threadName;
	}

	public boolean isQuiet()
	{
		return quiet;
	}

	public QSYSObjectSubSystem getSubSystem()
	{
		return subsystem;
	}

	/** Interrupts the waiting thread, which gives up its host request. */
	public void cancelWait()
	{
		if (waitingThread != null)
			waitingThread.interrupt();
	}
}
