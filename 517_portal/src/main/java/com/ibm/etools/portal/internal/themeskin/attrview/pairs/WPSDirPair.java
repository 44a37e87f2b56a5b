/*
 * Binds the named attribute to WPSDirData, created with a null last argument. The value is edited
 * through an editable combo on the same data.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSDirData;

import org.eclipse.swt.widgets.Composite;

public class WPSDirPair extends WPSPair {
	
	public WPSDirPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSDirData(page, tagNames, attrName, null);
		part = new AVEditableComboPart(data, parent, title);
	}

}
