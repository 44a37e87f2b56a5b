package com.ibm.etools.portlet.pagedataview.portletsession;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Static provider for portlet session page data nodes.
 */
public class PortletSessionPageDataNodeProvider implements IPageDataNodeProvider {

	/**
	 * The node gets model and parent later through the framework.
	 */
	public IPageDataNode createPageDataNode(IDOMNode node) {
		// The DOM node is not used; the page data node is created
		// without model and parent
		return new PortletSessionPageDataNode(null, null);
	}

	public String getTypeID() {
		return "com.ibm.etools.portlet.pagedataview.portletsession";
	}

	/**
	 * @see IPageDataNodeProvider#isStaticProvider()
	 */
	public boolean isStaticProvider() {
		return true;
	}

}
