/*
 * Select-style attribute data offering a fixed set of thirteen markup capabilities. Each
 * capability is a localized label paired with a stored token such as HTML_TABLE or WML_1_2. The
 * constructor removes the inherited node and attribute validators and installs the items. It then
 * puts a WPSListItemsValidator first and hands it the same array, so validation checks against
 * exactly the choices shown.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSCapableOfData extends SelectData {
	public WPSCapableOfData(AVPage page, String[] tagnames, String attrname) {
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
	 * Runs from the constructor. An override in a subclass therefore runs before that subclass's
	 * own fields are initialized.
	 */
	protected AVValueItem[] getInitItems() {
		// The array size must equal the number of entries below. Adding a capability means raising
		// it, or the new index throws ArrayIndexOutOfBoundsException.
		AVValueItem[] items = new AVValueItem[13];
		// Labels and values line up by index: message _N labels item N. The HTML tokens fill
		// indexes 0 to 9 and the WML tokens fill 10 to 12.
		items[0] = new ValueItem(Messages._UI_WPSCapableOfData_0, "HTML_2_0"); //$NON-NLS-1$
		items[1] = new ValueItem(Messages._UI_WPSCapableOfData_1, "HTML_3_0"); //$NON-NLS-1$
		items[2] = new ValueItem(Messages._UI_WPSCapableOfData_2, "HTML_3_2"); //$NON-NLS-1$
		items[3] = new ValueItem(Messages._UI_WPSCapableOfData_3, "HTML_4_0"); //$NON-NLS-1$
		items[4] = new ValueItem(Messages._UI_WPSCapableOfData_4, "HTML_CSS"); //$NON-NLS-1$
		items[5] = new ValueItem(Messages._UI_WPSCapableOfData_5, "HTML_FRAME"); //$NON-NLS-1$
		items[6] = new ValueItem(Messages._UI_WPSCapableOfData_6, "HTML_JAVA"); //$NON-NLS-1$
		items[7] = new ValueItem(Messages._UI_WPSCapableOfData_7, "HTML_JAVASCRIPT"); //$NON-NLS-1$
		items[8] = new ValueItem(Messages._UI_WPSCapableOfData_8, "HTML_NESTED_TABLE"); //$NON-NLS-1$
		items[9] = new ValueItem(Messages._UI_WPSCapableOfData_9, "HTML_TABLE"); //$NON-NLS-1$
		items[10] = new ValueItem(Messages._UI_WPSCapableOfData_10, "WML_1_0"); //$NON-NLS-1$
		items[11] = new ValueItem(Messages._UI_WPSCapableOfData_11, "WML_1_2"); //$NON-NLS-1$
		items[12] = new ValueItem(Messages._UI_WPSCapableOfData_12, "WML_TABLE"); //$NON-NLS-1$
		return items;
	}
	
}
