/*
 * Binds the named attribute to WPSByNumberData and shows it in a number part. Both are created in
 * the constructor and stored in the base pair's data and part fields.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSByNumberData;

import org.eclipse.swt.widgets.Composite;

public class WPSByPair extends WPSPair {
	
	public WPSByPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSByNumberData(page, tagNames, attrName);
		part = new AVNumberPart(data, parent, title);
	}

}
