/*
 * Check button pair that reuses the boolean pair but builds group-specific data and part, and
 * selects the button by default.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagShowGroupAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagShowGroupPart;

import org.eclipse.swt.widgets.Composite;

public class NavTagShowGroupPair extends NavTagBooleanPair {
	
	/**
	 * Runs the no-argument superclass constructor, so no check button data or part is built before
	 * these are assigned.
	 */
	public NavTagShowGroupPair(AVPage page, String[] tagNames, String attrName, Composite parent, String name){
		data = new NavTagShowGroupAVData(page,tagNames,attrName);
		// The default selection is set after the part exists, on the part itself.
		part = new NavTagShowGroupPart(data, parent, null, name, false);
		((NavTagShowGroupPart)part).setDefaultSelection(true);
	}

}
