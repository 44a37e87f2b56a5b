/*
 * Binds the named attribute to WPSScreenData and shows it in a WPSScreenPart. The part is built on
 * the same data object, cast to its concrete type.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSScreenData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSScreenPart;

import org.eclipse.swt.widgets.Composite;

public class WPSScreenPair extends WPSPair {
	
	public WPSScreenPair(AVPage page, String [] tagNames, String attrName, Composite parent, String title) {
		data = new WPSScreenData(page, tagNames, attrName);
		part = new WPSScreenPart((WPSScreenData) data, parent, title);
	}

}
