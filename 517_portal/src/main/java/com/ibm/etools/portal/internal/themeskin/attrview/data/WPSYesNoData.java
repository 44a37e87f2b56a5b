/*
 * Reuses WPSPortletModeData and changes only the items, through getInitItems.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * Yes/no attribute: the two values offered and accepted.
 */
public class WPSYesNoData extends WPSPortletModeData {

	public WPSYesNoData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}

	/**
	 * Two items, "yes" then "no", labeled from Messages.
	 */
	protected AVValueItem[] getInitItems() {
		return new AVValueItem[] {
			new ValueItem(Messages._UI_WPSYesNoData_0, "yes"), //$NON-NLS-1$
			new ValueItem(Messages._UI_WPSYesNoData_1, "no"), //$NON-NLS-1$
		};
	}}
