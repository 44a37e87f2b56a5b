/*
 * Pairs a ColorPaletteData model for the page with a ColorPalettePart under the given parent,
 * labelled with the caller's string.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.ColorPalettePart;
import com.ibm.etools.portal.internal.attrview.data.ColorPaletteData;

import org.eclipse.swt.widgets.Composite;

public class ColorPalettePair extends PortalPair {

	public ColorPalettePair(AVPage page, Composite parent, String string) {
		super();
		data = new ColorPaletteData(page);
		// The part receives the data built just above, so the order of the two assignments
		// matters.
		part = new ColorPalettePart(data,parent,string,true);
	}

}
