/*
 * Creates a NavTagSpecPathAVData for the named attribute over the given tag names and stores it in
 * the inherited data field. The constructor assigns only data and builds no part here.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagSpecPathAVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetCSSFileAVPair extends HTMLPair {

	/**
	 * constructer
	 * @param page
	 * @param tagNameArray
	 * @param name
	 * @param parent
	 * @param title
	 */
	public NavTagTargetCSSFileAVPair(AVPage page, String[] tagNameArray, String name, Composite parent, String title) {
		super();
		data = new NavTagSpecPathAVData(page, tagNameArray, name);
	}
	
}
