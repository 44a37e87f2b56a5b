package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.uri.URIPluginMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;

/**
 * This abstract subclass of {@link AbstractBuilder} flags files whose folder
 * path contains a segment with a period in it.
 *
 */

abstract public class AbstractPackageBuilder extends
		AbstractBuilder implements IDependencyGraphConstants, IBuilderConstants {

	public AbstractPackageBuilder() {
		super();
	}

	public static final String copyright;

	static {
		copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	}

	
	/**
	 * This predicate ensures that no folder segment of the project relative
	 * path contains a period after its first character. A problem marker is
	 * set on the file if one does, and removed otherwise.
	 *
	 * @param iko
	 *     The resource to be checked.
	 * @return True if the resource is legal.
	 */
	public boolean isValidPath(IFile iko) {
		boolean _b = true;
		String[] _args = new String[3];
		try {
			IPath ppath = iko.getProjectRelativePath();
			int _x = 0;
			// The last segment is the file name, so a period there (e.g. "a.msgflow") is allowed;
			// a path with only a file name has no folder segments to check.
			int _pc = ppath.segmentCount() - 1; // folder segments only, not the file name
			 for (int _j = 0; _j < _pc; ++_j) {
			 String _s = ppath.segment(_j);
			 // Greater than zero means a leading period, as in ".settings", is not flagged.
			 if (_s.indexOf('.') > 0) {
			 // The first offending segment starts the list and later ones are appended with a
			 // comma, e.g. "a.b, c.d".
			 if (_b)
			 _args[0] = ppath.segment(_j);
			 else
			 _args[0] += ", " +ppath.segment(_j);
			 _args[1] = iko.getFullPath().toString();
			 // The folder path shown with periods turned into slashes, e.g. "x/a.b" becomes
			 // "x/a/b".
			 _args[2] = ppath.removeLastSegments(1).toString().replace('.', '/');
			 _b = false;
			 }
			 }
			if (_b == false) {
				IMarker[] markers = iko.findMarkers(PACKAGEMARKER, true, IResource.DEPTH_INFINITE);

				IMarker _im = null;
				// At most one marker is kept: the first one found is reused and the others are
				// deleted, so repeated builds do not pile up duplicates.
				if (markers.length > 0) {
					_im = markers[0];
					for (_x = 1; _x < markers.length; ++_x)
						markers[_x].delete();
				} else
					_im = iko.createMarker(PACKAGEMARKER);
				
				_im.setAttribute("message", NLS.bind(URIPluginMessages.Builder_periodUsed, _args));
				_im.setAttribute("severity",  IMarker.SEVERITY_ERROR);
				_im.setAttribute( "location",null);
				_im.setAttribute("segmentError", _args[0]);
			} else {
				IMarker[] markers = iko.findMarkers(
						PACKAGEMARKER, true, IResource.DEPTH_INFINITE);
				if (markers.length > 0) {
					for (_x = 0; _x < markers.length; ++_x)
						markers[_x].delete();
				}
			}
		} catch (CoreException ce) {
		}
		return _b;
	}
	
	public static final String PACKAGEMARKER = "com.ibm.etools.mft.uri.abstractpackagebuildermarker";

}
