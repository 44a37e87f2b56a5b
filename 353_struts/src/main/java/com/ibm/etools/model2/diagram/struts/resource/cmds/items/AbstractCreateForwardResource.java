/*
 * Base for resource-changing commands that create a forward; each subclass supplies that forward's
 * name.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;

public abstract class AbstractCreateForwardResource extends ResourceModificationCommand {

	public AbstractCreateForwardResource(String label) {
		super(label);
	}
	
	public abstract String getForwardName();

}
