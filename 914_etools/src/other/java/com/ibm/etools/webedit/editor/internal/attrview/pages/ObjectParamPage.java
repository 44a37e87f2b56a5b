/*
 * Edits the parameters of an OBJECT element through one table pair. The pair gets both the OBJECT
 * and PARAM tag names and the attribute names name and value, and sits directly in the page
 * container.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.ObjectParamEditorPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class ObjectParamPage extends HTMLPage {
	private ObjectParamEditorPair tablePair;

	public
	ObjectParamPage() {
		super(ResourceHandler._UI_OPP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		// This page uses two tag names, unlike the single-tag pages around it.
		tagNames = new String[] {"OBJECT", "PARAM"};
		String[] attrNames = new String[]{"name", "value"};
		tablePair  = new ObjectParamEditorPair(this, tagNames, attrNames, getPageContainer());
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
}
