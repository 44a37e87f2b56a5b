package com.ibm.etools.webedit.editor.attrview.data;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.validator.ColorValidator;

/**
 * A color attribute: offers the provider's colors (any other color may be typed) and accepts only
 * a color name or a #RRGGBB value.
 */
public class ColorData extends SelectData {

	public ColorData(AVPage page, String[] tagNames, String attrName, AVColorProvider colorProvider) {
		super(page, tagNames, attrName, colorProvider != null ? colorProvider.getColorItems() : null);
		addValidatorFirst(new ColorValidator());
	}
}
