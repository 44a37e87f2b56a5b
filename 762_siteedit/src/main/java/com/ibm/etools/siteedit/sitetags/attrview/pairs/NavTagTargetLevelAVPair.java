/*
 * Pairs a level data object for the named attribute with a combo part. The data is created first
 * so the combo can be built on it.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagLevelAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagTargetLevelComboPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetLevelAVPair extends HTMLPair {

	/**
	 * constructer
	 * @param page
	 * @param tagNameArray
	 * @param name
	 * @param parent
	 */
	public NavTagTargetLevelAVPair(AVPage page, String[] tagNameArray, String name, Composite parent) {
		super();
		data = new NavTagLevelAVData(page, tagNameArray, name);
		// The cast narrows the inherited data field back to NavTagLevelAVData, which is the type
		// the combo part constructor takes.
		part = new NavTagTargetLevelComboPart((NavTagLevelAVData)data, parent);
	}

}
