package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;

import org.w3c.dom.Node;

/**
 * Facet variable template resolver used in visualization template processing
 */
public class FacetResolver extends CommonTemplateVariableResolver {

	Node currentNode;
	
	public FacetResolver(Node currentNode) {
		super("facet", Messages.Visualization_Facet); //$NON-NLS-1$
		this.currentNode = currentNode;
	}
	
	/**
	 * Resolves the variable to a FACET marker element carrying the facet name.
	 */
	public void resolve(CommonTemplateVariable variable, CommonTemplateContext context) {

		// The variable's type carries the facet name, such as "header".
		String facetName = variable.getType();
		
		StringBuffer buffer = new StringBuffer();

		buffer.append("<"); //$NON-NLS-1$
		buffer.append(IJsfVisualizationConstants.TAGNAME_FACET);
		buffer.append(" ");
		buffer.append(IJsfVisualizationConstants.ATTRNAME_NAME);
		buffer.append("=\""); //$NON-NLS-1$
		// The name is inserted unescaped, so a quote in it would break the generated attribute.
		buffer.append(facetName);
		buffer.append("\"/>"); //$NON-NLS-1$

		// Produces markup like <FACET name="header"/>, later consumed by replaceFacets.
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}
}
