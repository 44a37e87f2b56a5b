package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

/**
 * Defines a workspace location to be searched.  It is typically pointed to the project,
 * but an otherwise arbitrary container may be specified.
 * 
 * All methods delegate directly to the wrapped container.
 */
public class WorkspaceSearchRoot implements ISearchRoot, ISearchConstants {

	// ==============================================================
	// INSTANCE VARIABLES
	// ==============================================================

	IContainer fContainer;

	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Create a new WorkspaceSearchRoot from the supplied container, which may be either an
	 * IProject or an IFolder.
	 */
	public WorkspaceSearchRoot(IContainer container) {
		super();
		fContainer = container;
	}

	
	// ==============================================================
	// METHODS
	// ==============================================================

	public IContainer getContainer() {
		return this.fContainer;
	}

	/**
	 * @see ISearchRoot#existsPath(IPath)
	 */
	@Override
	public boolean existsPath(IPath path) {
		return fContainer.exists(path);
	}

	/**
	 * @see ISearchRoot#containsAbsUri(String)
	 */
	@Override
	public boolean containsAbsUri(String absUri) {
		int current;

		if(!absUri.startsWith("platform:/resource")) //$NON-NLS-1$
			return false;

		// The prefix must be followed by '/'.
		current = PlatformProtocol.PROTOCOL_RESOURCE_LENGTH;
		if(absUri.length()<=current || absUri.charAt(current)!='/')
			return false;
		current++;

		// Each container segment must appear in order, each followed by '/'. For container /P/src,
		// "platform:/resource/P/src/a.xsd" matches, but "platform:/resource/P/srcX/a" fails.
		String[] segments = fContainer.getFullPath().segments();
		for(int i=0; i<segments.length; i++) {
			String segment = segments[i];

			if(!absUri.regionMatches(current, segment, 0, segment.length()))
				return false;
			current+= segment.length();

			if(absUri.length()<=current || absUri.charAt(current)!='/')
				return false;
			current++;
		}

		return true;
	}


	/**
	 * @see ISearchRoot#getType()
	 */
	@Override
	public int getType() {
		return 1;
	}


	@Override
	public ISearchMatch match(IPath path) {
		// getFile returns a handle whether or not the file exists, so existence is checked
		// separately.
		IFile res = fContainer.getFile(path);
		if(!res.exists())
			return null;
		else
			return new WorkspaceSearchMatch(this, res);
	}

	@Override
	public Bundle getPluginspaceContainer() {
		// Callers must check getType() first or use getWorkspaceContainer().
		throw new IllegalStateException("Not a PluginspaceSearchRoot");
	}

	@Override
	public IContainer getWorkspaceContainer() {
		return fContainer;
	}

}
