/*
 * Connects the Eclipse debugger to a JVM process that was started separately by listening on a
 * local socket until that JVM attaches. launch finds the socket-listening JDI connector and fills
 * in its port and timeout through specifyArguments. It accepts one incoming VirtualMachine and
 * wraps it in a debug target that getDebugTarget returns. On every failure path it terminates the
 * given process and returns false.
 */
package com.ibm.etools.websphere.tools.servers.util;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Logger;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.ListeningConnector;

import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.jdi.Bootstrap;
import org.eclipse.jdt.debug.core.JDIDebugModel;

public class DebugProcessLauncher
{
	public static final String  copyright = "(c) Copyright Example Corporation 2001.";
	protected IDebugTarget debugTarget;

	protected static final int CONNECT_TIMEOUT = 15000;

	public DebugProcessLauncher()
	{
		debugTarget = null;
	}

	protected ListeningConnector getConnector()
	{
		List connectors = Bootstrap.virtualMachineManager().listeningConnectors();
		for (int i = 0; i < connectors.size(); i++)
		{
			ListeningConnector lcontroller = (ListeningConnector)connectors.get(i);
			// Picks the connector by its standard JDI name. Without it, launch kills the process
			// and fails.
			if ("com.sun.jdi.SocketListen".equals(lcontroller.name()))
				return lcontroller;
		}

		return null;
	}

	public IDebugTarget getDebugTarget()
	{
		return debugTarget;
	}

	public boolean launch(IProcess process, int port)
	{
		if (process == null)
			return false;

		ListeningConnector controller = getConnector();
		if (controller == null)
		{
			// clean up the process before returning
			try {
				((ITerminate)process).terminate();
			}
			catch (DebugException de) {}
			Logger.println(0, this, "launch()", "No connector can be found.");
			return false;
		}

		Map arguments = controller.defaultArguments();

		// Takes the port of the debuggee's attach settings and a 15000 ms limit on how long accept
		// waits.
		specifyArguments(arguments, port, CONNECT_TIMEOUT);
		boolean connected = false;

		try
		{
			controller.startListening(arguments);
			// A timeout on the first accept (retries is 0) ends the loop unconnected. Any other
			// exception leaves through the outer catch.
			for (int retries = 0; true; retries++)
			{
				try
				{
					VirtualMachine vm = controller.accept(arguments);
					controller.stopListening(arguments);
					// The target is named from a resource string built from "localhost" and the
					// port. It allows terminate but not disconnect.
					debugTarget = JDIDebugModel.newDebugTarget(process.getLaunch(), vm, WebSpherePlugin.getResourceStr("L-WebSphereDebugProcess", "localhost", String.valueOf(port)), process, true, false);
					connected = true;
					break;
				}
				catch (InterruptedIOException iioe)
				{
					Logger.println(0, this, "launch()", "Cannot connect to launched process.", iioe);
					if (retries == 0)
						break;
				}
			}

		}
		catch (Exception e)
		{
			Logger.println(0, this, "launch()", "Cannot connect to launched process.", e);
		}

		if (connected == false)
		{
			// Cleanup the process before returning
			try
			{
				((ITerminate)process).terminate();
			}
			catch (DebugException de) {}

			return false;
		}

		return true;
	}

	protected void specifyArguments(Map args, int port, int timeout)
	{
		// Casts without checks, so the connector's default map must hold "port" and "timeout" as
		// integer arguments.
		Connector.IntegerArgument portArg = (Connector.IntegerArgument)args.get("port");
		Connector.IntegerArgument timeoutArg = (Connector.IntegerArgument)args.get("timeout");

		portArg.setValue(port);
		timeoutArg.setValue(timeout);
	}
}
