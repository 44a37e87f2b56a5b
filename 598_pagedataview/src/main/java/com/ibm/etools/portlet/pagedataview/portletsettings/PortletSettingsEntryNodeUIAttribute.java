/*
 * UI attribute for single portlet settings entries, shared as one lazily created instance. It
 * keeps the portlet entry behavior and replaces only the drag-and-drop transfer ID.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.portlet.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletSettingsEntryNodeUIAttribute extends
		PortletEntryNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton;
	
	/**
	 * PortletSettingsPageDataNode.getAdapter returns this instance for nodes that are not
	 * component nodes.
	 */
	public static IPageDataNodeUIAttribute getInstance() {
		if(singleton == null) {
			singleton = new PortletSettingsEntryNodeUIAttribute();
		}
		return singleton;
	}

	protected PortletSettingsEntryNodeUIAttribute() {
		super();
	}
	public String getDNDTransferID() {
		return "com.ibm.etools.portlet.pagedataview.portletapplicationsettings.PortletApplicationSettingsTransfer"; //$NON-NLS-1$
	}

}
