/*
 * Built the same way as WPSProblemPair but on WPSProblemDataV502x, so the data class is the only
 * difference. The editable combo uses the given title.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSProblemDataV502x;

import org.eclipse.swt.widgets.Composite;

public class WPSProblemPairV502x extends WPSPair {
	
	public WPSProblemPairV502x(AVPage page, String [] tagNames, String attrName, Composite parent, String title) {
		data = new WPSProblemDataV502x(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
