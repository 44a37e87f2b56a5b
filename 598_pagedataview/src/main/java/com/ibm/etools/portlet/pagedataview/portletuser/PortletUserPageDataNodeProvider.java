/*
 * Registers portlet user nodes with the page data model under a fixed type ID, as a static
 * provider.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Provider for Portlet User nodes
 * 
 *
 */
public class PortletUserPageDataNodeProvider implements IPageDataNodeProvider {
	/**
	 * @see IPageDataNodeProvider#getTypeID()
	 */
	public String getTypeID() {
		return "com.ibm.etools.portlet.pagedataview.portletuser"; //$NON-NLS-1$
	}

	/**
	 * @see IPageDataNodeProvider#createPageDataNode(IDOMNode) 
	 */
	public IPageDataNode createPageDataNode(IDOMNode model) {
		// Ignores the DOM node and returns a new node that has no model or parent yet.
		return new PortletUserPageDataNode(null, null);
	}

	public boolean isStaticProvider() {
		return true;
	}
}
