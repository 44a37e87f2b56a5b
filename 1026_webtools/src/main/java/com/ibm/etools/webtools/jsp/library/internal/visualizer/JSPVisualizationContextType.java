/*
 * Same resolver setup as the editor package's context type, used here by the visualizer: each
 * instance binds a children resolver and an attribute resolver to the base class's current node,
 * which may be given at construction.
 */
package com.ibm.etools.webtools.jsp.library.internal.visualizer;

import com.ibm.etools.webtools.library.common.visualizer.template.AttributeResolver;
import com.ibm.etools.webtools.library.common.visualizer.template.ChildrenResolverBase;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;

import org.w3c.dom.Node;

public class JSPVisualizationContextType extends VisualizationContextTypeBase {

	public JSPVisualizationContextType() {
	}

	public JSPVisualizationContextType(Node correspondingNode) {
		super(correspondingNode);
	}

	protected void addResolvers() {
		addResolver(new ChildrenResolverBase(getCurrentNode()));
		addResolver(new AttributeResolver(getCurrentNode()));
	}
}
