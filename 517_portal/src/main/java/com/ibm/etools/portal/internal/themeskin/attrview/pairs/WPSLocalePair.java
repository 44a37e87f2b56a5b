package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSLocaleData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSLocalePart;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair that edits a locale through a dedicated locale part.
 */
public class WPSLocalePair extends WPSPair {
	
	public WPSLocalePair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSLocaleData(page, tagNames, attrName);
		part = new WPSLocalePart(data, parent, title);
	}

}
