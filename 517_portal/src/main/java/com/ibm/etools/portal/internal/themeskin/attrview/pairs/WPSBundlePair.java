/*
 * Pairs bundle data for the named attribute with an editable combo part. The extra false argument
 * to the combo's constructor is what sets it apart from the other combo pairs in this package.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSBundleData;

import org.eclipse.swt.widgets.Composite;

public class WPSBundlePair extends WPSPair {
	
	public WPSBundlePair(AVPage page, String [] tagNames, String attrName, Composite parent, String title) {
		data = new WPSBundleData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title, false);
	}

}
