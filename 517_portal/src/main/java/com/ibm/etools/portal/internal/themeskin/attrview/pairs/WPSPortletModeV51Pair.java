/*
 * Built the same way as WPSPortletModePair but on WPSPortletModeV51Data, so the data class is the
 * only difference. The editable combo shares that data instance.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSPortletModeV51Data;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletModeV51Pair extends WPSPair {
	
	public WPSPortletModeV51Pair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSPortletModeV51Data(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
