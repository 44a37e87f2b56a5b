/*
 * Base for admin commands that run over a WebSphereJmxConnection. setConfiguration must supply the
 * connection before execute or any listener method is called, since each of them dereferences it.
 * Subclasses supply default properties and their success and failure messages. getProperties
 * returns what was passed to setProperties, or the subclass defaults when nothing was set.
 */
package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;

import java.util.Hashtable;

import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public abstract class AbstractAdminClientCommand {
	private WebSphereJmxConnection connection = null;
	private Hashtable properties = null;

	public void execute(ObjectName name, String method, Object[] params, String[] signature) throws CoreException {
		// The caller's context class loader is saved and restored in finally, so the invoke runs
		// with this class's loader without leaving it on the thread.
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			// When the connection is not alive the invoke is skipped and execute returns normally.
			if(connection.isConnectionAlive())
				connection.invoke(name, method, params, signature);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	public void addNotificationListener(NotificationListener listener) {
		addNotificationListenerAppMgmt(listener);
	}

	/**
	 * Detaches the listener from both the application management MBean and the notification
	 * service MBean; each removal is tried and logged on its own, so a failure on one does not
	 * stop the other.
	 */
	public void removeNotificationListener(NotificationListener listener) {

		try {
			if (connection.isConnectionAlive())
				connection.removeAdminClientNotificationListener(
					connection.getAppManagement(),
					listener);
		} catch (Exception ex) {
			WPSCommonCorePlugin.log(IStatus.ERROR, ex.getMessage(), ex);
		}
		try {
			if (connection.isConnectionAlive())
				connection.removeAdminClientNotificationListener(
					connection.getNotfServiceMBean(),
					listener);
		} catch (Exception ex) {
			WPSCommonCorePlugin.log(IStatus.ERROR, ex.getMessage(), ex);
		}
	}

	/**
	 * Registers for websphere.admin.appmgmt notifications only; if the connection has no
	 * application management MBean, nothing is registered.
	 */
	private void addNotificationListenerAppMgmt(NotificationListener listener) {

		ObjectName appMgmtMBean = connection.getAppManagement();

		if (appMgmtMBean != null) {
			NotificationFilterSupport myFilter = new NotificationFilterSupport();
			myFilter.enableType("websphere.admin.appmgmt");

			try {
				if (connection.isConnectionAlive())
					connection.addAdminClientNotificationListener(
						appMgmtMBean,
						listener,
						myFilter,
						null);
			} catch (Exception ex) {
				WPSCommonCorePlugin.log(IStatus.ERROR, ex.getMessage(), ex);

			}
		}
	}

	public WebSphereJmxConnection getConnection() {
		return connection;
	}

	public void setConfiguration(WebSphereJmxConnection jmxConnection) {
		connection = jmxConnection;
	}

	public abstract Hashtable getDefaultProperties();

	public abstract String getCommandSuccessMessage();

	public abstract String getCommandFailedMessage();

	public Hashtable getProperties() {
		if (properties != null)
			return properties;

		return getDefaultProperties();
	}

	public void setProperties(Hashtable properties) {
		this.properties = properties;
	}

}
