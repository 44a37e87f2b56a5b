package com.ibm.iwt.crawler.common;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Maps the remote URLs of a crawl to workspace files of the crawl's project: the server path of a
 * URL below the project (<code>ftp://host/pub/docs/a.txt</code> gives <code>/proj/pub/docs/a.txt</code>).
 * The FTP body saver then moves the file below the crawl's folder, dropping the seed's segments.
 */
public class PhysicalLocationManager {

	private final IProject project;

	public PhysicalLocationManager(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * @param url
	 *            the remote URL of a file
	 * @param createCorrespondingContainerStructure
	 *            whether the file keeps the folders of its server path, or goes straight into the
	 *            project
	 * @param isFile
	 *            the URL names a file (the crawlers pass true)
	 * @return the workspace file the URL is imported into (not created)
	 */
	public IFile localFilePath(URL url, boolean createCorrespondingContainerStructure, boolean isFile) {
		IPath path = new Path(url.getPath()).makeRelative();
		if (!createCorrespondingContainerStructure && path.segmentCount() > 1) {
			path = new Path(path.lastSegment());
		}
		return project.getFile(path);
	}

	/**
	 * @return the <code>file:</code> URL of the local copy of the remote URL, the remote URL itself
	 *         when the workspace has no local location for it
	 */
	public URL makeAbsoluteUrl(URL url) {
		IPath location = localFilePath(url, true, true).getLocation();
		if (location == null) {
			return url;
		}
		try {
			return new File(location.toOSString()).toURI().toURL();
		}
		catch (MalformedURLException e) {
			return url;
		}
	}
}
