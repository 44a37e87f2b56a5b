// Stand-in: the mapping engine's validation manager com.ibm.msl.mapping.api.validation.MappingValidationManager (not in any registry).
package com.ibm.msl.mapping.api.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.validators.ValidationOptions;

/**
 * Validates a map's objects with the EMF validators registered for their model and shows the problems found as
 * problem markers on the map file.
 */
public class MappingValidationManager {

	/**
	 * The problems of the object: with deep validation the object and everything it contains, otherwise the object
	 * alone.
	 */
	public List<Diagnostic> validateMappingObject(EObject object, ValidationOptions options) {
		BasicDiagnostic chain = new BasicDiagnostic();
		if (options.isPerformDeepValidation()) {
			Diagnostician.INSTANCE.validate(object, chain, options.getContext());
		} else {
			new Diagnostician() {
				@Override
				protected boolean doValidateContents(EObject eObject, org.eclipse.emf.common.util.DiagnosticChain diagnostics,
						java.util.Map<Object, Object> context) {
					return true;
				}
			}.validate(object, chain, options.getContext());
		}
		return new ArrayList<Diagnostic>(chain.getChildren());
	}

	/** Replaces the problem markers of the map's file by one per problem found. */
	public void processValidationResults(MappingRoot root, List<Diagnostic> results) {
		IFile file = getFile(root);
		if (file == null || !file.exists()) {
			return;
		}
		try {
			file.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			for (Diagnostic diagnostic : results) {
				if (diagnostic.getSeverity() == Diagnostic.OK) {
					continue;
				}
				IMarker marker = file.createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.MESSAGE, diagnostic.getMessage());
				marker.setAttribute(IMarker.SEVERITY, diagnostic.getSeverity() == Diagnostic.ERROR ? IMarker.SEVERITY_ERROR
						: diagnostic.getSeverity() == Diagnostic.WARNING ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO);
			}
		} catch (CoreException e) {
			// the markers stay as they were
		}
	}

	private static IFile getFile(MappingRoot root) {
		if (root.eResource() == null) {
			return null;
		}
		URI uri = root.eResource().getURI();
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}
}
