/*
 * Lets another component ask for a debugger to be attached to a named flow engine on a server, or
 * ask whether one is already attached. The callback first makes sure the active workbench window
 * shows the flow debug perspective, switching to it if needed, then hands off to attachEngine.
 * attachEngine normalizes the host name, looks up the agent through AttachUtils, builds a
 * FlowEngine and attaches it. isDebuggerAttached repeats the same host normalization and agent
 * lookup, then checks AgentList for a matching entry. Failures are logged or shown through
 * WFTUtils rather than thrown.
 */
package com.ibm.etools.vfd.wft.ui;

import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.mft.rad.DebugOnServerInterface;
import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.ui.wizard.AttachUtils;
import com.ibm.etools.vfd.wft.WFTUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class DebugOnServerAPI implements DebugOnServerInterface {
	
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 (c)Copyright Acme Widgets 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	/**
	 * Created on the first getDefault call and reused after that.
	 */
	private static DebugOnServerAPI uniqueInstance = null;
	
	/**
	 * Returns the one shared instance, creating it on the first call; because the field is static,
	 * calls made through any instance return the same object.
	 */
	public DebugOnServerInterface getDefault(){
		if (uniqueInstance == null){
			uniqueInstance = new DebugOnServerAPI();
		}
		return uniqueInstance;
	}
	
	/**
	 * A null server or engine only logs an error and attaches nothing; with no active window the
	 * attempt is logged and abandoned.
	 */
	public void debugOnServerCallback(String server, String flowEngine){
		if (server != null && flowEngine != null){
			IWorkbenchWindow window = null;
			if ((PlatformUI.getWorkbench().getActiveWorkbenchWindow())!= null){
				// The window is already in the debug perspective, so attach straight away without
				// switching.
				if ((PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId()).equals("com.ibm.etools.mft.vfd.plugin.BrokerFlowDebugPerspective")){ //$NON-NLS-1$
					attachEngine(server, flowEngine);
				} else{
					try{
						// Switches the active window to the debug perspective and attaches only if
						// a page comes back; a WorkbenchException is shown to the user and nothing
						// is attached.
						IWorkbenchPage result = PlatformUI.getWorkbench().showPerspective("com.ibm.etools.mft.vfd.plugin.BrokerFlowDebugPerspective", //$NON-NLS-1$
									 PlatformUI.getWorkbench().getActiveWorkbenchWindow());
						if (result != null){
							attachEngine(server, flowEngine);
						}
					} catch(WorkbenchException e){
						WFTUtils.displayError(14, e);
						return;
					}
				}
			} else{
				WFTUtils.logError(14, "no active workbench window, it is an eclipse problem.", null); //$NON-NLS-1$
				return;
			}
		} else {
			WFTUtils.logError(0, "Unknown Host or unknown flow engine", null); //$NON-NLS-1$
		}
	}
	
	protected void attachEngine(String server, String flowEngine){
		/* resolve an empty or "localhost" server address to the local host name */
		try{
			// Example: "" or "localhost" becomes the name InetAddress reports for this machine, so
			// the agent lookup uses a real host name either way; server must be non-null, which
			// both callers check first.
			if (server.equals("") || server.equals("localhost")){ //$NON-NLS-1$ //$NON-NLS-2$
				server = InetAddress.getLocalHost().getHostName();
			}
		} catch(UnknownHostException u){
			WFTUtils.logError(0, "Unknown Host", u); //$NON-NLS-1$
			return;
		}
		Agent agent = AttachUtils.retrieveAgent(server, flowEngine);
		if (agent == null) {
			WFTUtils.displayError(1, null);
			return;
		}
		FlowEngine engine = null;
		try {
			// The agent's type is passed on so the engine is created for the kind of agent it will
			// be attached to.
			engine = new FlowEngine(server, flowEngine, agent.getType());
		} catch (VFDCoreException e) {
			WFTUtils.logError(2,
					"Can not create flow engine", e); //$NON-NLS-1$
			return;
		}
		AttachUtils.attachAgent(engine, agent);
	}

	public boolean isDebuggerAttached(String server, String flowEngine) {
		if (server != null && flowEngine != null) {
			try {
				if (server.equals("") || server.equals("localhost")) { //$NON-NLS-1$ //$NON-NLS-2$
					server = InetAddress.getLocalHost().getHostName();
				}
			} catch (UnknownHostException u) {
				WFTUtils.logError(0, "Unknown Host", u); //$NON-NLS-1$
				return false;
			}
			Agent agent = AttachUtils.retrieveAgent(server, flowEngine);
			if (agent == null) {
				return false;
			}
			// Attached agents are keyed as server:engine:type, so an agent that exists without
			// such an entry still counts as not attached.
			if (AgentList.getAgent(server + ":" + flowEngine + ":" //$NON-NLS-1$ //$NON-NLS-2$
					+ agent.getType()) == null) {
				return false;
			}
		} else {
			WFTUtils.logError(0, "Unknown Host or unknow flow engine", null); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
