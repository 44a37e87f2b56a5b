/*
 * Adds a portal overlay icon to any project, or Java project, whose workspace tree holds the
 * portal topology file, so portal projects stand out in viewers.
 */
package com.ibm.etools.portal.internal.navigator;

import com.ibm.etools.portal.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;

public class PortalProjectDecorator extends LabelProvider implements ILightweightLabelDecorator {

	public static final String PORTAL_CONFIG = "PortalConfiguration";
	/**
	 * Path relative to a project root: the topology file inside the PortalConfiguration folder.
	 */
	public static final String IBM_PORTAL_TOPOLOGY = PORTAL_CONFIG + "/" + "ibm-portal-topology.xml"; //$NON-NLS-1$ //$NON-NLS-2$

	public PortalProjectDecorator() {
		super();
	}

	/* (Javadoc) 
	 * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object p_element, IDecoration p_decoration) {
		
		Object element = p_element;
		
		// A Java project is unwrapped to its underlying IProject, so both kinds of viewer element
		// get the same check.
		if (element instanceof IJavaProject) {
			element = ((IJavaProject) element).getProject();
		}
		
		// The path is resolved against the project, so only a topology file at that exact location
		// triggers the overlay.
		if (element instanceof IProject && ((IProject) element).exists(new Path(IBM_PORTAL_TOPOLOGY))) {
			p_decoration.addOverlay(UiPlugin.getDefault().getImageDescriptor("ctool16/portal_ovr"));//$NON-NLS-1$
		}
	}
}
