/*
 * Pair for a start level attribute that edits a number through a number combo part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagNumberComboPart;
import com.ibm.etools.webedit.common.attrview.data.NumberData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for startLevel attribute.
 *
 */
public class NavMenuStartLevelPair extends HTMLPair {
	
	public NavMenuStartLevelPair(AVPage page, String[] tagNames, String attrName, Composite parent, String label ){
		// Generic number data is used here, while the depth pair uses its own depth data with the
		// same part.
		data = new NumberData(page,tagNames,attrName);
		part = new NavTagNumberComboPart(data,parent,label);
	}
}
