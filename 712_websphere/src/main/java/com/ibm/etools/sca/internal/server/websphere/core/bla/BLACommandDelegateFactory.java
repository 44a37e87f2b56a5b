/*
 * Hands out one shared CommandsDelegate, built on the first call around the CommandExecutor
 * instance and reused afterward. The method is synchronized so that concurrent first calls cannot
 * build two delegates, and when BLA tracing is on, each call traces the delegate it returns.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.ws.bla.management.core.CommandExecutor;
import com.ibm.ws.bla.management.core.CommandsDelegate;

import org.eclipse.core.runtime.CoreException;

public final class BLACommandDelegateFactory {
		

	private static CommandsDelegate delegate;
	
	private BLACommandDelegateFactory() { }

	public static synchronized CommandsDelegate getCommandsDelegate() throws CoreException {
		if (delegate==null) {
			delegate = new CommandsDelegate(CommandExecutor.getInstance());			
		}
		if (Trace.BLA_COMMAND) {
			Activator.getTrace().traceExit(null,delegate);
		}

		return delegate;
	}
}
