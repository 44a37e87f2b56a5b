/*
 * Offers the four window states as items and derives the selected indexes from the comma-separated
 * attribute value. The constructor removes the node and attribute validators inherited from
 * AttributeData.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import java.util.ArrayList;
import java.util.StringTokenizer;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.components.MultiSelectComponent;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * The window states of a portlet; the attribute holds one or more of them, comma separated.
 */
public class WPSPortletStateData extends AttributeData implements MultiSelectComponent {

	/**
	 * The array order fixes the indexes getSelectIndexes returns: 0 Normal, 1 Maximized, 2
	 * Minimized, 3 Solo.
	 */
	private final AVValueItem[] items = new AVValueItem[] {
		new ValueItem(Messages._UI_WPSPortletStateData_0, "Normal"), //$NON-NLS-1$
		new ValueItem(Messages._UI_WPSPortletStateData_1, "Maximized"), //$NON-NLS-1$
		new ValueItem(Messages._UI_WPSPortletStateData_2, "Minimized"), //$NON-NLS-1$
		new ValueItem(Messages._UI_WPSPortletStateData_3, "Solo"), //$NON-NLS-1$
	};

	public WPSPortletStateData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public int getItemCount() {
		return items.length;
	}

	/** The items named in the value (case-insensitively), in item order. */
	public int[] getSelectIndexes() {
		String value = getValue();
		ArrayList list = new ArrayList();
		if (value != null) {
			// The outer loop runs over items, so indexes come out in item order whatever the token
			// order. The break counts each item once even when it is repeated. Example: " solo,
			// normal,Solo" gives [0, 3]. Unknown tokens are skipped, and a null value gives an
			// empty array.
			for (int i = 0; i < items.length; i++) {
				StringTokenizer st = new StringTokenizer(value, ","); //$NON-NLS-1$
				while (st.hasMoreTokens()) {
					if (st.nextToken().trim().equalsIgnoreCase(items[i].getValue())) {
						list.add(new Integer(i));
						break;
					}
				}
			}
		}
		int[] ret = new int[list.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = ((Integer) list.get(i)).intValue();
		}
		return ret;
	}
}
