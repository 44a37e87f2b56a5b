/*
 * Adds two kinds of lookup to CoreModelResourceHelper. It classifies a file as C or COBOL by
 * matching its extension against constant lists. It also finds the workspace file behind an EMF
 * object, first through the protocol resolver for the object's URI scheme and then by a path
 * inside the search path's context project.
 */
package com.ibm.etools.msg.msgmodel.utilities.resource;

import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MSGResourceHelper extends CoreModelResourceHelper {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$ 
	/**
	 * Is the file a C file
	 */
	public static boolean isCFileName(IFile file) {
		// A null file matches neither the C nor the COBOL list.
		if (file == null) {
			return false;
		}
		for (int i = 0; i < IMSGModelConstants.C_FILE_EXTENSIONS.length; i++) {
			// The list entry is the receiver, so a file with no extension (null from
			// getFileExtension) simply does not match.
			if (IMSGModelConstants.C_FILE_EXTENSIONS[i].equals(file
					.getFileExtension())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Is the file a COBOL File
	 */
	public static boolean isCOBOLFileName(IFile file) {
		if (file == null) {
			return false;
		}
		for (int i = 0; i < IMSGModelConstants.COBOL_FILE_EXTENSIONS.length; i++) {
			if (IMSGModelConstants.COBOL_FILE_EXTENSIONS[i].equals(file
					.getFileExtension())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Look for the workspace file that contains the given EMF object. The protocol
	 * resolver is tried first against the URI converter's search path; otherwise the
	 * URI path is resolved relative to the search path's context project.
	 */
	public static IFile getIFileFromEMFObject(EObject e) {
		IFile file = null;
		if (e != null) {
			URI uri = getURIWithoutRef(e);
			ResourceSet rs = e.eResource().getResourceSet();
			
			IProtocolResolver protocolResolver = URIPlugin.getInstance().getResolverForProtocol(
					uri.scheme());
			// The resource set's converter must be a PluggableURIConverter; this cast sits outside
			// the try, so any other converter type throws ClassCastException to the caller.
			PluggableURIConverter uriConverter = (PluggableURIConverter) rs.getURIConverter();
			
			try {

				
				// Any exception from here on, including one caused by a scheme with no resolver,
				// is swallowed and the project-path fallback below is used.
				ISearchMatch[] matches = protocolResolver.resolveURI(uri, uriConverter
						.getSearchPath());
				if(matches != null)
				{
					// Only a single match is accepted; zero or several matches, a non-workspace
					// match or a handle to a missing file leave file null.
					if(matches.length == 1)
					{
						if(matches[0] instanceof WorkspaceSearchMatch)
						{
							WorkspaceSearchMatch wsm = (WorkspaceSearchMatch)matches[0];
							IFile f = wsm.getFileHandle();
							if(f != null && f.exists())
							{
								file = f;
							}
						}
					}
				}
			}
			catch (Exception ee) {
				/*
				 * ignore
				 */
			}
			if(file == null)
			{
				// look for it in the workspace
				String path = uriConverter.getSearchPath().getContextResource().getProject().getFullPath()
				.append(uri.path()).toString();
				file = getIFileFromURI(path,uriConverter.getSearchPath().getContextResource());
			}
		}
		return file;
	}
}
