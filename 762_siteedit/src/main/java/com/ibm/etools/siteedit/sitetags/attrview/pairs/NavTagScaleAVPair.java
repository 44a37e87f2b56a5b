/*
 * Pair for a scale attribute; the given minimum and maximum go straight to the scale part, which
 * is shown at once.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagScaleAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagScalePart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * This pair class deal with the "scale" attribute.
 *
 */
public class NavTagScaleAVPair extends HTMLPair {

	public NavTagScaleAVPair(AVPage page, String[] tagNames, String attrName, Composite parent, String label, int iMin, int iMax ) {

		data = new NavTagScaleAVData(page,tagNames,attrName);
		// The iMin and iMax values bound the scale part.
		part = new NavTagScalePart(data,parent,label,iMin,iMax);
		part.setVisible(true);
	}
}
