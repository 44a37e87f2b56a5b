/*
 * Edits the options of a SELECT element through one table pair, given the value and selected
 * attribute names and placed directly in the page container. getNodeListPicker is overridden so
 * the page picks nodes with a SelectNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.OptionEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class OptionMenuOptionsPage extends HTMLPage {
	private OptionEditorPair tablePair;

	public
	OptionMenuOptionsPage() {
		super(ResourceHandler._UI_OMOPT_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[]{"SELECT"};

		String[] attrNames = new String[]{"value", "selected" };
		tablePair = new OptionEditorPair(this, tagNames, attrNames, getPageContainer());	
		addPairComponent(tablePair);
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		super.dispose();

		dispose(tablePair);
		tablePair = null;
	}

	@Override
	public NodeListPicker
	getNodeListPicker(String[] tags) {
		// A new picker is built on every call, and the tags argument is passed through unchanged.
		return new SelectNodeListPicker(tags);
	}
}
