package com.ibm.iwt.ftpexport;

import java.io.IOException;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

import com.ibm.iwt.ftp.FtpSupport;
import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishServerInfo;

/**
 * The base of an FTP publish engine (old web tooling FTP export, in no part; written for the portal FTP
 * export engine that extends it): an FTP client that is a publish engine. It keeps the engine's name (from
 * its plug-in descriptor), the server data of setup and the progress monitor; it creates the folders a file
 * goes to, and shutdown closes the connection. Subclasses connect in setup and send files in publish.
 */
public abstract class FtpExportEngine extends FtpSupport implements IPublishEngine {
	/** Bytes sent of the file being published. */
	protected long totalSize;

	private String name;
	private PublishServerInfo serverInfo;
	protected IProgressMonitor fMonitor;

	public String getName() {
		return name;
	}

	public void initialize(IPublishEnginePlugin enginePlugin) throws PublishException {
		name = enginePlugin.getName();
	}

	public PublishServerInfo getServerInfo() {
		return serverInfo;
	}

	/** Keeps the server data (subclasses connect first, then call this). */
	public void setup(PublishServerInfo info) throws PublishException {
		serverInfo = info;
	}

	public void setOverwriteQuery(IOverwriteQuery overwriteQuery) {
		setOverwriteCallback(overwriteQuery);
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		fMonitor = monitor;
	}

	/** Closes the connection to the server. */
	public void shutdown() throws PublishException {
		try {
			closeServer();
		} catch (IOException e) {
			throw new PublishException(e.getMessage());
		}
	}

	/**
	 * Makes the folder (a '/'-separated path, absolute or relative to the current folder) the current folder,
	 * creating each of its folders that the server lacks.
	 */
	protected void createFolders(String folder) throws IOException {
		String path = folder.replace('\\', '/');
		if (path.startsWith("/")) //$NON-NLS-1$
			cd("/"); //$NON-NLS-1$
		StringTokenizer segments = new StringTokenizer(path, "/"); //$NON-NLS-1$
		while (segments.hasMoreTokens()) {
			String segment = segments.nextToken();
			try {
				cd(segment);
			} catch (IOException missing) {
				mkdir(segment);
				cd(segment);
			}
		}
	}
}
