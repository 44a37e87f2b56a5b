/*
 * Template context type that supplies the variable resolvers used for JSF visualization templates.
 * Each resolver is built for the node being visualized.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.webtools.library.common.visualizer.template.AttributeResolver;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;

import org.w3c.dom.Node;

/**
 * Visualization template context type for JSF.
 */
public class JsfVisualizationContextType extends VisualizationContextTypeBase {

	public JsfVisualizationContextType() {
		super();
	}

	public JsfVisualizationContextType(Node correspondingNode) {
		super(correspondingNode);
	}

	/**
	 * Registers children rendering (which excludes f:facet tags), facet markers and attribute
	 * values, all bound to the current node.
	 */
	protected void addResolvers() {
		addResolver(new JsfChildrenResolver(getCurrentNode()));
		addResolver(new FacetResolver(getCurrentNode()));
		addResolver(new AttributeResolver(getCurrentNode()));
	}
}
