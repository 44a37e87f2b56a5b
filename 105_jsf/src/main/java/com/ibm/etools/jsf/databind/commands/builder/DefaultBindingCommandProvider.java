package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;

/**
 * Fallback binding provider: prefers a command from an enclosing JSF tag's customizer, then from
 * the target's own customizer, and otherwise a SetValueCommand.
 */
public class DefaultBindingCommandProvider implements IBindingCommandProvider {

	/**
	 * Returns 2 only for an outputFormat tag in the JSF HTML namespace bound to an array or
	 * collection bean; every other target gets 1.
	 */
	public int getBindingIntent(Node targetNode, BindingContext context) {
		// If the type attribute of the bean is an array or collection type
		// and the target tag is outputFormat, return BIND result
		String namespace = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)).getUriForPrefix(targetNode.getPrefix());
		String tlName = targetNode.getLocalName();
		if ("http://java.sun.com/jsf/html".equals(namespace) && "outputFormat".equals(tlName)) {
			if ( BindingUtil.isArrayType(context.getBeanNode()) || BindingUtil.isCollectionType(context.getBeanNode())) {
				return 2;
			}
		}
		
		return 1;
	}

	/**
	 * The first ancestor whose customizer returns a command wins, so the nearest enclosing JSF tag
	 * takes precedence over outer ones and over the target itself.
	 */
	public HTMLCommand determineBindingCommand(Node targetNode, BindingContext context) {
		HTMLCommand cmd = null;
		// first see if the containing node tag will do
		Node node = targetNode.getParentNode();
		HTMLCommand bpcmd = null; 
		// Walks up to the document root; a null parent ends the search without choosing an
		// ancestor command.
		while (node != null) {
			if (JsfComponentUtil.isJsfTag(node)) {
				IBindingCustomizer bc = getCustomizer(node);
				if (bc != null) {
					bpcmd = bc.getCommandForContainingNode(node, targetNode, context);
					if (bpcmd != null) {
						cmd = bpcmd;
						Debug.trace("[data] command: " + cmd, "databind"); //$NON-NLS-1$ //$NON-NLS-2$
						return cmd;
					}
				}
			}
			node = node.getParentNode();
		}

		// second see if the target node has a custom command
		IBindingCustomizer bc = getCustomizer(targetNode);
		if (bc != null) {
			cmd = bc.getCommandForTargetNode(targetNode, context);
		}
		
		// third, create default command (set value)
		if (cmd == null) {
			AbstractDataBindCommand cbcmd = new SetValueCommand();
			//Set the target node argument.
			cbcmd.setTargetNode(targetNode);
			//Set the binding context
			cbcmd.setBindingContext(context);
			cmd = cbcmd;
		}
		Debug.trace("[data] command: " + cmd, "databind"); //$NON-NLS-1$ //$NON-NLS-2$
		return cmd;
	}

	
	/**
	 * Customizers are looked up by the namespace URI mapped from the node's prefix, not by the
	 * prefix text itself.
	 */
	private IBindingCustomizer getCustomizer(Node targetNode) {
		String namespace = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)).getUriForPrefix(targetNode.getPrefix());
		IBindingCustomizer wc = ExtensionRegistry.getRegistry().getBindingCustomizer(namespace);
		return wc;
	}

}
