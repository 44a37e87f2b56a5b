package com.ibm.etools.webtools.library.common.visualizer.template;

import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;

import org.w3c.dom.Node;

/**
 * Context type for visualization templates: bound to the node being visualized, it registers its
 * resolvers (addResolvers) when constructed.
 */
public abstract class VisualizationContextTypeBase extends CommonTemplateContextType {

	private Node currentNode;

	public VisualizationContextTypeBase() {
		addResolvers();
	}

	public VisualizationContextTypeBase(Node currentNode) {
		this.currentNode = currentNode;
		addResolvers();
	}

	public Node getCurrentNode() {
		return currentNode;
	}

	protected abstract void addResolvers();
}
