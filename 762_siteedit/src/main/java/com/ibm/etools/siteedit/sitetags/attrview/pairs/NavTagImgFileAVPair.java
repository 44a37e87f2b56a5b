/*
 * Pair for the normal and selected images of a navigation tag. It backs a single table part with
 * data built for two fixed attribute names and exposes that data's inner data objects.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagImgTableAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagImgTableAVPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * A pair class to manage Rollover/Selected images of Navtag.
 */
public class NavTagImgFileAVPair extends HTMLPair {

	/**
	 * Public constants with values 0 and 1, available to callers.
	 */
	public static final int NORMAL = 0;
	public static final int SEL = 1; 

	public NavTagImgFileAVPair(AVPage page, String[] tagNames, Composite comp) {
		super();
		// Both image attributes go into one table data object instead of one data per attribute.
		data = new NavTagImgTableAVData(page, tagNames, "img", "imgsel");
		part = new NavTagImgTableAVPart(data, comp, ResourceHandler.NavTagImgFileAVPair_0);
	}

	/**
	 * Returns the inner data array held by the table data.
	 */
	public AVData[] getDatas(){
		return((NavTagImgTableAVData)data).getDatas();
	}	
}
