/*
 * Supplies the shared UI attributes for the attribute entries under the portlet user node. It
 * differs from its base class only in giving the portlet user transfer as its drag and drop
 * transfer ID.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.portlet.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

/**
 * UI attributes for entries under Portlet User node.
 * 
 *
 */
public class PortletUserEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {

	private static IPageDataNodeUIAttribute singleton;
	public static IPageDataNodeUIAttribute getInstance(){
		if(singleton == null)
			singleton = new PortletUserEntryNodeUIAttribute();
		return singleton;
	}

	protected PortletUserEntryNodeUIAttribute()
	{
		super();
	}

	public String getDNDTransferID() {
		return "com.ibm.etools.portlet.pagedataview.portletuser.PortletUserTransfer"; //$NON-NLS-1$
	}
}
