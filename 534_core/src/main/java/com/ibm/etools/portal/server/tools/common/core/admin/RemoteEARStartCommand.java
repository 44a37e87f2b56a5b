package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.websphere.management.application.AppManagement;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Starts an installed application on the server's targets through the AppManagement MBean. */
public class RemoteEARStartCommand extends AbstractAdminClientCommand {

	String appName = null;

	public RemoteEARStartCommand(String appName) {
		this.appName = appName;
	}

	public void execute() throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			AppManagement mgmt = this.getConnection().getAppManagementProxy();
			mgmt.startApplication(appName, this.getProperties(), null);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();
		props.put("app.client.locale", Locale.getDefault()); //$NON-NLS-1$
		return props;
	}

	public String getCommandSuccessMessage() {
		return "APP_START_COMPLETE"; //$NON-NLS-1$
	}

	public String getCommandFailedMessage() {
		return "APP_START_FAIL " + appName; //$NON-NLS-1$
	}
}
