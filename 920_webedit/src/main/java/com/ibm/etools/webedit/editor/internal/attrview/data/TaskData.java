/*
 * Supplies the choices for a WML task type selector. There are four node-name items, go, prev,
 * refresh and noop, set once by the constructor, and the rest of the behavior comes from
 * SelectData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * WMLタグ「Task」タグ「go」タグ「prev」タグ「refresh」タグ「noop」属性「type」のデータクラス
 */
public class TaskData extends SelectData {

	public TaskData(AVPage page, String[] targetTagNames, String attrName) {
		super(page, targetTagNames, attrName, null);
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		// Each NodeItem pairs a ResourceHandler label with the element name it stands for. Adding
		// a task type means adding an entry to this array.
		return new NodeNameItem[] { new NodeItem(ResourceHandler._UI_TD_0, "go"), new NodeItem(ResourceHandler._UI_TD_1, "prev"), new NodeItem(ResourceHandler._UI_TD_2, "refresh"), new NodeItem(ResourceHandler._UI_TD_3, "noop")};
	}
}
