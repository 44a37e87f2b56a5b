/*
 * Command that inserts a portlet node, passing the given node factory to its parent command and
 * keeping its own reference to it.
 */
package com.ibm.etools.portlet.resource.serving.nls;

import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

public class InsertResourceURLCommand
	extends InsertPortletNodeCommand {
	private NodeFactory nodeFactory = null;
	

	public InsertResourceURLCommand(NodeFactory factory) {
		super(factory);
		this.nodeFactory = factory;	
	}
}
