/*
 * Shared UI attribute for session entry nodes that keeps the inherited portlet entry behavior but
 * reports PortletSessionTransfer's class name as its drag-and-drop transfer ID.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

import com.ibm.etools.portlet.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletSessionEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {


	private static IPageDataNodeUIAttribute singleton;

	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletSessionEntryNodeUIAttribute();
		}
		return singleton;
	}

	protected PortletSessionEntryNodeUIAttribute() {
		super();
	}

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID() {
		// Uses the transfer class's fully qualified name as the ID.
		return PortletSessionTransfer.class.getName();
	}

}
