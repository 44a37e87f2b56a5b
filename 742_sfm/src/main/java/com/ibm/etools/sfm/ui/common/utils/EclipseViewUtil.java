/*
 * Maps a structured selection to the workspace project that owns its first element, when that
 * element is a resource.
 */
package com.ibm.etools.sfm.ui.common.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EclipseViewUtil {

	/**
	 * Only the first element is examined, and any further elements are ignored. Null is returned
	 * when the selection is empty or when the first element is not an IResource.
	 */
	public static IProject getProjectFromStructuredSelection(IStructuredSelection selection) {
		IProject project = null;
		IStructuredSelection ssel = selection;
		if (ssel.size() >= 1) {
			Object obj = ssel.getFirstElement();
			if (obj instanceof IResource) {
				IResource res = (IResource) obj;
				project = res.getProject();
			}
		}
		return project;
	}

	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$
}
