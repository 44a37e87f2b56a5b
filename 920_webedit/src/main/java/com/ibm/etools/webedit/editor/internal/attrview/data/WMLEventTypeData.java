/*
 * Offers the choices for a WML onevent type selector. There are three node-name items,
 * onenterforward, onenterbackward and ontimer, installed by the constructor, with display labels
 * from ResourceHandler.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * WMLタグ「OnEvent」属性「type」のデータクラス
 */
public class WMLEventTypeData extends SelectData {

	public WMLEventTypeData(AVPage page, String[] targetTagNames, String attrName) {
		// Two extra flags, true then false, are handed to the SelectData constructor.
		super(page, targetTagNames, attrName, null, true, false);
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		// The array holds exactly three entries; supporting another event type means adding a
		// NodeItem here with its own label.
		return new NodeNameItem[] { new NodeItem(ResourceHandler._UI_WETD_0, "onenterforward"), new NodeItem(ResourceHandler._UI_WETD_1, "onenterbackward"), new NodeItem(ResourceHandler._UI_WETD_2, "ontimer"),};
	}
}
