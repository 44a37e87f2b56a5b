package com.ibm.etools.systems.pushtoclient.ui.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * The push-to-client service of a connection, for one product: it looks on the host for
 * configurations the administrator exported for that product and version, and knows how to make
 * an exported file readable by the host's other users. Products subclass it for their hosts
 * (where the configuration folder is, how permissions are changed).
 */
public class ConfigurationSubSystem extends SubSystem {

	private final String _productVersion;

	public ConfigurationSubSystem(IHost host, IConnectorService connectorService, String productID, String productVersion) {
		super(host, connectorService);
		_productVersion = productVersion;
	}

	public String getProductVersion() {
		return _productVersion;
	}

	/** The host folder the host names for configurations, overriding the default; null if none. */
	public String getCustomRemoteLocation() {
		return null;
	}

	/** Whether every folder of the path is readable by all users; not known here, so false. */
	public boolean areFoldersAccessible(String path) {
		return false;
	}

	/** Makes an exported file (and its parent folders, if asked) readable by all; nothing here. */
	public void makeAccessible(IRemoteFile remoteFile, boolean updateParentPermissions, IProgressMonitor monitor) {
	}

	/** Whether configurations can be read through the connection's file subsystem: it is connected. */
	protected boolean isConnectable(IRemoteFileSubSystem fileSubSystem) {
		return fileSubSystem != null && fileSubSystem.isConnected();
	}
}
