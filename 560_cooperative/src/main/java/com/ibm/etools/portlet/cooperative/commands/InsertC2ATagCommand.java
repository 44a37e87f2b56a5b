/*
 * Inserts nodes built by a given factory and also allows them inside elements whose local name is
 * dataTable or column; all other targets follow the inherited containment rule.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class InsertC2ATagCommand extends InsertPortletNodeCommand {
	public InsertC2ATagCommand(NodeFactory factory) {
		super(factory);
	}

	protected boolean canContain(Node targetNode, Node newNode) {
		if ("dataTable".equals(targetNode.getLocalName()) || "column".equals(targetNode.getLocalName())) {
			return true;
		}
		return super.canContain(targetNode, newNode);
	}

}
