/*
 * Offers font-family as a list built once, in the constructor, from the face names FontUtil
 * reports. The list is headed by a default entry whose value is null. update lets a null value
 * count as specified so that entry can show.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.utils.FontUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;

/***************************************************************************
 * Style Tage のデータ編集
 **************************************************************************/
public class StyleFontFaceData extends EnumeratedStyleAttributeData {

	private static final String PROPERTY = "font-family"; //$NON-NLS-1$

	public StyleFontFaceData(AVPage page) {
		super(page, PROPERTY);
		setItems(getInitItems());
	}
	
	/** 
	 * 編集に必要なラベル値の取得。
	 */
	protected AVValueItem[] getInitItems() {
		AVValueItem[] faceNames = null;

		List faces = FontUtil.getFaceNames();
		// A null or empty face list leaves the item list null.
		if (faces != null && faces.size() > 0) {
			int index = 0;
			// One slot more than the faces, for the default entry; three faces give four items,
			// with the faces at indices 1 to 3.
			int cnt = faces.size() + 1;
			faceNames = new AVValueItem[cnt];
			faceNames[index++] = new ValueItem(ResourceHandler._UI_ValueItem_DefaultFontFace, null, isIgnoreCase());
			for (int i = 0; i < cnt - 1; i++) {
				faceNames[index++] = new ValueItem((String) faces.get(i), (String) faces.get(i), isIgnoreCase());
			}
		}

		return faceNames;
	}
	
	/**
	 *  リスト表示項目の更新
	 */
	protected void update(AVSelection sel) {

		super.update(sel);
		
		// 値の無い表示を可能にする。
		if (getValue() == null) {
			setValueSpecified(true);
		}
	}
}
