/*
 * UI attribute for the portlet settings component node, which
 * PortletSettingsPageDataNode.getAdapter returns for component nodes. It gives a fixed icon, label
 * and description whatever node is passed in, and asks the view to expand the node when it is
 * added.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.portlet.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletSettingsNodeUIAttribute implements IPageDataNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton;
	
	/**
	 * Creates one shared instance on the first call; the public constructor still allows separate
	 * instances.
	 */
	public static IPageDataNodeUIAttribute getInstance() {
		if(singleton == null) {
			singleton = new PortletSettingsNodeUIAttribute();
		}
		return singleton;
	}

	public PortletSettingsNodeUIAttribute() {
		super();
	}
	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}

	public Image getIcon(IPageDataNode node) {
		// The image path is relative to the plug-in and is resolved through
		// PortletPageDataViewPlugin.
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletset_obj.gif");
	}

	public String getLabel(IPageDataNode node) {
		return "PortletSettings";
	}

	public String getDescription(IPageDataNode node) {
		return "PortletSettings";
	}
	public String getDNDTransferID() {
		return ""; //$NON-NLS-1$
	}

}
