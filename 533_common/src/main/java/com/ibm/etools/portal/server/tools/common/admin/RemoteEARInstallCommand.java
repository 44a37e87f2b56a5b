package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/**
 * Installs an EAR (file or expanded folder) on the server under the application's name. The install options
 * (with the EJB deploy options table "deployejb.options") are kept with the command.
 */
public class RemoteEARInstallCommand extends RemoteEARCommand {
	protected final String location;
	protected boolean deleteSourceEar;
	protected boolean runEJBDeploy;
	protected Hashtable properties = new Hashtable();

	public RemoteEARInstallCommand(String appName, String location, IWPServer server) {
		super(appName, server);
		this.location = location;
		properties.put("deployejb.options", new Hashtable()); //$NON-NLS-1$
	}

	public void setDeleteSourceEar(boolean deleteSourceEar) {
		this.deleteSourceEar = deleteSourceEar;
	}

	public void setRunEJBDeploy(boolean runEJBDeploy) {
		this.runEJBDeploy = runEJBDeploy;
		properties.put("deployejb", Boolean.valueOf(runEJBDeploy)); //$NON-NLS-1$
	}

	public Hashtable getProperties() {
		return properties;
	}

	public void setProperties(Hashtable properties) {
		this.properties = properties;
	}

	public void execute() throws CoreException {
		File source = new File(location);
		if (!source.exists()) {
			throw error("No such EAR: " + location, null); //$NON-NLS-1$
		}
		copy(source, getInstalledEar());
		if (deleteSourceEar) {
			delete(source);
		}
	}
}
