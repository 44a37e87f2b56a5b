/*
 * Exports an installed application from the server to the given path through the AppManagement
 * proxy, passing the module bindings table and the client locale as options. Exceptions are caught
 * inside execute, so it returns normally either way.
 */
package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class RemoteEARExportCommand extends AbstractAdminClientCommand {

	String appPath = null;
	String appName = null;

	public RemoteEARExportCommand(String appName, String appPath) {
		this.appName = appName;
		this.appPath = appPath;
	}

	public void execute() throws CoreException {

		// The previous context class loader is put back in finally, even when the export throws.
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			ClassLoader conLoader = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(conLoader);
			AppManagement mgmt = this.getConnection().getAppManagementProxy();
			mgmt.exportApplication(appName, appPath, this.getProperties(), null);

		} catch (AdminException e) {

			e.getStackTrace();
		} catch (Exception e) {

			e.getStackTrace();
		} finally {

			Thread.currentThread().setContextClassLoader(old);
		}
	}

	public Hashtable getDefaultProperties() {

		// initialize a Hashtable object
		Hashtable props = new Hashtable(2);
		props.put("moduleToServer", this.getConnection().
				getModuleBindingsTable());
		props.put("app.client.locale", Locale.getDefault());
		return props;
	}

	public String getCommandSuccessMessage() {

		return "APP_EXPORT_COMPLETE";
	}

	public String getCommandFailedMessage() {

		// The failure message appends the application name, for example APP_EXPORT_FAIL wps.
		return "APP_EXPORT_FAIL " + appName;
	}
}
