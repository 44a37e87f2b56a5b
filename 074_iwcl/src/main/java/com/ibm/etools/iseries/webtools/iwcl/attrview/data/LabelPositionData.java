/*
 * Builds a drop-down for a label-position attribute from IWCLConstants.VAL_labelPosition values.
 * Each value is shown with the IWCLPluginConstants.labelPositions label at the same index. The
 * items are set once in the constructor.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class LabelPositionData extends SelectData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	/**
	 * Parallel to LISTDISPLAYTEXT by index.
	 */
	protected static final String[] LISTVALUES = IWCLConstants.VAL_labelPosition;
	protected static final String[] LISTDISPLAYTEXT = IWCLPluginConstants.labelPositions;

	public LabelPositionData(AVPage page, String[] sTagNames, String sAttrName) {
		super(page, sTagNames, sAttrName, null);
		setItems(getInitItems());
	}
	/**
	 * One item per value, each labelled with the entry at the same index. The label array must not
	 * be shorter than the value array.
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
