package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.websphere.management.application.AppManagement;

import java.util.Hashtable;
import java.util.Locale;

import javax.management.NotificationFilterSupport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Removes an application from the server through the AppManagement MBean and waits for the task to end. */
public class RemoteEARUninstallCommand extends AbstractAdminClientCommand {

	String appName = null;

	public RemoteEARUninstallCommand(String appName) {
		this.appName = appName;
	}

	public void execute() throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			AppManagement mgmt = this.getConnection().getAppManagementProxy();
			NotificationFilterSupport myFilter = new NotificationFilterSupport();
			myFilter.enableType("websphere.admin.appmgmt"); //$NON-NLS-1$
			WPSNotificationMediator listener = new WPSNotificationMediator(this.getConnection().getAdminClient(), myFilter,
					"Uninstall: " + appName, "UninstallApplication"); //$NON-NLS-1$ //$NON-NLS-2$
			mgmt.uninstallApplication(appName, this.getProperties(), null);
			listener.waitForNotification(600);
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
		return "APP_UNINSTALL_COMPLETE"; //$NON-NLS-1$
	}

	public String getCommandFailedMessage() {
		return "APP_UNINSTALL_FAIL " + appName; //$NON-NLS-1$
	}
}
