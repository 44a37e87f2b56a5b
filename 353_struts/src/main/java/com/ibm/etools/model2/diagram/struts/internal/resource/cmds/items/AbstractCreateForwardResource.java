package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;

/**
 * Base for the commands that create a forward in the Struts config (local or global); each names
 * the forward it created, so the edge command can label its edge.
 */
public abstract class AbstractCreateForwardResource extends ResourceModificationCommand {

	public AbstractCreateForwardResource(String label) {
		super(label);
	}

	/** The name of the forward created (or reused), or null before the command ran. */
	public abstract String getForwardName();
}
