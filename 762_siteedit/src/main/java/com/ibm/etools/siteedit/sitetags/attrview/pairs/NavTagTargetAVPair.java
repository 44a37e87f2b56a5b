/*
 * Links a check-button part to a NavTagTargetAVData built from the page, attribute name and tag
 * names. The data object has to be created first because the part is built around it, and
 * setTargetLabel passes a label part on to that same data object.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagTargetAVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetAVPair extends HTMLPair {

	/**
	 * constrcuter
	 * @param page
	 * @param name
	 * @param parent
	 * @param title
	 * @param tagNameArray
	 */
	public NavTagTargetAVPair(AVPage page, String name, Composite parent, String title, String[] tagNameArray) {
		super();
		data = new NavTagTargetAVData(page, name, tagNameArray);
		// The check button takes the given title, a null third argument and a false last flag.
		part = (AVPart) new AVCheckButtonPart(data, parent, null, title, false);
	}

	/**
	 * set target label
	 * @param labelPart
	 */
	public void setTargetLabel(AVPart labelPart)	{
		((NavTagTargetAVData)data).setLabelPart(labelPart);
	} 
}
