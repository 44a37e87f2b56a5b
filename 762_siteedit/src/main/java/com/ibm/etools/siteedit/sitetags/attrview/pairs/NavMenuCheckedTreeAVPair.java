/*
 * Pair for a checked tree list on the navigation menu page. Its data object receives this pair,
 * and its methods pass state queries on to the tree part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavMenuCheckedTreeAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavMenuCheckedTreeParts;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the NavMenu treeCheckedlist widget.
 * 
 */
public class NavMenuCheckedTreeAVPair extends HTMLPair {

	/** Constructor. */
	public NavMenuCheckedTreeAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName ) {

		// Passes this pair to the data so the data can reach back to it; data must exist before
		// the part is built from it.
		data = new NavMenuCheckedTreeAVData(page, tagNames, attrName,this);
		part = new NavMenuCheckedTreeParts(data, parent, label, SWT.CHECK, true);
	}

	public void updateGroupStructure() {
		// Data contents are refreshed before the part rebuilds its group structure, so the tree
		// reflects current values.
		data.updateContents();

		((NavMenuCheckedTreeParts)part).updateGroupStructure();
	}

	/**
	 * Answers from the part's current state, so it assumes the constructor has already built the
	 * part.
	 */
	public boolean isDepthEnabled(){
		return ((NavMenuCheckedTreeParts)part).isDepthEnabled();
	}
	
	public boolean isStartEnabled(){
		return ((NavMenuCheckedTreeParts)part).isStartEnabled();
	}
}
