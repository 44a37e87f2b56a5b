/*
 * Attaches the Eclipse JDI debugger over a socket to a Java VM that was started as a separate
 * Process. launch wraps that Process in an Eclipse IProcess under a new debug-mode Launch, picks
 * the socket-attach connector, fills in host and port, and then retries the attach several times
 * while the target VM starts up. On success it keeps the resulting debug target; on failure it
 * destroys the Process. getProcess and getDebugTarget expose what the last launch produced.
 */
package com.ibm.etools.websphere.tools.servers.util;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MessageHandler;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.VirtualMachineManager;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.IllegalConnectorArgumentsException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdi.Bootstrap;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Launches the debugging process
 */
public class RemoteDebugProcessLauncher {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	/**
	 * Set by launch as soon as it gets a non-null Process, even if the later attach fails.
	 */
	protected IProcess process = null;
	/**
	 * Stays null unless an attach succeeds.
	 */
	protected IDebugTarget debugTarget = null;
	
	protected String hostAddress = null;
	/**
	 * Milliseconds; launch passes this to specifyArguments.
	 */
	protected static final int CONNECT_TIMEOUT = 10000;//10 seconds
	
	
	/**
	 * Constructor for RemoteDebugProcessLauncher
	 * @param address the host to attach to
	 */
	public RemoteDebugProcessLauncher(String address) {
		super();
		
		hostAddress = address;
	}
	/**
	 * This method presents an error dialog telling the user that we encountered
	 * an error attaching to the server after we attempt a server launch
	 */
	protected void errorDialog(Throwable t) {
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 4, WebSpherePlugin.getResourceStr("E-AttachConnectionFailed"), t);
		// The dialog is parented to the active workbench window's shell, so this must run while a
		// workbench window is active.
		MessageHandler.setParent(((AbstractUIPlugin) WebSpherePlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow().getShell());
	    MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-AttachConnectionFailed"));
	}
	/**
	 * This method returns the AttachingConnector needed to run this debugging
	 * process.
	 * @return com.sun.jdi.connect.AttachingConnector
	 */
	protected AttachingConnector getConnector() {
		// Scans the attaching connectors from the Eclipse JDI bootstrap and returns the one named
		// "com.sun.jdi.SocketAttach", or null if none has that name.
		VirtualMachineManager manager = Bootstrap.virtualMachineManager();
		List connectors = manager.attachingConnectors();
		AttachingConnector connector = null;
		for (int i = 0; i < connectors.size(); i++) {
			AttachingConnector current = (AttachingConnector) connectors.get(i);
			if (current.name().equals("com.sun.jdi.SocketAttach")) {
				connector = current;
				break;
			}
		}
		return connector;
	}
	public IDebugTarget getDebugTarget() {
		return debugTarget;
	}
	public IProcess getProcess() {
		return process;
	}

	public boolean launch(Object[] objs, String startString) { 
		return true;
	}
	
	public boolean launch(Process process, String startString, int port){
		if (process == null )
			return false;
		
		this.process = DebugPlugin.newProcess(new org.eclipse.debug.core.Launch(null, org.eclipse.debug.core.ILaunchManager.DEBUG_MODE, null), process, startString);
		AttachingConnector connector = getConnector();
		if (connector == null) {
			process.destroy();
			Logger.println(0, this, "launch()", "Cannot find connector for the process.");
			return false;
		}
		// The default arguments are keyed by name; specifyArguments overwrites "hostname" and
		// "port" before any attach is tried.
		Map args = (Map)connector.defaultArguments();
		specifyArguments(args, this.hostAddress, port, CONNECT_TIMEOUT);
		// Up to four attempts, each preceded by a 3-second wait so the target VM can open its
		// debug port. An IOException adds another second, so four refused attaches take about 4 ×
		// (3 + 1) = 16 seconds plus the attach calls.
		for (int trial = 0; trial < 4; trial++) {			
			try {
				//Wait 3 seconds before attaching
				try {
					Thread.currentThread().sleep(3000);
				} catch (Exception e) {
				}
				
				VirtualMachine vm = (VirtualMachine) connector.attach(args);
				// The label comes from a resource string with host and port, and every '.' in it,
				// such as those in an IP address, becomes ','. The last two flags let the target
				// be terminated but not disconnected.
				debugTarget = JDIDebugModel.newDebugTarget(this.process.getLaunch(), vm, WebSpherePlugin.getResourceStr("L-WebSphereDebugProcess",
							   hostAddress, String.valueOf(port)).replace('.', ','), this.process, true, false);
				return true;
			} catch (IOException e) {
				try {
					Thread.currentThread().sleep(1000);
				} catch (Exception exc) {
				}
				Logger.println(0, this, "launchServerProcess()", "Cannot attach to the process.", e);
			} catch (IllegalConnectorArgumentsException e) {
				Logger.println(0, this, "launchServerProcess()", "Illegal arguments when attaching to the process.", e);
			}
		}

		// Reached only after four failed attempts; the VM is killed, but this.process still holds
		// its wrapper.
		if (process != null){
			process.destroy();
		}
		return false;
	}
	/**
	 * Looks up the connector's arguments by their names "hostname" and "port", so the map must
	 * come from a connector that defines both, as the socket-attach one does.
	 */
	protected void specifyArguments(Map args, String startHost, int port, int timeout) {
		((Connector.Argument)args.get("hostname")).setValue(startHost);
		((Connector.Argument)args.get("port")).setValue(String.valueOf(port));
	}
}
