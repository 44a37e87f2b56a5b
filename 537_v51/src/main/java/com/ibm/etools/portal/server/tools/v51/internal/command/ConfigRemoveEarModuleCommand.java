/*
 * Publish operation that removes a whole EAR module, by name, from the portal server configuration
 * and saves the server working copy. It reads the working copy from the task model under "server"
 * and adapts it to WPTestServer. It then asks that configuration to remove the EAR and saves.
 * Failures of any step, including class loading, are caught and logged.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Command to remove an EAR module from the server configuration.
 */
public class ConfigRemoveEarModuleCommand extends PublishOperation {
	private String earName;
	/**
	 * Cached Class object, filled on the first execute and reused afterwards by all instances.
	 */
	static Class wpTestServerClass;

	public ConfigRemoveEarModuleCommand(WASServerConfiguration config,
			String curEarName) {
		super();
		earName = curEarName;
	}

	public void execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			IServerWorkingCopy wc = (IServerWorkingCopy) getTaskModel()
					.getObject("server");
			Class clazz = wpTestServerClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.etools.portal.server.tools.v51.WPTestServer");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wpTestServerClass = clazz;
			}
			WPTestServer wcServer = (WPTestServer) wc
					.getAdapter(clazz);
			WPServerConfiguration configWC = wcServer
					.getWPServerConfiguration();
			// If removal throws, the save below is skipped and the error goes only to the log.
			configWC.removeEarModule(earName);
			wc.save(true, new NullProgressMonitor());
		} catch (Throwable thw) {
			Logger.println(2, this,
			                "execute", "Exception caught.", thw);
		}
	}

	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigRemoveEarModuleCommandDescription", earName);
	}

	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigRemoveEarModuleCommandLabel", earName);
	}

	public int getOrder() {
		return 0;
	}

	/**
	 * Does nothing, and canUndo is not overridden in this class.
	 */
	public void undo() {
	}
}
