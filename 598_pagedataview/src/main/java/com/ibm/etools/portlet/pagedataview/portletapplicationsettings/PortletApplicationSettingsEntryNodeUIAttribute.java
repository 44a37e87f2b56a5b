/*
 * Supplies the UI attributes for individual application settings variables, keeping the inherited
 * behaviour and only naming the drag-and-drop transfer type.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.portlet.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

/**
 * Defines the icon, label, etc. attributes that can change between instances of the same type.
 */
public class PortletApplicationSettingsEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {


	private static IPageDataNodeUIAttribute singleton= null;
	
	/**
	 * Created on the first call and then returned for every entry node.
	 */
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton= new PortletApplicationSettingsEntryNodeUIAttribute();
		}
		return singleton;
	}

	protected PortletApplicationSettingsEntryNodeUIAttribute() {
	}

	/**
	 * The ID is the fully qualified name of PortletApplicationSettingsTransfer, which ties entry
	 * nodes to that transfer type.
	 */
	public String getDNDTransferID() {
		return "com.ibm.etools.portlet.pagedataview.portletapplicationsettings.PortletApplicationSettingsTransfer"; //$NON-NLS-1$
	}
}
