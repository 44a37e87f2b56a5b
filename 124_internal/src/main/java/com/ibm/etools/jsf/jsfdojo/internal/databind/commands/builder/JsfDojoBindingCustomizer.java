/*
 * Customizes data binding for JSF Dojo nodes by contributing no extra commands for either the
 * containing node or the target node.
 */
package com.ibm.etools.jsf.jsfdojo.internal.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;

public class JsfDojoBindingCustomizer extends BindingCustomizerBase {
	
    /**
     * Returns null for any input, so no command is added.
     */
    public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext bindingContext) {
    	return null;
    }
	
    public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext bindingContext) {
    	return null;
    }

}
