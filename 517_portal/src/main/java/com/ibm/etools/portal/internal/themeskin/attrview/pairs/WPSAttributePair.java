/*
 * Check-button pair for an on/off attribute, with "portlet" passed to both the on/off data and the
 * check-button part so both use the same string. It extends HTMLPair directly rather than WPSPair,
 * so WPSPairPair and WPSPairManager, which are typed to WPSPair, cannot hold it.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSOnOffData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSCheckButtonPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSAttributePair extends HTMLPair {
	
	public WPSAttributePair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSOnOffData(page, tagNames, attrName, "portlet");
		part = new WPSCheckButtonPart((WPSOnOffData)data, parent, null, title, "portlet");
	}

}
