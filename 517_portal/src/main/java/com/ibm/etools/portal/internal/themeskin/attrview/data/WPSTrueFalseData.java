/*
 * Reuses WPSPortletModeData and changes only the items, through getInitItems.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * True/false attribute: the two values offered and accepted.
 */
public class WPSTrueFalseData extends WPSPortletModeData {

	public WPSTrueFalseData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}

	/**
	 * Two items, "true" then "false", labeled from Messages; the values are written in lower case.
	 */
	protected AVValueItem[] getInitItems() {
		return new AVValueItem[] {
			new ValueItem(Messages._UI_WPSTrueFalseData_0, "true"), //$NON-NLS-1$
			new ValueItem(Messages._UI_WPSTrueFalseData_1, "false"), //$NON-NLS-1$
		};
	}}
