package com.ibm.etools.struts.security.internal.nodes;

import com.ibm.etools.webtools.security.base.internal.resource.providers.ResourceNode;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * Common base for the struts security tree nodes.
 */
public abstract class StrutsResourceNode extends ResourceNode {

	/**
	 * @param image
	 * @param label
	 * @param resourceWrapper
	 * @param project
	 */
	public StrutsResourceNode(Image image, String label,
			SecurityResourceWrapper resourceWrapper, IProject project) {
		// No struts-specific state is kept here; subclasses differ only in the events they handle.
		super(image, label, resourceWrapper, project);
	}

}
