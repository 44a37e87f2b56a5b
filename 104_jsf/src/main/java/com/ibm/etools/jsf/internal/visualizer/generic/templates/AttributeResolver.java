/*
 * Fills a template variable with an attribute value of the node given at construction, using the
 * variable's type as the attribute name. Its type is "attr", so VisualizationContextType passes it
 * every variable whose name starts with "attr".
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContext;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariable;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariableResolver;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributeResolver extends TemplateVariableResolver {

	private Node currentNode;

	public AttributeResolver(Node currentNode) {
		super("attr", Messages.Visualization_Attribute);//$NON-NLS-1$
		this.currentNode = currentNode;
	}
	
	/**
	 * @see com.ibm.etools.jsf.internal.templates.framework.TemplateVariableResolver#resolve(com.ibm.etools.jsf.internal.templates.framework.TemplateVariable, com.ibm.etools.jsf.internal.templates.framework.TemplateContext)
	 */
	public void resolve(TemplateVariable variable, TemplateContext context) {
		String attrName = variable.getType();
		// The node must be an Element; the cast fails for any other node or for null.
		Element el = (Element)currentNode;
		String attrValue = el.getAttribute(attrName);
		// A null value becomes an empty string, so the variable is always marked resolved.
		if (attrValue != null) {
			variable.setValue(attrValue);
		} else {
			variable.setValue("");//$NON-NLS-1$
		}
		variable.setResolved(true);
	}

}
