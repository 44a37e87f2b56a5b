/*
 * Lightweight decorator that puts an overlay icon at the top left of a project's label when
 * SCAPlatform reports it as an SCA project. All other elements and projects are left as they are.
 * The image descriptor is loaded on first use and then reused for every later decoration.
 */
package com.ibm.etools.sca.internal.ui.project.decorator;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class SCAProjectDecorator extends BaseLabelProvider implements ILightweightLabelDecorator {

	private static final String SCA_PROJECT_DECORATOR_ICON = "icons/sca_decorator.gif";

	private ImageDescriptor descriptor = null;

	public SCAProjectDecorator() {
		super();
	}

	/**
	 * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object,
	 *      org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) {
		// Only decorate project resources
		if (element instanceof IProject) {
			IProject project = (IProject) element;

			if (isSCAProject(project)) {
				// Loaded only once an SCA project is actually decorated; later calls reuse the
				// cached descriptor.
				if (descriptor == null) {
					descriptor = Activator.getImageDescriptor(SCA_PROJECT_DECORATOR_ICON);
				}
				// Add the image descriptor
				decoration.addOverlay(descriptor, IDecoration.TOP_LEFT);
			}
		}
	}

	/**
	 * @param project
	 * @return true if the project is an SCA project, false otherwise
	 */
	private boolean isSCAProject(IProject project) {
	    // Any CoreException from the platform check is treated as "not SCA", so the project is
	    // just shown without the overlay.
	    try {
	        return SCAPlatform.isSCAProject(project);
	    }
	    catch (CoreException e) {
	        return false;
	    }
	}

}
