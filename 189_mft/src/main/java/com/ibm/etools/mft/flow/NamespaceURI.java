package com.ibm.etools.mft.flow;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class NamespaceURI {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	  private  NamespaceURI() {
		super();
	}
	/**
	 * Convert a path into a namespace URI.
	 * 
	 * @param filePath a path of a file, optionally followed by a "#" fragment
	 * @return the path without its first segment, with the fragment (if any) appended.
	 */
	public static String getURIForPath(String filePath) {
		String fragPart = "";
		// Only the first "#" splits the string, so a fragment that itself holds "#" is kept whole;
		// the fragment keeps its leading "#".
		int fragIndex = filePath.indexOf("#");
		if (fragIndex != -1) {
			fragPart = filePath.substring(fragIndex);
			filePath = filePath.substring(0, fragIndex);
		}
	
		// Dropping the first segment makes the path project-relative: "Proj/a/b.msgflow#x" gives
		// "a/b.msgflow#x".
		IPath path = new Path(filePath).removeFirstSegments(1);
		String uri = path.toString();
		return uri + fragPart;
	}
	
	/**
	 * 
	 * @param resource the resource whose namespace is to be determined
	 * @return the project relative path of a folder, or the project relative
	 * path of the parent folder of a file.
	 * Returns an empty string if the resource is not a file or a folder.
	 * 
	 */
	public static String getNamespace (IResource resource) {
		
		// Resources that are neither folders nor files, such as projects, fall through the switch
		// and keep this empty namespace.
		String namespace = "";
		switch (resource.getType()) {
			case IResource.FOLDER :{
				namespace = resource.getProjectRelativePath().toString();
			}
			break;
			
			// A file's namespace is its folder, so "a/b/f.msgflow" gives "a/b", and a file at the
			// project root gives "".
			case IResource.FILE : {
				namespace = resource.getProjectRelativePath().removeLastSegments(1).toString();	
			}
			break;
			
		}
		return namespace;
	}

}
