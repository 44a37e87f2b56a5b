/*
 * Reuses WPSPortletModeData and changes only the items, through getInitItems.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * Attribute taking yes/no or true/false.
 */
public class WPSYesNoTrueFalseData extends WPSPortletModeData {

	public WPSYesNoTrueFalseData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}

	/**
	 * Four items in this order: "yes", "no", "true", "false", each labeled from Messages.
	 */
	protected AVValueItem[] getInitItems() {
		return new AVValueItem[] {
			new ValueItem(Messages._UI_WPSYesNoTrueFalseData_0, "yes"), //$NON-NLS-1$
			new ValueItem(Messages._UI_WPSYesNoTrueFalseData_1, "no"), //$NON-NLS-1$
			new ValueItem(Messages._UI_WPSYesNoTrueFalseData_2, "true"), //$NON-NLS-1$
			new ValueItem(Messages._UI_WPSYesNoTrueFalseData_3, "false"), //$NON-NLS-1$
		};
	}}
