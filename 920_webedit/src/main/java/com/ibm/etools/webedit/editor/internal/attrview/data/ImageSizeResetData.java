/*
 * Drop-down data with two fixed choices, "Reset Size" and "Clear", each paired with a label from
 * ResourceHandler.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * ImageSizeReset data 
 */

public class ImageSizeResetData extends SelectData {


	public ImageSizeResetData(AVPage pg, String[] tagname, String attrName) {
		// Items are installed in the constructor right after super returns.
		super(pg, tagname, attrName, null);
		//shared object ?
		setItems(getInitItems());
	}

	/**
	 * ValueItems of initial
	 * @return
	 */
	protected AVValueItem[] getInitItems(){
		// The second argument of each ValueItem is the fixed value; the first is the shown label.
		AVValueItem[] items = new AVValueItem[]{
			new ValueItem(ResourceHandler._UI_ISRD_0, "Reset Size", isIgnoreCase()), //$NON-NLS-1$
			new ValueItem(ResourceHandler._UI_ISRD_1, "Clear", isIgnoreCase())}; //$NON-NLS-1$
		return items;
	}	
}
