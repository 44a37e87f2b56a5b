/*
 * Reads problem markers from a file and picks the most severe diagnostic recorded for a given
 * model object. getMarkerDiagnostics collects markers of two types that carry an href and wraps
 * each in a MarkerDiagnostic. getDiagnostic then searches such a list by location URI.
 */
package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.builder.MarkerUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DiagnosticHelper {
	
	private static DiagnosticHelper fInstance;
	

	private DiagnosticHelper() {
		super();
	}
	
	public static DiagnosticHelper getInstance() {
		if (fInstance == null) {
			fInstance = new DiagnosticHelper();
		}
		return fInstance;
	}
	
	/**
	 * Searches only the file itself (DEPTH_ZERO), including marker subtypes. If the first lookup
	 * throws, the result is empty; if the second throws, only the first type's diagnostics are
	 * returned.
	 */
	public List getMarkerDiagnostics(IFile file) {
		List result = new ArrayList();
		IMarker[] markers = null;

		try {
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), true, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			return result;
		}
		result.addAll(getHrefMarkers(markers));
		
		try {
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI(), true, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			return result;
		}
		result.addAll(getHrefMarkers(markers));
		return result;
	}
	
	/**
	 * Keeps a marker only when MarkerUtilities.hasHref is true and its href attribute is non-null;
	 * a null array gives an empty list.
	 */
	private List getHrefMarkers(IMarker[] markers) {
		List result = new ArrayList();
		if (markers==null) {
			return result;
		}
		for (int i=0;i<markers.length;++i) {
			try {
				if (MarkerUtilities.hasHref(markers[i])) {
					Object href = markers[i].getAttribute("href");
					if (href != null) {
						result.add(new MarkerDiagnostic(markers[i]));
					}
				}
			} catch (Exception e) {
				// markers whose attributes cannot be read are skipped
			}
		}
		return result;
	}
		
	/**
	 * Matches by the component's EMF URI as text; a null component or URI gives null.
	 */
	public MSGDiagnostic getDiagnostic(List markerDiagnostics, EObject component) {
		
		if (component != null) {
			URI uri = EcoreUtil.getURI(component);
			if (uri != null) {
				return getDiagnostic(markerDiagnostics, uri.toString());	
			}
		}
		return null;
	}
	
	/**
	 * Returns the matching error if there is one, else a warning, else an information diagnostic;
	 * within one severity the last match in list order wins. Entries that are not MSGDiagnostic
	 * are skipped, and a null list or a null or empty URI gives null.
	 */
	public MSGDiagnostic getDiagnostic(List markerDiagnostics, String uri) {
		if ((markerDiagnostics == null) || (uri == null) || "".equals(uri)) { //$NON-NLS-1$
			return null;
		}
		MSGDiagnostic error = null;
		MSGDiagnostic warning = null;
		MSGDiagnostic info = null;
		Object obj = null;
		Iterator iter = markerDiagnostics.iterator();
		while (iter.hasNext()) {
			obj = iter.next();
			if ( (obj instanceof MSGDiagnostic) &&
				 (uri.equals(((MSGDiagnostic)obj).getLocationURI()))) {
				MSGDiagnostic diag = (MSGDiagnostic)obj;
				if (diag.isError()) {
					error = diag;
				} else if (diag.isWarning()) {
					warning = diag;
				} else if (diag.isInformation()) {
					info = diag;
				}
			} 
		}
		if (error != null) {
			return error;
		}
		if (warning != null) {
			return warning;
		}
		if (info != null) {
			return info;
		}
		return null;
	}

}
