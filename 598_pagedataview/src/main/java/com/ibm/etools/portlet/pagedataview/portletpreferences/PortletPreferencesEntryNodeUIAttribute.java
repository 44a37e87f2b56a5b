/*
 * Lazily created shared UI attribute for individual preference entries. It differs from its parent
 * only by naming the preferences transfer class as the drag-and-drop ID.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.portlet.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletPreferencesEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {
	
	private static IPageDataNodeUIAttribute singleton = null;

	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletPreferencesEntryNodeUIAttribute();
		}
		return singleton;
	}

	protected PortletPreferencesEntryNodeUIAttribute() {
	}

	public String getDNDTransferID() {
		return "com.ibm.etools.portlet.pagedataview.portletpreferences.PortletPreferencesTransfer";//$NON-NLS-1$
	}
}
