/*
 * Pair for simple true/false attributes shown as one check button. It also serves as a base whose
 * subclasses assign their own data and part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagBooleanAVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair class for some simple boolean (true/false) type attribute.
 *
 */
public class NavTagBooleanPair extends HTMLPair {
	/**
	 * Lets subclasses build their own data and part without creating check button ones first.
	 */
	public NavTagBooleanPair() {
		super();
	}
	
	public NavTagBooleanPair(AVPage page, String[] tagNames, String attrName, Composite parent, String name) {
		data = new NavTagBooleanAVData(page,tagNames,attrName);
		part = new AVCheckButtonPart(data, parent, null, name, false);
	}
	
	/**
	 * Delegates to the part, so it needs a constructor to have set the part.
	 */
	public void setVisible(boolean b){
		part.setVisible(b);
	}
}
