/*
 * Fetches the bytes of one content URI inside an installed application through the AppManagement
 * proxy. Construct it with the application name and the URI, call execute, then read getData,
 * which stays null unless the fetch succeeded.
 */
package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class RemoteEARApplicationContentCommand extends AbstractAdminClientCommand {

	String appName = null;
	String contentUri = null;
	byte[] data;

	public RemoteEARApplicationContentCommand(String appName, String uri) {

		this.appName = appName;
		contentUri = uri;
	}

	public void execute() throws CoreException {

		// The context class loader is switched to this class's loader for the remote call and
		// restored in finally.
		ClassLoader old = Thread.currentThread().getContextClassLoader();

		try {

			ClassLoader conLoader = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(conLoader);
			AppManagement mgmt = this.getConnection().getAppManagementProxy();

			data = mgmt.getApplicationContents(appName, contentUri, this.getProperties(), null);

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
		Hashtable props = new Hashtable();
		// Only the client locale is sent by default; unlike the availability and export commands,
		// no module-to-server table is added.
		props.put("app.client.locale", Locale.getDefault());
		return props;
	}

	public String getCommandSuccessMessage() {

		return "GET_APPLICATION_CONTENT_COMPLETE";
	}

	public String getCommandFailedMessage() {

		return "GET_APPLICATION_CONTENT_FAIL " + contentUri;
	}

	public byte[] getData() {

		return data;
	}
}
