/*
 * Check-button pair for the named attribute. The on/off data and the check-button part are both
 * given the same string, "true", so the data and the button use one value.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSOnOffData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSCheckButtonPart;

import org.eclipse.swt.widgets.Composite;

public class WPSComputeNumLevelsToDisplayPair extends WPSPair {
	
	public WPSComputeNumLevelsToDisplayPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSOnOffData(page, tagNames, attrName, "true");
		part = new WPSCheckButtonPart((WPSOnOffData)data, parent, null, title, "true");
	}

}
