package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.templates.framework.TemplateContext;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContextType;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariable;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariableResolver;

import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Context type that binds the children, facet and attribute resolvers to one node, which may be
 * null.
 */
public class VisualizationContextType extends TemplateContextType {

	private Node currentNode = null;

	/**
	 * Creates a new visualzation context type with no current node.
	 * If unaltered, it is only useful for building and checking
	 * visualization templates.
	 */
	public VisualizationContextType() {
		addResolvers();
	}

	/**
	 * Creates a visualzation context type which accesses the given node.
	 */
	public VisualizationContextType(Node correspondingNode) {
		currentNode = correspondingNode;
		addResolvers();
	}

	/**
	 * The resolvers take the node now, so currentNode must be assigned before this call.
	 */
	private void addResolvers() {
		addResolver(new ChildrenResolver(currentNode));
		addResolver(new FacetResolver(currentNode));
		addResolver(new AttributeResolver(currentNode));
	}

	/**
	 * @see com.ibm.etools.jsf.internal.templates.framework.TemplateContextType#resolve(com.ibm.etools.jsf.internal.templates.framework.TemplateVariable, com.ibm.etools.jsf.internal.templates.framework.TemplateContext)
	 */
	public void resolve(TemplateVariable variable, TemplateContext context) {
		String name = variable.getName();
		Iterator iter = resolvers();
		while (iter.hasNext()) {
			TemplateVariableResolver resolver = (TemplateVariableResolver)iter.next();
			// Dispatch is by prefix of the variable name, so every resolver whose type prefixes
			// the name runs, in registration order.
			if (name.startsWith(resolver.getType())) {
				resolver.resolve(variable, context);
			}
		}
	}

}
