package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.websphere.management.application.AppManagement;

import java.util.Hashtable;
import java.util.Locale;

import javax.management.NotificationFilterSupport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Installs an EAR (its path as the server sees it) under the application's name through the AppManagement
 * MBean, and waits for the install task to end.
 */
public class RemoteEARInstallCommand extends AbstractAdminClientCommand {

	protected String appName = null;
	protected String location = null;
	protected boolean deleteSourceEar = false;
	protected boolean runEJBDeploy = false;

	public RemoteEARInstallCommand(String appName, String location) {
		this.appName = appName;
		this.location = location;
	}

	public void setDeleteSourceEar(boolean deleteSourceEar) {
		this.deleteSourceEar = deleteSourceEar;
	}

	public void setRunEJBDeploy(boolean runEJBDeploy) {
		this.runEJBDeploy = runEJBDeploy;
	}

	public void execute() throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			AppManagement mgmt = this.getConnection().getAppManagementProxy();
			NotificationFilterSupport myFilter = new NotificationFilterSupport();
			myFilter.enableType("websphere.admin.appmgmt"); //$NON-NLS-1$
			WPSNotificationMediator listener = new WPSNotificationMediator(this.getConnection().getAdminClient(), myFilter,
					"Install: " + appName, "InstallApplication"); //$NON-NLS-1$ //$NON-NLS-2$
			run(mgmt);
			listener.waitForNotification(600);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	protected void run(AppManagement mgmt) throws Exception {
		mgmt.installApplication(location, appName, this.getProperties(), null);
	}

	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();
		props.put("moduleToServer", this.getConnection().getModuleBindingsTable()); //$NON-NLS-1$
		props.put("app.client.locale", Locale.getDefault()); //$NON-NLS-1$
		props.put("appname", appName); //$NON-NLS-1$
		props.put("deployejb", Boolean.valueOf(runEJBDeploy)); //$NON-NLS-1$
		props.put("DeleteSourceEar", Boolean.valueOf(deleteSourceEar)); //$NON-NLS-1$
		return props;
	}

	public String getCommandSuccessMessage() {
		return "APP_INSTALL_COMPLETE"; //$NON-NLS-1$
	}

	public String getCommandFailedMessage() {
		return "APP_INSTALL_FAIL " + appName; //$NON-NLS-1$
	}
}
