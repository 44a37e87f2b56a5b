/*
 * Pair for a depth attribute that edits a number through a number combo part, backed by depth
 * data.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagDepthAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagNumberComboPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for depth attribute. 
 *
 */
public class NavTagDepthPair extends HTMLPair {
	
	public NavTagDepthPair(AVPage page, String[] tagNames, String attrName, Composite parent, String label ){
		// Data is created first because the combo part is built from it.
		data = new NavTagDepthAVData(page,tagNames,attrName);
		part = new NavTagNumberComboPart(data,parent,label);
	}
}
