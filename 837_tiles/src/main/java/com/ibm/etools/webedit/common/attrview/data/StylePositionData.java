package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * The "position" property of the style attribute; its list offers the CSS position keywords, each
 * shown as itself (the combo stays editable for other values).
 */
public class StylePositionData extends EnumeratedStyleAttributeData {
	private static final String PROPERTY = "position"; //$NON-NLS-1$
	private static final String[] POSITIONS = {"static", "relative", "absolute", "fixed"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public StylePositionData(AVPage page) {
		super(page, PROPERTY);
		AVValueItem[] items = new AVValueItem[POSITIONS.length];
		for (int i = 0; i < POSITIONS.length; i++)
			items[i] = new ValueItem(POSITIONS[i], POSITIONS[i], isIgnoreCase());
		setItems(items);
	}
}
