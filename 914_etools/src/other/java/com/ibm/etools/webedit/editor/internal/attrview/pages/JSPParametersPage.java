/*
 * Edits the jsp:param entries of a jsp:include element through one parameter editor pair over the
 * name and value attributes, using the same picker type as JSPIncludePage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPParameterEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Parameter page for jsp:include- jsp:param
 */
public class JSPParametersPage extends JSPPage {
	
	private JSPParameterEditorPair tablePair;
	
	/**
	 * constructor
	 */
	public JSPParametersPage() {
		super(ResourceHandler._UI_JPP_0);
	}

	/**
	 * created instance
	 */
	protected void create() {
		// The tag list holds jsp:include alone, and the pair receives name and value as the
		// attribute names it edits.
		tagNames = new String[]{"jsp:include"}; //$NON-NLS-1$
		String[] attrNames = new String[]{"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new JSPParameterEditorPair(this, tagNames, attrNames, getPageContainer());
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
	
	/**
	 * Overriding the picker keeps node lookup the same as on the include page.
	 */
	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPIncludeNodeListPicker(tagNames);
	}
}
