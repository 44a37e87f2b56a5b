package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * One size of the CSS box model in the style attribute: a property named directly (width,
 * height), or one side of a box area (margin, padding), the sides numbered 0 top, 1 right,
 * 2 bottom, 3 left as in the CSS shorthand order.
 */
public class LayoutPropertyData extends StylePropertyData {
	static final String[] SIDES = {"top", "right", "bottom", "left"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public LayoutPropertyData(AVPage page, String property) {
		super(page, property);
	}

	/** The side position of area, e.g. ("margin", 3) for margin-left. */
	public LayoutPropertyData(AVPage page, String area, int position) {
		this(page, area + "-" + SIDES[position]); //$NON-NLS-1$
	}
}
