package com.ibm.etools.struts.security.internal.nodes;

import com.ibm.etools.webtools.security.base.internal.events.AbstractSecurityEvent;
import com.ibm.etools.webtools.security.base.internal.events.SecurityResourceLabelChangedEvent;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * Node for a single struts action.
 */
public class StrutsActionNode extends StrutsResourceNode {

	/**
	 * @param image
	 * @param label
	 * @param resourceWrapper
	 * @param project
	 */
	public StrutsActionNode(Image image, String label,
			SecurityResourceWrapper resourceWrapper, IProject project) {
		super(image, label, resourceWrapper, project);
	}

	/**
	 * Updates the label when the wrapper's label changes.
	 */
	public void handleSecurityEvent(AbstractSecurityEvent event) {
		if (event instanceof SecurityResourceLabelChangedEvent) {
			/*
			 * the event is coming from its wrapper which has already been
			 * updated. Need to create a new event so that listeners of this
			 * node can update as well.
			 */
			SecurityResourceLabelChangedEvent sep = new SecurityResourceLabelChangedEvent(
					this);
			// updating its label
			this.label = this.resourceWrapper.getLabel();
			// The label is refreshed before firing, so listeners of this node that read it see the
			// wrapper's new label.
			fire(sep);
		} else {
			// Every other event type, including other label sources, goes to the base node
			// handling.
			super.handleSecurityEvent(event);
		}
	}

}
