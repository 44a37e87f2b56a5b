/*
 * Registers application settings nodes with the page data model framework under a fixed type ID,
 * and reports itself as a static provider.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Used to create IPageDataNodes of a particular type
 */
public class PortletApplicationSettingsPageDataNodeProvider implements IPageDataNodeProvider {

	/**
	 * The DOM node is ignored, and the new node has neither a model nor a parent.
	 */
	public IPageDataNode createPageDataNode(IDOMNode domNode) {
		PortletApplicationSettingsPageDataNode node =
		   new PortletApplicationSettingsPageDataNode(null, null);
		return node;
	}
	
	public String getTypeID() {
		return "com.ibm.etools.portlet.pagedataview.portletapplicationsettings"; //$NON-NLS-1$
	}
	
	public boolean isStaticProvider() {
		return true;
	}
}
