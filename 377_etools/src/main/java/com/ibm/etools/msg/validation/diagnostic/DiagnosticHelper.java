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

/**
 * Lazily created singleton; getInstance is not synchronized, so two threads could each create an
 * instance, which is harmless because the class holds no state.
 */
public class DiagnosticHelper {

	// Singleton instance
	private static DiagnosticHelper fInstance = null;

	/**
	 * Private constructor so users will be required to use the singleton
	 * instance.
	 */
	private DiagnosticHelper() {
		super();
	}

	/**
	 * Returns a singleton instance of this class.
	 * 
	 * @return Singleton instance of this class.
	 */
	public static DiagnosticHelper getInstance() {
		if (fInstance == null) {
			fInstance = new DiagnosticHelper();
		}
		return fInstance;
	}

	/**
	 * Get the MSG model problem markers and unresolved object markers of the
	 * specified IFile that carry an href.
	 * 
	 * @return A List of diagnostics. A diagnostic can be a MarkerDiagnostic, which wraps an IMarker in it.
	 */
	public List getMarkerDiagnostics(IFile file) {
		// Collects problem markers first, then unresolved object markers, on the file only
		// (DEPTH_ZERO).
		List list = new ArrayList();
		IMarker[] markers = null;
		try {
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), true, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			// If the first lookup fails, an empty list is returned and the second marker type is
			// not tried.
			return list;
		}
		list.addAll(getHrefMarkers(markers));

		try {
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI(), true, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			// Keeps whatever the first lookup found when the second one fails.
			return list;
		}
		list.addAll(getHrefMarkers(markers));

		return list;
	}

	/**
	 * Only markers with an href become diagnostics, since getDiagnostic matches diagnostics by
	 * location URI.
	 */
	private List getHrefMarkers(IMarker[] markers) {
		List list = new ArrayList();
		if (markers == null) {
			return list;
		}
		for (int i = 0; i < markers.length; i++) {
			try {
				if (MarkerUtilities.hasHref(markers[i]) && markers[i].getAttribute("href") != null) {
					list.add(new MarkerDiagnostic(markers[i]));
				}
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * @return MSGDiagnostic that matches the EObject's URI. Error takes
	 *         precedence over warning, and warning over information. If no
	 *         diagnostic matches, return null.
	 */
	public MSGDiagnostic getDiagnostic(List diagnostics, EObject eobj) {
		if (eobj != null) {
			URI uri = EcoreUtil.getURI(eobj);
			if (uri != null) {
				return getDiagnostic(diagnostics, uri.toString());
			}
		}
		return null;
	}

	/**
	 * @return MSGDiagnostic that matches the uriString. Error takes
	 *         precedence over warning, and warning over information. If no
	 *         diagnostic matches, return null.
	 */
	public MSGDiagnostic getDiagnostic(List diagnostics, String uriString) {
		// A null or empty URI never matches, so null is returned.
		if (diagnostics != null && uriString != null && !"".equals(uriString)) {
			MSGDiagnostic error = null;
			MSGDiagnostic warning = null;
			MSGDiagnostic info = null;

			Iterator iter = diagnostics.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				// When several diagnostics of one severity match, the last one in the list wins.
				if (obj instanceof MSGDiagnostic && uriString.equals(((MSGDiagnostic) obj).getLocationURI())) {
					MSGDiagnostic diag = (MSGDiagnostic) obj;
					// Uses the effective severity from the preferences, so a key set to ignore
					// matches none of these branches and is skipped.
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
			} else if (warning != null) {
				return warning;
			} else if (info != null) {
				return info;
			}
		}
		return null;
	}
}
