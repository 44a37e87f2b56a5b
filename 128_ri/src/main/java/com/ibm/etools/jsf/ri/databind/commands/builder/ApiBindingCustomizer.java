/*
 * Chooses the binding command for a target tag: a selectItems element gets a
 * BindSelectItemsCommand that carries the binding context and the node, and any other tag gets
 * none.
 */
package com.ibm.etools.jsf.ri.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.ri.databind.commands.BindSelectItemsCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;

public class ApiBindingCustomizer extends BindingCustomizerBase {

	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
		String tagName = targetNode.getLocalName();
		
		if (tagName.equals("selectItems")) {
			BindSelectItemsCommand command = new BindSelectItemsCommand();
			command.setBindingContext(context);
			command.setTargetNode(targetNode);
			return command;
		}
		// A null result means this customizer offers no command for the tag.
		return null;
	}
}
