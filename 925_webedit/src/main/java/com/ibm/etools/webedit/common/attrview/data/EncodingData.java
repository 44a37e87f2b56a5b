/*
 * Fills the choice list with every encoding that EncodingUtil reports as supported, each labelled
 * with its display name and keyed by the encoding string itself; the list is read once, in the
 * constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.utils.EncodingUtil;

public class EncodingData extends SelectData {

	public EncodingData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, true, false);
		
		setItems(getInitItems());

	}

	protected AVValueItem[] getInitItems() {
		String[] encodings = EncodingUtil.getSupportedEncodings();
		if(encodings != null && encodings.length > 0){
			AVValueItem[] initItems = new AVValueItem[encodings.length];
			for(int i=0; i<encodings.length; i++){
				initItems[i] =  new ValueItem(EncodingUtil.getDisplayName(encodings[i]), encodings[i], isIgnoreCase());
			}
			return initItems;
		}
		// With no supported encodings the items are null rather than an empty array.
		return null;
	}

}
