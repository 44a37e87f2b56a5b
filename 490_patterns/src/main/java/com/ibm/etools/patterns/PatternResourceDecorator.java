package com.ibm.etools.patterns;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * Lightweight label decorator for files in the navigator window; checks the files for problem markers.
 */
@SuppressWarnings("restriction")
public class PatternResourceDecorator implements ILightweightLabelDecorator {

	/**
	 * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) {
		// Only files are checked; folders, projects and other elements pass through with no
		// decoration.
		if (element instanceof IFile) {
			IResource res = null;
			if ("xml".equals(((IFile) element).getFileExtension())) {
				res = (IResource) element;
				if (checkResourceMarkers(res)) {

				}
			} else {
				res = (IResource) element;
				if (checkResourceMarkers(res)) {

				}
			}

		}

	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {

	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever forces this decorator to be re-run for an element.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {

	}

	/**
	 * This checks whether the provided resource has any problem markers
	 * 
	 * @param Resource Resource
	 * 
	 * @return returns true if it has problem markers, else false
	 */
	public static boolean checkResourceMarkers(IResource Resource) {
		IMarker markers[] = null;
		try {
			// Only markers on this resource itself are counted (DEPTH_ZERO), but subtypes of the
			// problem marker type are included.
			markers = Resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			// A failed lookup, for example on a resource that no longer exists, is reported as
			// having no problems, so decoration never throws.
			return false;
		}
		if (markers.length > 0) {
			return true;
		} else {
			return false;
		}
	}

}
