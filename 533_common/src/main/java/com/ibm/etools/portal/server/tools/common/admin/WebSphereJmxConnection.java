package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;

/** The administrative connection to the portal server: its portal home and file upload into its profile. */
public class WebSphereJmxConnection {
	private final IWPServer server;

	public WebSphereJmxConnection(IWPServer server) {
		this.server = server;
	}

	/**
	 * An admin client on the server's SOAP connector (its host, SOAP port and administrator credentials), or null
	 * when it cannot be made.
	 */
	public AdminClient getAdminClient() {
		Properties props = new Properties();
		props.setProperty("type", "SOAP"); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("host", server.getHost()); //$NON-NLS-1$
		props.setProperty("port", Integer.toString(server.getSoapConnectorPortNum())); //$NON-NLS-1$
		props.setProperty("username", server.getAdminID()); //$NON-NLS-1$
		props.setProperty("password", server.getAdminPassword()); //$NON-NLS-1$
		try {
			return AdminClientFactory.createAdminClient(props);
		} catch (ConnectorException e) {
			return null;
		}
	}

	/** The portal's install folder. */
	public String getWPHome() {
		return server.getPortalInstallLocation();
	}

	/**
	 * Uploads a file to remoteName under the server's profile (for example "upload/x.war"; a bare name goes
	 * into the profile's upload folder), replacing an existing file unless options say not to overwrite;
	 * answers the file URL when asUrl, else its path on the server.
	 */
	public String uploadFile(File file, String remoteName, FileTransferOptions options, boolean asUrl)
			throws java.net.UnknownHostException, TransferFailedException {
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
