/*
 * Builds search roots from the workspace containers that compute_workspaceSearchRoots returns,
 * followed by all UDN search roots. The roots are rebuilt only when the context resource changes.
 * A null context is handed to the superclass.
 */
package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

/**
 * Messaging-specific search path.
 * Contained {@link ISearchRoot} objects reflect 
 * referenced resources when the context resource is set.
 * 
 */
public class MessagingSearchPath extends WorkspaceSearchPath {

	final public static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MessagingSearchPath(IResource resource) {
		super(resource);
	}
	
	public MessagingSearchPath(IResource resource, boolean ignoreMatchesWithinReferencedLibraries) {
		super(resource);
		this.fIgnoreMatchesWithinReferencedLibraries = ignoreMatchesWithinReferencedLibraries;
	}

	public MessagingSearchPath() {
		super();
	}

	public void setContextResource(IResource resource) {
		fCurrentSearchRoot = 0;
		
		// Setting the same resource again only rewinds the cursor and keeps the existing roots.
		if (resource == this.fContextResource) {
			return;
		}
		if (resource == null) {
			super.setContextResource(resource);
			return;
		}
		this.fStartProject = resource.getProject();
		this.fContextResource = resource;
		
		Set wsSearchRootValues = compute_workspaceSearchRoots();
		ISearchRoot[] udnSearchRoots = UDNManager.getUDNSearchRoots();
		
		
		int wsSize = wsSearchRootValues.size();
		// Workspace roots fill the front in the set's iteration order, and UDN roots follow. For
		// example, two containers and three UDN roots give five roots, with the UDN roots in slots
		// 2 to 4.
		this.fSearchRoots = new ISearchRoot[wsSize + udnSearchRoots.length];

		Iterator it = wsSearchRootValues.iterator();
		for (int i = 0; i < wsSize; i++) {
			IContainer rootContainer= (IContainer) it.next();
			fSearchRoots[i] = new WorkspaceSearchRoot(rootContainer);
		}
		System.arraycopy(udnSearchRoots, 0, fSearchRoots, wsSize, udnSearchRoots.length);
	}
}
