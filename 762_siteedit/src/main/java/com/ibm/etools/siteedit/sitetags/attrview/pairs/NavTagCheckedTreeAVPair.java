/*
 * Pair for a checked tree list of navigation tags. Its data receives this pair, and visibility,
 * link and structure requests go to the tree part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagCheckedTreeAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagCheckedTreeParts;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * This class is the navTag treeCheckedlist widget.
 * 
 */
public class NavTagCheckedTreeAVPair extends HTMLPair {

	/**
	 * Constructor.
	 */
	public NavTagCheckedTreeAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName ) {

		// Data gets this pair as a back-reference and is built before the part that wraps it.
		data = new NavTagCheckedTreeAVData(page, tagNames, attrName,this);
		part = new NavTagCheckedTreeParts(data, parent, label, SWT.CHECK, true);
	}

	/**
	 * Refreshes data contents first, then has the part rebuild its groups from them.
	 */
	public void updateGroupStructure() {
		data.updateContents();

		((NavTagCheckedTreeParts)part).updateGroupStructure();

	}

	public void setVisible(boolean b){
			((NavTagCheckedTreeParts)part).setVisible(b);
	}

	/**
	 * Returns the link widget held by the tree part.
	 */
	public Link getOpenSDLink(){
		return ((NavTagCheckedTreeParts)part).getOpenSDLink();
	}
}
