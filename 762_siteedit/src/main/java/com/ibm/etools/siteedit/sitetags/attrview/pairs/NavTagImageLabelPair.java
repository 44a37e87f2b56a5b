/*
 * Pair for an image preview label, backed by plain string data for one attribute.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagImageLabelPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for the rollover&selected image preview GUI.
 *
 */
public class NavTagImageLabelPair extends HTMLPair {

	public NavTagImageLabelPair( AVPage page, String[] tagNames, String attrName, Composite comp, String label, String imguri, boolean isNAVTAB){
		super();
		data = new StringData( page, tagNames, attrName);
		// The part receives the image uri and label directly; the data only carries the attribute
		// value.
		part = new NavTagImageLabelPart( data, comp, label, imguri, true);
		part.setVisible(true);
		
	}
}
