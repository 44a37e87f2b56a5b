package com.ibm.etools.struts.security.internal.nodes;

import com.ibm.etools.struts.security.internal.events.StrutsModuleListChangeEvent;
import com.ibm.etools.webtools.security.base.internal.events.AbstractSecurityEvent;
import com.ibm.etools.webtools.security.base.internal.events.SecurityResourceAddedEvent;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * Maps to StrutsSubParentWrapper. This node groups the struts modules of a
 * web module.
 */
public class StrutsSubParentNode extends StrutsResourceNode {

	/**
	 * @param image
	 * @param label
	 * @param resourceWrapper
	 * @param project
	 */
	public StrutsSubParentNode(Image image, String label,
			SecurityResourceWrapper resourceWrapper, IProject project) {
		super(image, label, resourceWrapper, project);
	}

	public void handleSecurityEvent(AbstractSecurityEvent event) {
		if (event instanceof StrutsModuleListChangeEvent) {
			// The children are rebuilt before the added event fires, so listeners see the new
			// module list. The event's added and removed lists are not read here.
			updateChildren();
			/*
			 * generate this new event, wrapper provider will handle
			 * "updateSelections()"
			 */
			SecurityResourceAddedEvent sep = new SecurityResourceAddedEvent(
					event, this);
			this.fire(sep);
		} else {
			// Events other than module list changes fall through to the base handling.
			super.handleSecurityEvent(event);
		}
	}
}
