package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;

/**
 * A per-taglib data binding customizer, contributed as the dataBindCustomizer of a
 * com.ibm.etools.jsf.jsfTaglib extension and looked up by ExtensionRegistry.getBindingCustomizer.
 * It can give the binding command when a tag of its taglib contains the target node, or is the
 * target node (null: no command of its own).
 */
public interface IBindingCustomizer {

	HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context);

	HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context);
}
