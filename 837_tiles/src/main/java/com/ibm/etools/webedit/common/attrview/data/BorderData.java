package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * The border width of one side in the CSS box model of the style attribute (border-top-width and
 * so on), the sides numbered 0 top, 1 right, 2 bottom, 3 left.
 */
public class BorderData extends LayoutPropertyData {

	public BorderData(AVPage page, int position) {
		super(page, "border-" + SIDES[position] + "-width"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
