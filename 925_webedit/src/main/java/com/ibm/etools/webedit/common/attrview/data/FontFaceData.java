package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webedit.common.utils.FontUtil;

import java.util.List;

/**
 * Select data listing the font face names from FontUtil, each used as both label and value.
 */
public class FontFaceData extends SelectData {

	/**
	 * if addDefault is true, the first item will be the default font face
	 * entry with a null value.
	 */
	private boolean addDefault;

	public FontFaceData(AVPage page, String[] tagNames, String attrName) {
		this(page, tagNames, attrName, false);
	}

	/**
	 * @param addDefault
	 *            if addDefault is true, the first item will be the default
	 *            font face entry with a null value
	 */
	public FontFaceData(AVPage page, String[] tagNames, String attrName,
			boolean addDefault) {
		super(page, tagNames, attrName, null);
		this.addDefault = addDefault;

		setItems(getInitItems());

	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] faceNames = null;
		List faceList = FontUtil.getFaceNames();

		// An empty face list returns null even with addDefault set, so no default entry appears.
		if (faceList != null && faceList.size() > 0) {
			int index = 0;
			int size = faceList.size();

			if (addDefault) {
				// One extra slot so the default entry sits at index 0; for 3 faces the array holds
				// 4 items.
				faceNames = new AVValueItem[size + 1];
				faceNames[index++] = new ValueItem(
						ResourceHandler._UI_ValueItem_DefaultFontFace, null,
						isIgnoreCase());
			} else {
				faceNames = new AVValueItem[size];
			}

			for (int i = 0; i < size; i++) {
				faceNames[index++] = new ValueItem((String) faceList.get(i),
						(String) faceList.get(i), isIgnoreCase());
			}

			return faceNames;
		}

		return faceNames;
	}

	protected void update(AVSelection selection) {
		super.update(selection);

		// A null value is the default entry's own value, so it is marked specified instead of
		// shown as unset.
		if(addDefault && getValue() == null) {
			setValueSpecified(true); // Specified. Not default value.			
		}
	}
}
