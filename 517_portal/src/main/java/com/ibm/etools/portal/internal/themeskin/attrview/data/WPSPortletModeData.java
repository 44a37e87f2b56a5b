/*
 * Select-style data for portlet mode names, offering edit, view, configure, help and editDefaults
 * with localized labels. The constructor takes its items from getInitItems, so a subclass can
 * change the list by overriding that method. The same array feeds both the shown choices and the
 * list validator placed first.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * The modes supported by this portlet
 */
public class WPSPortletModeData extends SelectData {

	public WPSPortletModeData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname, null);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(items);
	}
	
	/**
	 * Called from this constructor, so an override runs before the subclass's own fields are set
	 * and must not depend on them.
	 */
	protected AVValueItem[] getInitItems() {
		// The array size must match the five entries below, and labels line up with values by
		// index.
		AVValueItem[] items = new AVValueItem[5];
		items[0] = new ValueItem(Messages._UI_WPSPortletModeData_0, "edit"); //$NON-NLS-1$
		items[1] = new ValueItem(Messages._UI_WPSPortletModeData_1, "view"); //$NON-NLS-1$
		items[2] = new ValueItem(Messages._UI_WPSPortletModeData_2, "configure"); //$NON-NLS-1$
		items[3] = new ValueItem(Messages._UI_WPSPortletModeData_3, "help"); //$NON-NLS-1$
		items[4] = new ValueItem(Messages._UI_WPSPortletModeData_4, "editDefaults"); //$NON-NLS-1$
		return items;
	}
}
