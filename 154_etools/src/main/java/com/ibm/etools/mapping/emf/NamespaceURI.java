package com.ibm.etools.mapping.emf;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class NamespaceURI {
	public final static String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	private NamespaceURI() {
		
	}
	/**
	 * Convert a project relative URI to a namespace URI.
	 * 
	 * @param uriPath A URI path that is relative to the project directory.
	 * 
	 * @return the namespace URI.
	 */
	public static String getURIForPath(String uriPath) {
		// The fragment keeps its leading '#' and is appended back unchanged.
		String fragment = ""; //$NON-NLS-1$
		int splitIndex = uriPath.indexOf('#');
		if (splitIndex != -1) {
			// This URI has fragment.
			fragment = uriPath.substring(splitIndex);
			uriPath = uriPath.substring(0, splitIndex);
		}
		// For example, "proj/a/b.mxsd#x" becomes "a/b.mxsd#x".
		IPath path = new Path(uriPath).removeFirstSegments(1);	// remove the project name.
		return path.toString() + fragment;
	}
	
	public static String getNamespace(IResource resource) {
		switch (resource.getType()) {
		case IResource.FOLDER :
			return resource.getProjectRelativePath().toString();
		
		case IResource.FILE :
			// A file's namespace is the folder that contains it, relative to the project. Projects
			// and the root give the empty string.
			return resource.getProjectRelativePath().removeLastSegments(1).toString();
		
		default :
			return ""; //$NON-NLS-1$
		}
	}
}
