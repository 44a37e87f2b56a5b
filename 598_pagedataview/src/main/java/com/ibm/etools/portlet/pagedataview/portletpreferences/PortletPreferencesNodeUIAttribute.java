/*
 * Lazily created shared UI attribute for the top-level preferences component node. It gives every
 * node the same fixed label, description and icon, and expands the node on add. It returns an
 * empty drag-and-drop ID. The node's getAdapter picks this attribute for component nodes and the
 * entry attribute for all other nodes.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletPreferencesNodeUIAttribute implements
		IPageDataNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton = null;

	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletPreferencesNodeUIAttribute();
		}
		return singleton;
	}
	
	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}

	public Image getIcon(IPageDataNode node) {
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletprefer_obj.gif");//$NON-NLS-1$
	}

	public String getLabel(IPageDataNode node) {
		return "PortletPreferences";//$NON-NLS-1$
	}
	
	public String getDescription(IPageDataNode node) {
		return "PortletPreferences";//$NON-NLS-1$		
	}

	public String getDNDTransferID() {
		return ""; //$NON-NLS-1$
	}

}
