/*
 * Edits the jsp:param entries of a jsp:forward element through one parameter editor pair, which
 * create registers and dispose releases and clears.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPForwardParamEditorPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Parameter page for jsp:forward- jsp:param
 */
public class JSPForwardParametersPage extends JSPPage {
	
	private JSPForwardParamEditorPair tablePair;
	
	/**
	 * constructor
	 */
	public JSPForwardParametersPage() {
		super(ResourceHandler._UI_JSPFPP_0);
	}

	/**
	 * created instance
	 */
	protected void create() {
		// Both tag names are passed, jsp:forward first and then jsp:param, with name and value as
		// the attributes the pair edits.
		tagNames = new String[]{"jsp:forward", "jsp:param"}; //$NON-NLS-1$ //$NON-NLS-2$
		String[] attrNames = new String[]{"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new JSPForwardParamEditorPair(this, tagNames, attrNames, getPageContainer());
		addPairComponent(tablePair);
	}

	/**
	 * dispose this instance
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(tablePair);
		tablePair = null;
	}
}
