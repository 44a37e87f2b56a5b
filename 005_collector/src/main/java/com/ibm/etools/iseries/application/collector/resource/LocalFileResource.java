package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.resources.SystemEditableRemoteFile;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;

import org.eclipse.core.resources.IFile;

/**
 * This class contains information about an local file, which might be any type of file (i.e. pgm, txt file, dbrm, etc).
 * Given this nature, we can't assume anything about the local file. The code that works against these files
 * will need to set the properties appropriately for this file.
 */
public class LocalFileResource extends SourceContainerResource implements
		ISeriesConnectionProvider {
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";

	private SystemEditableRemoteFile localFile;
	private IFile iFile;

	private String profileName;
	private String connectionName;

	private ISeriesConnection connection;

	public LocalFileResource(SystemEditableRemoteFile localFile,
			ISeriesConnection connection) {
		super();
		this.localFile = localFile;
		this.connection = connection;

		download(this.localFile);
	}

	private void download(SystemEditableRemoteFile remoteFile) {
		try {
			remoteFile.download(null);
			iFile = remoteFile.getLocalResource();

			// If the file is not marked as having sequence numbers, try to
			// detect them automatically and store the result as a property.
			SystemIFileProperties prop = new SystemIFileProperties(iFile);
			// Only a positive detection is stored; an explicit true flag is never cleared or
			// re-checked.
			if (!prop.getHasSequenceNumbers()) {
				int iSeqNo = SystemTextEditorProfileDefault
						.fileHasSequenceNumbers(iFile);
				// Only a result of 1 counts as having sequence numbers; any other result leaves
				// the property unchanged.
				if (iSeqNo == 1)
					prop.setHasSequenceNumbers(true);
			}
			String name = iFile.getName();
			int pos = name.lastIndexOf('.');
			if (pos > 0) {
				this.setName(name.substring(0, pos));
			} else {
				this.setName(name);
			}

			this.setPath(localFile.getAbsolutePath());

			// Cache off profile/connection for use in getLocation()
			profileName = localFile.getSubSystem().getSystemProfileName();
			connectionName = localFile.getSubSystem().getSystemConnectionName();
		} catch (Exception ex) {
			ISeriesModelRuntimeProxy.getInstance()
					.logError(
							"LocalFileResource, unable to download member "
									+ remoteFile.getAbsolutePath(), ex);
		}
	}

	/**
	 * @return Returns the systemEditableRemoteFile.
	 */
	public SystemEditableRemoteFile getSystemEditableRemoteFile() {
		return localFile;
	}

	/**
	 * @return Returns the hostname.
	 */
	public String getHostName() {
		if (localFile != null) {
			// Unlike the other resources, the host is looked up from the file path rather than
			// from the connection.
			return localFile.getActualHostFor(localFile.getAbsolutePath());
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the version.
	 */
	public String getVersion() {
		if (localFile != null) {
			return localFile.getRemoteFile().getLastModifiedDate().toString();
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		if (localFile != null) {
			return CollectorHelper.getRSELocation(profileName, connectionName,
					localFile.getSubSystem().getFactoryId(), localFile
							.getAbsolutePath());
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the file extension.
	 */
	public String getType() {
		if (localFile != null) {
			return localFile.getRemoteFile().getExtension();
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the iFile.
	 */
	public IFile getIFile() {
		return iFile;
	}

	public String getAbsolutePath() {
		return getSystemEditableRemoteFile().getAbsolutePath();
	}

	public ISeriesConnection getISeriesConnection() {
		return connection;
	}

}
