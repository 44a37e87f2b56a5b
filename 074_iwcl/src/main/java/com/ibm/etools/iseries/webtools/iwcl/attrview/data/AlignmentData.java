/*
 * Gives an attribute of the tags in sTagNames a fixed drop-down list in the attribute view. Each
 * value in IWCLConstants.VAL_align is paired by index with a label in IWCLPluginConstants.align.
 * The constructor builds the items once from these static arrays and installs them with setItems.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class AlignmentData extends SelectData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";
	/**
	 * Parallel to LISTDISPLAYTEXT: the value at index i is shown with the label at the same index.
	 */
	protected static final String[] LISTVALUES = IWCLConstants.VAL_align;
	protected static final String[] LISTDISPLAYTEXT = IWCLPluginConstants.align;
	
	public AlignmentData(AVPage page, String[] sTagNames, String sAttrName) {
		super(page, sTagNames, sAttrName, null);
		//refer labelpositionData
		setItems(getInitItems());
	}
	/**
	 * Builds one item per entry of LISTVALUES. LISTDISPLAYTEXT must hold at least as many entries,
	 * or indexing it throws ArrayIndexOutOfBoundsException.
	 */
	protected AVValueItem[] getInitItems() {
		AVValueItem[] sKeyNames = new AVValueItem[LISTVALUES.length];
		for (int i = 0; i < LISTVALUES.length; i++) {
	
			if (i < LISTVALUES.length)
				sKeyNames[i] = new ValueItem(LISTDISPLAYTEXT[i], LISTVALUES[i], false);
		}
		return sKeyNames;
	}
	/**
	 * Adds nothing to SelectData.update.
	 */
	protected void update(AVSelection s) {
		super.update(s);
	}
}
