package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.internal.Trace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

/**
 * This class provides static methods to create, delete, query an ERROR marker on a resource in the
 * workspace.  This marker is used for referential integrity errors.
 */
public class BuilderReferentialErrorMarker 
extends Object
{
	public final static String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
     
  // marker configuration elements
  public static final String ATTR_UNRESOLVED_SYMBOL = "unresolvedSymbol";

  /** Identifier of the marker type for create, delete, persist errors */
  public final static String BUILD_REFERENTIAL_ERROR_MARKER = "com.ibm.etools.sfm.mft.uri.builderReferentialErrorMarker";

	/**
	 * Create <CODE>BUILD_REFERENTIAL_ERROR_MARKER</CODE> on the file
	 * containing the unresolved symbol.
	 * @param file file containing the symbol that could not be resolved based on a save of file.
	 * @param msg error message to display
	 * @param symbol name of the symbol that could not be resolved
	 */
	public static void createReferentialErrorMarker(IFile file, String msg, int severityLevel, String symbol) {
		try {
			IMarker marker = file.createMarker(BUILD_REFERENTIAL_ERROR_MARKER);
			marker.setAttribute(IMarker.MESSAGE, msg);
			marker.setAttribute(IMarker.SEVERITY, severityLevel);
			marker.setAttribute(ATTR_UNRESOLVED_SYMBOL, symbol);
			// LOCATION is set to null explicitly because this variant has no offset.
			marker.setAttribute(IMarker.LOCATION, (String) null);
		} catch (CoreException e) {
			// CoreException is rethrown unchecked so that callers need not declare it; this
			// differs from the remove methods, which only trace the failure.
			throw new WrappedException(e);
		}
	}
	public static void createReferentialErrorMarker(IFile file, String msg, int severityLevel, String symbol, String offset) {
		try {
			IMarker marker = file.createMarker(BUILD_REFERENTIAL_ERROR_MARKER);
			marker.setAttribute(IMarker.MESSAGE, msg);
			marker.setAttribute(IMarker.SEVERITY, severityLevel);
			marker.setAttribute(ATTR_UNRESOLVED_SYMBOL, symbol);
			// The offset must be decimal text; any other value throws NumberFormatException, which
			// is not wrapped.
			int locID = Integer.parseInt(offset);
			marker.setAttribute(IMarker.LOCATION, locID);
		} catch (CoreException e) {
			throw new WrappedException(e);
		}
	}	

	/**
	 * Remove <CODE>BUILD_REFERENTIAL_ERROR_MARKER</CODE> from the file
	 * containing a symbol that can now be resolved.
	 * @param file file the marker is on
	 * @param href unresolved symbol of the markers to remove
	 */
	public static void removeBuildReferentialErrorMarker(IFile file, String href) {
		try {
			// The search covers the file's markers of this type, including subtypes because the
			// second argument is true.
			IMarker[] markers = file.findMarkers(BUILD_REFERENTIAL_ERROR_MARKER, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
                String attribute = (String) markers[i].getAttribute(ATTR_UNRESOLVED_SYMBOL);
				// Markers without the symbol attribute compare as the empty string, so they are
				// removed only when href is empty.
				if (href.equals(markers[i].getAttribute(ATTR_UNRESOLVED_SYMBOL, ""))) {
					markers[i].delete();
				}
			}
		} catch (CoreException e) {
			Trace.trace("Could not remove build referential error marker \""+href+"\" from "+file.getFullPath());
		}
	}
	/**
	 * Remove all <CODE>BUILD_REFERENTIAL_ERROR_MARKER</CODE> from the file
	 * containing a symbol that can now be resolved.
	 * @param file file for which markers will be cleared
	 */
	public static void removeAllBuildReferentialErrorMarkers(IFile file) {
		try {
			// Every marker of this type is removed, whatever symbol it names.
			file.deleteMarkers(BUILD_REFERENTIAL_ERROR_MARKER, true, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			Trace.trace("Could not remove build referential error markers from "+file.getFullPath());
		}
	}
	/**
	 * Tests for existence of an <CODE>BUILD_REFERENTIAL_ERROR_MARKER</CODE> for the indicated unresolved symbol on the
	 * indicated file.
	 * @param file the file to query
	 * @param unresolvedSymbol symbol that could not be resolved
	 * @return boolean indicating whether a marker exists for this error
	 */
	public static boolean hasReferentialErrorMarker(IFile file, String unresolvedSymbol) {
		try {
			IMarker[] markers = file.findMarkers(BUILD_REFERENTIAL_ERROR_MARKER, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
				if (unresolvedSymbol.equals(markers[i].getAttribute(ATTR_UNRESOLVED_SYMBOL, ""))) 
					return true;
			}
		} catch (CoreException e) {
			// A failed lookup is traced and reported as no marker.
			Trace.trace("Could not find build referential error markers from "+file.getFullPath());
		}
		return false;
	}	
}
