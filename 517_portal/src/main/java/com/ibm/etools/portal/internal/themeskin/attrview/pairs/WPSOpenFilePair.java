/*
 * Builds open-file data with no attribute name, and an open-file part on the given parent labeled
 * with Messages._UI_WPSOpenFilePair_0. WPSScreenRenderPage ignores value changes that come from
 * this pair's data.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSOpenFileData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSOpenFilePart;

import org.eclipse.swt.widgets.Composite;

public class WPSOpenFilePair extends WPSPair {
	
	public WPSOpenFilePair(AVPage page, String [] tagNames, String attrName, Composite parent, String title) {
		data = new WPSOpenFileData(page, tagNames, null);
		part = new WPSOpenFilePart((WPSOpenFileData) data, parent, Messages._UI_WPSOpenFilePair_0); 
	}

}
