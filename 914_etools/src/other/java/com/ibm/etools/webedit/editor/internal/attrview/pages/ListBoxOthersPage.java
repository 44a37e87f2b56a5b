/*
 * Builds the "others" tab for SELECT list boxes, holding the accesskey and tabindex attributes.
 * Both pairs sit directly in the page container and have their widths aligned. The page uses a
 * SelectNodeListPicker to find its nodes. updateControl always disables the access keys pair once
 * the base refresh has run.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * . ORG リストボックスの「その他」タブを定義する
 */
public class ListBoxOthersPage extends HTMLPage {

	private AccessKeysPair typePair;

	private TabPair tabindexPair;

	/**
	 * ListBoxOthersPageのコンストラクタ
	 */
	public ListBoxOthersPage() {
		super(ResourceHandler._UI_LBOTP_0); // List Box Others
	}

	protected void create() {
		tagNames = new String[] { "SELECT"};
		// The field is named typePair but holds the AccessKeysPair for the accesskey attribute.
		typePair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_LBOTP_1); // Access Keys
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_LBOTP_2); // Tab

		addPairComponent(typePair);
		addPairComponent(tabindexPair);
		alignWidth(new HTMLPair[] { typePair, tabindexPair });
	}

	public void dispose() {
		super.dispose();
		dispose(typePair);
		typePair = null;
		dispose(tabindexPair);
		tabindexPair = null;
	}

	/**
	 * . ORG このメソッドをoverride しないとき「リスト要素プロパティ>その他」タブがうまく動作しない。
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		return new SelectNodeListPicker(tags);
	}

	public void updateControl() {
		super.updateControl();
		// This is applied unconditionally after the base refresh, so the access keys pair stays
		// disabled whatever the selection is.
		typePair.setEnabled(false);
	}
}
