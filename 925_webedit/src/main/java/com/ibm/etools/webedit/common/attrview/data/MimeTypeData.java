/*
 * Builds the choice list from MimeTypeProvider's MIME type list, using each string as both label
 * and value; the list is read once, in the constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.utils.MimeTypeProvider;

import java.util.List;

public class MimeTypeData extends SelectData {

	public MimeTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		List mimeList = MimeTypeProvider.getMimeTypeList();
		
		if (mimeList == null || mimeList.size() < 1) {
			// An empty or missing list gives null items rather than an empty array.
			return null;
		}
		
		AVValueItem[] mimeNames = new AVValueItem[mimeList.size()];
		for (int i = 0; i < mimeList.size(); i++) {
			mimeNames[i] = new ValueItem((String) mimeList.get(i), (String) mimeList.get(i), isIgnoreCase());
		}
		return mimeNames;
	}

}
