/*
 * Queries workspace WebSphere servers through their JMX connections and the SCA model, all through
 * static methods with no shared state. One method builds a node-qualified server identifier from
 * JMX, another maps running servers to the SCA composites their contribution modules list as
 * deployable, and the third reads a web container endpoint port.
 */
package com.ibm.etools.sca.internal.server.websphere.util;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.ws.ast.st.common.core.internal.IJmxConnection;
import com.ibm.ws.ast.st.common.core.internal.IServerJmxObject;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;
import com.ibm.ws.ast.st.jmx.core.IWebSphereJMXConnection;
import com.ibm.ws.ast.st.jmx.core.WebSphereJMXUtil;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereGenericJmxConnection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class WASUtil {
	
	
	/**
	 * Succeeds only when the JMX connection is also an IJmxConnection with a server object;
	 * otherwise it throws a CoreException with an ERROR status instead of returning null.
	 */
	public static String getServerNameFromJMX(IServer server, IProgressMonitor monitor) throws CoreException {
		String serverName = null;
		IWebSphereJMXConnection websphereJMXConn = WebSphereJMXUtil.getWebSphereJMXConnection(server);
		if (websphereJMXConn instanceof IJmxConnection) {
			if (Trace.DEBUG) { Activator.getTrace().trace(null, "IWebSphereJMXConnection found: " + websphereJMXConn); }
			IJmxConnection jmxConn = (IJmxConnection) websphereJMXConn;
			IServerJmxObject serverJMX = jmxConn.getJmxServerObject();
			if (Trace.DEBUG) { Activator.getTrace().trace(null, "IServerJmxObject: " + serverJMX); }
			if (serverJMX != null) {
				serverName = serverJMX.getServerName();
				String nodeName = serverJMX.getNodeName();
				// For node "n1" and server "s1" this yields "WebSphere:node=n1,server=s1".
				serverName = "WebSphere:node=" + nodeName + ",server=" + serverName;
			}
		}
		if (serverName ==null) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", NLS.bind(Messages.CANNOT_GET_NODENAME, server.getName()));
			throw new CoreException(status);
		}
		return serverName;
	}
	
	/**
	 * The table holds only servers with at least one matching composite, so callers can treat a
	 * missing key as nothing deployed.
	 */
	public static Hashtable<IServer, List<ISCAComposite>> getDeployedComposites() {
		IServer[] servers = ServerCore.getServers();
		Hashtable<IServer, List<ISCAComposite>> returnObj = new Hashtable<IServer, List<ISCAComposite>>();
		for (IServer server : servers) {
			// Servers that are stopped, or whose runtime is older than WAS v7.0, are skipped
			// entirely.
			if (server.getServerState() == IServer.STATE_STARTED && WASRuntimeUtil.isWASv70OrLaterRuntime(server.getRuntime())) {
				List<ISCAComposite> deployedComposites = new ArrayList<ISCAComposite>();
				IModule[] modules = server.getModules();
				for (IModule module : modules) {
					// Only SCA contribution modules are inspected; every other module type on the
					// server is ignored.
					if (module.getModuleType().getId().equals("etools.sca.contribution")) { //$NON-NLS-1$
						try {
							ISCAProject scaProject = SCAModelManager.createProject(module.getProject());
							if (module.getProject() != null) {
								List<ISCAContribution> contributions = scaProject.getContributions();
								for (ISCAContribution contribution : contributions) {
									List<QName> deployableCompositesQNames = contribution.getDeployableComposites();
									List<ISCAComposite> allProjectComposites = scaProject.getComposites();
									for (ISCAComposite composite : allProjectComposites) {
										// A composite is kept when its QName is among a
										// contribution's deployable composites; if several
										// contributions list the same one, it is added once per
										// contribution.
										if (deployableCompositesQNames.contains(composite.getName())) {
											deployedComposites.add(composite);
										}
									}
								}
							}
						} catch (CoreException e) {
							// A failure on one module is only traced, so the remaining modules and
							// servers are still scanned.
							if (Trace.DEBUG) { Activator.getTrace().trace(null,e.getMessage()); }
						}
					}
				}
				if (deployedComposites.size() > 0) {
					returnObj.put(server, deployedComposites);
				}
			}
		}
		return returnObj;
	}

	/**
	 * Returns null when the server is not started or when protocol is neither 0 (HTTP) nor 1
	 * (HTTPS).
	 */
	public static String getServerPort (IServer server, int protocol) {
		String port = null;
		final int HTTP = 0;
		final int HTTPS = 1;
		
		if (server.getServerState() == IServer.STATE_STARTED) {
			IWebSphereJMXConnection jmxConn = WebSphereJMXUtil.getWebSphereJMXConnection(server);
			jmxConn.ensureSecurityLoginAgain();
			switch (protocol) {
			case HTTP:
				// The HTTP port is read from the "WC_defaulthost" endpoint, and the HTTPS port
				// from "WC_defaulthost_secure".
				port = String.valueOf(((WebSphereGenericJmxConnection)jmxConn).getServerIndexObject().getEndPointPort("WC_defaulthost"));
				break;
			case HTTPS:
				port = String.valueOf(((WebSphereGenericJmxConnection)jmxConn).getServerIndexObject().getEndPointPort("WC_defaulthost_secure"));
				break;
			}
		}
		return port;
	}
}
