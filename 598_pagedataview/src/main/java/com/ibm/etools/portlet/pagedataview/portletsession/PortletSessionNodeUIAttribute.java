/*
 * Describes how the portlet session component node appears in the page data view. It uses a fixed
 * icon from the plugin's image lookup, the same literal label and description for every node, and
 * expansion when the node is added. getInstance creates one shared instance on first use.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletSessionNodeUIAttribute implements IPageDataNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton;

	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletSessionNodeUIAttribute();
		}
		return singleton;
	}

	public boolean expandOnAdd(IPageDataNode node) {
		// Returns true for every node passed in.
		return true;
	}

	public Image getIcon(IPageDataNode node) {
		// The node is ignored; the path is relative to the plugin's image lookup.
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletsession_obj.gif"); //$NON-NLS-1$
	}

	public String getLabel(IPageDataNode node) {
		return "PortletSession"; //$NON-NLS-1$
	}
	
	public String getDescription(IPageDataNode node) {
		return "PortletSession"; //$NON-NLS-1$
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID() {
		return "";
	}
	
}
