/*
 * Binds the named attribute to WPSPortletModeData and edits it in an editable combo built on that
 * data. The pair's data and part fields are set once, in the constructor.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSPortletModeData;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletModePair extends WPSPair {
	
	public WPSPortletModePair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSPortletModeData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
