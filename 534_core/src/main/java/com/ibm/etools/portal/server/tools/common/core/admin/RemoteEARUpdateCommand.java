package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.websphere.management.application.AppManagement;

import java.util.Hashtable;

/** Replaces an installed application with the EAR at the location, as one update of the whole application. */
public class RemoteEARUpdateCommand extends RemoteEARInstallCommand {

	public RemoteEARUpdateCommand(String appName, String location) {
		super(appName, location);
	}

	protected void run(AppManagement mgmt) throws Exception {
		mgmt.updateApplication(appName, null, location, "update", this.getProperties(), null); //$NON-NLS-1$
	}

	public Hashtable getDefaultProperties() {
		Hashtable props = super.getDefaultProperties();
		props.put("contenttype", "app"); //$NON-NLS-1$ //$NON-NLS-2$
		return props;
	}

	public String getCommandSuccessMessage() {
		return "APP_UPDATE_COMPLETE"; //$NON-NLS-1$
	}

	public String getCommandFailedMessage() {
		return "APP_UPDATE_FAIL " + appName; //$NON-NLS-1$
	}
}
