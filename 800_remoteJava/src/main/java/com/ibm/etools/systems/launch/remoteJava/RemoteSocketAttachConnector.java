package com.ibm.etools.systems.launch.remoteJava;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jdt.internal.launching.SocketAttachConnector;

/**
 * Attaches the debugger to the remote Java VM ("hostname", "port"). The VM is started by the
 * remote command at the same moment, so it may not listen yet: the attach is tried again every
 * half second until it succeeds, the monitor is cancelled or RETRY_MILLIS have passed.
 */
public class RemoteSocketAttachConnector extends SocketAttachConnector {

	/** How long the attach is retried. */
	public static final long RETRY_MILLIS = 20000;

	public RemoteSocketAttachConnector(Map arguments, IProgressMonitor monitor, ILaunch launch) {
		super();
	}

	public void connect(Map<String, String> arguments, IProgressMonitor monitor, ILaunch launch) throws CoreException {
		long end = System.currentTimeMillis() + RETRY_MILLIS;
		while (true) {
			try {
				super.connect(arguments, monitor, launch);
				return;
			} catch (CoreException e) {
				if ((monitor != null && monitor.isCanceled()) || System.currentTimeMillis() >= end)
					throw e;
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					throw e;
				}
			}
		}
	}
}
