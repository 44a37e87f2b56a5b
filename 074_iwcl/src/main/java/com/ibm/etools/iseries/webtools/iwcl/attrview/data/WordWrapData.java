package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

/**
 * Data for Word Wrapping - Displays display texts in combo box, but stores 
 *   the matching values within the wrap attribute.
 */
public class WordWrapData extends SelectData {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	//****************************************************************
	//*  Actual values used within the wrap attribute
	//****************************************************************
	protected static final String[] LISTVALUES = IWCLConstants.VAL_wrap; 
	   
	//****************************************************************
	//*  Text displayed within the combo
	//****************************************************************
	protected static final String[] LISTDISPLAYTEXT = IWCLPluginConstants.wrap;


	public WordWrapData(AVPage page, String[] names, String key) {
		super(page, names, key, null);
		// Items are set right after the base constructor, so the combo is filled before any
		// selection update.
		setItems(getInitItems());
	}

	/**
	 * Builds one combo item per wrap value, pairing each display text with the attribute value at
	 * the same index, so both arrays must stay in the same order and LISTDISPLAYTEXT must be at
	 * least as long as LISTVALUES.
	 */
	protected AVValueItem[] getInitItems() {
		AVValueItem[] list = new AVValueItem[LISTVALUES.length];
		
		for (int i=0; i < LISTVALUES.length; i++) {
			if (i < LISTVALUES.length) { 
				// The display text is what the combo shows; the value is what gets written to the
				// wrap attribute.
				list[i] = new ValueItem(LISTDISPLAYTEXT[i], LISTVALUES[i], false);
			}
		}
		return list;
	}

	protected void update(AVSelection sel) {
		super.update(sel);
	}
}
