/*
 * Represents one file found inside a plugin bundle by PluginspaceSearchRoot.match. The
 * platform:/plugin URI is built on first request and cached, while contents are reopened from the
 * bundle through FileLocator on each call, with read failures rethrown as CoreException.
 */
package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class PluginspaceSearchMatch implements ISearchMatch, ISearchConstants  {
	private PluginspaceSearchRoot fSearchRoot;
	private IPath fPluginRelativePath;

	/**
	 * Stays null until getAbsoluteStringUri first runs, and later calls return this cached string.
	 */
	private String fAbsUri = null;	
	
	public PluginspaceSearchMatch(PluginspaceSearchRoot searchRoot, IPath pluginRelativePath) {
		super();
		fSearchRoot = searchRoot;
		fPluginRelativePath = pluginRelativePath;
	}
	
	/**
	 * @see ISearchMatch#getAbsoluteStringUri()
	 */
	@Override
	public String getAbsoluteStringUri() {
		if(fAbsUri==null) {
			StringBuilder absUri = new StringBuilder();
			// For a bundle with symbolic name a.b and path schemas/x.xsd, the result is
			// platform:/plugin/a.b/schemas/x.xsd.
			absUri.append("platform:/plugin/");
			absUri.append(fSearchRoot.getPlugin().getSymbolicName());
			absUri.append("/");
			absUri.append(fPluginRelativePath.toString());
			fAbsUri = absUri.toString();		
		}
		
		return fAbsUri;
	}

	/**
	 * @see ISearchMatch#getInputStream()
	 */
	@Override
	public InputStream getInputStream() throws CoreException {
		try {
			// The false flag opens the path as given, with no $arg$ substitution, and a fresh
			// stream is opened on every call.
			return FileLocator.openStream(fSearchRoot.getPlugin(), fPluginRelativePath, false);
		} catch(IOException exc) {
			// The IOException is kept as the status cause, and the relative path is the single
			// argument to the localized message.
			ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.etools.sfm.mft.uri");
			String message = bundle.getString("PluginspaceSearchMatch.fileNotFound");
			message = MessageFormat.format(message, new Object[] {fPluginRelativePath});
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.uri", 0, message, exc);
			throw new CoreException(status);
		}
	}

	/**
	 * @see ISearchMatch#getSearchRoot()
	 */
	@Override
	public ISearchRoot getSearchRoot() {
		return fSearchRoot;
	}

	/**
	 * @see ISearchMatch#getType()
	 */
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public Bundle getPluginspaceContainer() {
		return fSearchRoot.getPlugin();
	}

	@Override
	public IContainer getWorkspaceContainer() {
		// Plugin matches have no workspace container, so this is always null.
		return null;
	}

}
