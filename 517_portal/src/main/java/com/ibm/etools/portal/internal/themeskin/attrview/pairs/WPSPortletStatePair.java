/*
 * Binds the named attribute to WPSPortletStateData and shows it in a WPSPortletStatePart. The part
 * receives the same data object, cast to its concrete type, together with the parent and title.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSPortletStateData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSPortletStatePart;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletStatePair extends WPSPair {
	
	public WPSPortletStatePair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSPortletStateData(page, tagNames, attrName);
		part = new WPSPortletStatePart((WPSPortletStateData) data, parent, title);
	}

}
