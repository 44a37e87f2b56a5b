/*
 * Pair for an image path attribute with a browse button; the same which value is given to both
 * data and part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagImgPathAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagImageBrowseButtonPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for an image path attribute with a browse button.
 *
 */
public class NavTagImgFilePartAVPair extends HTMLPair {

	public NavTagImgFilePartAVPair(AVPage page, String[] tagNames, String attrName, Composite comp, String label, int which){
		super();
		// Passing the same which value keeps the data and the browse part working on the same
		// image.
		data = new NavTagImgPathAVData(page, tagNames, attrName, which);
		part = new NavTagImageBrowseButtonPart(data, comp, label, which);
	}
	
}
