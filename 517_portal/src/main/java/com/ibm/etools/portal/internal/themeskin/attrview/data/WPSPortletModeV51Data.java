/*
 * Portlet mode choices without editDefaults. The list is substituted through the getInitItems
 * override that the parent constructor calls.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * The modes supported by this portlet
 */
public class WPSPortletModeV51Data extends WPSPortletModeData {

	public WPSPortletModeV51Data(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}
	
	/**
	 * Keeps the parent's first four entries with the same labels and values, so editDefaults is
	 * neither offered nor handed to the list validator.
	 */
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(Messages._UI_WPSPortletModeData_0, "edit"); //$NON-NLS-1$
		items[1] = new ValueItem(Messages._UI_WPSPortletModeData_1, "view"); //$NON-NLS-1$
		items[2] = new ValueItem(Messages._UI_WPSPortletModeData_2, "configure"); //$NON-NLS-1$
		items[3] = new ValueItem(Messages._UI_WPSPortletModeData_3, "help"); //$NON-NLS-1$
		return items;
	}
}
