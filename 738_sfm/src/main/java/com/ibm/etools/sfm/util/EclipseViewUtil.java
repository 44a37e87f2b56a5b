package com.ibm.etools.sfm.util;

import com.ibm.etools.sfm.views.NeoView;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EclipseViewUtil {
	public static final String copyright = "Licensed Materials - Property of IBM " +
			"AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users " +
			"Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

    
	/**
	 * Given the IStructuredSelection return the selected IProject.
	 * Could be null
	 */	
	public static IProject getProjectFromStructuredSelection(IStructuredSelection s) {
        IProject proj = null;
		// An empty selection skips the lookup and returns null; with several items selected only
		// the first is used.
		if (s.size() >= 1) {
		    // just pick first one for now, not multi select of tree
			Object o = s.getFirstElement();
			// An element that is neither a workspace resource nor a view tree node also yields
			// null.
			if (o instanceof IResource) {
			    // probably Eclipse project and descendants
			    proj = ((IResource) o).getProject();
			} else if (o instanceof NeoView.TreeObject) {
				// or could be non Eclipse project or children
			    proj = ((NeoView.TreeObject) o).getProject();
			}
		}
		return proj;
	}
}
