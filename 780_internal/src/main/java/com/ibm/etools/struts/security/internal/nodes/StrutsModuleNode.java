package com.ibm.etools.struts.security.internal.nodes;

import com.ibm.etools.struts.security.internal.events.StrutsModuleConfigFileChangeEvent;
import com.ibm.etools.webtools.security.base.internal.events.AbstractSecurityEvent;
import com.ibm.etools.webtools.security.base.internal.events.SecurityResourceAddedEvent;
import com.ibm.etools.webtools.security.base.internal.resource.providers.SecurityResourceWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * Node for one struts module; its children are the module's actions.
 */
public class StrutsModuleNode extends StrutsResourceNode {

	/**
	 * @param image
	 * @param label
	 * @param resourceWrapper
	 * @param project
	 */
	public StrutsModuleNode(Image image, String label,
			SecurityResourceWrapper resourceWrapper, IProject project) {
		super(image, label, resourceWrapper, project);
	}

	public void handleSecurityEvent(AbstractSecurityEvent event) {
		if (event instanceof StrutsModuleConfigFileChangeEvent) {
			// Need to refresh the children for the Module.
			updateChildren();
			/*
			 * generate this new event, wrapper provider will handle
			 * "updateSelections()"
			 */
			SecurityResourceAddedEvent sev = new SecurityResourceAddedEvent(
					event, this);
			// The incoming config-file event is carried as the cause, and the node is the source.
			// Children are rebuilt before this fires, so listeners see the refreshed list.
			this.fire(sev);
		} else {
			super.handleSecurityEvent(event);
		}
	}

}
