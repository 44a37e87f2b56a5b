package com.ibm.etools.mft.debug.common;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class WBIModelUtils {
	public static final String COPYRIGHT = "\n\n"+"Licensed Materials - Property of Acme\n5724-I66\n" +"(C) Copyright Acme Software 2005, 2008. All Rights Reserved."+"\n"+"US Government Users Restricted Rights - Use, duplication or disclosure\n"+"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-3$
	/**
	 * Returns the file corresponding to the given EObject
	 * 
	 * @param eObject
	 * @return the workspace file holding the object
	 */
	public static IFile getFile(EObject eObject) {
		// The URI without its fragment names the resource; its path is taken to begin with a
		// segment that is not part of the workspace path.
		URI uri = EcoreUtil.getURI(eObject);
		URI fileOnly = uri.trimFragment();

		// For example "/resource/Proj/a.msgflow" becomes "Proj/a.msgflow" once the first segment
		// is removed.
		IPath relativePath = new Path(fileOnly.path());
		// Remove the project id from the path.
		relativePath = relativePath.removeFirstSegments(1);
		// try the workspace directly
		IFile rc = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(
				relativePath);

		// Null when no workspace member matches; the cast fails if the member is a folder or
		// project.
		return rc;
	}

}
