/*
 * Specializes the abstract start-server command for WebSphere servers. Adding jars to the
 * classpath is a no-op here. validateRemoteServerPath checks that a remote server can load
 * worf.jar and db2java.zip. restartProject restarts the EAR modules that contain a project, and
 * stopServer stops the server. Missing jars are signalled by throwing a CoreException that carries
 * a WARNING status, so callers see a warning as an exception.
 */
package com.ibm.etools.webservice.was.consumption.ui.command;

import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.StatusException;
import com.ibm.env.eclipse.EclipseStatusHandler;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.command.common.AbstractStartServer;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class StartWASServer extends AbstractStartServer {

	private final String db2javazip = "db2java.zip";
	private final String worfjar = "worf.jar";
	
	protected void addJarsToClassPath(IServer arg0) throws org.eclipse.core.runtime.CoreException {
		return;
	}
	
	/**
	 * Only delegates that are both remote and V5 common servers are checked; any other server
	 * passes without a check. Both sides are upper-cased, so a "WORF.JAR" entry matches. worf.jar
	 * is tested first, so a server that lacks both jars gets only the worf.jar warning.
	 */
	public void validateRemoteServerPath(IServer server) throws CoreException {
		IServerDelegate serverDelegate = server.getDelegate();
		if( serverDelegate instanceof IWebSphereRemoteServer &&
			serverDelegate instanceof IWASV5CommonServer ){
			// Warn if the remote server has worf.jar or db2java.zip neither on its ws.ext.dirs nor on its classpath.
			IWASV5CommonServer rInstance = (IWASV5CommonServer) serverDelegate;
			String remoteWsExtDirs = rInstance.getRuntimeWsExtDirsStr().toUpperCase();
			String remoteClasspath = rInstance.getRuntimeClasspathString().toUpperCase();
			MessageUtils msgUtils_ = new MessageUtils("com.ibm.etools.webservice.was.consumption.ui.plugin", this);
			
			if(remoteWsExtDirs.indexOf(worfjar.toUpperCase()) == -1 &&
			   remoteClasspath.indexOf(worfjar.toUpperCase()) == -1){
				String msgText = msgUtils_.getMessage("MSG_WARN_NO_REMOTE_WORF_JAR");
				IStatus errStatus = new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.consumption.ui", 0, msgText, null);
				throw new CoreException(errStatus);
			} else if (remoteWsExtDirs.indexOf(db2javazip.toUpperCase()) == -1 &&
					   remoteClasspath.indexOf(db2javazip.toUpperCase()) == -1) {
				String msgText = msgUtils_.getMessage("MSG_WARN_NO_REMOTE_DB_DRIVER");
				IStatus errStatus = new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.consumption.ui", 0, msgText, null);
				throw new CoreException(errStatus);
			}
		}
	}
	
	/**
	 * For each EAR project linked to proxyProj whose module is on the server, restarts that module
	 * synchronously. The first CoreException ends the loop and is reported through the status
	 * handler as an ERROR status.
	 */
	protected void restartProject(IProject proxyProj,  IServer server) {
		try {
			EARNatureRuntime[] ears = J2EEUtils.getEARProjects(proxyProj);
			for (int i = 0; i < ears.length; i++) {
				IProject earProj = ears[i].getProject();
				if (earProj != null) {
				  if(ServerUtil.containsModule(server, ResourceUtils.getModule(earProj))) {
					  server.synchronousModuleRestart(ServerUtil.getModuleProject(earProj), null);
				  }
				}
			}
		} catch (CoreException e) {
			EclipseStatusHandler handler = new EclipseStatusHandler();
			try {
				handler.report(new SimpleStatus("", e.getMessage(), Status.ERROR, e));
			} catch (StatusException e1) {
			}
		}
	}
	
	public void stopServer(IServer server) throws CoreException {
		// Returns without stopping when the server state equals 6; otherwise calls the synchronous
		// stop.
		if (server.getServerState() == 6)
			return;
		server.synchronousStop();
	}
}
