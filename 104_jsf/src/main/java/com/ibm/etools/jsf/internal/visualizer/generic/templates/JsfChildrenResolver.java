package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.library.common.visualizer.template.ChildrenResolverBase;

import org.w3c.dom.Node;

/**
 * JSF-specific resolver used for rendering all children.
 */
public class JsfChildrenResolver extends ChildrenResolverBase {

	public JsfChildrenResolver(Node currentNode) {
		super(currentNode);
	}

	/**
	 * Don't render f:facet tags - they will be rendered separately
	 */
	protected boolean shouldExcludeChildNode(Node child) {
		// Facets are recognised by their prefix mapping to the JSF core taglib URI, not by the
		// prefix text itself.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(child.getOwnerDocument());
		if (child.getNodeType() == Node.ELEMENT_NODE) {
			String prefix = child.getPrefix();
			if ("http://java.sun.com/jsf/core".equals(mapper.getUriForPrefix(prefix))) { //$NON-NLS-1$
				// Facet children are skipped here because the facet resolver places them.
				if ("facet".equals(child.getLocalName())) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return super.shouldExcludeChildNode(child);
	}
}
