/*
 * Publish operation that, when run, adds a child module of an enterprise application to the portal
 * server configuration. The constructor adapts the EAR module to IEnterpriseApplication. execute
 * then reads the server working copy from the task model under the key "server" and adapts it to
 * WPTestServer. It passes the EAR module, its adapted form and the child to that configuration,
 * but only when J2EEUtil reports the child as a J2EE module. The operation cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Command to add a child module to the server configuration.
 */
public class ConfigAddChildModuleCommand extends PublishOperation {
	private IEnterpriseApplication earDeployable;
	private IModule childDeployable;
	private IModule earDeployableModule;
	/**
	 * Class objects are cached after their first Class.forName lookup and shared by all instances;
	 * a failed load is rethrown as NoClassDefFoundError.
	 */
	static Class enterpriseApplicationClass;
	static Class wpTestServerClass;

	public ConfigAddChildModuleCommand(WASServerConfiguration config,
			IModule curEarDeployable, IModule curChildDeployable) {
		super();
		earDeployableModule = curEarDeployable;
		Class clazz = enterpriseApplicationClass;
		if (clazz == null) {
			try {
				clazz = Class
						.forName("org.eclipse.jst.server.core.IEnterpriseApplication");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			enterpriseApplicationClass = clazz;
		}
		// Stored exactly as getAdapter returns it; an Eclipse adapter lookup yields null when no
		// adaptation exists.
		earDeployable = (IEnterpriseApplication) curEarDeployable
				.getAdapter(clazz);
		childDeployable = curChildDeployable;
	}

	public boolean canUndo() {
		return false;
	}

	public void execute(IProgressMonitor monitor, IAdaptable info) {
		// If nothing is stored under "server", wc is null and the adapter call below throws.
		IServerWorkingCopy wc = (IServerWorkingCopy) getTaskModel().getObject(
				"server");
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
		WPServerConfiguration configWC = wcServer.getWPServerConfiguration();
		// Children that are not J2EE modules are skipped without notice, so in that case execute
		// changes nothing.
		if (J2EEUtil.isJ2EEModule(childDeployable)) {
			configWC.addChildModule(earDeployableModule, earDeployable,
					childDeployable);
		}
	}

	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigAddChildModuleCommandDescription", childDeployable
						.getName(), earDeployableModule.getName());
	}

	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigAddChildModuleCommandLabel", childDeployable
						.getName(), earDeployableModule.getName());
	}

	public int getOrder() {
		return 0;
	}

	public void undo() {
	}
}
