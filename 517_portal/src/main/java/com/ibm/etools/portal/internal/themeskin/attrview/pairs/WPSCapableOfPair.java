/*
 * Binds the named attribute to WPSCapableOfData and edits it in an editable combo built on that
 * same data. The combo is created with its three-argument constructor.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSCapableOfData;

import org.eclipse.swt.widgets.Composite;

public class WPSCapableOfPair extends WPSPair {
	
	public WPSCapableOfPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSCapableOfData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
