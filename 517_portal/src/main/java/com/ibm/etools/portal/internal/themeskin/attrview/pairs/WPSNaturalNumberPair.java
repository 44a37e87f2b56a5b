package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSByNaturalNumberData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair that edits a number through WPSByNaturalNumberData.
 */
public class WPSNaturalNumberPair extends WPSPair {
	
	public WPSNaturalNumberPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSByNaturalNumberData(page, tagNames, attrName);
		part = new AVNumberPart(data, parent, title);
	}

}
