package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The JMX connection to the WebSphere server under a portal server: an admin client on the server's SOAP
 * connector (its host, SOAP port and administrator credentials), through which the admin commands reach the
 * server's AppManagement and notification service MBeans.
 */
public class WebSphereJmxConnection {
	private final IWPServer server;
	private AdminClient adminClient;

	public WebSphereJmxConnection(IWPServer server) {
		this.server = server;
	}

	/** The admin client of this connection, made on first use; null when it cannot be made. */
	public AdminClient getAdminClient() {
		if (adminClient == null) {
			Properties props = new Properties();
			props.setProperty("type", "SOAP"); //$NON-NLS-1$ //$NON-NLS-2$
			props.setProperty("host", server.getHost()); //$NON-NLS-1$
			props.setProperty("port", Integer.toString(server.getSoapConnectorPortNum())); //$NON-NLS-1$
			props.setProperty("username", server.getAdminID()); //$NON-NLS-1$
			props.setProperty("password", server.getAdminPassword()); //$NON-NLS-1$
			try {
				adminClient = AdminClientFactory.createAdminClient(props);
			} catch (ConnectorException e) {
				WPSCommonCorePlugin.log(IStatus.ERROR, e.getMessage(), e);
			}
		}
		return adminClient;
	}

	/** Whether the server answers on the admin connector. */
	public boolean isConnectionAlive() {
		AdminClient client = getAdminClient();
		if (client == null)
			return false;
		try {
			client.isAlive();
			return true;
		} catch (ConnectorException e) {
			return false;
		}
	}

	/** Runs an operation of an MBean of the server; a failure is thrown as CoreException. */
	public Object invoke(ObjectName name, String method, Object[] params, String[] signature) throws CoreException {
		try {
			return getAdminClient().invoke(name, method, params, signature);
		} catch (ConnectorException e) {
			throw new CoreException(new Status(IStatus.ERROR, WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		} catch (InstanceNotFoundException e) {
			throw new CoreException(new Status(IStatus.ERROR, WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		}
	}

	/** The server's AppManagement MBean, or null when the server does not answer. */
	public ObjectName getAppManagement() {
		return queryMBean("WebSphere:type=AppManagement,*"); //$NON-NLS-1$
	}

	/** The server's notification service MBean, or null when the server does not answer. */
	public ObjectName getNotfServiceMBean() {
		return queryMBean("WebSphere:type=NotificationService,*"); //$NON-NLS-1$
	}

	private ObjectName queryMBean(String pattern) {
		AdminClient client = getAdminClient();
		if (client == null)
			return null;
		try {
			Set names = client.queryNames(new ObjectName(pattern), null);
			if (names != null && !names.isEmpty())
				return (ObjectName) names.iterator().next();
		} catch (ConnectorException e) {
			WPSCommonCorePlugin.log(IStatus.WARNING, e.getMessage(), e);
		} catch (MalformedObjectNameException e) {
			WPSCommonCorePlugin.log(IStatus.ERROR, e.getMessage(), e);
		}
		return null;
	}

	public void addAdminClientNotificationListener(ObjectName name, NotificationListener listener,
			NotificationFilter filter, Object handback) throws InstanceNotFoundException, ConnectorException {
		getAdminClient().addNotificationListener(name, listener, filter, handback);
	}

	public void removeAdminClientNotificationListener(ObjectName name, NotificationListener listener)
			throws InstanceNotFoundException, ListenerNotFoundException, ConnectorException {
		getAdminClient().removeNotificationListener(name, listener);
	}

	/** The application management of the server, through this connection's admin client. */
	public AppManagement getAppManagementProxy() throws AdminException {
		return AppManagementProxy.getJMXProxyForClient(getAdminClient());
	}

	/**
	 * The module-to-server bindings the application commands pass ("moduleToServer"). No module is bound to a
	 * target here, so the server installs the modules on its default target.
	 */
	public Hashtable getModuleBindingsTable() {
		return new Hashtable();
	}

	/**
	 * Uploads a file to remoteName under the server's profile (for example "upload/x.war"; a bare
	 * name goes into the profile's upload folder), replacing an existing file unless the options say
	 * not to overwrite; answers the file URL when asUrl, else its path on the server (as 533_common's
	 * common.admin.WebSphereJmxConnection does).
	 */
	public String uploadFile(File file, String remoteName, FileTransferOptions options, boolean asUrl)
			throws UnknownHostException, TransferFailedException {
		File profile = new File(server.getPortalProfileLocation());
		File target = remoteName.indexOf('/') >= 0 ? new File(profile, remoteName) : new File(new File(profile, "upload"), remoteName); //$NON-NLS-1$
		try {
			target.getParentFile().mkdirs();
			if (options == null || options.isOverwrite() || !target.exists())
				Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new TransferFailedException(e.getMessage(), e);
		}
		return asUrl ? target.toURI().toString() : target.getAbsolutePath();
	}
}
