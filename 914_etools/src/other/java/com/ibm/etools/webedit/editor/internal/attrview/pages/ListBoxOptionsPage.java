/*
 * Builds the options tab for SELECT list boxes. A single OptionEditorPair fills the page and edits
 * the value and selected attributes of the list's options.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.OptionEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * . ORG リストボックス用Optionタブを定義する
 */
public class ListBoxOptionsPage extends HTMLPage {

	private OptionEditorPair tablePair;

	/**
	 * ListBoxOptionsPageのコンストラクタ
	 */
	public ListBoxOptionsPage() {
		super(ResourceHandler._UI_LBOP_0); // List Box options
	}

	protected void create() {
		tagNames = new String[] { "SELECT"};

		// These attribute names are passed to the OptionEditorPair separately from tagNames, which
		// names only SELECT.
		String option_tagNames[] = new String[] { "value", "selected"};

		tablePair = new OptionEditorPair(this, tagNames, option_tagNames, getPageContainer());
		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();
		dispose(tablePair);
		tablePair = null;
	}

	/**
	 * . ORG このメソッドをoverride しないとList Boxタグの内容を見られない。
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		// A new picker is created on every call, built from the tag names passed in.
		return new SelectNodeListPicker(tags);
	}

}
