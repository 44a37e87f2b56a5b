/*
 * Backs a select-style attribute field whose choices are the resource bundles that
 * ResourceBundleUtil reports. The constructor drops the inherited node and attribute validators
 * and installs the item list. It then puts a list validator first and gives it the same items
 * array.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.portal.internal.themeskin.utils.ResourceBundleUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSBundleData extends SelectData {

	public WPSBundleData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname, null);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(items);
	}
	
	protected AVValueItem[] getInitItems() {
		String[] bundles = ResourceBundleUtil.getBundleDispayNames();
		AVValueItem[] items = new AVValueItem[bundles.length];
		for(int i=0; i<bundles.length; i++) {
			// The label is the display name. The value written to the attribute is the real name
			// looked up for that display name.
			items[i] = new ValueItem(bundles[i], ResourceBundleUtil.getBundleRealName(bundles[i]));
		}
		return items;
	}
}
