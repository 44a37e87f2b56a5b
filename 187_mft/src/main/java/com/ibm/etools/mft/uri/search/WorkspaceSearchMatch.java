/*
 * Represents one existing workspace file found by WorkspaceSearchRoot.match, exposing its
 * platform:/resource URI, its contents and the container of the root that found it.
 */
package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

public class WorkspaceSearchMatch implements ISearchMatch, ISearchConstants {
	private IFile fFile;
	private WorkspaceSearchRoot fRoot;

	/**
	 * Built on the first call to getAbsoluteStringUri and then cached. The full path already
	 * starts with '/', so /P/dir/f.xsd yields platform:/resource/P/dir/f.xsd.
	 */
	private String fAbsStringURI = null;
	
	public WorkspaceSearchMatch(WorkspaceSearchRoot root, IFile file) {
		super();
		fRoot = root;
		fFile = file;
	}

	/**
	 * @see ISearchMatch#getAbsoluteStringUri()
	 */
	@Override
	public String getAbsoluteStringUri() {
		if(fAbsStringURI==null) {
			StringBuilder absUri = new StringBuilder();
			absUri.append("platform:/resource");
			absUri.append(this.fFile.getFullPath().toString());
			fAbsStringURI = absUri.toString();
		}

		return fAbsStringURI;
	}
	
	public IFile getFileHandle() {
		return this.fFile;
	}

	/**
	 * @see ISearchMatch#getInputStream()
	 */
	@Override
	public InputStream getInputStream() throws CoreException {
		// IFile.getContents throws CoreException if the file no longer exists or is out of sync
		// with the file system.
		return fFile.getContents();
	}

	public IPath getPath() {
		return fFile.getFullPath();
	}

	/**
	 * @see ISearchMatch#getSearchRoot()
	 */
	@Override
	public ISearchRoot getSearchRoot() {
		return this.fRoot;
	}

	/**
	 * @see ISearchMatch#getType()
	 */
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Bundle getPluginspaceContainer() {
		return null;
	}

	@Override
	public IContainer getWorkspaceContainer() {
		// Reads the root's package-private field directly, so this is the root's container rather
		// than the file's parent folder.
		return fRoot.fContainer;
	}
}
