/*
 * Asks the server whether an application with the given name is installed. Call execute, then
 * getResult. The result stays false unless the check succeeded, so a failed check reads the same
 * as a missing application.
 */
package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class RemoteEARAvailableCommand extends AbstractAdminClientCommand {

	String appName = null;
	boolean availability = false;

	public RemoteEARAvailableCommand(String appName) {
		this.appName = appName;
	}

	public void execute() throws CoreException {

		// The caller's class loader is restored in finally whether or not the check throws.
		ClassLoader old = Thread.currentThread().getContextClassLoader();

		try {

			ClassLoader conLoader = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(conLoader);

			AppManagement mgmt = this.getConnection().getAppManagementProxy();

			// getProperties falls back to getDefaultProperties, which reads the module bindings
			// table from the connection, so the connection must be set first.
			availability = mgmt.checkIfAppExists(appName, this.getProperties(), null);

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
		props.put("moduleToServer", this.getConnection().getModuleBindingsTable());
		props.put("app.client.locale", Locale.getDefault());
		return props;
	}

	public String getCommandSuccessMessage() {

		return "APP_AVAILABLE";
	}

	public String getCommandFailedMessage() {

		return "APP_AVAILABLE_FAIL " + appName;
	}

	public boolean getResult() {
		return availability;
	}
}
