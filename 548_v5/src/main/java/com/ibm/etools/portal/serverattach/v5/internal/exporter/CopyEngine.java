/*
 * Copies one workspace file per publish call into a folder on the local file system, under a root
 * taken from the server info's FTP folder. setup must run before publish so that root is set, and
 * initialize supplies the name that getName returns. publish builds the destination from the
 * project-relative publish path, creates the directory and copies the file. Failures are reported
 * as PublishException codes that CopyManager reads: 8 for a refused application.xml and 7 for I/O
 * errors. The overwrite query, progress monitor and shutdown hooks do nothing here.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishInfo;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * Allows deployment to a local or mounted file system
 */

public class CopyEngine implements IPublishEngine {
	private PublishServerInfo fServerInfo = null;
	private String copyTargetFolder = null;

	private String fPublishPluginName = null;

	private PublishInfo currentPublishInfo = null;

	public String getName() {
		return fPublishPluginName;
	}

	public PublishServerInfo getServerInfo() {
		return fServerInfo;
	}

	public void initialize(IPublishEnginePlugin ePlugin)
			throws PublishException {
		fPublishPluginName = ePlugin.getName();
	}

	public void publish(PublishInfo publishInfo) throws PublishException {
		currentPublishInfo = publishInfo;

		IPath sourceFilePath = publishInfo.getLocalFile().getLocation();
		String sourceFileName = sourceFilePath.lastSegment().replace('\\', '/');

		// Drops the first and last segments of the publish path, so WebContent/images/a.gif
		// becomes images/, the file's subfolder below the top-level folder.
		String desPath = new Path(publishInfo.getPublishPath()).removeFirstSegments(1)
											.removeLastSegments(1).addTrailingSeparator().toString().replace('\\', '/') ;

		
		String copyDstDir = copyTargetFolder + '/' + desPath;

		FileUtil.makeDir(copyDstDir);

		String desFile = copyDstDir + '/' + sourceFileName ;
				
		// application.xml is refused with code 8; CopyManager counts it as failed and stops
		// prompting for the rest of the run instead of aborting.
		if (sourceFileName.equalsIgnoreCase("application.xml")) {
			throw new PublishException(Messages.getString("_UI_CopyManager.5"), 8);
		}

		try {
			FileUtil.copyFile(sourceFilePath.toString(), desFile);
		} catch (IOException e) {
			// Code 7 makes CopyManager use its copy-error prompt text.
			throw new PublishException(e.getMessage(), 7);
		}
	}

	public void setOverwriteQuery(IOverwriteQuery overwriteQuery) {
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
	}

	public void setup(PublishServerInfo si) throws PublishException {
		fServerInfo = si;
		// Backslashes are normalized so that joining with '/' in publish gives uniform paths.
		copyTargetFolder = getServerInfo().getFtpFolder().replace('\\', '/');
	}

	public void shutdown() throws PublishException {
	}

	/**
	 * Gives the share of the current file written, clamped to 0..100: 512 of 2048 bytes gives 25,
	 * and an empty or missing file reports 100.
	 */
	protected String getProgressReport(long bytesWritten){
		
		long percent = 100;
		
		IFile localFile = currentPublishInfo.getLocalFile();
		
		File ioFile = localFile.getLocation().toFile();
		if (ioFile.length() > 0)
			percent = (bytesWritten * 100) / ioFile.length();

		if (percent < 0)
			percent = 0;
		else if (percent > 100)
			percent = 100;

		return "(" + new Long(percent).toString() + "%) " + localFile.getProjectRelativePath().toString() ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
