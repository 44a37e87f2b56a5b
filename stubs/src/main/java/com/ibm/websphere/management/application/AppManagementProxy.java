// Stand-in: WebSphere Application Server's client proxy of application management (com.ibm.websphere.management.application.AppManagementProxy), outside code.
package com.ibm.websphere.management.application;

import java.util.Hashtable;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;

/**
 * The application management of the server an admin client connects to: each call is run as the operation of the
 * same name on the server's AppManagement MBean through the admin client. A failure of the connection (such as no
 * server being connected) is thrown as AdminException carrying the connector's failure.
 */
public class AppManagementProxy implements AppManagement {

	private static final String STRING = String.class.getName();
	private static final String HASHTABLE = Hashtable.class.getName();

	private final AdminClient adminClient;

	private AppManagementProxy(AdminClient adminClient) {
		this.adminClient = adminClient;
	}

	/** The application management proxy that works through the given admin client. */
	public static AppManagement getJMXProxyForClient(AdminClient adminClient) throws AdminException {
		if (adminClient == null) {
			throw new AdminException("No admin client"); //$NON-NLS-1$
		}
		return new AppManagementProxy(adminClient);
	}

	private Object call(String operation, Object[] params, String[] signature) throws AdminException {
		try {
			Set names = adminClient.queryNames(new ObjectName("WebSphere:type=AppManagement,*"), null); //$NON-NLS-1$
			if (names == null || names.isEmpty()) {
				throw new AdminException("No AppManagement MBean on the server"); //$NON-NLS-1$
			}
			return adminClient.invoke((ObjectName) names.iterator().next(), operation, params, signature);
		} catch (ConnectorException e) {
			throw new AdminException(e, e.getMessage());
		} catch (InstanceNotFoundException e) {
			throw new AdminException(e, e.getMessage());
		} catch (MalformedObjectNameException e) {
			throw new AdminException(e, e.getMessage());
		}
	}

	public boolean checkIfAppExists(String appName, Hashtable preferences, String workspaceID) throws AdminException {
		return Boolean.TRUE.equals(call("checkIfAppExists", new Object[] { appName, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, HASHTABLE, STRING }));
	}

	public void installApplication(String localEarPath, String appName, Hashtable properties, String workspaceID) throws AdminException {
		call("installApplication", new Object[] { localEarPath, appName, properties, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, STRING, HASHTABLE, STRING });
	}

	public void uninstallApplication(String appName, Hashtable properties, String workspaceID) throws AdminException {
		call("uninstallApplication", new Object[] { appName, properties, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, HASHTABLE, STRING });
	}

	public void updateApplication(String appName, String contentURI, String contents, String contentOperation,
			Hashtable preferences, String workspaceID) throws AdminException {
		call("updateApplication", new Object[] { appName, contentURI, contents, contentOperation, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, STRING, STRING, STRING, HASHTABLE, STRING });
	}

	public String startApplication(String appName, Hashtable preferences, String workspaceID) throws AdminException {
		return (String) call("startApplication", new Object[] { appName, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, HASHTABLE, STRING });
	}

	public String stopApplication(String appName, Hashtable preferences, String workspaceID) throws AdminException {
		return (String) call("stopApplication", new Object[] { appName, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, HASHTABLE, STRING });
	}

	public void exportApplication(String appName, String outputFileName, Hashtable preferences, String workspaceID) throws AdminException {
		call("exportApplication", new Object[] { appName, outputFileName, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, STRING, HASHTABLE, STRING });
	}

	public byte[] getApplicationContents(String appName, String contentURI, Hashtable preferences, String workspaceID) throws AdminException {
		return (byte[]) call("getApplicationContents", new Object[] { appName, contentURI, preferences, workspaceID }, //$NON-NLS-1$
				new String[] { STRING, STRING, HASHTABLE, STRING });
	}
}
