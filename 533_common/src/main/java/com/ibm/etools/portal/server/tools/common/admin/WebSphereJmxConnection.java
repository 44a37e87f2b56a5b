package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** The administrative connection to the portal server: its portal home and file upload into its profile. */
public class WebSphereJmxConnection {
	private final IWPServer server;

	public WebSphereJmxConnection(IWPServer server) {
		this.server = server;
	}

	/** The portal's install folder. */
	public String getWPHome() {
		return server.getPortalInstallLocation();
	}

	/**
	 * Uploads a file into the profile's upload folder (a sub-folder when given) and answers its file URL;
	 * overwrite false keeps an existing file.
	 */
	public String uploadFile(File file, String remoteName, String folder, boolean overwrite) throws IOException {
		File dir = new File(new File(server.getPortalProfileLocation(), "upload"), folder == null ? "" : folder); //$NON-NLS-1$ //$NON-NLS-2$
		dir.mkdirs();
		File target = new File(dir, remoteName);
		if (overwrite || !target.exists()) {
			Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return target.toURI().toString();
	}
}
