/*
 * Publish operation that removes a named child module from a named EAR in the portal server
 * configuration and then saves the server working copy. execute fetches the working copy from the
 * task model under "server" and adapts it to WPTestServer. It then removes the module from the
 * configuration model, drops the child's memento map entry if a memento store exists, and saves.
 * Any throwable along the way is logged rather than propagated, so steps that already ran stay in
 * place.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Command to remove a child module of an EAR from the server configuration.
 */
public class ConfigRemoveChildModuleCommand extends PublishOperation {
	private String earName;
	private String childModuleName;
	/**
	 * Loaded lazily by Class.forName and shared by all instances.
	 */
	static Class wpTestServerClass;

	public ConfigRemoveChildModuleCommand(WASServerConfiguration config,
			String curEarName, String curChildModuleName) {
		super();
		earName = curEarName;
		childModuleName = curChildModuleName;
	}

	public boolean canUndo() {
		return false;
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
			configWC.getConfigModel().removeModule(earName, childModuleName);
			//Ensure that memento map is cleaned up during removal
			MementoStore curMementoStore = configWC.getMementoStore();
			if (curMementoStore != null) {
				// The memento entry is keyed by the child module name alone, not by the EAR name.
				curMementoStore.removeMementoMapEntry(childModuleName);
			}
			// The save runs only after both removals succeed; an earlier exception skips it.
			wc.save(true, new NullProgressMonitor());
		} catch (Throwable thw) {
			Logger.println(2, this,
					"execute", "Exception caught.", thw);
		}
	}

	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigRemoveChildModuleCommandDescription",
				childModuleName, earName);
	}

	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigRemoveChildModuleCommandLabel", childModuleName,
				earName);
	}

	public int getOrder() {
		return 0;
	}

	public void undo() {
	}
}
