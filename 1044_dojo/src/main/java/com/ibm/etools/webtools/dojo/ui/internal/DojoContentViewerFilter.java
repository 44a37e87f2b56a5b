package com.ibm.etools.webtools.dojo.ui.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Shows only the containers that are a Dojo root (they hold dojo/dojo.js) or lie on the way to one.
 */
public class DojoContentViewerFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return element instanceof IContainer && holdsDojo((IContainer) element);
	}

	private static boolean holdsDojo(IContainer container) {
		if (!container.isAccessible()) return false;
		if (container.getFile(new org.eclipse.core.runtime.Path("dojo/dojo.js")).exists()) return true; //$NON-NLS-1$
		try {
			for (IResource member : container.members()) {
				if (member instanceof IContainer && holdsDojo((IContainer) member)) return true;
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		return false;
	}
}
