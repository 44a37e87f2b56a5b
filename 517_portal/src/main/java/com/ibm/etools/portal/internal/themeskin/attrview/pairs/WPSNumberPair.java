package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair that edits a plain number attribute.
 */
public class WPSNumberPair extends WPSPair {
	
	public WPSNumberPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new NumberData(page, tagNames, attrName);
		part = new AVNumberPart(data, parent, title);
	}

}
